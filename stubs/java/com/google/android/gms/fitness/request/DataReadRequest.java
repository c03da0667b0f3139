// Stand-in for Google Fit's DataReadRequest: what to aggregate, over which time range, in which buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> outputTypes;
    private final long start;
    private final long end;
    private final long bucketMillis;

    private DataReadRequest(Builder b) {
        outputTypes = Collections.unmodifiableList(new ArrayList<>(b.outputTypes));
        start = b.start;
        end = b.end;
        bucketMillis = b.bucketMillis;
    }

    public List<DataType> getAggregatedOutputTypes() {
        return outputTypes;
    }

    public long getStartTimeMillis() {
        return start;
    }

    public long getEndTimeMillis() {
        return end;
    }

    public long getBucketDurationMillis() {
        return bucketMillis;
    }

    public static final class Builder {
        private final List<DataType> outputTypes = new ArrayList<>();
        private long start;
        private long end;
        private long bucketMillis;

        /**
         * The input type is dropped in this stub; only the output type reaches the request.
         */
        public Builder aggregate(DataType inputType, DataType outputType) {
            outputTypes.add(outputType);
            return this;
        }

        /**
         * The data source is dropped in this stub; only the output type is kept.
         */
        public Builder aggregate(DataSource source, DataType outputType) {
            outputTypes.add(outputType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long startTime, long endTime, TimeUnit unit) {
            start = unit.toMillis(startTime);
            end = unit.toMillis(endTime);
            return this;
        }

        public DataReadRequest build() {
            if (start <= 0 || end < start) throw new IllegalStateException("Invalid start/end time");
            return new DataReadRequest(this);
        }
    }
}

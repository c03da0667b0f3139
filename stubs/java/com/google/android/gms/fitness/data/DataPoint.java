// Stand-in for Google Fit's DataPoint: values of a data type's fields over a time span.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {
    private final DataType dataType;
    private final Map<String, Float> values = new HashMap<>();

    DataPoint(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    /** Unset fields read as zero. */
    public Value getValue(Field field) {
        Float v = values.get(field.getName());
        return new Value(field.getFormat(), v == null ? 0f : v);
    }
}

// Stand-in for Google Fit's HistoryApi: reads of the fitness history.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

public interface HistoryApi {
    PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType);

    PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request);
}

// Stand-in for Google Fit's Fitness (play-services-fitness): its APIs connect locally, and the history holds no recorded data on this device.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public class Fitness {
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = FitClient.api("Fitness.HISTORY_API");
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API = FitClient.api("Fitness.RECORDING_API");
    public static final Api<Api.ApiOptions.NoOptions> SENSORS_API = FitClient.api("Fitness.SENSORS_API");
    public static final HistoryApi HistoryApi = new LocalHistory();

    private Fitness() {
    }
}

// Part of the Google Fit (play-services-fitness) stand-in: the API client that GoogleApiClient builds for the Fitness APIs; it connects at once, locally, with no Play services behind it (not a library class).
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

final class FitClient implements Api.Client {
    private final Looper looper;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private boolean connected;

    private FitClient(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
        this.looper = looper;
        this.connectionCallbacks = connectionCallbacks;
    }

    static Api<Api.ApiOptions.NoOptions> api(String name) {
        Api.AbstractClientBuilder<FitClient, Api.ApiOptions.NoOptions> builder =
                new Api.AbstractClientBuilder<FitClient, Api.ApiOptions.NoOptions>() {
                    @Override
                    public FitClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                 Api.ApiOptions.NoOptions options,
                                                 GoogleApiClient.ConnectionCallbacks callbacks,
                                                 GoogleApiClient.OnConnectionFailedListener listener) {
                        return new FitClient(looper, callbacks);
                    }
                };
        return new Api<>(name, builder, new Api.ClientKey<FitClient>());
    }

    @Override
    public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        // Connects on the given looper without binding to any service and always reports success.
        // A real client binds to Google Play services first and can fail.
        new Handler(looper).post(() -> {
            connected = true;
            callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        });
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        // Posts onConnected with a null bundle instead of fetching a remote service. The accessor
        // and scopes are ignored.
        new Handler(looper).post(() -> connectionCallbacks.onConnected(null));
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        return null;
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public String getEndpointPackageName() {
        return "com.google.android.gms";
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }
}

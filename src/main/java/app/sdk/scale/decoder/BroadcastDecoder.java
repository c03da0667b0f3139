package app.sdk.scale.decoder;

import java.util.UUID;

import app.ble.scale.broadcast.BroadcastCallback;

/**
 * A decoder fed with a broadcast scale's advertisements. It also answers the scale by advertising,
 * so the advertiser reports to it when that advertisement is on or off (ignored by default).
 */
public interface BroadcastDecoder extends BroadcastCallback {

    void onBroadcast(UUID uuid, byte[] bytes);

    void onStart();

    void onStop();

    @Override
    default void onReady() {
    }

    @Override
    default void onClosed() {
    }
}

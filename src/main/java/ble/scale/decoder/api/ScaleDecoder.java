package ble.scale.decoder.api;

import java.util.UUID;

/** A scale protocol decoder: takes each notification the scale sends. */
public interface ScaleDecoder {

    void onDataReceived(UUID uuid, byte[] data);
}

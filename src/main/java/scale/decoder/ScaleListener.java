/*
 * Entry points a scale decoder exposes for raw input, frame decoding and weight-limit commands.
 */
package scale.decoder;

import java.util.UUID;

public interface ScaleListener {

    void receiveData(UUID serviceUuid, byte[] value);

    void decodeData(UUID serviceUuid, byte[] value);

    void sendWeightLimit(UUID serviceUuid, double v1, int v2, double v3, int v4);
}

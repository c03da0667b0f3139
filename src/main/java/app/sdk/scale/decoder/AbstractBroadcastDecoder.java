package app.sdk.scale.decoder;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import app.ble.protocol.ScaleProtocolHandler;

/**
 * A decoder that needs the whole scan result with the advertisement: the tree's
 * {@link ScaleProtocolHandler}, whose parseNotification hands both to {@link #decode}.
 */
public abstract class AbstractBroadcastDecoder extends ScaleProtocolHandler {

    public AbstractBroadcastDecoder(BleScale bleScale, BleUser bleUser, MeasureListener listener) {
        super(bleScale, bleUser, listener);
    }

    public abstract void decode(byte[] scanRecord, ScanResult scanResult);

    @Override
    public void parseNotification(byte[] rawData, ScanResult scanResult) {
        decode(rawData, scanResult);
    }
}

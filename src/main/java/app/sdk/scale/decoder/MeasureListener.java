package app.sdk.scale.decoder;

import com.dravanex.qnble.scanner.ScanResult;

import app.ble.protocol.ExtendedConnectionListener;

/**
 * What a kitchen-scale advertisement decoder reports per advertisement: the same values as
 * {@link ExtendedConnectionListener#onDeviceScanned}, which hands them on unchanged.
 */
public interface MeasureListener extends ExtendedConnectionListener {

    void onMeasure(boolean isVisitor, boolean hasDoubleFunction, boolean balanceMode, double weight, int level,
            boolean stabilized, ScanResult scanResult);

    @Override
    default void onDeviceScanned(boolean isVisitor, boolean hasDoubleFunction, boolean balanceMode, double weight, int level,
            boolean stabilized, ScanResult scanResult) {
        onMeasure(isVisitor, hasDoubleFunction, balanceMode, weight, level, stabilized, scanResult);
    }
}

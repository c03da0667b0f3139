package app.sdk.scale.decoder;

import com.dravanex.qnble.scanner.ScanResult;

import app.ble.protocol.ExtendedConnectionListener;

/**
 * What a kitchen-scale advertisement decoder reports per advertisement: the same values as
 * {@link ExtendedConnectionListener#onDeviceScanned}, under the names the decoders use.
 */
public interface MeasureListener extends ExtendedConnectionListener {

    void onMeasure(boolean isVisitor, boolean hasDoubleFunction, boolean balanceMode, double weight, int level,
            boolean stabilized, ScanResult scanResult);

    @Override
    default void onDeviceScanned(boolean firstFlag, boolean secondFlag, boolean thirdFlag, double value, int intValue,
            boolean fourthFlag, ScanResult scanResult) {
        onMeasure(firstFlag, secondFlag, thirdFlag, value, intValue, fourthFlag, scanResult);
    }
}

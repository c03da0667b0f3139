package app.ble.callback;

import app.scale.model.MeasureRecord;
import app.scale.parcel.DeviceSetting;
import app.scale.parcel.LevelCount;
import app.scale.parcel.UserDefinedDeleteData;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

import scale.callback.ScaleEventListener;

/**
 * What a WSP scale connection does with the events of its frame decoder (WspDoubleDecoder): the
 * decoder reports through ScaleEventListener, and each of those events is handed on here under
 * the name the connection gives it.
 */
public interface WspEventListener extends ScaleEventListener {

    void setOtaEnabled(boolean supportOta);

    void setWifiName(String deviceName);

    /** A Wi-Fi or server set-up frame to write to the scale. */
    void sendWifiConfig(byte[] bytes);

    void setBodyCompositionEnabled(boolean isBodyComposition);

    void onWeightMeasured(double weight, boolean adc, double resistance);

    void onWeightRecord(UserDefinedDeleteData weightRecord);

    void onMeasureRecord(MeasureRecord measureRecord);

    void onBodyFeature(DeviceSetting bodyFeature);

    void onBodyCompositionReady();

    void onUserDataAvailable();

    void onUserDataRequested();

    void onDisconnected();

    void onWeightChanged(double weight);

    void onMeasureList(List<ScaleMeasuredBean> scaleMeasuredBeanList);

    void onMeasureResult(ScaleMeasuredBean scaleMeasuredBean);

    void broadcastCheckException(int exceptionCode);

    void setLocation(double latitude, double longitude);

    void onMeasureStateChange(int newState);

    void enableBodyWeightData();

    // The decoder's events, handed on.

    @Override
    default void onScaleData(ScaleMeasuredBean measuredBean) {
        onMeasureResult(measuredBean);
    }

    @Override
    default void onHistoryData(List<ScaleMeasuredBean> historyList) {
        onMeasureList(historyList);
    }

    /** The decoder keeps its measure state in BaseDecoder's unit field. */
    @Override
    default void onUnitChanged(int unit) {
        onMeasureStateChange(unit);
    }

    @Override
    default void onStateChanged(int state) {
        onMeasureStateChange(state);
    }

    @Override
    default void onProgress(double weight, double pctProgress) {
    }

    /** A user was registered on the scale: its profile is written next. */
    @Override
    default void onDataReadFinished() {
        onUserDataRequested();
    }

    @Override
    default void onUserRegisterData(DeviceSetting deviceSetting) {
        onBodyFeature(deviceSetting);
    }

    @Override
    default void onUserDefinedDeleteData(UserDefinedDeleteData data) {
        onWeightRecord(data);
    }

    @Override
    default void onRawData(byte[] bytes) {
        sendWifiConfig(bytes);
    }

    @Override
    default void onBleDisconnected() {
        onDisconnected();
    }

    /** The set-up failure codes (1240, 1242, 1243) go out as check exceptions. */
    @Override
    default void onConnectionState(int connectionState) {
        broadcastCheckException(connectionState);
    }

    @Override
    default void onReadyToReadBodyData() {
        enableBodyWeightData();
    }

    @Override
    default void onRealTimeWeight(double weight, boolean isPregnantWoman, double weightLeft) {
        onWeightMeasured(weight, isPregnantWoman, weightLeft);
    }

    @Override
    default void onSyncUserInfoComplete() {
        onBodyCompositionReady();
    }

    @Override
    default void onStableWeight(double stableweight) {
        onWeightChanged(stableweight);
    }

    @Override
    default void onWspBowSn(String sn) {
        setWifiName(sn);
    }

    @Override
    default void onWspBowLocation(boolean location) {
        setOtaEnabled(location);
    }

    @Override
    default void onUserVisitData(LevelCount userVisitData) {
    }

    @Override
    default void onWifiConnectStatus(boolean wifiStatus) {
        setBodyCompositionEnabled(wifiStatus);
    }

    /** After the Wi-Fi set-up the user step that waited for it runs. */
    @Override
    default void onWifiConfigSuccess() {
        onUserDataAvailable();
    }
}

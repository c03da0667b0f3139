/*
 * Callback contract a scale connection uses to report its events: connection changes, live and
 * stable weight readings, user records, raw bytes and device status reports.
 */
package scale.callback;

import app.ble.protocol.BaseCallback;
import app.scale.parcel.DeviceSetting;
import app.scale.parcel.LevelCount;
import app.scale.parcel.UserDefinedDeleteData;

public interface ScaleEventListener extends BaseCallback {

    void onDataReadFinished();

    void onUserRegisterData(DeviceSetting deviceSetting);

    void onUserDefinedDeleteData(UserDefinedDeleteData data);

    void onRawData(byte[] bytes);

    void onBleDisconnected();

    void onConnectionState(int connectionState);

    void onReadyToReadBodyData();

    /**
     * ScaleBroadcaster.broadcastRealTimeWeight sends the same three values, weight,
     * isPregnantWoman and weightLeft, together.
     */
    void onRealTimeWeight(double weight,boolean isPregnantWoman,double weightLeft);

    void onSyncUserInfoComplete();

    void onStableWeight(double stableweight);

    void onWspBowSn(String sn);

    void onWspBowLocation(boolean location);

    void onUserVisitData(LevelCount userVisitData);

    void onWifiConnectStatus(boolean wifiStatus);

    /** The scale took the Wi-Fi settings (frame 116 with result 1). */
    void onWifiConfigSuccess();
}

package app.ble.callback;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.scale.broadcast.MeasureBroadcaster;
import app.scale.model.MeasureRecord;
import app.scale.parcel.DeviceSetting;
import app.scale.parcel.UserDefinedDeleteData;

import ble.util.BleLog;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * Tells the app what a WSP scale connection reports, as local broadcasts tagged with the scale's
 * address (the actions and extras the scale SDK's receivers read).
 */
public class WspCallback extends MeasureBroadcaster {
    private static final String TAG = "WspCallback";

    public WspCallback(String deviceAddress, Context context) {
        super(deviceAddress, context);
    }

    public void updateDeviceAddress(String address) {
        setDeviceAddress(address);
    }

    private void send(Intent intent) {
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onMeasureStateChange(int state) {
        broadcastMeasureState(state);
    }

    /** A live weight while the user stands on the scale. */
    public void onWeightMeasured(double weight, boolean isPregnantWoman, double weightLeft) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN", isPregnantWoman);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", weightLeft);
        send(intent);
    }

    public void onWeightChanged(double stableWeight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", stableWeight);
        send(intent);
    }

    /** A finished measurement (eight-electrode or not). */
    public void onMeasureResult(ScaleMeasuredBean bean, boolean eightElectrode) {
        broadcastRealTimeData(bean);
    }

    /** Measurements the scale stored while the app was away. */
    public void onMeasureList(List<ScaleMeasuredBean> beans, boolean eightElectrode) {
        broadcastStoreData(beans);
    }

    /** The user's profile is on the scale. */
    public void onBodyCompositionReady(String userId, int userIndex, boolean success) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID", userId);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX", userIndex);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", success);
        send(intent);
    }

    /** The scale's answer to a user registration: the slot it gave, or none. */
    public void onBodyFeature(DeviceSetting registerData) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", registerData);
        send(intent);
    }

    /** The scale's answer to deleting users. */
    public void onWeightRecord(UserDefinedDeleteData deleteData) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", deleteData);
        send(intent);
    }

    /** Weight data is switched on: the body data can be read. */
    public void onDisconnected() {
        send(new Intent("com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA"));
    }

    /** The serial number of a customised (bow) scale. */
    public void setWifiName(String sn) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN", sn);
        send(intent);
    }

    /** Whether the scale took the location it was sent. */
    public void setOtaEnabled(boolean located) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION", located);
        send(intent);
    }

    /** Whether the scale is on its Wi-Fi network. */
    public void setBodyCompositionEnabled(boolean wifiConnected) {
        Intent intent = new Intent("com.dravanex.scale.constant.WIFI_CONNECT_STATUS");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS", wifiConnected);
        send(intent);
    }

    public void onMeasureRecord(MeasureRecord measureRecord) {
        BleLog.report(TAG, "measure record at " + measureRecord.getMeasureTime());
    }

    public void setLocation(double latitude, double longitude) {
        BleLog.report(TAG, "location lat=" + latitude + ",lon=" + longitude);
    }
}

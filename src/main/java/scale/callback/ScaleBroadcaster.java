/*
 * Turns scale events for one device into local Intents that LocalBroadcastManager delivers only
 * inside the app process. Each Intent-building method sets a fixed action string, tags the Intent
 * with the deviceAddress inherited from MeasureBroadcaster, adds its payload as extras and sends
 * it through the inherited context. Measurement beans that carry body data first pass through
 * calculateSpecialtyBodyData. That method recomputes derived values and then writes the scale's
 * own figures back. Lists of stored records do not become Intents here; they are handed on to the
 * parent's broadcastStoreData.
 */
package scale.callback;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.scale.broadcast.MeasureBroadcaster;
import app.scale.parcel.DeviceSetting;
import app.scale.parcel.LevelCount;
import app.scale.parcel.UserDefinedDeleteData;

import ble.util.BleLog;

import java.util.ArrayList;
import java.util.List;

public class ScaleBroadcaster extends MeasureBroadcaster {

    public ScaleBroadcaster(String address, Context context) {
        super(address, context);
    }

    /**
     * Changes the bean's BleScaleData in place. Fields set below end up with the scale-reported
     * values, and every other field keeps what calcSpecialtyBodyData computed.
     */
    private void calculateSpecialtyBodyData(ScaleMeasuredBean scaleMeasuredBean) {
        BleScaleData bleScaleData = scaleMeasuredBean.getData();
        BleUser bleUserSetting = scaleMeasuredBean.getUser();

        // The clone must be taken before calcSpecialtyBodyData, because that call changes
        // bleScaleData itself. Cloning afterwards would copy the recomputed values back over
        // themselves.
        BleScaleData originalData = bleScaleData.clone();
        bleScaleData.calcSpecialtyBodyData(bleUserSetting);

        // Restore the values reported by the scale after the specialty calculation
        bleScaleData.setBmi(originalData.getBmi());
        bleScaleData.setBodyAge(originalData.getBodyAge());
        bleScaleData.setBodyfat(originalData.getBodyfat());
        bleScaleData.setBodyShape(originalData.getBodyShape());
        bleScaleData.setBone(originalData.getBone());
        bleScaleData.setHeartRate(originalData.getHeartRate());
        bleScaleData.setHeartIndex(originalData.getHeartIndex());
        // Muscle, protein and water as a percentage of the weight
        bleScaleData.setMuscle(originalData.getMuscle()*100/originalData.getWeight());
        bleScaleData.setMuscleMass(originalData.getMuscleMass());
        bleScaleData.setProtein(originalData.getProtein()*100/originalData.getWeight());
        bleScaleData.setWater(originalData.getWater()*100/originalData.getWeight());
        bleScaleData.setVisfat(originalData.getVisfat());
        // bleScaleData is the same object obtained from getData(), so the bean's data is already
        // modified before setData() receives it.
        scaleMeasuredBean.setData(bleScaleData);
    }

    public void broadcastReadyReadBodyData() {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_READY_READ_WEIGHT_BODY_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void broadcastRealTimeWeight(double weight,boolean isPregnantWoman,double  weightLeft) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        // The connection state extra is always the literal 1 on this path, whatever the real link
        // state.
        intent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_PREGNANT_WOMAN", isPregnantWoman);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", weightLeft);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void broadcastRealTimeData(ScaleMeasuredBean scaleMeasuredBean, boolean hasBodyData) {
        // A reading whose weight is exactly zero is logged and dropped before any Intent is built.
        // This also keeps calculateSpecialtyBodyData from dividing by a zero weight on this path.
        if (scaleMeasuredBean.getData().getWeight() == 0.0) {
            BleLog.debug("过滤掉为0的那些体重数据");
            return;
        }
        // When hasBodyData is false, the bean is broadcast exactly as received.
        if (hasBodyData) {
            calculateSpecialtyBodyData(scaleMeasuredBean);
        }
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        // The bean travels as an extra, so receivers get it with any changes
        // calculateSpecialtyBodyData made.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", scaleMeasuredBean);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void broadcastUserDefinedDeleteData(UserDefinedDeleteData userDefinedDeleteData) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", userDefinedDeleteData);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void broadcastUserRegisterData(DeviceSetting deviceSetting) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", deviceSetting);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void broadcastUserVisitData(LevelCount levelCount) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", levelCount);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The weight is a boxed Double, so it is stored as a Double extra and not a primitive double.
     */
    public void broadcastStableWeight(Double weight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void broadcastWspBowSn(String sn) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_GET_WSP_BOW_SN", sn);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * userId, userIndex and success go out together, so one Intent identifies which user the sync
     * result belongs to.
     */
    public void broadcastSyncUserInfoComplete(String userId, int userIndex, boolean success) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID", userId);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX", userIndex);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", success);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    /**
     * Recalculates body data for eligible records and then delegates delivery to
     * broadcastStoreData.
     */
    public void broadcastMeasuredDataList(List<ScaleMeasuredBean> list, boolean hasBodyData) {
        List<ScaleMeasuredBean> dataList = list;
        if (hasBodyData) {
            // With body data, a null or empty list returns without broadcasting anything. When
            // hasBodyData is false, the list goes straight to broadcastStoreData even if it is
            // null or empty.
            if (dataList == null || list.isEmpty()) {
                return;
            }
            List<ScaleMeasuredBean> calculatedList = new ArrayList<>();
            for (ScaleMeasuredBean scaleMeasuredBean : dataList) {
                BleUser user = scaleMeasuredBean.getUser();
                // Only records with a non-zero weight and a user index that is positive and not 255
                // are recalculated.
                // For example, an index of 3 is recalculated, while 0 or 255 passes through unchanged.
                if (user.getUserIndex() != 255 && user.getUserIndex() > 0
                        && scaleMeasuredBean.getData().getWeight() != 0.0) {
                    this.calculateSpecialtyBodyData(scaleMeasuredBean);
                }
                // Every record is kept whether or not it was recalculated, and the list order is
                // preserved.
                calculatedList.add(scaleMeasuredBean);
            }
            // The new list holds the same bean objects, so the caller's original list also sees
            // the in-place changes.
            dataList = calculatedList;
        }
        super.broadcastStoreData(dataList);
    }

    public void broadcastWspBowLocation(boolean location) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WSP_BOW_LOCATION", location);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void broadcastWifiConnectStatus(boolean wifiConnectStatus) {
        // This action string lacks the BROADCAST_ prefix the other actions use, so a receiver must
        // register for this exact string.
        Intent intent = new Intent("com.dravanex.scale.constant.WIFI_CONNECT_STATUS");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WIFI_CONNECT_STATUS", wifiConnectStatus);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

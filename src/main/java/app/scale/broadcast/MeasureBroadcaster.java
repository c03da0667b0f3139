/*
 * Publishes scale events as Intents through LocalBroadcastManager, so only receivers in the same
 * app process see them. Each method builds one Intent for its action: connection state, real-time
 * weight, real-time measured data, errors or stored records. Every Intent carries the instance's
 * device address, which setDeviceAddress can swap so later events are tagged for another scale.
 */
package app.scale.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.scale.model.ScaleMeasuredBean;

import ble.util.BleLog;

import java.util.ArrayList;
import java.util.List;

public class MeasureBroadcaster {
    protected Context context;
    /**
     * Added to every Intent as EXTRA_DEVICE_ADDRESS so receivers can tell which device sent the
     * event.
     */
    protected String deviceAddress;

    public MeasureBroadcaster(String deviceAddress, Context context) {
        this.deviceAddress = deviceAddress;
        this.context = context;
    }

    public void broadcastMeasureState(int state) {
        BleLog.debug("MeasurePresenter", "onMeasureStateChange--newState:" + state);
        Intent anIntent = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        anIntent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", state);
        anIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(anIntent);
    }

    public void broadcastRealTimeWeight(double weight, double leftWeight) {
        Intent anIntent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        // The connection-state extra is always 1 here, whatever state broadcastMeasureState last
        // sent.
        anIntent.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        anIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        anIntent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weight);
        anIntent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT_LEFT", leftWeight);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(anIntent);
    }

    public void broadcastRealTimeData(ScaleMeasuredBean bean) {
        // Readings with a weight of exactly 0.0 are dropped before generate runs, so receivers
        // never get a zero real-time record.
        if (bean.getData().getWeight() == 0.0d) {
            BleLog.debug("过滤掉为0的那些体重数据");
            return;
        }
        // The Intent carries the bean returned by generate, not the one passed in; a null result
        // sends nothing.
        ScaleMeasuredBean newBean = bean.generate();
        if (newBean != null) {
            Intent bodyFoodiet = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
            bodyFoodiet.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
            bodyFoodiet.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", newBean);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(bodyFoodiet);
        }
    }

    public void broadcastError(String errorMessage, int errorCode) {
        Intent anIntent = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        anIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
        anIntent.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", errorMessage);
        anIntent.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(anIntent);
    }

    public void broadcastStoreData(List<ScaleMeasuredBean> scaleMeasuredBeans) {
        // A null or empty list sends nothing, so receivers never see an empty stored-data event.
        if (scaleMeasuredBeans != null && !scaleMeasuredBeans.isEmpty()) {
            BleLog.debug("MeasurePresenter", "BROADCAST_GET_STORE_DATA--onGetStoreData:" + scaleMeasuredBeans.size());
            Intent anIntent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
            anIntent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", this.deviceAddress);
            // The cast requires the caller's list to be an ArrayList; any other List type throws
            // ClassCastException here.
            anIntent.putParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS", (ArrayList) scaleMeasuredBeans);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(anIntent);
        }
    }

    /**
     * Only Intents built after this call use the new address.
     */
    public void setDeviceAddress(String address) {
        this.deviceAddress = address;
    }
}

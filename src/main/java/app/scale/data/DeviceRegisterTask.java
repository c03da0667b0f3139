/*
 * Registers a device with a remote service and reports the outcome through a RegisterListener. The
 * three string parameters are checked first, then sent through NetRequest, and the reply is
 * decrypted and parsed as JSON whose "code" field picks the result. On success the device id is
 * appended to the list passed to the constructor, so the caller's list gains the new entry.
 */
package app.scale.data;

import android.text.TextUtils;

import ble.util.BleLog;
import com.kitnew.ble.utils.EncryptUtils;
import app.protocol.ResultCode;
import app.listener.RegisterListener;
import scale.util.NetRequest;
import core.scale.sdk.util.WeakAsyncTask;

import java.util.List;

import org.json.JSONObject;

class DeviceRegisterTask extends WeakAsyncTask<String, Integer, Void, BleApi> {
    private RegisterListener callback;
    private List<String> registeredDevices;

    public DeviceRegisterTask(BleApi context, RegisterListener callback, List<String> registeredDevices) {
        super(context);
        this.callback = callback;
        this.registeredDevices = registeredDevices;
    }

    /**
     * Expects at least three params in the order user id, device id, sign; an empty or null value
     * is logged and ends the task with no listener message.
     */
    @Override
    protected Void doInBackground(BleApi context, String... params) {
        String userId = params[0];
        String deviceId = params[1];
        String sign = params[2];

        if (TextUtils.isEmpty(userId)) {
            BleLog.report("RegisterAsyncTask", "doInBackground中数据异常:" + userId);
            return null;
        }

        if (TextUtils.isEmpty(deviceId)) {
            BleLog.report("RegisterAsyncTask", "doInBackground中数据异常:" + deviceId);
            return null;
        }

        if (TextUtils.isEmpty(sign)) {
            BleLog.report("RegisterAsyncTask", "doInBackground中数据异常:" + sign);
            return null;
        }

        // A failure in the request, decryption or parsing, including a reply without a "code"
        // field (getString then throws), falls into the catch below and is reported as a register
        // error.
        try {
            String result = EncryptUtils.decrypt(NetRequest.registerDevice(userId, deviceId, sign));

            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if (code.equalsIgnoreCase("50000")) {
                    BleLog.report("RegisterAsyncTask", "注册设备服务器缺少参数");
                    callback.onMessage(ResultCode.ERROR_REGISTER_DEVICE.getCode(), ResultCode.ERROR_REGISTER_DEVICE.getMessage());
                } else if (code.equalsIgnoreCase("20000")) {
                    // The device is added before the listener hears OK, so a listener that reads
                    // the list already finds it.
                    registeredDevices.add(deviceId);
                    callback.onMessage(ResultCode.OK.getCode(), ResultCode.OK.getMessage());
                }
            } else {
                BleLog.report("RegisterAsyncTask", "注册设备服务器数据返回数据为空");
                callback.onMessage(ResultCode.ERROR_REGISTER_DEVICE.getCode(), ResultCode.ERROR_REGISTER_DEVICE.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            BleLog.report("RegisterAsyncTask", "注册设备服务器请求错误：" + e.getMessage());
            callback.onMessage(ResultCode.ERROR_REGISTER_DEVICE.getCode(), ResultCode.ERROR_REGISTER_DEVICE.getMessage());
        }

        return null;
    }

    @Override
    protected void onPreExecute(BleApi context) {

    }

    @Override
    protected void onPostExecute(BleApi context, Void result) {
        // Clearing the listener here means nothing reaches it after this step.
        callback = null;
    }
}

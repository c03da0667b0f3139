/*
 * Manages one BLE connection to a WSP scale. connectScale stores the scale and user, creates or
 * repoints the WspCallback, and starts the connection. onConnected then builds a WspDoubleDecoder,
 * which is given this manager, and a WspSendManager over the BLE handler. onResult passes each
 * non-empty characteristic value to that decoder, and the listener methods here forward decoded
 * events to wspCallback. onDeviceReady syncs time and may send location, then either schedules
 * wifi configuration or runs processUserData, which accesses, registers or deletes users and sends
 * the weight unit. Because wspCommander is created in onConnected, the methods that send commands
 * need a connection first.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ble.callback.WspCallback;
import app.ble.callback.WspEventListener;
import app.ble.command.WspSendManager;
import app.scale.parcel.DeviceSetting;
import app.scale.model.MeasureRecord;
import app.scale.parcel.UserDefinedDeleteData;
import app.ble.data.user.SyncTimeInfo;
import app.ble.data.user.UserEntry;
import app.ble.data.user.UserInfoUpdate;
import app.callback.CallbackManager;
import app.ble.manager.PendingUserStore;
import app.callback.UserManager;
import app.ble.util.BleDataUtils;

import ble.service.BaseBleManager;
import ble.service.BleProfileManager;
import ble.service.CheckBroadcaster;
import ble.util.BleLog;
import scale.callback.WspDoubleDecoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WspWifiInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * WSP体秤连接服务管理类
 * 同时通过代理接收连接时信息和后续回调信息。
 */

public class WspBleServiceManager extends BleProfileManager implements ScaleWspBleManager.ManagerListener, WspEventListener {
    /**
     * Single shared instance; it is cleared at the end of release, so the next getInstance builds
     * a new manager and registers a new command receiver.
     */
    private static WspBleServiceManager instance;
    /**
     * Created lazily by createBleManager and reused; it is also used to disconnect and is wrapped
     * by each new wspCommander.
     */
    private ScaleWspBleManager wspHandler;
    /**
     * Null until the first onConnected, so any method that sends a command here must not run
     * before a connection is made.
     */
    private WspSendManager wspCommander;
    private BleScale scaleInfo;
    private BleUser userInfo;
    /**
     * Wifi info read from the scale in connectScale. When it is non-null, onDeviceReady schedules
     * wifi configuration instead of processUserData, and onUserDataAvailable then runs
     * processUserData.
     */
    private WspWifiInfo lastScaleData;
    /**
     * Rebuilt on each onConnected and nulled in release. While it is null, onResult, the delayed
     * wifi task and the broadcast commands all do nothing.
     */
    private WspDoubleDecoder measureController;
    /**
     * Last flag received through onSendResult; onBodyCompositionReady passes it on to the front
     * end.
     */
    private boolean hasUserFlag;

    /**
     * Receives every forwarded event; each forwarding method skips the call while this is null,
     * for example after release.
     */
    private WspCallback wspCallback;

    private WspBleServiceManager(Context context) {
        super(context);
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction("action_send_wsp_cmd");
        // Registers only the "action_send_wsp_cmd" action; release unregisters the same receiver
        // object.
        LocalBroadcastManager.getInstance(context).registerReceiver(commandReceiver, commandFilter);
    }

    /**
     * Lazy creation without synchronization; only the context from the first call is kept until
     * release clears the instance.
     */
    protected static WspBleServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new WspBleServiceManager(context);
        }
        return instance;
    }

    @Override
    protected BaseBleManager createBleManager() {
        if (wspHandler == null) {
            wspHandler = new ScaleWspBleManager(context);
        }
        return wspHandler;
    }

    @Override
    public void setOtaEnabled(boolean supportOta) {
        if (wspCallback != null) {
            wspCallback.setOtaEnabled(supportOta);
        }
    }

    @Override
    public void setWifiName(String deviceName) {
        if (wspCallback != null) {
            wspCallback.setWifiName(deviceName);
        }
    }

    @Override
    public void sendWifiConfig(byte[] bytes) {
        wspCommander.sendWifiConfig(bytes);
    }

    @Override
    public void setBodyCompositionEnabled(boolean isBodyComposition) {
        if (wspCallback != null) {
            wspCallback.setBodyCompositionEnabled(isBodyComposition);
        }
    }

    @Override
    public void release() {
        // Nulling the decoder first makes onResult drop any late notifications while the link is
        // torn down.
        measureController = null;
        CallbackManager.getInstance().register(null);
        if (wspHandler != null) {
            wspHandler.disableNotifications();
        }
        if (connected) {
            wspHandler.disconnect();
        }
        connected = false;
        if (wspCallback != null) {
            // Sent directly to the callback rather than through onMeasureStateChange, because that
            // method returns early once connected is false, which was set just above.
            wspCallback.onMeasureStateChange(0);
        }
        deviceAddress = null;
        wspCallback = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(commandReceiver);
        BleLog.report("秤连接服务onDestroy");
        super.release();
        // Cleared last, so getInstance creates a fresh manager on its next call.
        instance = null;
    }

    @Override
    public void onWeightMeasured(double weight, boolean adc, double resistance) {
        if (wspCallback != null) {
            wspCallback.onWeightMeasured(weight, adc, resistance);
        }
    }

    @Override
    public void onWeightRecord(UserDefinedDeleteData weightRecord) {
        if (wspCallback != null) {
            wspCallback.onWeightRecord(weightRecord);
        }

        // 发送注册当前用户命令
        if (userInfo.getUserKey() != -1) {
            // A user key of -1 means no key throughout this class; with a real key, the current
            // user is registered again after each weight record.
            wspCommander.registerUser(userInfo.getUserKey());
        }
    }

    @Override
    public void onMeasureRecord(MeasureRecord measureRecord) {
        if (wspCallback != null) {
            wspCallback.onMeasureRecord(measureRecord);
        }
    }

    @Override
    public void onBodyFeature(DeviceSetting bodyFeature) {
        if (wspCallback != null) {
            wspCallback.onBodyFeature(bodyFeature);
        }
    }

    @Override
    public void onBodyCompositionReady() {
        // Body composition is always enabled here, but the front end is told only when the user's
        // info still needs to be synced.
        wspCommander.enableBodyComposition();
        if (userInfo.isNeedSyncUserInfo()
                && wspCallback != null) {
            wspCallback.onBodyCompositionReady(userInfo.getUserId(), userInfo.getUserIndex(), hasUserFlag);
        }
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // Clock sync is sent before any location, user or wifi command in this ready sequence.
        wspCommander.syncTime(new Date());
        if (scaleInfo.isSupportBow()
                && scaleInfo.isReadSn()) {
            // wsp体秤bow定制版，读取sn
            wspCommander.readSn();
        }

        // wsp体秤bow定制版
        if (scaleInfo != null
                && scaleInfo.isSupportBow()) {
            String lat = scaleInfo.getLatitude();
            String lon = scaleInfo.getLongitude();
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                if (BleDataUtils.isValidCoordinate(lat) && BleDataUtils.isValidCoordinate(lon)) {
                    // The longitude goes first in this call; reversing the arguments would swap
                    // the coordinates.
                    wspCommander.setLocation(lon, lat);
                } else {
                    BleLog.report("ScaleWspBleServiceManager", "wsp秤bow定制版收到的经纬度格式错误，lat=" + lat + ",lon=" + lon);
                }
            }
        }

        // With wifi info, the work waits 2000 ms and runs only if the decoder still exists,
        // meaning release has not run; without wifi info, user processing starts at once.
        if (lastScaleData != null) {
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (measureController != null) {
                            // Pending entries are copied to temp, and then both the shared list
                            // and the store are cleared, so the same deletions cannot be sent
                            // again by processUserData or a later ready event.
                            List<UserEntry> deleteUserArrayList = PendingUserStore.getInstance().getEntries();
                            if (deleteUserArrayList != null && !deleteUserArrayList.isEmpty()) {
                                ArrayList<UserEntry> temp = new ArrayList<>();
                                temp.addAll(deleteUserArrayList);
                                deleteUserArrayList.clear();
                                PendingUserStore.getInstance().setEntries(null);
                                wspCommander.deleteCustomUsers(temp);
                            }

                            // Wifi configuration always follows the pending deletions inside the
                            // same delayed task.
                            measureController.configWifi(lastScaleData);
                        }
                    }
                }, 2 * 1000);
            }
        } else {
            processUserData();
        }
    }

    @Override
    public void onUserDataAvailable() {
        if (lastScaleData != null) {
            processUserData();
        }
    }

    /**
     * 传入秤端和用户信息后开始连接，任一为空时断开连接
     */
    public void connectScale(Context context, BleScale bleScale, BleUser userInfoBean) {
        // Both arguments are needed. If either is null, no connection is attempted and the
        // existing state is torn down or disconnected instead.
        if (null != userInfoBean && null != bleScale) {
            userInfo = userInfoBean;
            scaleInfo = bleScale;
            deviceAddress = scaleInfo.getMac();
            // Read again on every connect, so a scale without wifi info resets the deferred-wifi
            // path.
            lastScaleData = scaleInfo.getWspWifiInfo();

            BleLog.report("ScaleWspBleServiceManager", "wsp连接传入的用户信息：" + userInfo.toString());
            BleLog.report("ScaleWspBleServiceManager", "wsp连接传入的秤端信息：" + scaleInfo.toString());

            if (wspCallback == null) {
                // One callback object is kept across reconnects; only its device address is
                // updated when it already exists.
                this.wspCallback = new WspCallback(deviceAddress, this.context);
            } else {
                wspCallback.updateDeviceAddress(deviceAddress);
            }
            connect(deviceAddress);
        } else {
            if (wspHandler == null) {
                // With no handler ever created, there is no link to drop, so the whole manager is
                // released.
                this.release();
            } else {
                wspHandler.disconnect();
            }
        }
    }

    @Override
    public void onDisconnected() {
        if (wspCallback != null) {
            wspCallback.onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();

        // The decoder gets the scale and user as they stand at this moment; a later connectScale
        // takes effect only after the next connection.
        measureController = new WspDoubleDecoder(this.scaleInfo, this.userInfo, this);
        this.wspCommander = new WspSendManager(wspHandler);

        // Makes the new decoder the one CallbackManager holds; release registers null to undo
        // this.
        CallbackManager.getInstance().register(this.measureController);
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        if (null != measureController) {
            // Results the decoder held during the session are sent as one list on disconnect, then
            // cleared so a later disconnect does not resend them.
            List<ScaleMeasuredBean> beans = measureController.getStoredResults();
            if (!beans.isEmpty()) {
                onMeasureList(beans);
                measureController.getStoredResults().clear();
            }
        }
    }

    @Override
    public void onUserDataRequested() {
        processUserData();
    }

    private void processUserData() {
        // Without a user nothing is sent, not even the weight unit.
        if (userInfo == null) {
            BleLog.report("wsp传入用户对象为空,不进行用户访问等操作");
            return;
        }

        // Visitor mode always uses the fixed index 170 and key 9999. When sync is needed, these
        // values are written into userInfo so the built user info carries them.
        if (userInfo.isVisitorMode()) {
            if (!userInfo.isNeedSyncUserInfo()) {
                wspCommander.accessUser(170, 9999);
            } else {
                userInfo.setUserIndex(170);
                userInfo.setUserKey(9999);
                wspCommander.setUserInfo(BleDataUtils.buildUserInfo(userInfo));
            }

            sendMeasureResult();
        } else {
            // An index of -1 means the user has no slot on the scale yet. For example, index -1
            // with key 5 and an empty pending store sends registerUser(5).
            if (userInfo.getUserIndex() == -1) {
                if (userInfo.getUserKey() != -1) {
                    List<UserEntry> deleteUserArrayList = PendingUserStore.getInstance().getEntries();
                    // Pending deletions take priority over registration. Registration is then left
                    // to later events, such as onWeightRecord registering the key.
                    if (deleteUserArrayList != null && !deleteUserArrayList.isEmpty()) {
                        ArrayList<UserEntry> temp = new ArrayList<>();
                        temp.addAll(deleteUserArrayList);
                        deleteUserArrayList.clear();
                        PendingUserStore.getInstance().setEntries(null);
                        wspCommander.deleteCustomUsers(temp);
                    } else {
                        // 新注册用户
                        wspCommander.registerUser(userInfo.getUserKey());
                    }
                } else {
                    // With neither index nor key, only pending deletions are sent and nothing is
                    // registered.
                    List<UserEntry> deleteUserArrayList = PendingUserStore.getInstance().getEntries();
                    if (deleteUserArrayList != null && !deleteUserArrayList.isEmpty()) {
                        ArrayList<UserEntry> temp = new ArrayList<>();
                        temp.addAll(deleteUserArrayList);
                        deleteUserArrayList.clear();
                        PendingUserStore.getInstance().setEntries(null);
                        wspCommander.deleteCustomUsers(temp);
                    }
                }
            } else {
                // A known index with key -1 skips access and sync but still sends extras and reads
                // body composition support. For example, index 3 with key 7 and no sync needed
                // sends accessUser(3, 7).
                if (userInfo.getUserKey() != -1) {
                    if (!userInfo.isNeedSyncUserInfo()) {
                        // 不需要同步用户资料的情况，也是指带了密钥去访问
                        wspCommander.accessUser(userInfo.getUserIndex(), userInfo.getUserKey());
                    } else {
                        // 需要同步资料时，走设置用户资料接口，自带访问
                        wspCommander.setUserInfo(BleDataUtils.buildUserInfo(userInfo));
                    }
                }

                sendMeasureResult();
            }
        }

        // Runs after every branch above, so the display unit is sent once per user-processing pass
        // whenever a config exists.
        ScaleConfig scaleConfig = UserManager.getInstance().getScaleConfig();
        if (scaleConfig != null) {
            sendWeightUnit(mapWeightUnit(scaleConfig.getUnit()));
        }
    }

    /**
     * For example, a config unit of 8 is sent as 3, while a unit of 2 is sent as 2.
     */
    private int mapWeightUnit(int unit) {
        // 单位值8在WSP协议中按3发送，其余原样发送
        int type;
        switch (unit) {
            case 8:
                type = 3;
                break;
            default:
                type = unit;
                break;
        }
        return type;
    }

    @Override
    public void onWeightChanged(double weight) {
        // Live weight changes reach the front end only in visitor mode; in any other mode they are
        // dropped.
        if (userInfo.isVisitorMode()) {
            if (wspCallback != null) {
                wspCallback.onWeightChanged(weight);
            }
        }
    }

    @Override
    public void onMeasureList(List<ScaleMeasuredBean> scaleMeasuredBeanList) {
        if (wspCallback != null) {
            // The eight-electrode flag comes from the scale info stored at connect time.
            wspCallback.onMeasureList(scaleMeasuredBeanList, scaleInfo.isSupportWspEight());
        }
    }

    @Override
    public void onMeasureResult(ScaleMeasuredBean scaleMeasuredBean) {
        if (wspCallback != null) {
            //需要延迟灭屏的秤，需要发送连接时间
            if (null != scaleInfo && scaleInfo.isDelayScreenOff()) {
                wspCommander.sendConnectTime();
            }

            wspCallback.onMeasureResult(scaleMeasuredBean, scaleInfo.isSupportWspEight());
        }
    }

    @Override
    public void onResult(BluetoothGattCharacteristic characteristic, int status) {
        // Empty or null data and data arriving before onConnected are dropped before logging.
        if (characteristic == null) {
            return;
        }

        byte[] value = characteristic.getValue();
        if (value == null || value.length == 0) {
            return;
        }

        if (null == measureController) {
            return;
        }

        BleLog.report("ScaleWspBleServiceManager", "收到秤数据:" + BleLog.toHexString(value));
        // The decoder parses the value; its results come back through the listener methods in this
        // class.
        measureController.handleCharacteristic(characteristic, status);
    }

    @Override
    public void broadcastCheckException(int exceptionCode) {
        CheckBroadcaster.broadcastCheckException(context, exceptionCode);
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        if (wspCallback != null) {
            wspCallback.setLocation(latitude, longitude);
        }
    }

    private void sendMeasureExtras() {
        if (scaleInfo != null
                && scaleInfo.isSupportBow()) {
            // A name is sent only for an index above 0. The length passed is the Java character
            // count of the user id, not its encoded byte length.
            if (userInfo.getUserIndex() > 0) {
                if (userInfo.getUserId() != null) {
                    wspCommander.setUserName(userInfo.getUserIndex(),
                            userInfo.getUserId().length(),
                            userInfo.getUserId());
                }
            }

            // wsp体秤bow定制版
            IndicateConfig iConfig = userInfo.getIndicateConfig();
            if (null != iConfig) {
                // The display flags are sent with 0 as the first argument whenever the user has an
                // indicate config.
                wspCommander.setDisplayFlags(0, iConfig);
            }

        }
    }

    @Override
    public void onMeasureStateChange(int newState) {
        BleLog.debug("ScaleWspBleServiceManager", "onMeasureStateChange--newState:" + newState);
        // State changes are dropped when no link is active, so a late state cannot overwrite the
        // final state 0 that release sends.
        if (!connected) {
            return;
        }
        if (wspCallback != null) {
            wspCallback.onMeasureStateChange(newState);
        }
    }

    @Override
    public void enableBodyWeightData() {
        // Needs wspCommander, so it can only be used after onConnected.
        wspCommander.enableBodyWeightData();
    }

    @Override
    public void onSendResult(boolean hasUser) {
        // Kept only until the next onBodyCompositionReady reads it; nothing resets it between
        // connections.
        hasUserFlag = hasUser;
    }

    /**
     * 设置重量单位
     */
    public void sendWeightUnit(int unit) {
        // Sends the value unchanged; processUserData applies mapWeightUnit before calling this.
        wspCommander.setWeightUnit(unit);
    }

    // 发送秤端扩展设置，并读取人体成分特征值
    private void sendMeasureResult() {
        sendMeasureExtras();
        // Extras are sent before the body composition support read, and both run after the user
        // has been accessed or registered.
        wspCommander.readBodyCompositionSupport();
    }

    /**
     * Turns local broadcasts into scale commands, chosen by the integer in "extra_wsp_cmd_type";
     * unknown codes and actions are ignored.
     */
    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "action_send_wsp_cmd":
                    int cmdType = intent.getIntExtra("extra_wsp_cmd_type", 0);
                    // Every command code is ignored and logged unless a link is up and both the
                    // sender and the decoder exist.
                    if (!connected || null == wspCommander || null == measureController) {
                        BleLog.report("ScaleWspBleServiceManager", "发送双模秤交互命令，但是双模秤未连接");
                        return;
                    }
                    switch (cmdType) {
                        case 800:
                            SyncTimeInfo timeInfo = intent.getParcelableExtra("extra_type_sync_time");
                            if (null != timeInfo) {
                                wspCommander.syncTime(timeInfo.getTime());
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "设置时间，但是传递的对象为空");
                            }
                            break;

                        case 801:
                            // Code 801 also stores the key on userInfo, so onWeightRecord and
                            // processUserData use the new key afterwards.
                            int userKey = intent.getIntExtra("extra_type_user_register", -1);
                            if (userKey != -1) {
                                wspCommander.registerUser(userKey);
                                userInfo.setUserKey(userKey);
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "注册用户，但是传递参数为空");
                            }
                            break;

                        case 802:
                            UserEntry userEntry = intent.getParcelableExtra("extra_type_user_visit");
                            if (userEntry != null) {
                                wspCommander.accessUser(userEntry.getUserIndex(), userEntry.getUserKey());
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "访问用户，但是传递参数为空");
                            }
                            break;

                        case 810:
                            wspCommander.readBodyCompositionSupport();
                            BleLog.report("ScaleWspBleServiceManager", "读取人体成分特征值");
                            break;

                        case 809:
                            wspCommander.readWeightSupport();
                            BleLog.report("ScaleWspBleServiceManager", "读取用户体重特征值");
                            break;
                        case 813:
                            // Code 813 calls deleteUsers, while code 816 uses a different extra
                            // key and calls deleteCustomUsers.
                            ArrayList<UserEntry> deleteUserArrayList = intent.getParcelableArrayListExtra("extra_type_user_list_delete");
                            if (deleteUserArrayList != null && !deleteUserArrayList.isEmpty()) {
                                BleLog.report("ScaleWspBleServiceManager", "删除多个用户，userArrayList=" + deleteUserArrayList.toString());
                                wspCommander.deleteUsers(deleteUserArrayList);
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "删除多个用户，但是传递对象为空");
                            }
                            break;
                        case 816:
                            ArrayList<UserEntry> deleteUserArrayList1 = intent.getParcelableArrayListExtra("EXTRA_TYPE_USER_DEFINED_LIST_DELETE");
                            if (deleteUserArrayList1 != null && !deleteUserArrayList1.isEmpty()) {
                                BleLog.report("ScaleWspBleServiceManager", "自定义删除多个用户，deleteUserArrayList=" + deleteUserArrayList1.toString());
                                wspCommander.deleteCustomUsers(deleteUserArrayList1);
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "自定义删除多个用户，但是传递对象为空");
                            }
                            break;
                        case 814:
                            // Code 814 sends the given update object as is, without building it
                            // from userInfo.
                            UserInfoUpdate infoUpdate = intent.getParcelableExtra("extra_type_user_info_modify");
                            if (null != infoUpdate) {
                                wspCommander.setUserInfo(infoUpdate);
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "修改用户信息，但是传递对象为空");
                            }
                            break;
                        case 815:
                            wspCommander.queryWifiConnection();
                            break;

                        case 817:
                            wspCommander.sendConnectTime();
                            break;
                        case 818:
                            double measureWeight = intent.getDoubleExtra("EXTRA_TYPE_UPDATE_MEASURE_RECORD", 0);
                            // A weight of 0, which is also the default for a missing extra, is
                            // rejected. Any other value updates the latest record for the current
                            // user index.
                            if (0 != measureWeight) {
                                wspCommander.updateLatestRecord(userInfo.getUserIndex(), measureWeight);
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "自定义更新用户最新测量记录，但是传递体重为0");
                            }
                            break;
                        case 819:
                            int version = intent.getIntExtra("EXTRA_TYPE_START_OTA_VERSION", 0);
                            long other = intent.getLongExtra("EXTRA_TYPE_START_OTA_OTHER", 0);
                            // Both values must be non-zero, so a missing extra for either one
                            // blocks the OTA command.
                            if (0 != version && 0 != other) {
                                wspCommander.setOtaCommand(version, other);
                            } else {
                                BleLog.report("ScaleWspBleServiceManager", "自定义OTA升级命令参数错误，version=" + version + ",other=" + other);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}

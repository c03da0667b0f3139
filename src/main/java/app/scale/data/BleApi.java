/*
 * Fronts the Bluetooth scale SDK as one process-wide instance that initialises from an encrypted
 * configuration file, then scans for scales, connects to them and disconnects from them. InitTask
 * runs loadConfigFile, which decrypts and parses the file and may refresh it from the server at
 * most every thirty minutes. A package-name check ends that chain, and only a passing check sets
 * mIsSDKInitSuccess, which gates most public calls. Every public call reports through a
 * RegisterListener and records its outcome in the shared static mResultCode. Callers must run
 * initSdk, then setBleDeviceDiscoveryListener and setDataListener, then startBleDeviceDiscovery
 * and connectDevice.
 */
package app.scale.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.util.BleHelper;
import ble.util.BleLog;
import app.ble.scale.broadcast.BroadcastCallback;
import app.ble.status.StatusMapper;
import app.callback.UserManager;
import app.sdk.config.DeviceConfig;
import app.listener.ConnectionListener;
import app.listener.DeviceDataListener;
import app.listener.DeviceListener;
import app.listener.RegisterListener;
import app.protocol.GoalType;
import app.protocol.ResultCode;
import app.protocol.ShapeType;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.heightscale.ble.HeightScaleBleService;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.scanner.ScanConfigProvider;
import com.dravanex.scale.measure.ble.ScaleBleService;
import com.dravanex.scale.measure.broadcast.BroadcastAdvertiser;
import com.dravanex.scale.measure.broadcast.ScaleBroadcastService;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.wsp.ble.ScaleWspBleService;

import core.scale.sdk.manager.StatusManager;
import core.scale.sdk.manager.UnitUtils;
import core.scale.sdk.receiver.BluetoothStateReceiver;
import core.scale.sdk.receiver.ConnectionStateReceiver;
import core.scale.sdk.receiver.DiscoveryReceiver;
import scale.util.DateUtils2;
import scale.util.FileUtils;
import scale.util.FitnessScore;
import scale.util.NetRequest;
import scale.util.PreferenceStore;
import scale.util.SdkConfig;
import scale.util.SdkConfigParser;
import core.scale.sdk.util.WeakAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Tracks one current device and one current user at a time; the receivers registered here deliver
 * events for whichever device connectDevice stored last.
 */
public class BleApi {

    /**
     * Holds the last outcome of any call. stopBleDeviceDiscovery reports it without setting it
     * first, so its starting value is what that method reports before any other call.
     */
    static ResultCode mResultCode = ResultCode.ERROR_NOT_INIT_SDK;

    /**
     * Cleared by every checkPackageName run and set only when verifyPackageName sees OK; the gated
     * public methods return early while it is false.
     */
    static boolean mIsSDKInitSuccess;

    /**
     * Rebuilt from the comma-separated package list in each applied config. When it is empty,
     * checkPackageName accepts any running package.
     */
    private List<String> mAllowedPackageNameArray;//允许app运行的包名

    /**
     * registerWiFiBleDevice treats a MAC found here as already registered and answers OK without
     * starting a request. The list is also handed to DeviceRegisterTask.
     */
    private List<String> mWiFiRegisterDeviceResultList;//已经注册过的wifi设备

    /**
     * Set by initSdk before the task starts. decodeFileData compares it with the file's app id
     * ignoring case, and checkPackageName compares it with SdkConfig.appId exactly.
     */
    private String mAppId;

    /**
     * Stores, keyed by app id, the time of the last successful server config request;
     * requestServerConfig reads it to throttle requests.
     */
    private PreferenceStore mSp;

    private Context mContext;

    /**
     * Runs the delayed post-disconnect cleanup and is handed to DiscoveryReceiver.
     */
    private ContextHandler mHandler;

    /**
     * The listener for the initialisation in progress. InitTask reads it from the target and
     * clears it when loading finishes; if it is null, doInBackground skips loading and makes no
     * callback.
     */
    private RegisterListener mInitListener;

    /**
     * Registered with the local broadcast manager for the scan actions.
     * setBleDeviceDiscoveryListener replaces it, or unregisters it and sets it to null.
     */
    private DiscoveryReceiver mDiscoveryReceiver;

    /**
     * Kept even after a null listener tears the receiver down, so startBleDeviceDiscovery checks
     * mDiscoveryReceiver as well before scanning.
     */
    private ConnectionListener mScanListener;

    /**
     * Created only by registerDeviceReceivers at the end of initSdk, so it is null before the
     * first initSdk call; setBleConnectionChangeListener and connectDevice check it for null.
     */
    private ConnectionStateReceiver mConnectReceiver;

    private BluetoothStateReceiver mBluetoothReceiver;

    /**
     * connectDevice requires this and mScaleEventReceiver to be non-null; setDataListener creates
     * both together and clears both together.
     */
    private ScaleDataReceiver mDataEventReceiver;

    private ScaleEventReceiver mScaleEventReceiver;

    /**
     * Set by connectDevice and cleared 200 ms after a matching disconnect. Its scale type decides
     * which services disconnect stops and whether stopBleDeviceDiscovery actually stops the scan.
     */
    private ScaleDevice mCurUseDevice;
    private UserProfile mCurUseUser;
    private int mConnectSeq;


    /**
     * 直接通过getInstance方法调用
     *
     * @param context
     */
    private BleApi(Context context) {
        // Every member is built from the application context, so the singleton keeps no reference
        // to the caller's activity or service.
        mContext = context.getApplicationContext();
        mHandler = new ContextHandler(context.getApplicationContext());
        mSp = PreferenceStore.getInstance(context.getApplicationContext());
        mAllowedPackageNameArray = new ArrayList<>();
        mWiFiRegisterDeviceResultList = new ArrayList<>();
        // Publishes a freshly constructed status to StatusManager; the scan and connect paths
        // later read it back with getStatus to choose the scan mode, the advertisement and the
        // unit.
        ScaleStatus status = new ScaleStatus();
        StatusManager.getInstance().send(status);
    }


    /**
     * Holds BleApi through WeakAsyncTask and hands it to each callback as target. The task exists
     * to run loadConfigFile with the listener that initSdk stored.
     */
    private static class InitTask extends WeakAsyncTask<String, Integer, Void, BleApi> {

        public InitTask(BleApi target) {
            super(target);
        }

        @Override
        protected void onPreExecute(BleApi target) {

        }

        @Override
        protected Void doInBackground(BleApi target, String... params) {
            // Only the first parameter is used. An empty path, or a listener already cleared, is
            // reported to the log alone and the caller gets no callback.
            String path = params[0];
            if (!TextUtils.isEmpty(path) && target.mInitListener != null) {
                target.loadConfigFile(params[0], false, target.mInitListener);
            } else {
                //返回错误日志
                BleLog.report("QNAsyncTask", "doInBackground中数据异常:" + path);
            }
            return null;
        }

        @Override
        protected void onPostExecute(BleApi target, Void aVoid) {
            // Cleared once loading returns, because every outcome was already delivered through
            // the listener passed down the chain; a later initSdk stores a fresh one.
            target.mInitListener = null;
        }
    }


    /**
     * 注册各种广播
     */
    private void registerDeviceReceivers() {
        // Connection events come over the local broadcast manager, while adapter on/off changes
        // are system broadcasts and need registration on the context itself. Only the first
        // initSdk call registers the pair; later calls keep it, with the listener and device that
        // were set on it.
        if (mConnectReceiver != null) {
            return;
        }
        mConnectReceiver = new ConnectionStateReceiver();
        IntentFilter connectFilter = new IntentFilter();
        connectFilter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        connectFilter.addAction("com.dravanex.ble.BROADCAST_ERROR");
        connectFilter.addAction("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        connectFilter.addAction("com.dravanex.ble.DEVICE_READY");
        connectFilter.addAction("com.dravanex.ble.BROADCAST_CONNECT_OUTTIME");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mConnectReceiver, connectFilter);

        mBluetoothReceiver = new BluetoothStateReceiver();

        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mBluetoothReceiver, bluetoothFilter);
    }

    private void sendEnhancedBroadcast(ScaleStatus status) {
        // Does nothing below Lollipop. Otherwise it gets the shared BroadcastAdvertiser with empty
        // callbacks, so readiness and closing go unobserved, and starts advertising.
        // startBleDeviceDiscovery and connectDevice call it only when the stored status reports
        // isCompleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "发送增强广播");
            BroadcastAdvertiser broadcastService = BroadcastAdvertiser.getInstance(new
                    BroadcastCallback() {
                        @Override
                        public void onReady() {

                        }

                        @Override
                        public void onClosed() {

                        }
                    });
            String macString = "00:00:00:00:00:00";
            String hex = "0000";
            // StatusMapper turns the status level into the code that the advertisement carries.
            int statusCode = StatusMapper.toStatusCode(status.getLevel());
            broadcastService.startAdvertising(mContext, macString, hex, statusCode);
        }
    }

    private void stopEnhancedBroadcast() {
        // Mirrors sendEnhancedBroadcast: it gets the advertiser through getInstance with empty
        // callbacks and stops it, again only from Lollipop upward. stopBleDeviceDiscovery calls it
        // when the status is completed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BroadcastAdvertiser broadcastService = BroadcastAdvertiser.getInstance(new BroadcastCallback() {
                @Override
                public void onReady() {

                }

                @Override
                public void onClosed() {

                }
            });
            broadcastService.stopAdvertising(mContext);
        }
    }

    /**
     * 检验包名是否合法，与服务器下发的配置文件进行比较
     *
     * @param appId
     */
    private void checkPackageName(String appId) {
        // Writes its outcome to mResultCode and always clears mIsSDKInitSuccess; only
        // verifyPackageName sets it back. A null or different id gives ERROR_INVALIDATE_APP_ID. A
        // matching id passes if the allow-list is empty, and otherwise only if the running package
        // equals one entry. Example: list [a.b, c.d] gives OK for package c.d and
        // ERROR_PACKAGE_NAME for e.f.
        ResultCode result = ResultCode.ERROR_INVALIDATE_APP_ID;
        mIsSDKInitSuccess = false;
        String typePackId = SdkConfig.appId;
        if (appId != null && appId.equals(typePackId)) {
            if (!mAllowedPackageNameArray.isEmpty()) {
                String app_id = mContext.getPackageName();
                result = ResultCode.ERROR_PACKAGE_NAME;
                for (String packageName : mAllowedPackageNameArray) {
                    if (packageName.equals(app_id)) {
                        result = ResultCode.OK;
                        break;
                    }
                }
            } else {
                result = ResultCode.OK;
            }
        }
        mResultCode = result;
    }

    private void disconnectConnectedDevice(String mac, RegisterListener listener) {
        final RegisterListener callback = listener;
        // With no current device the disconnect counts as done and OK is reported at once, without
        // stopping any service.
        if (mCurUseDevice == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "disconnectDevice--还没有设置连接设备就调用断开连接");
            mResultCode = ResultCode.OK;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }
        // A MAC that differs from the current device's is rejected with ERROR_ILLEGAL_ARGUMENT,
        // and the current connection is left untouched.
        if (!mac.equals(mCurUseDevice.getMac())) {
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "disconnectDevice--设置断开的设备不是当前连接的设备");
            return;
        }
        // Type 120 and body-fat devices stop only the broadcast service, which connectDevice uses
        // for them. Otherwise 140 stops the WSP service and 160 the height service, and any other
        // type stops both the general BLE service and the broadcast service.
        if (mCurUseDevice.getScaleType() != 120 && !mCurUseDevice.isBodyFat()) {
            if (mCurUseDevice.getScaleType() == 140) {
                ScaleWspBleService.stopConnect(mContext);
            } else if (mCurUseDevice.getScaleType() == 160) {
                HeightScaleBleService.stopConnect(mContext);
            } else {
                ScaleBleService.stopConnect(mContext);
                ScaleBroadcastService.stopConnect(mContext);
            }
        } else {
            ScaleBroadcastService.stopConnect(mContext);
        }
        BleLog.report("QNBleApi-qnsdkX-1.1.4", "disconnectDevice方法调用");
        // The device is cleared and OK reported 200 ms later on the handler's looper, not
        // synchronously; the device is kept if connectDevice stored a connection meanwhile. Until
        // then mCurUseDevice still names the old device, so a
        // stopBleDeviceDiscovery call in that window still takes its device-in-use path.
        final int connectSeq = mConnectSeq;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connectSeq == mConnectSeq) {
                    mCurUseDevice = null;
                }
                mResultCode = ResultCode.OK;
                callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            }
        }, 200);
    }

    private void decodeFileData(String base64Data, boolean isCacheFile, RegisterListener listener) {
        // Decrypts the file text and parses it, then takes one of three paths: report an error
        // code, run only the package check, or run the package check followed by a server refresh.
        String encodeData = EncryptUtils.decrypt(base64Data);
        BleLog.trace("QNBleApi-qnsdkX-1.1.4", "decodeFileData：" + encodeData);
        DeviceConfig fileData = SdkConfigParser.parseSdkConfig(encodeData);
        ResultCode result = ResultCode.ERROR_INIT_FILE;
        if (fileData == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "decodeFileData--解析出来的数据异常：" + encodeData);
        } else {
            BleLog.trace("QNBleApi-qnsdkX-1.1.4", "decodeFileData--fileData：" + fileData);
            // A cached file is not applied when it is older than the current SdkConfig timestamp
            // or names a different app id; only the package check runs, against the configuration
            // already in place. Example: current stamp 200 with cached stamp 100 takes this path.
            if (isCacheFile) {
                //缓存文件比当前配置旧或appId不一致时，只校验包名
                if (SdkConfig.updateTimeStamp > fileData.getUpdateTimeStamp() ||
                        !SdkConfig.appId.equals(fileData.getAppId())) {
                    verifyPackageName(listener);
                    return;
                }
            }

            // The caller's app id must match the file's id ignoring case; a mismatch falls through
            // to report ERROR_INVALIDATE_APP_ID below.
            if (!mAppId.equalsIgnoreCase(fileData.getAppId())) {
                result = ResultCode.ERROR_INVALIDATE_APP_ID;
            } else {
                boolean checkServerConfig = false;
                // An empty package list accepts any app. Otherwise this tests the unsplit
                // comma-separated text, and checkPackageName later compares whole entries.
                if (TextUtils.isEmpty(fileData.getPackageNameArray()) ||
                        fileData.getPackageNameArray().contains(mContext.getPackageName())) {
                    SdkConfig.applyConfig(fileData);

                    // Only server type 0 from a file the caller supplied triggers the online
                    // check. A cached file never requests again, which stops requestServerConfig
                    // and loadConfigFile from calling each other in a loop.
                    if (fileData.getServerType() == 0) {
                        if (!isCacheFile) {
                            checkServerConfig = true;
                        }
                    }

                    // Cleared before refilling so entries from an earlier file don't carry over
                    // into checkPackageName.
                    mAllowedPackageNameArray.clear();
                    if (!TextUtils.isEmpty(fileData.getPackageNameArray())) {
                        mAllowedPackageNameArray.addAll(Arrays.asList(fileData.getPackageNameArray().split(",")));
                    }

                    // In the online branch the listener hears the local check result first and
                    // then a second result once requestServerConfig has run its path.
                    if (checkServerConfig) {
                        BleLog.debug("decodeFileData--联网检查配置文件合法性");
                        verifyPackageName(listener);
                        requestServerConfig(mAppId, listener);
                    } else {
                        verifyPackageName(listener);
                        BleLog.debug("decodeFileData--离线检查配置文件合法性");
                    }
                    return;
                } else {
                    result = ResultCode.ERROR_PACKAGE_NAME;
                }
            }
        }
        // Reached on a parse failure, an app id mismatch or a rejected package. mResultCode is set
        // before the callback, so the listener and later readers see the same code.
        mResultCode = result;
        listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
    }

    private boolean checkBluetoothEnvironment(RegisterListener callback) {
        // Returns false after reporting to the callback when BLE is unsupported, Bluetooth is off,
        // or location permission is missing; a disabled location service is only logged.
        // startBleDeviceDiscovery and connectDevice both call it before touching the radio.
        if (!BleHelper.supportsBle(mContext)) {
            mResultCode = ResultCode.ERROR_BLUETOOTH_UNSUPPORTED;
            callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "checkBle--不支持蓝牙BLE");
            return false;
        }
        if (!BleHelper.isBluetoothEnabled(mContext)) {
            mResultCode = ResultCode.ERROR_BLUETOOTH_CLOSED;
            callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "checkBle--没有开启蓝牙");
            return false;
        }
        boolean isScanError = false;
        // When the stored status reports isError, both location checks are skipped.
        // startBleDeviceDiscovery then uses the compat scan with the same flag.
        ScaleStatus scaleStatus = StatusManager.getInstance().getStatus();
        if (scaleStatus != null) {
            isScanError = scaleStatus.isError();
        }
        if (!isScanError) {
            if (!BleHelper.hasLocationPermission(mContext)) {
                mResultCode = ResultCode.ERROR_LOCATION_PERMISSION;
                callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
                BleLog.report("QNBleApi-qnsdkX-1.1.4", "checkBle--没有定位权限");
                return false;
            }
            if (!BleHelper.isLocationEnabled(mContext)) {
                BleLog.report("QNBleApi-qnsdkX-1.1.4", "checkBle--没有开启定位功能，可能导致扫描不到设备");
                //没有开启定位功能，不返回，可能导致扫描不到设备
            }
        }
        return true;
    }

    /**
     * 注册蓝牙秤数据监听
     */
    private void registerDataReceiver() {
        // Registers whatever mDataEventReceiver holds, so setDataListener must assign the field
        // first. The connection-state action sits next to the weight, real-time, stored and
        // battery actions, so the receiver sees connection changes too.
        IntentFilter dataFilter = new IntentFilter();
        dataFilter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        dataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        dataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        dataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
        dataFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mDataEventReceiver, dataFilter);
    }

    private void verifyPackageName(RegisterListener callback) {
        // On OK, hands the provider's scan configuration to ScanConfigManager before marking the
        // SDK initialised, so scans started afterwards use it. Both branches report the code, and
        // a null callback is allowed because the caller may have none.
        checkPackageName(mAppId);
        if (mResultCode.equals(ResultCode.OK)) {
            ScanConfigManager.getInstance().setConfig(ScanConfigProvider.getInstance().getConfig());
            mIsSDKInitSuccess = true;
            if (callback != null) {
                callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            }
            BleLog.debug("QNBleApi-qnsdkX-1.1.4", "包名校验成功");
        } else {
            mIsSDKInitSuccess = false;
            if (callback != null) {
                callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            }
            BleLog.debug("QNBleApi-qnsdkX-1.1.4", "包名校验失败：" + mResultCode.getMessage());
        }
    }

    private void requestServerConfig(String appId, RegisterListener listener) {
        // Reuses the saved file when a request for this app id succeeded within the last 30 * 60 *
        // 1000 = 1,800,000 ms. Example: a request at t means a call at t + 20 min loads the cache,
        // while a call at t + 31 min goes online.
        long lastInitServerTime = mSp.getLongValue(appId, 0);
        if (System.currentTimeMillis() - lastInitServerTime < 30 * 60 * 1000L) {
            loadConfigFile(FileUtils.getSdkConfigPath(mContext), true, listener);
            return;
        }

        try {
            // The response is encrypted the same way as the file. It is decrypted here only to
            // read the JSON code; the encrypted text is what gets saved and later decoded again.
            String base64Data = NetRequest.initSdk(appId);
            String result = EncryptUtils.decrypt(base64Data);
            BleLog.trace("QNBleApi-qnsdkX-1.1.4", "请求结果:", result);
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            // Code 50000 ends initialisation with ERROR_INVALIDATE_APP_ID and, unlike other
            // failures, doesn't fall back to a cached file.
            if (code.equalsIgnoreCase("50000")) {
                mResultCode = ResultCode.ERROR_INVALIDATE_APP_ID;
                listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
                return;
            }

            if (code.equalsIgnoreCase("20001")) {
                //频繁
                BleLog.report("QNBleApi-qnsdkX-1.1.4", "请求服务器数据时，服务器提示频繁");
                // Thrown only to reach the catch block, which then loads the cache or runs the
                // package check; a failed save below takes the same route.
                throw new Exception("请求服务器数据时，服务器提示频繁");
            }

            // 保存请求时间
            mSp.saveLong(appId, System.currentTimeMillis());
            // 保存配置文件
            if (!FileUtils.saveSdkConfig(mContext, base64Data)) {
                BleLog.report("QNBleApi-qnsdkX-1.1.4", "写文件到本地时出错");
                throw new Exception("写文件到本地时出错");
            }

            // 重新初始化
            loadConfigFile(FileUtils.getSdkConfigPath(mContext), true, listener);
        } catch (Exception e) {
            e.printStackTrace();
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "请求异常" + e.getLocalizedMessage());
            // On any failure, including JSON parsing, the last saved config is used if one exists;
            // otherwise only the package check runs against the configuration already in place.
            if (FileUtils.sdkConfigExists(mContext)) {
                loadConfigFile(FileUtils.getSdkConfigPath(mContext), true, listener);
            } else {
                BleLog.debug("QNBleApi-qnsdkX-1.1.4", "在线模式，请求设备信息没有成功过；initSdk--" + e.toString());
                verifyPackageName(listener);
            }
        }
    }

    /**
     * 加载配置文件
     *
     * @param path
     * @param isCacheFile 是否要根据缓存的配置文件来更新
     * @param listener
     */
    private void loadConfigFile(String path, boolean isCacheFile, RegisterListener listener) {
        // Reads the text at path and passes it to decodeFileData when it is non-empty. A missing
        // resource or empty content reports ERROR_FIRST_DATA_FILE_URI instead.
        String data = null;
        if (!FileUtils.resourceExists(mContext, path)) {
            BleLog.error("QNBleApi-qnsdkX-1.1.4", "initSdk--初始化文件地址错误,firstDataFilePath:" + path);
        } else {
            data = FileUtils.readTextResource(mContext, path);
            // Removes newlines and trims, so encrypted text wrapped over several lines arrives as
            // one string for decryption.
            data = data.replaceAll("\\n", "").trim();
            BleLog.debug("QNBleApi-qnsdkX-1.1.4", "initSdk--初始化文件读取数据:" + data + "；isLocal：" + isCacheFile);
            if (data == null) {
                BleLog.error("QNBleApi-qnsdkX-1.1.4", "initSdk--初始化文件地址错误");
            } else if (!data.isEmpty()) {
                decodeFileData(data, isCacheFile, listener);
                return;
            } else {
                BleLog.error("QNBleApi-qnsdkX-1.1.4", "initSdk--初始化文件读取数据异常,数据为空");
            }
        }
        mResultCode = ResultCode.ERROR_FIRST_DATA_FILE_URI;
        listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
    }

    /**
     * @description 单例调用获取SDKAPI对象
     */
    @SuppressLint("StaticFieldLeak")
    private static class SingletonHolder {

        /**
         * The only instance. It keeps the application context, which is why the static-field lint
         * warning is suppressed.
         */
        private static BleApi sInstance;

        /**
         * Whichever context arrives first builds the instance; later calls with other contexts get
         * the same object.
         */
        private static void createInstance(Context context) {
            if (sInstance == null) {
                sInstance = new BleApi(context);
            }
        }
    }

    /**
     * Holds its context through a WeakReference, so runnables posted to it, such as the disconnect
     * cleanup, don't keep the context alive.
     */
    private static class ContextHandler extends Handler {

        private final WeakReference<Context> mContextRef;

        public ContextHandler(Context context) {
            mContextRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mContextRef.get();
        }
    }


    /**
     * 获取SDKAPI实例
     * <p>
     * 注意：该方法为非线程安全
     *
     * @param context 上下文信息
     * @return BleApi实例
     */
    public static BleApi getInstance(Context context) {
        // Any context is reduced to its application context before the holder sees it.
        SingletonHolder.createInstance(context.getApplicationContext());
        return SingletonHolder.sInstance;
    }

    /**
     * 设置蓝牙连接状态监听，用来监听设备的连接状态
     *
     * @param listener
     */
    public void setBleConnectionChangeListener(DeviceListener listener) {
        // Ignored, apart from a log line, without BLE support, before a successful init, or when
        // given null. It also hands the receiver the current device, which connectDevice replaces
        // later.
        if (!BleHelper.supportsBle(mContext)) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "setBleConnectionChangeListener--手机设备不支持蓝牙BLE");
            return;
        }
        if (!mIsSDKInitSuccess) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "setBleConnectionChangeListener--还未初始化就调用了此方法");
            return;
        }
        if (listener == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "setBleConnectionChangeListener--listener==null");
            return;
        }
        BleLog.report("QNBleApi-qnsdkX-1.1.4", "setBleConnectionChangeListener--设置连接状态监听");
        if (mConnectReceiver != null) {
            mConnectReceiver.setListener(listener);
            mConnectReceiver.setDevice(mCurUseDevice);
        }
    }

    /**
     * 设置蓝牙秤的扫描监听
     *
     * @param listener ConnectionListener
     */
    public void setBleDeviceDiscoveryListener(ConnectionListener listener) {
        // A null listener stops scanning, unregisters the receiver and clears it. Unregister
        // failures are only printed, so teardown still finishes. Unlike the other setters this one
        // doesn't require initialisation.
        if (listener == null) {
            if (mDiscoveryReceiver != null) {
                mDiscoveryReceiver.stopScan();
                try {
                    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDiscoveryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDiscoveryReceiver = null;
            }
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "setBleDeviceDiscoveryListener--设置扫描监听QNBleDeviceDiscoveryListener为null");
            return;
        }

        // Replacing a listener unregisters the old receiver without calling stopScan on it, then
        // binds a new receiver to the listener, handler and context.
        if (mDiscoveryReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDiscoveryReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mScanListener = listener;
        mDiscoveryReceiver = new DiscoveryReceiver(listener, mHandler, mContext);
        IntentFilter discoveryFilter = new IntentFilter();
        discoveryFilter.addAction("action_device_appear");
        discoveryFilter.addAction("action_start_scan");
        discoveryFilter.addAction("action_stop_scan");
        discoveryFilter.addAction("action_scan_fail");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mDiscoveryReceiver, discoveryFilter);
        BleLog.report("QNBleApi-qnsdkX-1.1.4", "setBleDeviceDiscoveryListener--设置扫描监听QNBleDeviceDiscoveryListener成功");
    }

    /**
     * 设置数据接听
     *
     * @param listener
     */
    public void setDataListener(DeviceDataListener listener) {
        // A null listener unregisters and clears both receivers, so connectDevice fails with
        // ERROR_MISS_DATA_LISTENER until one is set again. Otherwise both receivers are rebuilt
        // with the current device and user, which may be null before any connection; connectDevice
        // updates them later.
        if (!BleHelper.supportsBle(mContext)) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "setDataListener--手机设备不支持蓝牙BLE");
        } else if (listener == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "setDataListener--listener==null");
            if (mDataEventReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDataEventReceiver);
                mDataEventReceiver = null;
            }
            if (mScaleEventReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mScaleEventReceiver);
                mScaleEventReceiver = null;
            }
        } else {
            BleLog.debug("QNBleApi-qnsdkX-1.1.4", "setDataListener--设置蓝牙数据监听");
            // Assigned before registerDataReceiver because that method registers whatever the
            // field holds.
            if (mDataEventReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDataEventReceiver);
            }
            mDataEventReceiver = new ScaleDataReceiver(mCurUseDevice, mCurUseUser, listener);
            registerDataReceiver();

            BleLog.debug("QNBleApi-qnsdkX-1.1.4", "setDataListener--设置秤事件监听");
            if (mScaleEventReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mScaleEventReceiver);
            }
            mScaleEventReceiver = new ScaleEventReceiver(mCurUseDevice, mCurUseUser, listener);
            registerScaleReceiver();
        }
    }

    /**
     * 注册蓝牙秤监听
     */
    private void registerScaleReceiver() {
        // Covers user register, delete, visit and sync-complete events and the WSP location and
        // serial actions. Connection state is included as well, so both data receivers get it.
        IntentFilter scaleEventFilter = new IntentFilter();
        scaleEventFilter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        scaleEventFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_REGISTER_DATA");
        scaleEventFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_DELETE_DATA");
        scaleEventFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_DEFINED_DELETE_DATA");
        scaleEventFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_USER_VISIT_DATA");
        scaleEventFilter.addAction("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        scaleEventFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_LOCATION");
        scaleEventFilter.addAction("com.dravanex.scale.constant.BROADCAST_GET_WSP_BOW_SN");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mScaleEventReceiver, scaleEventFilter);
    }

    /**
     * 开启蓝牙扫描设备
     *
     * @param listener
     */
    public void startBleDeviceDiscovery(final RegisterListener listener) {
        // Runs its checks in order: callback, initialisation, discovery listener, then Bluetooth
        // environment. The first one that fails reports its code and returns without scanning.
        if (listener == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "startBleDeviceDiscovery--callback为null");
            return;
        }
        if (!mIsSDKInitSuccess) {
            mResultCode = ResultCode.ERROR_NOT_INIT_SDK;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "startBleDeviceDiscovery还未初始化就调用了此方法");
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }

        if (mScanListener == null || mDiscoveryReceiver == null) {
            mResultCode = ResultCode.ERROR_MISS_DISCOVERY_LISTENER;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "startBleDeviceDiscovery--但是没有设置扫描监听");
            return;
        }
        if (!checkBluetoothEnvironment(listener)) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "startBleDeviceDiscovery--蓝牙检测未通过，未开启扫描");
            return;
        }
        // A completed status also starts the enhanced advertisement; an error status switches to
        // the compat scan and passes the error flag along.
        boolean isScanError = false;
        ScaleStatus scaleStatus = StatusManager.getInstance().getStatus();
        if (scaleStatus != null) {
            isScanError = scaleStatus.isError();
            if (scaleStatus.isCompleted()) {
                sendEnhancedBroadcast(scaleStatus);
            }
        }
        if (isScanError) {
            BleScanService.startScanCompat(mContext, "qn-sdk-scan", isScanError);
        } else {
            BleScanService.startScan(mContext, "qn-sdk-scan");
        }
        BleLog.debug("QNBleApi-qnsdkX-1.1.4", "startBleDeviceDiscovery--开始蓝牙扫描");
        // OK only means the scan service was asked to start. Actual start and failure arrive later
        // through the discovery receiver's start and fail actions.
        mResultCode = ResultCode.OK;
        listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
    }

    /**
     * 停止扫描设备
     */
    public void stopBleDeviceDiscovery(RegisterListener callback) {
        // Stops the enhanced advertisement when the status is completed. While a device is in use
        // the scan is not stopped and the method returns early; for types 124, 121, 120 and 123 it
        // first calls the scan listener's onStart and reports the stored code.
        ScaleStatus scaleStatus = StatusManager.getInstance().getStatus();
        if (scaleStatus != null && scaleStatus.isCompleted()) {
            stopEnhancedBroadcast();
        }
        if (mCurUseDevice != null) {
            if (mScanListener != null && (mCurUseDevice.getScaleType() == 124
                    || mCurUseDevice.getScaleType() == 121
                    || mCurUseDevice.getScaleType() == 120
                    || mCurUseDevice.getScaleType() == 123)) {
                mScanListener.onStart();
                if (callback != null) {
                    callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
                }
            }
            return;
        }
        if (mDiscoveryReceiver != null) {
            mDiscoveryReceiver.stopScan();
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "stopBleDeviceDiscovery--停止蓝牙扫描");
        }

        // The callback gets whatever mResultCode holds, not a freshly set OK.
        if (callback == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "stopBleDeviceDiscovery--callback==null");
        } else {
            callback.onMessage(mResultCode.getCode(), mResultCode.getMessage());
        }
    }

    /**
     * 构建用户对象
     *
     * @param id            用户id
     * @param height        用户身高数据
     * @param gender        用户性别，传入male或者female
     * @param birthday
     * @param athleteType   用户模式设置，0或1
     * @param userShape     用户体型数据
     * @param userGoal      用户目标数据
     * @param clothesWeight 衣服重量
     * @param shapeVal
     * @param activityVal
     * @param listener
     * @return
     */
    public UserProfile buildUser(String id, int height, String gender, Date birthday,
                                 int athleteType, ShapeType userShape, GoalType userGoal,
                                 double clothesWeight, int shapeVal,
                                 int activityVal, final RegisterListener listener) {
        // Passes a null display configuration and otherwise forwards every argument unchanged.
        return buildUserInternal(id, height, gender, birthday, athleteType, userShape, userGoal,
                clothesWeight, shapeVal, activityVal, null, listener);
    }

    /**
     * 构建用户对象，可额外传入显示配置数据
     *
     * @param id
     * @param height
     * @param gender
     * @param birthday
     * @param athleteType
     * @param userShape
     * @param userGoal
     * @param clothesWeight
     * @param shapeVal
     * @param activityVal
     * @param displayConfig
     * @param listener
     * @return
     */
    public UserProfile buildUserInternal(String id, int height, String gender, Date birthday,
                                         int athleteType, ShapeType userShape, GoalType userGoal,
                                         double clothesWeight, int shapeVal,
                                         int activityVal, DisplayConfig displayConfig,
                                         RegisterListener listener) {
        // Checks run in a fixed order, and the first failure reports its code and returns null.
        // Example: a null gender together with a null id reports ERROR_USER_GENDER, because gender
        // is checked first. Height isn't validated.
        if (listener == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--callback==null");
            return null;
        }
        if (!mIsSDKInitSuccess) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--还未初始化SDK就调用了此方法");
            mResultCode = ResultCode.ERROR_NOT_INIT_SDK;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }
        if (userShape == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--userShape==null");
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }
        if (userGoal == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--userGoal==null");
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }

        // Gender must be exactly lowercase "male" or "female"; "Male" is rejected.
        if (gender == null || !gender.equals("male") && !gender.equals("female")) {//性别验证
            mResultCode = ResultCode.ERROR_USER_GENDER;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--设置gender异常;gender:" + gender);
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }

        if (id == null) {
            mResultCode = ResultCode.ERROR_USER_ID_EMPTY;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--userId==null");
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }

        if (birthday == null) {
            mResultCode = ResultCode.ERROR_USER_BIRTHDAY;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--birthDay==null");
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }

        // A negative age from DateUtils2.getAge is rejected, while zero is accepted.
        int age = DateUtils2.getAge(birthday);
        if (age < 0) {
            mResultCode = ResultCode.ERROR_USER_BIRTHDAY;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--设置birthDay异常;birthDay:" + DateUtils2.formatDateTime(birthday));
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }

        if (athleteType != 0 && athleteType != 1) {
            mResultCode = ResultCode.ERROR_USER_ATHLETE_TYPE;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--模式设置参数异常");
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }

        // FitnessScore must recognise the shape and goal pair; -1 marks an unsupported pair.
        // connectDevice repeats this lookup to choose the algorithm.
        int shapeGoalType = FitnessScore.getShapeGoalScore(userShape, userGoal);
        if (shapeGoalType == -1) {
            mResultCode = ResultCode.ERROR_USER_SHAPE_GOAL_TYPE;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--算法匹配失败:userShape:" + userShape.getValue() + ";userGoal:" + userGoal.getValue());
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }
        if (clothesWeight < 0) {
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--clothesWeight小于0:" + clothesWeight);
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }
        if (shapeVal < 0) {
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--index:" + shapeVal);
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }

        if (activityVal < 0) {
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "buildUser--secret:" + activityVal);
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return null;
        }
        // On success the listener hears OK and the profile is returned; on failure the return is
        // null, so callers need both signals.
        UserProfile userProfile = new UserProfile();
        userProfile.update(id, height, gender, birthday, athleteType, userShape, userGoal,
                clothesWeight, shapeVal, activityVal, displayConfig);
        BleLog.debug("QNBleApi-qnsdkX-1.1.4", "构建用户:" + userProfile);
        listener.onMessage(ResultCode.OK.getCode(), ResultCode.OK.getMessage());
        return userProfile;
    }

    /**
     * 用户信息为默认
     *
     * @return
     */
    public UserProfile buildUserSimple(String userId, int height, String gender,
                                       Date birthday, RegisterListener listener) {
        // Uses athlete type 0, no shape, no goal, and zero clothes weight, shape and activity
        // values, all of which pass buildUserInternal's checks.
        return buildUser(userId, height, gender, birthday, 0, ShapeType.SHAPE_NONE, GoalType.GOAL_NONE,
                0d, 0, 0, listener);
    }

    /**
     * 连接设备
     * </br>
     * </br>如果使用WIFI+蓝牙的双模模式，需要使用接口{@link #connectDeviceSetWiFi(ScaleDevice, UserProfile, WifiConfig, RegisterListener)}
     *
     * @param device   设备信息
     * @param user     用户信息，如果user为null，则使用默认信息
     * @param listener 设置结果接听
     */
    public void connectDevice(ScaleDevice device, final UserProfile user, RegisterListener listener) {
        // Checks callback, initialisation and device in that order, then fills in a default user,
        // requires both data receivers and a ready Bluetooth environment, and converts the user.
        // Device and user are stored only after all of these pass.
        if (listener == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--callback==null");
            return;
        }
        if (!mIsSDKInitSuccess) {
            mResultCode = ResultCode.ERROR_NOT_INIT_SDK;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice还未初始化就调用了此方法");
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--" + mResultCode.getMessage());
            return;
        }
        if (device == null || TextUtils.isEmpty(device.getMac())) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--device==null");
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }
        UserProfile qnUser = user;
        // A missing user becomes a fixed default: born 30 years before today, height 170, male,
        // with no shape or goal.
        if (qnUser == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--qnUser==null,构建默认user");
            UserProfile userProfile = new UserProfile();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -30);
            userProfile.update("123456789", 170, "male", calendar.getTime(),
                    0, ShapeType.SHAPE_NONE, GoalType.GOAL_NONE, 0d, 0, 0, null);
            qnUser = userProfile;
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "构建用户:" + userProfile);
        }
        if (mDataEventReceiver == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--mDataEventReceiver==null");
            mResultCode = ResultCode.ERROR_MISS_DATA_LISTENER;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }
        if (mScaleEventReceiver == null) {
            BleLog.error("QNBleApi-qnsdkX-1.1.4", "connectDevice--mScaleEventReceiver==null");
            mResultCode = ResultCode.ERROR_MISS_DATA_LISTENER;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }
        if (!checkBluetoothEnvironment(listener)) {
            return;
        }

        BleUser bleUser = qnUser.toBleUser(qnUser);
        // toBleUser returning null is reported as a gender problem.
        if (bleUser == null) {
            BleLog.report("QNUser", "connectDevice--qnUser中的性别设置异常");
            mResultCode = ResultCode.ERROR_USER_GENDER;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }
        // From here the device and user are committed and shared with all three receivers, even
        // though the score check below can still return with an error.
        mCurUseDevice = device;
        mCurUseUser = qnUser;
        mConnectSeq++;
        if (mConnectReceiver != null) {
            mConnectReceiver.setDevice(device);
        }
        if (mDataEventReceiver != null) {
            mDataEventReceiver.addDevice(device);
            mDataEventReceiver.setUser(qnUser);
        }

        if (mScaleEventReceiver != null) {
            mScaleEventReceiver.setDevice(device);
            mScaleEventReceiver.setUser(qnUser);
        }

        // The status level picks the scale unit written into the config; with no status the level
        // is 0.
        ScaleStatus scaleStatus = StatusManager.getInstance().getStatus();
        int level = scaleStatus == null ? 0 : scaleStatus.getLevel();
        int wpsUnit = UnitUtils.toScaleUnit(level);
        ScaleConfig scaleConfig = new ScaleConfig();
        scaleConfig.setUnit(wpsUnit);
        //只保存单位配置信息
        UserManager.getInstance().setConfig(scaleConfig);
        BleScale bleScale = new BleScale();
        int score = FitnessScore.getShapeGoalScore(qnUser.getShape(), qnUser.getGoal());
        if (score == -1) {
            //健身类型匹配失败
            mResultCode = ResultCode.ERROR_USER_SHAPE_GOAL_TYPE;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--匹配算法失败:" + mResultCode.getMessage());
            return;
        }

        // Scores 0 and 10 from the lookup are replaced by the device's own protocol value before
        // they become the algorithm.
        if (score == 0 || score == 10) {
            score = device.getProtocol();
        }
        BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--使用算法:" + score);
        bleScale.setAlgorithm(score);
        bleScale.setMac(device.getMac());
        bleScale.setModelId(device.getModeId());
        BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--秤类型:" + device.getScaleType());
        // Type 120 becomes category 121 when weight-stable and 120 otherwise. Other types become
        // 124 if body-fat, 130 if dual-unit, else 100. The WSP branch below overrides this with
        // 131.
        if (device.getScaleType() == 120) {
            if (device.isWeightStable()) {
                bleScale.setScaleCategory(121);
            } else {
                bleScale.setScaleCategory(120);
            }
        } else if (device.isBodyFat()) {
            bleScale.setScaleCategory(124);
        } else if (device.isDualUnit()) {
            bleScale.setScaleCategory(130);
        } else {
            bleScale.setScaleCategory(100);
        }

        // Branch order picks the service. Type 120 or any body-fat device goes to the broadcast
        // service first, so a body-fat device of type 140 never reaches the WSP branch;
        // dual-frequency devices come before type 160.
        if (device.getScaleType() == 120 || device.isBodyFat()) {
            ScaleStatus status = StatusManager.getInstance().getStatus();
            boolean isScanError = false;
            if (status != null) {
                isScanError = status.isError();
                if (status.isCompleted()) {
                    sendEnhancedBroadcast(status);
                }
                // The status result code is reset to 0 before the broadcast service starts, after
                // the error flag was read from it.
                status.setResultCode(0);
            }
            ScaleBroadcastService.startConnect(mContext, bleScale, bleUser, isScanError);
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--开启蓝牙广播秤连接服务");
        } else if (device.getScaleType() == 140) {
            bleScale.setScaleCategory(131);
            bleScale.setResistanceDisrupt(true);
            int athleteType = bleUser.getAthleteType();
            // For WSP the user's algorithm is recomputed from athlete type and score, and
            // user-info sync and visitor mode are switched on.
            bleUser.setAlgorithm(FitnessScore.calculateScore(athleteType, score));
            bleUser.setNeedSyncUserInfo(true);
            bleUser.setVisitorMode(true);
            ScaleWspBleService.startConnect(mContext, bleScale, bleUser);
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--开启wsp蓝牙体脂秤连接服务");
        } else if (device.isDualFrequency()) {
            // No connection service is started for dual-frequency devices, yet OK is still
            // reported below.
            try {
                BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--开启蓝牙乐福秤连接服务,但是该版本已经屏蔽此功能");
            } catch (Exception e) {
                BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--乐福秤连接服务不存在");
            }
        } else if (device.getScaleType() == 160) {
            HeightScaleBleService.startConnect(mContext, bleScale, bleUser);
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--开启身高一体机连接服务");
        } else {
            ScaleBleService.startConnect(mContext, bleScale, bleUser);
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--开启蓝牙体脂秤连接服务");
        }

        // OK here means a service was asked to connect. The connection result comes later through
        // the connection receiver.
        mResultCode = ResultCode.OK;
        listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
        BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDevice--蓝牙连接服务开启成功,开始连接");
    }

    /**
     * 设置wifi信息，供双模秤联网
     *
     * @param device   设备信息
     * @param user     用户信息，如果user为null，则使用默认信息
     * @param config   wifi信息
     * @param listener 设置结果接听
     */
    public void connectDeviceSetWiFi(ScaleDevice device, UserProfile user, WifiConfig config, RegisterListener listener) {
        // Expects device and config to be non-null and initSdk to have created the connection
        // receiver. Type 140 and devices that aren't dual-unit get ERROR_DEVICE_TYPE, a bad SSID
        // or password gets ERROR_WIFI_PARAMS, and the WiFi config is stored before connectDevice
        // runs its own checks.
        if (device.getScaleType() == 140) {
            listener.onMessage(ResultCode.ERROR_DEVICE_TYPE.getCode(), ResultCode.ERROR_DEVICE_TYPE.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDeviceSetWiFi--设备异常，该方法不支持wsp双模秤：" + ResultCode.ERROR_DEVICE_TYPE.getMessage());
            return;
        }
        if (!device.isDualUnit()) {
            //非双模秤，返回
            listener.onMessage(ResultCode.ERROR_DEVICE_TYPE.getCode(), ResultCode.ERROR_DEVICE_TYPE.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDeviceSetWiFi--设备异常，非双模称：" + ResultCode.ERROR_DEVICE_TYPE.getMessage());
            return;
        }
        if (!config.isPasswordValid() || !config.isSsidValid()) {
            listener.onMessage(ResultCode.ERROR_WIFI_PARAMS.getCode(), ResultCode.ERROR_WIFI_PARAMS.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDeviceSetWiFi--参数错误：" + ResultCode.ERROR_WIFI_PARAMS.getMessage());
            return;
        }
        mConnectReceiver.setWifiConfig(config);
        connectDevice(device, user, listener);
    }

    /**
     * 断开设备
     *
     * @param listener 设置结果接听
     */
    public void disconnectDevice(final ScaleDevice device, final RegisterListener listener) {
        // After the callback, initialisation and null checks, hands the MAC to
        // disconnectConnectedDevice, which compares it with the current device.
        if (listener == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "disconnectDevice--callback==null");
            return;
        }
        if (!mIsSDKInitSuccess) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "disconnectDevice--未初始化就调用了此方法");
            mResultCode = ResultCode.ERROR_NOT_INIT_SDK;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }

        if (device == null) {
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "disconnectDevice--设置断开的设备为Null");
            return;
        }

        disconnectConnectedDevice(device.getMac(), listener);
    }

    /**
     * 获取SDK配置信息
     *
     * @return config
     */
    public ScaleStatus getCurrentSdkConfig() {
        // Returns the status that StatusManager holds, or a new ScaleStatus that isn't published
        // when it holds none, so callers never get null.
        ScaleStatus qnBleConfig = null;
        qnBleConfig = StatusManager.getInstance().getStatus();

        if (qnBleConfig == null)
            qnBleConfig = new ScaleStatus();

        return qnBleConfig;
    }

    /**
     * 初始化SDK，读取初始化文件并校验配置
     *
     * @param appId         应用id
     * @param firstDataFile 初始化文件地址
     * @param listener      初始化时调用接口的结果
     */
    public void initSdk(String appId, String firstDataFile, RegisterListener listener) {
        // Validates its inputs synchronously, stores the app id and listener, and starts InitTask;
        // the init result reaches the listener later. A failed start is reported as
        // ERROR_ILLEGAL_ARGUMENT, and the device receivers are registered either way.
        if (listener == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "initSdk--callback为null");
            return;
        }
        if (appId == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "initSdk--appId为null");
            mResultCode = ResultCode.ERROR_INVALIDATE_APP_ID;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }

        if (firstDataFile == null) {
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "initSdk--firstDataFile为null");
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            return;
        }
        if (!BleHelper.supportsBle(mContext)) {
            mResultCode = ResultCode.ERROR_BLUETOOTH_UNSUPPORTED;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "initSdk--手机设备不支持蓝牙BLE");
            return;
        }
        mAppId = appId;
        try {
            // Stored in a field because InitTask reads the listener from its target rather than
            // taking it as a parameter.
            mInitListener = listener;
            new InitTask(this).execute(firstDataFile);
        } catch (Exception e) {
            e.printStackTrace();
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "读取文件数据异常：" + e.toString());
            mResultCode = ResultCode.ERROR_ILLEGAL_ARGUMENT;
            listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
        }
        registerDeviceReceivers();
    }

    /**
     * 双模秤注册
     *
     * @param device
     * @param listener
     */
    public void registerWiFiBleDevice(ScaleDevice device, RegisterListener listener) {
        // Type 140 is rejected first; after that only type 100 with dual-unit qualifies. A MAC
        // already in the list gets OK immediately. Otherwise DeviceRegisterTask receives the
        // listener and the list and runs with the app id, MAC and model id, and a failed start
        // reports ERROR_REGISTER_DEVICE.
        if (device.getScaleType() == 140) {
            listener.onMessage(ResultCode.ERROR_DEVICE_TYPE.getCode(), ResultCode.ERROR_DEVICE_TYPE.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "connectDeviceSetWiFi--设备异常，该方法不支持wsp双模秤：" + ResultCode.ERROR_DEVICE_TYPE.getMessage());
            return;
        }
        //双模秤注册
        if (device.getScaleType() == 100 && device.isDualUnit()) {
            if (mWiFiRegisterDeviceResultList.size() > 0 &&
                    mWiFiRegisterDeviceResultList.contains(device.getMac())) {
                //注册成功
                mResultCode = ResultCode.OK;
                listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
                return;
            }
            try {
                new DeviceRegisterTask(this, listener, mWiFiRegisterDeviceResultList).execute(mAppId, device.getMac(), device.getModeId());
            } catch (Exception e) {
                e.printStackTrace();
                //返回错误日志
                BleLog.report("QNBleApi-qnsdkX-1.1.4", "registerWiFiBleDevice--注册请求异常：" + e.toString());
                mResultCode = ResultCode.ERROR_REGISTER_DEVICE;
                listener.onMessage(mResultCode.getCode(), mResultCode.getMessage());
            }
        } else {
            listener.onMessage(ResultCode.ERROR_DEVICE_TYPE.getCode(), ResultCode.ERROR_DEVICE_TYPE.getMessage());
            BleLog.report("QNBleApi-qnsdkX-1.1.4", "registerWiFiBleDevice--设备异常，非双模称：" + ResultCode.ERROR_DEVICE_TYPE.getMessage());
        }
    }
}

/*
 * Keeps the SDK-wide Android context and a bound flag. bind stores the context, rejects platforms
 * without BLE and starts the BluetoothLeService singleton. getContext hands the context to other
 * SDK code and throws until bind has run. unbind stops the service and clears both, after which
 * bind may run again.
 */
package fit.ble.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belnolix.devicelib.base.control.manage.BluetoothLeService;

import app.util.LogTags;
import app.util.PacketLogger;

public class AppContext {
    private static final Object TAG=AppContext.class.getSimpleName();
    private static Context appContext ;
    private static AppContext  instance ;
    private boolean bound = false;

    /**
     * Throws rather than returning null, so any caller reached before bind or after unbind fails
     * immediately.
     */
    public static Context getContext(){
        if(appContext==null){
            throw new RuntimeException("SDK未初始化，app启动时请调用  FitBleKit.getInstance().initSDK( appContext) 进行初始化");
        }
        return appContext;
    }

    public static AppContext getInstance(){
        synchronized (AppContext.class){
            if(instance==null){
               instance=new AppContext();
            }
            return instance;
        }
    }

    public  boolean bind(Context context) {
        return bindInternal(context, null, null, null);
    }

    /**
     * The address, name and type arguments are not read. While already bound it logs and returns
     * false, leaving the stored context unchanged.
     */
    public boolean bindInternal(Context context,String macAddress,String deviceName,Integer deviceType){
        if(bound){
            PacketLogger.error(TAG, LogTags.connTag,"服务已绑定，无需再次绑定");
            return false;
        }
        if (context == null) {
            throw new NullPointerException("appContext can not be null.");
        } else {
            appContext = context;
            // Requires API 18 or later and the BLE system feature; on failure it throws before
            // bound is set.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 || !appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                throw new RuntimeException("Ble is not supported on your system, so you can't use this SDK.");
            }
            bound = true;
            BluetoothLeService.getInstance(appContext );
        }
        return  bound;
    }

    public boolean unbind(){
        if(!bound){
            PacketLogger.error(TAG, LogTags.connTag,"服务未初始化，无需复位");
            return false;
        }
        if (appContext != null && BluetoothLeService.getInstance(appContext) != null) {
            BluetoothLeService.getInstance(appContext).stopSelf();
        }
        appContext = null;
        bound = false;
        return true;
    }
}

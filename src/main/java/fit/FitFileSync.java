/*
 * Turns bike-computer BLE events into FitFileListener callbacks. onEvent routes by command id:
 * sync replies switch uploading on and push the current time, file events either close a file
 * transfer or deliver a file list, and command 5 re-sends the time. The shared fileName field
 * decides what a 255 file event means. While it is set, the event ends a transfer; while it is
 * null, the event carries a list. The instance is a lazily created singleton.
 */
package fit;

import fit.ble.sdk.AppContext;
import fit.listener.FitFileListener;
import device.factory.BleManagerCore;
import device.factory.DeviceFactory;
import app.ble.state.BleCallbackHub;
import device.model.BleScanRecord;
import app.device.model.NrtDataTypeModel;
import app.device.model.DeviceState.SyncState;
import app.device.model.DeviceState.UploadCtrlSwitch;
import app.util.FileHelper;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class FitFileSync extends BleCallbackHub {
    private String dirPath;
    private String fileName;
    private final static String TAG3 = FitFileSync.class.getSimpleName();
    private static FitFileSync instance;
    private Set<FitFileListener> listeners = new HashSet<>();

    final static String filePath = FileHelper.baseDir+"FitFile"+File.separator;

    private FitFileSync(BleManagerCore manager) {
        super(manager);
    }

    /**
     * Created on the first call with a manager from DeviceFactory for the SelriRel record;
     * every later call returns that same instance and manager.
     */
    public static FitFileSync getInstance() {
        if(instance == null) {
            BleManagerCore manager = DeviceFactory.create(BleScanRecord.SelriRel);
            instance = new FitFileSync(manager);
        }
        return instance;
    }
    public synchronized boolean addListener(FitFileListener listener) {
        return listener != null && listeners.add(listener);
    }

    private void handleSyncReply(int cmdid, int key, Object object) {
        switch (key) {
            case 1:
                PacketLogger.info(TAG3, LogTags.replyTag,"设备上传支持类型=="+object.toString());
                break;

            case 2:
                // The cast throws ClassCastException unless the payload is a Long.
                long lastUtc = (long) object;
                PacketLogger.info(TAG3, LogTags.replyTag,"设备上传上次同步UTC =="+lastUtc);
                PacketLogger.error(TAG3, LogTags.sendTag,"可以往设备下发数据，，，上次同步UTC=="+lastUtc);
                // Enables uploading (rtDataSetting 1, sent as command 1 key 4) before pushing the
                // current time.
                boolean changed = SyncState.lastSyncUtc != lastUtc;
                sendSyncFlag(1);
                syncUtcTime();
                // Compared against the value held before syncUtcTime overwrote SyncState.lastSyncUtc.
                onNotifyStateChanged(getMacAddress(), changed);
                break;
        }
    }

    /**
     * Asks the device for one file by name (command 6 key 2); its bytes are saved as
     * dirPath/fileName and the end record then reports the file instead of a list.
     */
    public void getFile(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        sendMessage(6, 2, fileName);
    }

    private void sendSyncFlag(int flag) {
        UploadCtrlSwitch uploadCtrlSwitch = new UploadCtrlSwitch();
        uploadCtrlSwitch.rtDataSetting = flag;
        sendMessage(1, 4, uploadCtrlSwitch);
    }

    private void handleFileData(int cmdid, int key, Object object) {
        switch (key) {
            // 获取到文件byte数组
            case 2:
                if (object instanceof byte[]) {
                    FileHelper.writeBytes(dirPath+File.separator+fileName, (byte[]) object);
                }
                break;

            // 获取到文件或文件名列表数据
            case 255:
                if (object instanceof NrtDataTypeModel) {
                    // A set fileName means a transfer is in progress, so this 255 event closes it
                    // rather than carrying a list.
                    if (fileName != null) {
                        File file = new File(dirPath + File.separator +fileName);
                        PacketLogger.info(TAG3, LogTags.replyTag,"获取到文件数据 file:" + file);

                        notifyFileReceived(new File(dirPath + File.separator +fileName));
                        // Cleared only after notifyFileReceived, which reads fileName for each
                        // listener; clearing first would hand listeners a null name and make the
                        // next 255 event be parsed as a file list.
                        dirPath = null;
                        fileName = null;
                    } else {
                        PacketLogger.info(TAG3, LogTags.replyTag, "解析好的文件名列表数据:" + object.toString());
                        NrtDataTypeModel command = (NrtDataTypeModel) object;
                        notifyFileList(command);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void syncUtcTime() {
        // 获取当前时区
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // 获取当前时间的时区偏移量，以秒为单位
        int offset = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000;
        // Epoch seconds shifted by the zone and daylight offsets: at 1,000,000 s in a +8 h zone
        // without daylight saving the offset is 28,800 and utc becomes 1,028,800.
        long utc = cal.getTimeInMillis() / 1000 + offset;
        SyncState.lastSyncUtc = utc;
        // 保存上次同步时间
        Prefs prefs = Prefs.getInstance(AppContext.getContext());
        prefs.saveLong("lastSyncUtc", SyncState.lastSyncUtc);
        // Stored and persisted before sending with command 1 key 8, so the saved value matches
        // what the device was sent.
        sendMessage(1, 8, utc);
    }


    @Override
    public void onEvent(String address, int cmdid, int key, Object data) {
        switch (cmdid) {
            case 3:
                handleSyncReply(cmdid, key, data);
                break;

            case 7:
                handleFileData(cmdid, key, data);
                break;

            case 1:
                handleRealtimeData(cmdid, key, data);
                break;

            case 5:
                if (data instanceof Integer) {
                    syncUtcTime();
                }
                break;

            default:
                break;
        }
    }

    private void handleRealtimeData(int cmdid, int key, Object object) {
    }

    /**
     * 文件传输完成时通知
     */
    private synchronized void notifyFileReceived(File file) {
        // Returns silently when the path was never written or is a directory, so listeners hear
        // only about existing regular files.
        if(file == null || !file.exists() || !file.isFile()) {
            return;
        }
        for (FitFileListener l : listeners) {
            if (l == null) {
                continue;
            }
            // Passes the fileName field, not file.getName(), so the field must still be set when
            // this runs.
            l.onFileSaved(fileName, file.getAbsolutePath());
        }
    }

    /**
     * 文件列表接收完成时通知
     */
    private synchronized void notifyFileList(NrtDataTypeModel model) {
        // A null model or null list notifies nobody; an empty list still reaches listeners as an
        // empty result.
        if(model == null || model.getFileInfoList() == null) {
            return;
        }
        List<app.device.model.FileInfo> infos = model.getFileInfoList();
        List<app.selrirel.fit.info.FileInfo> fileInfos = new ArrayList<>();
        for(app.device.model.FileInfo info : infos) {
            if(info == null) {
                continue;
            }
            // Converts each transport entry into the app's FileInfo, keeping only size in
            // kilobytes and name; null entries are dropped.
            app.selrirel.fit.info.FileInfo fileInfo = new app.selrirel.fit.info.FileInfo(info.getFileSizeInKBytes(), info.getFileName());
            fileInfos.add(fileInfo);
        }
        for(FitFileListener l : listeners) {
            if(l == null) {
                continue;
            }
            l.onFileListReceived(fileInfos);
        }
    }

    @Override
    public void onDeviceStatusChanged(String mac, int statusCode) {
    }

    @Override
    public void onDeviceDisconnected(String mac) {

    }

    @Override
    public void onFileBytes(byte[] data, UUID uuid, String address) {

    }
}

/*
 * Callback contract through which DeviceHub hands parsed hub data to its listeners; DeviceHub
 * calls each method from its main-looper handler.
 */
package device.hub.listener;

import app.hub.wifi.info.HubIpInfo;
import app.hub.wifi.info.LoginStatus;
import app.hub.wifi.info.ScannedWifiInfo;
import app.hub.wifi.info.WifiSocketInfo;
import app.hub.wifi.info.WifiStaInfo;
import app.hub.wifi.info.WifiStatus;
import app.hub.wifi.info.WifiWorkingMode;

import java.util.List;

public interface DeviceListener {
    void onStateChanged(boolean status, String mac);

    void onRecordReceived(LoginStatus record);

    void onStringReceived(String line);

    void onTextReceived(String line);

    void onInfoReceived(WifiStatus info);

    void onListReceived(List<ScannedWifiInfo> list);

    void onIntReceived(int info);

    /**
     * iEnable receives GetOrSetWifiSocketInfo.isSocketAOrSocketB.
     */
    void onDeviceInfo(boolean iEnable, WifiSocketInfo info);

    void onSettingReceived(HubIpInfo info);

    void onBatchReceived(WifiStaInfo batch);

    void onPacketReceived(WifiWorkingMode packet);

    void onStatusText(String text);

}

/*
 * Holds one packet of a scanned Wi-Fi list: its index among totalPkgNum packets, the Wi-Fi module
 * type, and the scan results as one string. It only stores and exposes these values, with no
 * validation and no splitting of the string.
 */
package app.hub.wifi.info;

public class WifiListData {
    private int totalPkgNum; // 总包数
    private int pkgIndex; // 包序
    private WifiModel wifiModel; // Wi-Fi 模块类型
    /**
     * Scan results arrive as a single string for this packet. Nothing here parses it into
     * ScannedWifiInfo objects.
     */
    private String scannedWifiInfoStr;

    public WifiListData(int totalPkgNum, int pkgIndex, WifiModel wifiModel, String scannedWifiInfoStr) {
        this.totalPkgNum = totalPkgNum;
        this.pkgIndex = pkgIndex;
        this.wifiModel = wifiModel;
        this.scannedWifiInfoStr = scannedWifiInfoStr;
    }

    public int getPkgIndex() {
        return pkgIndex;
    }

    public String getScannedWifiInfoStr() {
        return scannedWifiInfoStr;
    }

    public int getTotalPkgNum() {
        return totalPkgNum;
    }

    public WifiModel getWifiModel() {
        return wifiModel;
    }

    @Override
    public String toString() {
        return "WifiListData{" +
                "totalPkgNum=" + totalPkgNum +
                ", pkgIndex=" + pkgIndex +
                ", wifiModel=" + wifiModel +
                ", scannedWifiInfoStr='" + scannedWifiInfoStr + '\'' +
                '}';
    }
}

/*
 * Describes a request to read or write the settings of one of the hub's two Wi-Fi sockets, chosen
 * by socketAOrSocketB, along with the WifiSocketInfo to write. isValid holds all the logic: it
 * joins the WifiSocketInfo checks with a rule that limits SocketB.
 */
package app.hub.wifi.info;

public class GetOrSetWifiSocketInfo {
    private boolean getOrSet; // 是否读取Wi-Fi SocketA/SocketB 信息
    private boolean socketAOrSocketB; // 信息对应的SocketA/SocketB
    // false SocketB true SocketA
    private WifiSocketInfo wifiSocketInfo; // 对应的Wi-Fi SocketA/SocketB 信息

    public GetOrSetWifiSocketInfo(boolean getOrSet, boolean socketAOrSocketB, WifiSocketInfo wifiSocketInfo) {
        this.getOrSet = getOrSet;
        this.socketAOrSocketB = socketAOrSocketB;
        this.wifiSocketInfo = wifiSocketInfo;
    }

    /**
     * A write must carry a valid WifiSocketInfo. SocketA then accepts any protocol and role.
     * SocketB needs TCP in the CLIENT role, unless it is a read with no info. For example, a
     * SocketB write using UDP fails, and so does a SocketB read that carries UDP server info.
     */
    public static boolean isValid(GetOrSetWifiSocketInfo info) {
        // The SocketB branch dereferences getWifiSocketInfo() only when it is present; a read may
        // carry no socket info.
        return info != null && (info.isGetOrSet() || WifiSocketInfo.isValid(info.getWifiSocketInfo()))
                && (info.isSocketAOrSocketB() || (info.isGetOrSet() && info.getWifiSocketInfo() == null) ||
                (WifiSocketInfo.NetworkProtocol.TCP == info.getWifiSocketInfo().getNetworkProtocol()
                        && WifiSocketInfo.NetworkRole.CLIENT == info.getWifiSocketInfo().getNetworkRole()));
    }

    public WifiSocketInfo getWifiSocketInfo() {
        return wifiSocketInfo;
    }

    public boolean isGetOrSet() {
        return getOrSet;
    }

    public boolean isSocketAOrSocketB() {
        return socketAOrSocketB;
    }

    @Override
    public String toString() {
        return "GetOrSetWifiSocketInfo{" +
                "getOrSet=" + getOrSet +
                ", socketAOrSocketB=" + socketAOrSocketB +
                ", wifiSocketInfo=" + wifiSocketInfo +
                '}';
    }
}

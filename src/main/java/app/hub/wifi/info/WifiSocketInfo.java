/*
 * Describes a socket endpoint for the hub's Wi-Fi module: a host given as an IP address or domain
 * name, a port, a protocol and a role. isValid chains the static checks on host and port with null
 * checks on the two enums. The host check also has a byte-array form, which the String form calls
 * after encoding.
 */
package app.hub.wifi.info;

import android.text.TextUtils;
import app.util.Validator;

public class WifiSocketInfo {
    private String ipOrDomainName; // IP或域名
    private int port; // 端口号
    private NetworkProtocol networkProtocol; // 网络协议
    private NetworkRole networkRole; // 网络角色

    public WifiSocketInfo(String ipOrDomainName, int port, NetworkProtocol networkProtocol, NetworkRole networkRole) {
        this.ipOrDomainName = ipOrDomainName;
        this.port = port;
        this.networkProtocol = networkProtocol;
        this.networkRole = networkRole;
    }

    /**
     * Fails for a null info, an empty or malformed host, a port outside 0..65535, or either enum
     * missing. For example, port 70000 fails even with a good host.
     */
    public static boolean isValid(WifiSocketInfo info) {
        return info != null && isValidIpOrDomainName(info.getIpOrDomainName()) && isValidPort(info.port)
                && info.networkProtocol != null && info.networkRole != null;
    }

    public static boolean isValidIpOrDomainName(String ipOrDomainName) {
        if (TextUtils.isEmpty(ipOrDomainName)) {
            return false;
        }
        // Encodes with the platform default charset, so the 67-byte limit below applies to the
        // encoded length.
        return isValidIpOrDomainNameBytes(ipOrDomainName.getBytes());
    }

    public static boolean isValidIpOrDomainNameBytes(byte[] ipOrDomainNameBytes) {
        // Decodes the bytes back to a String for Validator.isDomainName and checks the length on
        // the bytes themselves. Callers must pass a non-null array, since new String(null) throws.
        return Validator.isDomainName(new String(ipOrDomainNameBytes)) && ipOrDomainNameBytes.length >= 1 && ipOrDomainNameBytes.length <= 67;
    }

    public static boolean isValidPort(int port) {
        // Port 0 is accepted, because both ends of 0..65535 are inclusive.
        return port >= 0 && port <= 65535;
    }

    public String getIpOrDomainName() {
        return ipOrDomainName;
    }

    public NetworkProtocol getNetworkProtocol() {
        return networkProtocol;
    }

    public NetworkRole getNetworkRole() {
        return networkRole;
    }

    /**
     * Returns the port as decimal text, not binary. For example, 8080 becomes the four bytes of
     * the characters 8, 0, 8 and 0.
     */
    public byte[] getPortBytes() {
        return String.valueOf(port).getBytes();
    }

    @Override
    public String toString() {
        return "WifiSocketInfo{" +
                "ipOrDomainName='" + ipOrDomainName + '\'' +
                ", port=" + port +
                ", networkProtocol=" + networkProtocol +
                ", networkRole=" + networkRole +
                '}';
    }

    /**
     * Each val equals its ordinal, so fromVal indexes values() and returns null outside 0..1.
     */
    public enum NetworkProtocol {
        TCP(0),
        UDP(1),
        ;

        private int val;

        NetworkProtocol(int val) {
            this.val = val;
        }

        public static NetworkProtocol fromVal(int val) {
            final NetworkProtocol[] values = NetworkProtocol.values();
            if (val < 0 || val >= values.length) {
                return null;
            }
            return values[val];
        }

        public int getVal() {
            return val;
        }

        @Override
        public String toString() {
            return "NetworkProtocol{" +
                    "val=" + val + "} " +
                    super.toString();
        }
    }

    /**
     * GetOrSetWifiSocketInfo requires CLIENT for SocketB. fromVal here returns null for any value
     * other than 0 or 1.
     */
    public enum NetworkRole {
        SERVER(0), // 服务端
        CLIENT(1), // 客户端
        ;

        private int val;

        NetworkRole(int val) {
            this.val = val;
        }

        public static NetworkRole fromVal(int val) {
            final NetworkRole[] values = NetworkRole.values();
            if (val < 0 || val >= values.length) {
                return null;
            }
            return values[val];
        }

        public int getVal() {
            return val;
        }

        @Override
        public String toString() {
            return "NetworkRole{" +
                    "val=" + val + "} " +
                    super.toString();
        }
    }
}

/*
 * Holds the hub's IP settings as three strings: address, subnet mask and gateway. isValid hands
 * each string to Validator and passes only when all three checks succeed. A single null or
 * malformed field fails the whole object.
 */
package app.hub.wifi.info;

import app.util.Validator;

public class HubIpInfo {
    /**
     * These fields have package access, so other classes in app.hub.wifi.info can read or change
     * them without going through the getters.
     */
    String ip; // IP地址
    String subnetMask; // 子网掩码
    String gateway; // 网关

    public HubIpInfo(String ip, String subnetMask, String gateway) {
        this.ip = ip;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
    }

    /**
     * The subnet mask goes through the subnet-mask check, while ip and gateway use the general IP
     * check.
     */
    public static boolean isValid(HubIpInfo info) {
        // The checks run left to right and stop at the first failure. A null info returns false
        // before any getter is called.
        return info != null && Validator.isIpAddress(info.getIp()) && Validator.isSubnetMask(info.getSubnetMask())
                && Validator.isIpAddress(info.getGateway());
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    @Override
    public String toString() {
        return "HubIpInfo{" +
                "IP='" + ip + '\'' +
                ", subnetMask='" + subnetMask + '\'' +
                ", gateway='" + gateway + '\'' +
                '}';
    }
}

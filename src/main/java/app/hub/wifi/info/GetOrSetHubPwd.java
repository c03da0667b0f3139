/*
 * Holds a hub password request: getOrSet picks reading or writing, needPwd says whether a password
 * is required, and pwd carries the text. isValid passes any read, and any write that turns the
 * password off, without looking at pwd. Only a write with needPwd set must carry a password of 6
 * to 20 bytes.
 */
package app.hub.wifi.info;

import app.ble.util.ByteUtils;

public class GetOrSetHubPwd {
    private boolean getOrSet; // 是否读取密码
    private boolean needPwd; // 是否需要密码
    private String pwd; // 密码

    public GetOrSetHubPwd(boolean getOrSet, boolean needPwd, String pwd) {
        this.getOrSet = getOrSet;
        this.needPwd = needPwd;
        this.pwd = pwd;
    }

    public static boolean isValid(GetOrSetHubPwd info) {
        if (info == null) {
            return false;
        }
        if (!info.isGetOrSet() && info.isNeedPwd()) {
            return GetOrSetHubPwd.isValidPwd(info.getPwd());
        }
        return true;
    }

    public static boolean isValidPwd(String pwd) {
        // Length is counted on the bytes ByteUtils.stringToBytes returns, not on characters. A
        // null result fails the check.
        final byte[] pwdBytes = ByteUtils.stringToBytes(pwd);
        return pwdBytes != null && pwdBytes.length >= 6 && pwdBytes.length <= 20;
    }

    public String getPwd() {
        return pwd;
    }

    public boolean isGetOrSet() {
        return getOrSet;
    }

    public boolean isNeedPwd() {
        return needPwd;
    }

    @Override
    public String toString() {
        return "GetOrSetHubPwd{" +
                "getOrSet=" + getOrSet +
                ", needPwd=" + needPwd +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}

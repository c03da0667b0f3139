/*
 * Lists the possible outcomes of a hub login, each with a numeric value equal to its ordinal. It
 * also offers the same 6-to-20-byte password check as GetOrSetHubPwd.
 */
package app.hub.wifi.info;

import app.ble.util.ByteUtils;

// 登录状态
public enum LoginStatus {
    NotNeedPwd(0), // 不需要密码，即免密状态
    LoginFailed(1), // 登录失败
    LoginSuccess(2), // 登录成功
    ;

    private int val;

    LoginStatus(int val) {
        this.val = val;
    }

    /**
     * A value outside 0..2 returns null instead of throwing.
     */
    public static LoginStatus fromVal(int val) {
        final LoginStatus[] values = LoginStatus.values();
        if (val < 0 || val >= values.length) {
            return null;
        }
        return values[val];
    }

    public static boolean isValidPwd(String pwd) {
        // Length is measured on the bytes from ByteUtils.stringToBytes, and a null result fails.
        final byte[] pwdBytes = ByteUtils.stringToBytes(pwd);
        return pwdBytes != null && pwdBytes.length >= 6 && pwdBytes.length <= 20;
    }

    @Override
    public String toString() {
        return "LoginStatus{" +
                "val=" + val + "} " +
                super.toString();
    }
}

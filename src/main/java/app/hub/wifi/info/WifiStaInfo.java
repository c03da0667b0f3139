/*
 * Holds the station credentials the hub joins with: SSID, password, auth mode and encryption
 * algorithm. isValid requires a usable SSID, and a password unless the network is open with no
 * encryption. The nested enums can be built from numbers through fromVal or from free text through
 * fromStr, which falls back to INVALID when nothing matches.
 */
package app.hub.wifi.info;

import android.text.TextUtils;

public class WifiStaInfo {
    private String ssid;
    private String pwd; // 密码
    private AuthMode authMode; // 认证方式
    private EncryptionAlgorithm encryptionAlgorithm; // 加密算法

    /**
     * An instance built here has a null SSID, so isValid rejects it.
     */
    public WifiStaInfo() {
    }

    public WifiStaInfo(String ssid, String pwd, AuthMode authMode, EncryptionAlgorithm encryptionAlgorithm) {
        this.ssid = ssid;
        this.pwd = pwd;
        this.authMode = authMode;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public static boolean isValid(WifiStaInfo info) {
        // && binds tighter than ||, so the password is skipped only when authMode is OPEN and the
        // algorithm is NONE together. OPEN with WEP_H, for example, still needs a valid password.
        return info != null
                && isValidSsid(info.getSsid())
                && (info.authMode == AuthMode.OPEN && info.encryptionAlgorithm == EncryptionAlgorithm.NONE
                || isValidPwd(info.getPwd()));
    }

    public static boolean isValidSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        // Length is checked on the default-charset bytes, so the limit of 32 counts bytes, not
        // characters.
        return isValidSsidBytes(ssid.getBytes());
    }

    public static boolean isValidSsidBytes(byte[] ssidBytes) {
        // The String is rebuilt only to reject an empty result. For a non-empty array, the 1-to-32
        // length bounds do the real check.
        return ssidBytes != null && !TextUtils.isEmpty(new String(ssidBytes))
                && ssidBytes.length >= 1 && ssidBytes.length <= 32;
    }

    public static boolean isValidPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        return isValidPwdBytes(pwd.getBytes());
    }

    /**
     * Uses the same bounds as the SSID check, 1 to 32 bytes, so even a one-byte password passes.
     */
    public static boolean isValidPwdBytes(byte[] pwdBytes) {
        return pwdBytes != null && !TextUtils.isEmpty(new String(pwdBytes))
                && pwdBytes.length >= 1 && pwdBytes.length <= 32;
    }

    public AuthMode getAuthMode() {
        return authMode;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public String toString() {
        return "WifiStaInfo{" +
                "ssid='" + ssid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", authMode=" + authMode +
                ", encryptionAlgorithm=" + encryptionAlgorithm +
                '}';
    }

    /**
     * Each val equals its ordinal, and fromVal relies on this when it indexes values().
     */
    public enum EncryptionAlgorithm {
        INVALID(0),
        NONE(1),
        WEP_H(2),
        WEP_A(3),
        TKIP(4),
        AES(5),
        ;

        private int val;

        EncryptionAlgorithm(int val) {
            this.val = val;
        }

        /**
         * Tests substrings in a fixed order and returns the first match, so text naming both
         * algorithms, such as "TKIPAES", yields AES. Only all-upper or all-lower spellings match,
         * and anything else stays INVALID.
         */
        public static EncryptionAlgorithm fromStr(String encryptionAlgorithmStr) {
            EncryptionAlgorithm ret = INVALID;
            if (TextUtils.isEmpty(encryptionAlgorithmStr)) {
                return ret;
            }
            if (encryptionAlgorithmStr.contains("AES") || encryptionAlgorithmStr.contains("aes")) {
                ret = EncryptionAlgorithm.AES;
            } else if (encryptionAlgorithmStr.contains("TKIP") || encryptionAlgorithmStr.contains("tkip")) {
                ret = EncryptionAlgorithm.TKIP;
            } else if (encryptionAlgorithmStr.contains("WEP_A") || encryptionAlgorithmStr.contains("wep_a")
                    || encryptionAlgorithmStr.contains("WEP-A") || encryptionAlgorithmStr.contains("wep-a")) {
                ret = EncryptionAlgorithm.WEP_A;
            } else if (encryptionAlgorithmStr.contains("WEP_H") || encryptionAlgorithmStr.contains("wep_h")
                    || encryptionAlgorithmStr.contains("WEP-H") || encryptionAlgorithmStr.contains("wep-h")) {
                ret = EncryptionAlgorithm.WEP_H;
            } else if (encryptionAlgorithmStr.contains("NONE") || encryptionAlgorithmStr.contains("none")) {
                ret = EncryptionAlgorithm.NONE;
            }
            return ret;
        }

        /**
         * Returns null, not INVALID, for a value outside 0..5. ScannedWifiInfo's parcel
         * constructor calls this method.
         */
        public static EncryptionAlgorithm fromVal(int val) {
            final EncryptionAlgorithm[] values = EncryptionAlgorithm.values();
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
            return "EncryptionAlgorithm{" +
                    "val=" + val + "} " +
                    super.toString();
        }
    }

    /**
     * WAP2PSK is the constant fromStr returns for WPA2PSK text. As elsewhere, val equals ordinal.
     */
    public enum AuthMode {
        INVALID(0),
        OPEN(1),
        SHARED(2),
        WPAPSK(3),
        WAP2PSK(4),
        ;

        private int val;

        AuthMode(int val) {
            this.val = val;
        }

        /**
         * Follows the same scheme as EncryptionAlgorithm.fromStr: empty or unmatched text gives
         * INVALID, and only all-upper or all-lower forms match.
         */
        public static AuthMode fromStr(String authModeStr) {
            AuthMode ret = INVALID;
            if (TextUtils.isEmpty(authModeStr)) {
                return ret;
            }
            // The order decides mixed text. A string containing both WPAPSK and WPA2PSK resolves
            // to WAP2PSK because this test comes first.
            if (authModeStr.contains("WPA2PSK") || authModeStr.contains("wpa2psk")) {
                ret = AuthMode.WAP2PSK;
            } else if (authModeStr.contains("WPAPSK") || authModeStr.contains("wpapsk")
                    || authModeStr.contains("WPA1PSK") || authModeStr.contains("wpa1psk")) {
                ret = AuthMode.WPAPSK;
            } else if (authModeStr.contains("SHARED") || authModeStr.contains("shared")) {
                ret = AuthMode.SHARED;
            } else if (authModeStr.contains("OPEN") || authModeStr.contains("open")) {
                ret = AuthMode.OPEN;
            }
            return ret;
        }

        /**
         * Returns null for any value outside 0..4.
         */
        public static AuthMode fromVal(int val) {
            final AuthMode[] values = AuthMode.values();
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
            return "AuthMode{" +
                    "val=" + val + "} " +
                    super.toString();
        }
    }
}

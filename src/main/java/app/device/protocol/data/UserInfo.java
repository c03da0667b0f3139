/*
 * Plain holder for scale details: a battery-level int, a unit code, a type code and two version
 * strings. LegacyProtocol gets one from PacketCodec.parseUserInfo for command 4. It has setters
 * only, so its values are read back through toString.
 */
package app.device.protocol.data;

/**
 * 秤信息对象
 *
 */
public class UserInfo {
    private int electric;
    private int unit;
    private int type;
    private String softwareVersion;
    private String hardwareVersion;

    public void setElectric(int electric) {
        this.electric = electric;
    }
    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setUnit(int unit) {
        this.unit = unit;
    }
    @Override
    public String toString() {
        // The label prints as "uint" even though the field is unit.
        return "ScaleInfo [electric=" + electric + ", uint=" + unit + ", type="
                + type + ", softwareVersion=" + softwareVersion
                + ", hardwareVersion=" + hardwareVersion + "]";
    }

    private int userId;
    private int age;
    private int height;
    private String alias;
    private String userName;

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setAge(int age) {
        this.age = age;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
}

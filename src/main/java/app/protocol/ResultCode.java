/*
 * Lists every result the SDK reports, each pairing a fixed English message with a numeric code.
 * Codes fall into groups: 1000s for initialization and config, 1100s for Bluetooth, 1200s for
 * arguments, users and devices, and 1300s for the coder. The codes are not contiguous, so neither
 * ordinal nor position can stand in for a code.
 */
package app.protocol;

public enum ResultCode {

    /**
     * The only non-error result, and the only code below 1001.
     */
    OK("success", 0),
    ERROR_INVALIDATE_APP_ID("app id is invalidate", 1001),
    ERROR_NOT_INIT_SDK("please call the method \"initSdk\" first", 1002),
    ERROR_FIRST_DATA_FILE_URI("the first data file uri is error, please provide the correct one", 1003),
    ERROR_PACKAGE_NAME("the Android Package Name is Error ,Please Check it Or Contact the SDK Provider", 1004),
    ERROR_BUNDLE_ID("the IOS APP Bundle Id is Error ,Please Check it Or Contact the SDK Provider", 1005),
    ERROR_INIT_FILE("The config file content is wrong ,Please provide the correct one", 1006),

    /**
     * The Bluetooth group skips 1106, 1107 and 1109 to 1111, so values are not consecutive.
     */
    ERROR_BLUETOOTH_CLOSED("the bluetooth is closed,please enable it first", 1101),
    ERROR_LOCATION_PERMISSION("your app need the android authorize the location permission", 1102),
    ERROR_BLE_ERROR("bluetooth internal error occurred", 1103),
    ERROR_CONNECT_WHEN_CONNECTING("bluetooth is doing connect, you should not call connect right now", 1104),
    ERROR_CONNECT_WHEN_HAS_CONNECTED("bluetooth is connected another scale, please disconnect it first", 1105),
    ERROR_BLUETOOTH_UNSUPPORTED("the phone/pad is not support BLE, try another phone/pad", 1108),
    ERROR_BLE_NONE_SCAN("No bluetooth device has been scanned", 1112),//未搜索到设备
    ERROR_BLE_CONNECT_OVERTIME("Connect device timeout",1113),//连接超时

    /**
     * The 1200s mix general argument and listener errors with the user, device and Wi-Fi checks
     * below.
     */
    ERROR_ILLEGAL_ARGUMENT("illegal argument,please check the api document", 1201),
    ERROR_MISS_DISCOVERY_LISTENER("miss the discovery listener, please set the listener first", 1202),
    ERROR_MISS_DATA_LISTENER("miss the data listener, please set the listener first", 1203),

    ERROR_USER_ID_EMPTY("the user id argument is null or empty", 1204),
    ERROR_USER_GENDER("the gender argument is wrong, please pass the \"male\" or \"female\"", 1205),
    /**
     * The 40 to 240 cm range appears only in this message; no check is made here.
     */
    ERROR_USER_HEIGHT("the height argument is wrong, please pass the value within 40 and 240 cm", 1206),
    ERROR_USER_BIRTHDAY("the birthday argument is wrong, please pass the date before today", 1207),
    ERROR_START_SERVICE_BACKGROUND("Not allowed to start service in background", 1208),
    ERROR_USER_ATHLETE_TYPE("the athleteType argument is wrong, only allow  0 or 1",  1209),
    ERROR_USER_SHAPE_GOAL_TYPE("the shape or goal argument is wrong", 1210),
    ERROR_DEVICE_TYPE("the device type is wrong", 1211),
    ERROR_WIFI_PARAMS("the WiFi params is wrong", 1212),
    ERROR_REGISTER_DEVICE("register device is fail", 1213),
    ERROR_NOCOMPLETE_MEASURE("you can get data when measurement complete", 1214),
    ERROR_NOSUPPORT_MODIFY("not supported modifying units", 1215),
    ERROR_WSP_USER_INDEX("the user's index is wrong", 1216),
    ERROR_WSP_USER_SECRET("the user's secret index", 1217),

    /**
     * The coder errors form their own 1300 group.
     */
    ERROR_CODER("coder is error", 1301),
    ERROR_CODER_INVALID("coder invalid", 1302);

    /**
     * Set once by the constructor and never changed, because no setter exists. No method maps an
     * int back to a constant, so a caller must scan values() and compare getCode().
     */
    private String message;
    private int code;

    ResultCode(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}

/*
 * Holds shared static strings that tag and prefix log lines. None is final, so any code can
 * reassign one at runtime and every later reader sees the new value. The camel-case fields ending
 * in Tag start empty. Others hold fixed Chinese log labels, and two prefixes mark traffic from app
 * to device and from device to app.
 */
package app.util;

/**
 * 定义Log 开头TAG
 */
public class LogTags {

    //发送
    public static String sendTag = "";

    //接收
    public static String recvTag = "";

    //连接
    public static String connTag = "";

    //发生状态改变
    public static String statusTag = "";

    //错误
    public static String errorTag = "";

    //提示
    public static String hintTag = "";

    //数据
    public static String dataTag = "";

    //信息
    public static String infoTag = "";

    //传输层发送数据日志
    public static String transportSendLog = "传输层发送数据";

    //命令
    public static String cmdTag = "";

    //打包发送数据
    public static String packSendLog = "打包发送数据";

    //确认
    public static String ackTag = "";

    //结果
    public static String resultTag = "";

    //出处前缀
    public static String appToDevPrefix = "APP--->DEV:";

    //出处前缀
    public static String devToAppPrefix = "DEV--->APP:";

    //数据交互过程
    public static String dataExchangeLog = "数据交互过程";

    //应答
    public static String replyTag = "";

    //帧
    public static String frameTag = "";

    //会话
    public static String sessionTag = "";

    /**
     * Each upper-case field holds its own name in lower case, so a log line shows the same word
     * the code used; reassigning one changes it for every caller.
     */
    public static String ADAPTER = "adapter";

    public static String ANDROID_MESSAGE = "android_message";

    public static String BLE = "ble";

    public static String COMMAND = "command";

    public static String CONNECTION = "connection";

    public static String CONTAINER = "container";

    public static String DATA = "data";

    public static String DATA_LOG = "data_log";

    public static String DEVICE_SYNC = "device_sync";

    public static String ERROR_PREFIX = "error_prefix";

    public static String HUB_TAG = "hub_tag";

    public static String MESSAGE = "message";

    public static String MSG_PREFIX = "msg_prefix";

    public static String PACKET = "packet";

    public static String PAIRING = "pairing";

    public static String PARSE = "parse";

    public static String SCAN = "scan";

    public static String SEND = "send";

    public static String SESSION = "session";

    public static String SETTINGS = "settings";

    public static String SYNC = "sync";

    public static String SYNC_TAG = "sync_tag";

    public static String THREAD = "thread";

    public static String UTC = "utc";

    /**
     * These three start empty like the camel-case tags, so a log line built from them adds nothing
     * until some code assigns a value.
     */
    public static String commandPrefix = "";

    public static String logTag = "";

    public static String orderId = "";

}

/*
 * Builds two fixed command packets for the band by turning hard-coded hex character strings into
 * bytes with ByteUtils.hexCharsToBytes, logging each build. Neither method takes input, so every
 * call returns the same bytes.
 */
package device.oldprotocol.history;

import android.util.Log;

import app.util.ByteUtils;

// 旧手环来电命令
public class ComingCallCommands {

    public static byte[] buildComingCallCommand() {
        char[] hexChars = "A3080202010000B0".toCharArray();
        byte[] comingCallCommand = ByteUtils.hexCharsToBytes(hexChars);
        Log.i("COMING", "sendCommingCall!!!!");
        return comingCallCommand;
    }

    public static byte[] buildComingCallReplayCommand() {
        char[] hexChars = "A3080204040000B5".toCharArray();
        byte[] replyCommand = ByteUtils.hexCharsToBytes(hexChars);
        Log.i("COMING", "sendCommingCallReplay!!!!");
        return replyCommand;
    }

}

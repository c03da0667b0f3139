/*
 * Reassembles multi-packet device replies for three kinds of data: fat measurement, history record
 * and user table, each in its own per-instance buffer. Every handler trims each chunk and appends
 * the rest. On the chunk flagged completed, it parses the joined hex with PacketCodec and passes
 * the result to callback.onEvent under event 1002, with codes 3, 7 and 5. Chunks must arrive in
 * order, with the completed flag on the last one. The buffers are not keyed by macAddr, so one
 * instance assembles one stream per kind at a time.
 */
package app.device.packet;

import android.text.TextUtils;
import android.util.Log;

import app.protocol.callback.DeviceCallback;
import app.device.protocol.data.BodyRecord;
import app.device.protocol.data.HistoryRecord;
import app.device.protocol.data.MeasureEntry;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.List;

public class PacketDispatcher {

    private static final String TAG = "a";
    private DeviceCallback callback = null;
    private StringBuffer fatBuffer = new StringBuffer();
    private StringBuffer historyBuffer = new StringBuffer();
    private StringBuffer userBuffer = new StringBuffer();

    public PacketDispatcher(DeviceCallback callback) {
        this.callback = callback;
    }

    /**
     * Drops the first eight and last two hex characters, that is, the first four bytes and the
     * last byte. Input under ten characters throws. For example, "FE0A0701AB12CD" keeps "AB12".
     */
    private String appendPayload(StringBuffer buffer, String data) {
        String payload = data.substring(8, data.length() - 2);
        buffer.append(payload);
        return payload;
    }

    public void handleFatData(String macAddr, boolean completed, String data) {
        appendPayload(fatBuffer, data);
        Log.i(TAG, "脂肪信息" + data+"----是否最后一个数据包，并应答设备" + completed);
        if (completed) {
            // An empty buffer is neither parsed nor reset, since there is nothing to clear.
            if (!TextUtils.isEmpty(fatBuffer.toString())) {
                BodyRecord bodyRecord = PacketCodec.parseMeasurement(fatBuffer.toString());
                if (bodyRecord !=null){
                    callback.onEvent(macAddr, 1002, 3, bodyRecord);
                }

                // Cleared whether or not parsing succeeded, so an unparseable reply is not kept.
                fatBuffer = new StringBuffer();

            }
        }
    }

    /**
     * 处理历史数据
     */
    public void handleHistoryData(String macAddr, boolean completed, String data) {
        appendPayload(historyBuffer, data);
        PacketLogger.info(TAG, LogTags.DATA_LOG, "历史数据信息" + data+"----是否最后一个数据包，并应答设备" + completed);
        if (completed) {
            PacketLogger.info(TAG, LogTags.DATA_LOG, "合并好的历史数据信息" + historyBuffer.toString());
            // The record carries the timestamp and, only if enough bytes arrived, the parsed
            // BodyRecord.
            HistoryRecord historyRecord = PacketCodec.parseHistoryRecord(historyBuffer.toString());
            if (historyRecord!=null){
                PacketLogger.info(TAG, LogTags.DATA_LOG, "解析好的历史数据信息数据" + historyRecord.toString());
                callback.onEvent(macAddr, 1002, 7, historyRecord);
            }

            // Like the fat and user handlers, this buffer is cleared whether or not parsing
            // succeeded.
            historyBuffer = new StringBuffer();
        }
    }

    public void handleUserData(String macAddr, boolean completed, String data) {
        appendPayload(userBuffer, data);
        Log.i(TAG, "用户信息" + data+"----是否最后一个数据包，并应答设备" + completed);
        if (completed) {
            // The user table is parsed as 4-byte groups, and an empty list sends no event.
            List<MeasureEntry> userList = PacketCodec.parseHistoryList(userBuffer.toString());
            if (userList !=null && userList.size()>0){
                callback.onEvent(macAddr, 1002, 5, userList);
            }

            // Cleared whether or not an entry was parsed, so an empty table is not kept.
            userBuffer = new StringBuffer();

        }

    }
}

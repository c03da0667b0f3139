/*
 * Decodes frames from a simpler scale by their first byte. Opcode 0x12 records modelId, moves
 * state 1 to 5 once and sends the user's height, age, inverted gender and unit in a 0x13 frame.
 * Opcode 0x14 is answered with a reply frame. Opcode 0x10 reports live weights with no second
 * weight. Its final frames come in two steps: the byte-5 value 1 stores the resistance and sends
 * user info, and the value 2 completes the measurement once with that stored resistance.
 */
package scale.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.callback.UserManager;
import app.ble.protocol.BaseDecoder;
import app.ble.protocol.CommandBuilder;
import app.util.ByteUtils;
import ble.util.BleLog;

import java.util.Calendar;
import java.util.UUID;

public class YolandaDecoder extends BaseDecoder implements ScaleListener {
    private int resistance;
    private int resistanceCopy;
    private boolean hasImpedance = false;
    /**
     * Fixed at 10 for every weight; no frame changes it here.
     */
    private double unitDivisor = 10;
    private int modelId;
    private boolean initDone;
    protected WeightCallback callback;
    private ScaleExtraInfo userInfo;

    public YolandaDecoder(BleScale bleScale, BleUser bleUser, WeightCallback callback) {
        super(bleScale, bleUser, callback);
        this.callback = callback;
        userInfo = new ScaleExtraInfo();
        userInfo.setDeviceName(bleScale.getDeviceName());
        userInfo.setUnit(UserManager.getInstance().getScaleConfig().getUnit());
    }

    /**
     * Units 2 and 8 are sent as 2 and every other unit as 1, so unit 4 becomes 1. The fields
     * follow a different order than the base decoder's 0x13 frame.
     */
    private void sendDeviceInfo(UUID serviceUuid, int unit) {
        int unitTemp;
        switch (unit) {
            case 2:
            case 8:
                unitTemp = 2;
                break;
            default:
                unitTemp = 1;
                break;
        }
        byte[] command = CommandBuilder.buildFrame(0x13, modelId, user.getHeight(), user.getAge(),
                user.getGender() == 1 ? 0 : 1, unitTemp);
        callback.writeCommand(serviceUuid, command);
    }

    @Override
    public void decodeData(UUID serviceUuid, byte[] value) {
        if (value == null) return;
        byte opCode = value[0];
        switch (opCode) {
            case 0x10:
                double weight = toWeight(ByteUtils.bytesToInt(value[3], value[4]), unitDivisor);
                if (value[5] == 0) {
                    setState(6);
                    callback.onWeightChanged(weight, 0);
                } else if (value[5] == 1) {
                    byte[] command = CommandBuilder.buildReplyCommand(modelId, 16);
                    callback.writeCommand(serviceUuid, command);

                    // Kept in fields because the completing frame carries no resistance. If a
                    // value-2 frame arrives without a preceding value-1 frame, the previous
                    // measurement's values or the initial 0 are used.
                    resistance = ByteUtils.bytesToInt(value[6], value[7]);
                    resistanceCopy = resistance;
                    // hasImpedance reflects only the resistance of the current measurement.
                    hasImpedance = resistance > 0;

                    BleLog.report("YolandaDecoderImpl", "本次测量时是否有完整的阻抗测量：" + hasImpedance +
                            ",阻抗值为：" + resistance);

                    // After storing the resistance, the scale is sent the user info frame 0x11
                    // built from the app user.
                    byte[] startCmd = CommandBuilder.buildUserInfoCommand(0x11, modelId, user);
                    callback.writeCommand(serviceUuid, startCmd);

                    callback.onMeasureWeight(weight);
                } else if (value[5] == 2) {
                    byte[] command = CommandBuilder.buildReplyCommand(modelId, 16);
                    callback.writeCommand(serviceUuid, command);

                    // The same resistance is passed twice, as both createScaleData resistance
                    // arguments.
                    BleScaleData scaleData = createScaleData(
                            weight, Calendar.getInstance().getTime(), resistance, resistanceCopy, hasImpedance);
                    ScaleMeasuredBean scaleBean = createMeasuredBean(scaleData, user);

                    // The state 9 check delivers the completed measurement once even if the final
                    // frame repeats.
                    if (state != 9) {
                        setState(9);
                        callback.onMeasureCompleted(scaleBean);
                    }
                }
                break;
            case 0x14:
                // Answers with the reply command built with 20, where final-weight frames use 16.
                byte[] keepAlive = CommandBuilder.buildReplyCommand(modelId, 20);
                callback.writeCommand(serviceUuid, keepAlive);
                break;
            case 0x12:
                // modelId is updated before the length check, so frames shorter than 10 bytes
                // still change it but send nothing.
                modelId = ByteUtils.toUnsigned(value[2]);
                if (value.length < 10) {
                    return;
                }

                if (!initDone && state == 1) {
                    initDone = true;
                    setState(5);
                }
                ScaleConfig protocolConfig = UserManager.getInstance().getScaleConfig();
                // Falls back to unit 1 when no scale config is set.
                int unit = protocolConfig == null ? 1 : protocolConfig.getUnit();
                sendDeviceInfo(serviceUuid, unit);
                break;
        }
    }

    @Override
    public void sendWeightLimit(UUID serviceUuid, double v1, int v2, double v3, int v4) {
        // Same encoding as the base decoder: for example, 65.5 becomes 655, which is sent as the
        // bytes 2 and 143.
        int v1Int = (int) (v1 * 10);
        int v3Int = (int) (v3 * 10);
        byte[] cmd1 = CommandBuilder.buildFrame(31, modelId, 16,
                v1Int >> 8, v1Int & 0xff, v2, v3Int >> 8, v3Int & 0xff, v4);
        callback.writeCommand(serviceUuid, cmd1);
    }

    @Override
    public void receiveData(UUID serviceUuid, byte[] value) {
        // Unlike the base decoder, no record-count characteristic is checked, so every non-null
        // frame is decoded.
        if (value == null) return;
        decodeData(serviceUuid, value);
    }
}

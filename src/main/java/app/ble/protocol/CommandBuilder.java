package app.ble.protocol;

import app.util.ByteUtils;
import com.dravanex.scale.model.BleUser;

/**
 * Builds BLE command frames with proper header/length/checksum format.
 *
 * Frame format: [CMD_TYPE(1)] [LENGTH(1)] [SUB_CMD(1)] [PARAMS...] [CHECKSUM(1)]
 *   - length = total frame length
 *   - checksum = simple byte-sum of all preceding bytes
 */
public class CommandBuilder {

    // ──────────────────────────────────────────────
    //  Frame builder
    // ──────────────────────────────────────────────

    public static byte[] buildFrame(int cmdType, int subCmd, int... params) {
        int totalLen = 3 + params.length + 1; // header(1) + len(1) + subCmd(1) + params + checksum(1)
        byte[] frame = new byte[totalLen];

        frame[0] = (byte) cmdType;
        frame[1] = (byte) totalLen; // length field = total frame length
        frame[2] = (byte) subCmd;

        for (int i = 0; i < params.length; i++) {
            frame[i + 3] = (byte) params[i];
        }

        // Calculate simple checksum (sum of all preceding bytes)
        int sum = 0;
        for (int i = 0; i < totalLen - 1; i++) {
            sum += frame[i];
        }
        frame[totalLen - 1] = (byte) (sum & 0xFF);

        return frame;
    }

    // ──────────────────────────────────────────────
    //  Weight unit
    // ──────────────────────────────────────────────

    /**
     * Build a 0x32 frame carrying the given unit.
     *
     * @param unit weight unit
     * @return ready-to-send frame
     */
    public static byte[] buildUnitCommand(int unit) {
        return buildFrame(0x32, unit);
    }

    // ──────────────────────────────────────────────
    //  Scale mode
    // ──────────────────────────────────────────────

    /**
     * Build a 0x1F frame carrying the mode and unit.
     *
     * @param mode scale mode
     * @param unit current unit
     * @return ready-to-send frame
     */
    public static byte[] buildModeCommand(int mode, int unit) {
        return buildFrame(0x1F, mode, unit);
    }

    // ──────────────────────────────────────────────
    //  User info
    // ──────────────────────────────────────────────

    /**
     * Build command to set user information (height, age, gender).
     *
     * @param cmdType command type byte
     * @param unit    current unit
     * @param user    user data
     * @return ready-to-send frame
     */
    public static byte[] buildUserInfoCommand(int cmdType, int unit, BleUser user) {
        int height = user.getHeight();
        int age = user.getAge();
        int gender = user.getGender();

        // Clamp values to valid ranges
        if (height < 60) {
            height = 60;
        } else if (height > 220) {
            height = 220;
        }
        if (age < 6) {
            age = 6;
        } else if (age > 80) {
            age = 80;
        }

        int flag50 = 1;

        return buildFrame(cmdType, unit, height, age, gender, flag50);
    }

    // ──────────────────────────────────────────────
    //  Time sync
    // ──────────────────────────────────────────────

    /**
     * Build command to synchronize time to device.
     *
     * @param unit    current unit
     * @param timeMs  epoch milliseconds
     * @return ready-to-send frame
     */
    public static byte[] buildTimeCommand(int unit, long timeMs) {
        int[] timeBytes = encodeTimestamp(timeMs);
        return buildFrame(0x20, unit, timeBytes);
    }

    /**
     * Encode a timestamp into 4 bytes.
     * Uses a base offset then right-shifts by 8 per byte.
     */
    public static int[] encodeTimestamp(long timeMs) {
        long seconds = timeMs / 1000L - 946656000L; // offset from 2000-01-01 00:00 UTC+8
        int[] bytes = new int[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (int) (seconds >> (i * 8)) & 0xFF;
        }
        return bytes;
    }

    // ──────────────────────────────────────────────
    //  Account / User ID
    // ──────────────────────────────────────────────

    /**
     * Build command to set user account ID.
     *
     * @param unit      current unit
     * @param accountId user account identifier
     * @param extraVal  timestamp in epoch milliseconds
     * @return ready-to-send frame
     */
    public static byte[] buildAccountCommand(int unit, String accountId, long extraVal) {
        int[] timeBytes = encodeTimestamp(extraVal);

        int xorSub = 0;
        for (int tb : timeBytes) {
            xorSub ^= tb;
        }

        int[] userNum = app.ble.util.ByteUtils.macToIntArray(accountId);

        return buildFrame(
                0x40,
                unit,
                xorSub + (
                        (userNum[0] << 2) +
                                (userNum[1] << 2) +
                                (userNum[2] << 2) +
                                (userNum[3] << 1) +
                                (userNum[4] << 1) +
                                (userNum[5] << 1)
                )
        );
    }

    // ──────────────────────────────────────────────
    //  Measure command (large extended frame)
    // ──────────────────────────────────────────────

    /**
     * Build a full measurement command frame.
     */
    public static byte[] buildMeasureCommand(
            boolean forceUnitFlag,
            int cmdType,
            String accountId,
            boolean hasSubType,
            long timeMs,
            String firstHex,
            String secondHex,
            String thirdHex,
            String fourthHex,
            int subType,
            int unit
    ) {
        int[] timeBytes = encodeTimestamp(timeMs);

        int xorSub = 0;
        for (int tb : timeBytes) {
            xorSub ^= tb + 1;
        }

        int[] userNum = app.ble.util.ByteUtils.macToIntArray(accountId);

        int checks = 0;
        checks += xorSub;
        checks += (userNum[0] >> 2) + (userNum[1] >> 2) + (userNum[2] >> 2);
        checks += (userNum[3] >> 1) + (userNum[4] >> 1) + (userNum[5] >> 1);

        // Parse hex strings into 2-byte values
        byte[] weightBytes = ByteUtils.toBytes(Integer.parseInt(firstHex, 16), 2);

        byte[] zeroBytes = ByteUtils.toBytes(Integer.parseInt("0000", 16), 2);

        byte[] typeBytes = ByteUtils.toBytes(Integer.parseInt(thirdHex, 16), 2);

        byte[] unitBytes = ByteUtils.toBytes(Integer.parseInt(secondHex, 16), 2);
        byte[] extBytes = ByteUtils.toBytes(Integer.parseInt(fourthHex, 16), 2);

        byte unitFlag = (byte) (unit == 1 ? 0x01 : 0x02);

        if (hasSubType) {
            int subMode;
            if (subType != 2) {
                if (subType != 3) {
                    subMode = 0;
                } else {
                    subMode = 1;
                }
            } else {
                subMode = 2;
            }

            if (forceUnitFlag) {
                return buildFrame(
                        checks, cmdType,
                        weightBytes[0], weightBytes[1],
                        zeroBytes[0], zeroBytes[1],
                        typeBytes[0], typeBytes[1],
                        unitBytes[0], unitBytes[1],
                        extBytes[0], extBytes[1],
                        subMode, unitFlag
                );
            } else if (unitFlag == 0x01) {
                return buildFrame(
                        checks, cmdType,
                        weightBytes[0], weightBytes[1],
                        zeroBytes[0], zeroBytes[1],
                        typeBytes[0], typeBytes[1],
                        unitBytes[0], unitBytes[1],
                        extBytes[0], extBytes[1],
                        subMode
                );
            } else {
                return buildFrame(
                        checks, cmdType,
                        weightBytes[0], weightBytes[1],
                        zeroBytes[0], zeroBytes[1],
                        typeBytes[0], typeBytes[1],
                        unitBytes[0], unitBytes[1],
                        extBytes[0], extBytes[1],
                        subMode, unitFlag
                );
            }
        } else {
            return buildFrame(
                    checks, cmdType,
                    weightBytes[0], weightBytes[1],
                    zeroBytes[0], zeroBytes[1],
                    typeBytes[0], typeBytes[1],
                    unitBytes[0], unitBytes[1],
                    extBytes[0], extBytes[1],
                    unitFlag
            );
        }
    }

    /**
     * Acknowledge a scale frame: a 0x1F frame carrying the scale's model id and the acknowledged
     * opcode (the weight-limit frame of the decoders is the same frame with more values).
     */
    public static byte[] buildReplyCommand(int modelId, int opcode) {
        return buildFrame(0x1F, modelId, opcode);
    }

    /**
     * Build a frame in the same format as {@link #buildFrame(int, int, int...)}.
     */
    public static byte[] buildRawFrame(int cmdType, int subCmd, int... params) {
        int totalLen = 3 + params.length + 1;
        byte[] frame = new byte[totalLen];

        frame[0] = (byte) cmdType;
        frame[1] = (byte) totalLen;
        frame[2] = (byte) subCmd;

        for (int i = 0; i < params.length; i++) {
            frame[i + 3] = (byte) params[i];
        }

        int sum = 0;
        for (int i = 0; i < totalLen - 1; i++) {
            sum += frame[i];
        }
        frame[totalLen - 1] = (byte) (sum & 0xFF);

        return frame;
    }
}

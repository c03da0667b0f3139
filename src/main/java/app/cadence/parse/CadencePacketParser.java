/*
 * Decodes cadence sensor frames into raw counter samples and turns each pair of consecutive
 * samples into per-interval differences. computeDelta is the only entry point: it parses, compares
 * against lastSample and then replaces lastSample, so frames must be fed in arrival order from one
 * sensor. The first byte selects a wheel-only, crank-only or combined layout, and absent values
 * are marked -1.
 */
package app.cadence.parse;

import app.cadence.entity.CadencePrimitiveEntity;
import app.cadence.entity.CadenceSportEntity;

/**
 * 踏频数据解析类
 */
public class CadencePacketParser {

    /**
     * Null until the first frame that parses; only computeDelta writes it.
     */
    private CadencePrimitiveEntity lastSample;//上一次源数据

    /**
     * The first byte picks the layout: 1 is wheel only, 2 is crank only, and any other value is
     * both.
     */
    private CadencePrimitiveEntity parse(byte[] data) {
        if (data == null || data.length < 1) {
            return null;
        }
        int type = data[0] & 0xff;
        switch (type) {
            case 1:
                return parseBasicFrame(data);
            case 2:
                return parseCompactFrame(data);
            default:
                return parseFullFrame(data);
        }
    }

    /**
     * Needs 5 bytes: crank count and crank time as unsigned 16-bit little-endian values. Bytes 02
     * 0A 00 00 04 give taNum 10 and taTime 1024.
     */
    private CadencePrimitiveEntity parseCompactFrame(byte[] data) {
        if (data == null || data.length < 5) {
            return null;
        }
        CadencePrimitiveEntity entity = new CadencePrimitiveEntity();
        entity.setWheelNum(-1);//主动设置 没有 速度计数
        entity.setWheelTime(-1);//主动设置 没有 速度时间
        int cadenceNumber = (data[1] & 0xff) + ((data[2] & 0xff) << 8);
        entity.setTaNum(cadenceNumber);
        int cadenceTime = (data[3] & 0xff) + ((data[4] & 0xff) << 8);
        entity.setTaTime(cadenceTime);
        return entity;
    }


    /**
     * Needs 11 bytes: a 32-bit little-endian wheel count in bytes 1-4, then 16-bit wheel time,
     * crank count and crank time.
     */
    private CadencePrimitiveEntity parseFullFrame(byte[] data) {
        if (data == null || data.length < 11) {
            return null;
        }
        CadencePrimitiveEntity entity = new CadencePrimitiveEntity();
        int wheelNumber = (data[1] & 0xff) + ((data[2] & 0xff) << 8) + ((data[3] & 0xff) << 16) + ((data[4] & 0xff) << 24);
        entity.setWheelNum(wheelNumber);
        int wheelTime = (data[5] & 0xff) + ((data[6] & 0xff) << 8);
        entity.setWheelTime(wheelTime);
        int cadenceNumber = (data[7] & 0xff) + ((data[8] & 0xff) << 8);
        entity.setTaNum(cadenceNumber);
        int cadenceTime = (data[9] & 0xff) + ((data[10] & 0xff) << 8);
        entity.setTaTime(cadenceTime);
        return entity;
    }

    /**
     * Needs 7 bytes, with the same wheel fields as the full layout; the crank fields become -1.
     */
    private CadencePrimitiveEntity parseBasicFrame(byte[] data) {
        if (data == null || data.length < 7) {
            return null;
        }
        CadencePrimitiveEntity entity = new CadencePrimitiveEntity();
        int wheelNumber = (data[1] & 0xff) + ((data[2] & 0xff) << 8) + ((data[3] & 0xff) << 16) + ((data[4] & 0xff) << 24);
        entity.setWheelNum(wheelNumber);
        int wheelTime = (data[5] & 0xff) + ((data[6] & 0xff) << 8);
        entity.setWheelTime(wheelTime);
        entity.setTaNum(-1);//主动设置 没有 踏频计数
        entity.setTaTime(-1);//主动设置 没有踏频时间
        return entity;
    }

    /**
     * 获取上一次源数据
     */
    public CadencePrimitiveEntity getLastSample() {
        return lastSample;
    }


    /**
     * 计算踏频和速度数据数据
     */
    public CadenceSportEntity computeDelta(byte[] data) {
        // Unparsable or short frames return null without touching lastSample.
        CadencePrimitiveEntity out = parse(data);
        if (out == null) {
            return null;
        }
        // The first valid frame only sets the baseline, so no delta exists yet.
        if (lastSample == null) {
            lastSample = out;
            return null;
        }
        CadenceSportEntity entity = new CadenceSportEntity();
        int cadenceNumber = 0;//踏频数
        int cadenceTime = 0;//踏频时间
        float cadenceRate = 0;
        if (out.getTaNum() >= 0) {
            cadenceNumber = out.getTaNum() - lastSample.getTaNum();
        }
        // A drop in the count, or an absent count, is reported as zero revolutions.
        if (cadenceNumber < 0) {
            cadenceNumber = 0;
        }
        if (out.getTaTime() >= 0) {
            cadenceTime = out.getTaTime() - lastSample.getTaTime();
        }
        // Tick times wrap at 65536: a last time of 65000 and a current time of 500 give -64500 +
        // 65536 = 1036 ticks, about 1.01 s.
        if (out.getTaTime() >= 0) {
            if (cadenceTime < 0) {
                cadenceTime += 65536;
            }
            cadenceRate = cadenceTime / 1024.f; // 1/1024s
        }
        int wheelNumber = 0;//速度计数
        int wheelTime = 0;//时间
        float wheelRate = 0;
        if (out.getWheelNum() >= 0) {
            wheelNumber = out.getWheelNum() - lastSample.getWheelNum();
        }
        if (wheelNumber < 0) {
            wheelNumber = 0;
        }
        if (out.getWheelTime() >= 0) {
            wheelTime = out.getWheelTime() - lastSample.getWheelTime();
        }
        if (out.getWheelTime() >= 0) {
            if (wheelTime < 0) {
                wheelTime += 65536;
            }
            wheelRate = wheelTime / 1024.f;//1/1024s
        }
        entity.setCadenceClyNumber(cadenceNumber);
        entity.setCadenceTime(cadenceTime);
        entity.setCadenceRate(cadenceRate);

        entity.setWheelClyNumber(wheelNumber);
        entity.setWheelTime(wheelTime);
        entity.setWheelRate(wheelRate);

        // The baseline moves forward only here, after a delta has been computed.
        lastSample = out;
        return entity;
    }
}

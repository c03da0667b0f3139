/*
 * Feeds each cadence notification through a CadencePacketParser and raises event 4002 with the
 * result.
 */
package app.cadence.parse;

import device.base.TransportLayer;
import app.cadence.entity.CadencePrimitiveEntity;
import app.cadence.entity.CadenceRecord;
import app.cadence.entity.CadenceSportEntity;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.UUID;

/**
 * 踏频处理器
 */
public class CadenceDataHandler extends TransportLayer {
    private static final String TAG = CadenceDataHandler.class.getSimpleName();
    /**
     * Created by start; frames that arrive before start are dropped.
     */
    private CadencePacketParser parser = null;//踏频解析器

    @Override
    public void onCharacteristic(byte[] data, UUID uuid, String deviceId) {
        if (data != null && parser != null) {
            CadenceSportEntity entity = parser.computeDelta(data);//具有业务属性
            CadencePrimitiveEntity primitive = parser.getLastSample();
            // Logs only once some frame has parsed.
            if (parser.getLastSample() != null) {//去掉非法数据
                PacketLogger.info(TAG, LogTags.frameTag, "踏频数据" + parser.getLastSample().toString());
            }
            // Sent for every frame once started. entity is null for the priming frame or an
            // unparsable one, and primitive is then the newest good sample or null.
            onEvent(deviceId, 4002, 1, new CadenceRecord(primitive, entity));
        }
    }

    @Override
    public void start() {
        parser = new CadencePacketParser();
    }

    @Override
    public void dispatch(int statue, int what, Object obj) {

    }
}

package device;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import fitway.stub.GattPeripheral;

/**
 * The frames a band, hub or sensor notifies on FD19 for one session record (group, command,
 * data): a single frame when it fits in 20 bytes, else a run of 20-byte frames flagged
 * 0x80 | index, the last one 0xC0 | index. Each frame ends in the byte sum of the ones before.
 */
public final class SessionFrames {
    private SessionFrames() { }

    /** The device acknowledges each frame sequence the app writes, on FD19. */
    public static void acknowledge(GattPeripheral device) {
        Handler handler = new Handler(Looper.getMainLooper());
        device.answer = (id, v) -> {
            if ((v[1] & 0x20) == 0 && (v[1] & 0x0f) == 0) {
                byte[] ack = {(byte) 0xff, 0x20, 0x06, v[3], v[4], 0};
                ack[5] = (byte) (0xff + 0x20 + 0x06 + (v[3] & 0xff) + (v[4] & 0xff));
                handler.post(() -> device.send("fd19", ack));
            }
        };
    }

    public static byte[][] of(int seq, int group, int cmd, byte... data) {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(group);
        record.write(0x10);
        record.write(cmd);
        record.write(data.length >> 8);
        record.write(data.length);
        record.write(data, 0, data.length);
        byte[] payload = record.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        if (payload.length <= 14) {
            frames.add(frame(0, seq, payload, 0, payload.length));
        } else {
            int index = 0;
            for (int at = 0; at < payload.length; index++) {
                int room = index == 0 ? 14 : 16;
                int n = Math.min(room, payload.length - at);
                int flags = (at + n < payload.length ? 0x80 : 0xC0) | index;
                frames.add(frame(flags, seq, payload, at, n));
                at += n;
            }
        }
        return frames.toArray(new byte[0][]);
    }

    private static byte[] frame(int flags, int seq, byte[] payload, int at, int n) {
        boolean first = (flags & 0x0f) == 0;
        int head = first ? 5 : 3;
        byte[] f = new byte[head + n + 1];
        f[0] = (byte) 0xff;
        f[1] = (byte) flags;
        f[2] = (byte) f.length;
        if (first) {
            f[3] = (byte) (seq >> 8);
            f[4] = (byte) seq;
        }
        System.arraycopy(payload, at, f, head, n);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xff;
        f[f.length - 1] = (byte) sum;
        return f;
    }
}

/*
 * The constructor splits a raw advertisement into its length-type-value structures and keeps the
 * service UUIDs, local name and manufacturer data for the getters. Each structure's first byte
 * counts the type byte plus the data, so the walk advances by length + 1. Multi-byte values are
 * read little-endian.
 */
package com.dravanex.qnble.scanner;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One scale advertisement: the raw bytes, and the name and manufacturer data read from its
 * length-type-value structures (0x02/0x03 16-bit and 0x06/0x07 128-bit service UUIDs, 0x08/0x09 local
 * name, 0xFF company id + data).
 */
public class ScanRecord {
    private final byte[] bytes;
    private final SparseArray<byte[]> manufacturerData = new SparseArray<>();
    private final List<ParcelUuid> serviceUuids = new ArrayList<>();
    private String deviceName;

    public ScanRecord(byte[] bytes) {
        // Null becomes an empty array. The loop is then skipped, the UUID list and manufacturer
        // data stay empty, and the name stays null.
        this.bytes = bytes != null ? bytes : new byte[0];
        int offset = 0;
        while (offset < this.bytes.length) {
            int length = this.bytes[offset] & 0xff;
            // A zero length ends parsing, and so does a structure that would run past the array.
            // Whatever was read before that point is kept.
            if (length == 0 || offset + 1 + length > this.bytes.length) break;
            int type = this.bytes[offset + 1] & 0xff;
            int start = offset + 2;
            int dataLength = length - 1;
            if (type == 0x02 || type == 0x03) {
                // Each pair is little-endian and is placed into the base UUID. Bytes 0x34 0x12
                // give 00001234-0000-1000-8000-00805f9b34fb, and an odd trailing byte is skipped.
                for (int i = 0; i + 1 < dataLength; i += 2) {
                    int short16 = (this.bytes[start + i] & 0xff) | ((this.bytes[start + i + 1] & 0xff) << 8);
                    serviceUuids.add(ParcelUuid.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", short16)));
                }
            } else if (type == 0x06 || type == 0x07) {
                // Each 16-byte UUID is stored least significant byte first, so the upper long
                // comes from the second half of the chunk. A trailing partial chunk is skipped.
                ByteBuffer buffer = ByteBuffer.wrap(this.bytes).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i + 15 < dataLength; i += 16) {
                    serviceUuids.add(new ParcelUuid(new UUID(buffer.getLong(start + i + 8), buffer.getLong(start + i))));
                }
            } else if (type == 0x08 || type == 0x09) {
                // If the advertisement has more than one name structure, the later one replaces
                // the earlier.
                deviceName = new String(this.bytes, start, dataLength, java.nio.charset.StandardCharsets.UTF_8);
            } else if (type == 0xff && dataLength >= 2) {
                int company = (this.bytes[start] & 0xff) | ((this.bytes[start + 1] & 0xff) << 8);
                byte[] data = new byte[dataLength - 2];
                System.arraycopy(this.bytes, start + 2, data, 0, data.length);
                // The company id is the first two bytes, little-endian. A repeated id replaces
                // that company's earlier data.
                manufacturerData.put(company, data);
            }
            offset += length + 1;
        }
    }

    public byte[] getBytes() {
        return bytes;
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerData;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    public String getDeviceName() {
        return deviceName;
    }
}

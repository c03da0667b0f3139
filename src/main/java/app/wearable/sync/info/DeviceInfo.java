package app.wearable.sync.info;

import app.device.data.ActivityData;

/** Activity data sent to a band together with the number of records it holds. */
public class DeviceInfo extends ActivityData {
    private int dataCount;

    public int getDataCount() { return dataCount; }

}

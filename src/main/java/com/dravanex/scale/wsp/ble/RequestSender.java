/*
 * Lets callers hand a request to the device sender without knowing how it queues them.
 */
package com.dravanex.scale.wsp.ble;

import com.dravanex.scale.model.BleRequest;

/**
 * 向设备发送请求的接口
 *
 */

public interface RequestSender {
    void send(BleRequest request);
}

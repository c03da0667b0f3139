/*
 * A single callback that receives a parsed UserInfo describing the scale.
 */
package app.device.callback;

import app.device.protocol.data.UserInfo;

public interface ScaleInfoCallback {

    void onScaleInfo(UserInfo scaleInfo);
}

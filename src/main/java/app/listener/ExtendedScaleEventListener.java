/*
 * Extends DeviceDataListener with three more per-device callbacks carrying a name String, a
 * stability boolean and a UserProfile.
 */
package app.listener;

import app.scale.data.ScaleDevice;
import app.scale.data.UserProfile;

public interface ExtendedScaleEventListener extends DeviceDataListener {
    void onNameChanged(ScaleDevice device, String name);

    void onStableChanged(ScaleDevice device, boolean isStable);

    void onConfigChanged(ScaleDevice device, UserProfile profile);
}

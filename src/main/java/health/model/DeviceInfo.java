/*
 * Extends ActivityData with a daily step goal that defaults to 10000 until set.
 */
package health.model;

import device.model.ActivityData;

public class DeviceInfo extends ActivityData {

    private int stepGoal = 10000;

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}

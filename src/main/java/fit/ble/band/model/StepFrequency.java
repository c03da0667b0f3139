/*
 * Pairs the running step total with the current step frequency from one realtime sample, for
 * DataListener.onStepFrequency.
 */
package fit.ble.band.model;

public class StepFrequency {
    int currentTotalSteps;
    int stepFrequency;

    public StepFrequency(int currentTotalSteps, int stepFrequency) {
        this.currentTotalSteps = currentTotalSteps;
        this.stepFrequency = stepFrequency;
    }

    @Override
    public String toString() {
        return "StepFrequencyEntity{" + "currentTotalSteps=" + this.currentTotalSteps + ", stepFrequency=" + this.stepFrequency + '}';
    }
}

/*
 * One step record whose public fields can be assigned directly or through the setters, which do
 * the same thing.
 */
package app.device.model;

public class StepData {

    public String stepTime;
    public int stepData;
    public int calorieData;
    public String markTime;
    /**
     * No getters exist; readers use the public fields, so any code can change them without going
     * through the setters.
     */
    public long utcTime;

    public void setCalorieData(int calorieData) {
        this.calorieData = calorieData;
    }


    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public void setStepData(int stepData) {
        this.stepData = stepData;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    @Override
    public String toString() {
        return "StepData{" +
                "steptime='" + stepTime + '\'' +
                ", stepdata=" + stepData +
                ", caloriedata=" + calorieData +
                ", marktime='" + markTime + '\'' +
                ", utctime=" + utcTime +
                '}';
    }
}

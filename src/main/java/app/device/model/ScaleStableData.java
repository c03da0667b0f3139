/*
 * Holds one stable scale reading, a weight, a unit code and two impedance values, and passes each
 * number through Validator.round as it is stored.
 */
package app.device.model;

import app.util.Validator;

public class ScaleStableData {

    private float weight;
    // 0表示kg  1表示斤 2表示 lb
    private int weightUnit = 0x00;
    private float eleImpedance;
    private float encryptImpedance;

    /**
     * Calls Validator.round with 1 and casts the double result back to float; setWeight uses 2
     * instead.
     */
    public void setEleImpedance(float eleImpedance) {
        this.eleImpedance = (float) Validator.round(eleImpedance, 1);
    }

    public void setEncryptImpedance(float encryptImpedance) {
        this.encryptImpedance = (float) Validator.round(encryptImpedance, 1);
    }

    public void setWeight(float weight) {
        this.weight = (float) Validator.round(weight, 2);
    }

    public void setWeightUnit(int weightUnit) {
        // Stored as given, without checking it against the 0, 1 and 2 codes noted above.
        this.weightUnit = weightUnit;
    }

    @Override
    public String toString() {
        return "ScaleStableData{" +
                "\nweight=" + weight +
                "\nweightUnit=" + weightUnit +
                "\neleImpedance=" + eleImpedance +
                "\nencryptImpedance=" + encryptImpedance +
                "}\n";
    }

    public void onMeasureStatus(int status) {
        return;
    }

    public void onMeasureTime(long time) {

    }
}

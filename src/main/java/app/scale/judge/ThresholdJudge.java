/*
 * Sorts body fat and BMI into two levels at a cutoff of 10.
 */
package app.scale.judge;

import com.dravanex.scale.model.BleScaleData;

public class ThresholdJudge extends ScaleJudge {
    @Override
    public int judgeBodyfat(BleScaleData data) {
        double bodyfat = data.getBodyfat();
        // Body fat 9.5 gives level 1; 10.0 or more gives level 2.
        return bodyfat < 10.0 ? 1 : 2;
    }

    @Override
    public int judgeBmi(BleScaleData data) {
        double bmi = data.getBmi();
        return bmi < 10.0 ? 1 : 2;
    }
}

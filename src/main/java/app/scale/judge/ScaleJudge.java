package app.scale.judge;

import com.dravanex.scale.model.BleScaleData;

/**
 * Base class for scale body analysis judgement logic.
 * Provides methods to evaluate BMI and body fat percentage levels.
 */
public abstract class ScaleJudge {

    /**
     * Judge the body fat percentage level.
     * @param data the measured body data
     * @return judged level
     */
    public abstract int judgeBodyfat(BleScaleData data);

    /**
     * Judge the BMI level.
     * @param data the measured body data
     * @return judged level
     */
    public abstract int judgeBmi(BleScaleData data);

}

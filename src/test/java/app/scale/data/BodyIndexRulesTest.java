package app.scale.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.protocol.GoalType;
import app.protocol.ShapeType;
import scale.util.BodyIndexCalculator;
import scale.util.DateUtils2;
import app.scale.judge.JudgeHolder;
import com.dravanex.scale.model.BleScaleData;

/**
 * Body-composition rules for a 160 cm woman (standard weight 49.14 kg, standard body fat 22%):
 * the control targets for a lean, light reading and for a mixed one, the female mineral-salt table,
 * the mass and rate indices, the 500 kHz score and the holder's judge.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyIndexRulesTest {

    private static double index(UserProfile user, BleScaleData data, int code) {
        return BodyIndexCalculator.calculateIndicator(user, data, code).getValue();
    }

    @Test
    public void leanWomanGetsGainTargetsAndMixedReadingNone() {
        UserProfile woman = new UserProfile().update("u2", 160, "female", DateUtils2.getDateYearsAgo(28), 0,
                ShapeType.SHAPE_NONE, GoalType.GOAL_NONE, 0, 1, 0, null);
        BleScaleData data = new BleScaleData();
        data.setWeight(45);
        data.setBodyfat(18);
        data.setWater(55);
        data.setProtein(17);
        data.setMuscleMass(36);
        data.setBone(18);
        data.setResistance50(600);
        data.setResistance500(540);

        // Under the standard weight by more than 1 kg and under the standard fat: gain 4.14 kg,
        // a third of it as fat and two thirds as muscle.
        assertEquals(4.14, index(woman, data, 28), 0.01);
        assertEquals(1.38, index(woman, data, 29), 0.01);
        assertEquals(2.76, index(woman, data, 30), 0.01);
        assertEquals(24.75, index(woman, data, 23), 1e-9);       // water mass
        assertEquals(7.65, index(woman, data, 24), 1e-9);        // protein mass
        assertEquals(80, index(woman, data, 31), 1e-9);          // muscle mass rate
        assertEquals(1, index(woman, data, 25), 0);              // bone 1.8 kg at 45 kg: middle level
        assertEquals(570, index(woman, data, 34), 0);            // 600 / 2 + 540 / 2

        // Heavier than standard but not fatter than standard + 1%: no target at all.
        data.setWeight(60);
        data.setBodyfat(22.5);
        assertEquals(0, index(woman, data, 28), 0);
        assertEquals(0, index(woman, data, 29), 0);
        assertEquals(0, index(woman, data, 30), 0);
        assertEquals(2, index(woman, data, 25), 0);              // bone 1.8 kg at 60 kg: low level

        assertEquals(2, JudgeHolder.getInstance().getJudge().judgeBodyfat(data));
    }
}

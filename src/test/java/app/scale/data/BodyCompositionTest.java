package app.scale.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.protocol.GoalType;
import app.protocol.ShapeType;
import com.dravanex.scale.model.BleScaleData;
import scale.util.BodyIndexCalculator;
import scale.util.DateUtils2;

/** Body-composition indices from a scale reading for a 175 cm man (standard weight 66.5 kg). */
@RunWith(RobolectricTestRunner.class)
public class BodyCompositionTest {

    private static double index(UserProfile user, BleScaleData data, int code) {
        return BodyIndexCalculator.calculateIndicator(user, data, code).getValue();
    }

    @Test
    public void indicesFromWeightFatAndImpedance() {
        UserProfile man = new UserProfile().update("u1", 175, "male", DateUtils2.getDateYearsAgo(30), 0,
                ShapeType.SHAPE_NONE, GoalType.GOAL_NONE, 0, 1, 0, null);
        BleScaleData data = new BleScaleData();
        data.setWeight(80);
        data.setBodyfat(25);
        data.setBone(30);
        data.setVisfat(11);
        data.setResistance50(500);

        assertEquals(20.0, index(man, data, 21), 1e-9);          // fat mass
        assertEquals(20.30, index(man, data, 22), 0.01);         // obesity degree above standard
        assertEquals(66.5, index(man, data, 27), 1e-4);          // standard weight
        assertEquals(67.5, index(man, data, 26), 1e-4);          // best visual weight
        assertEquals(-5.333, index(man, data, 28), 0.001);       // weight to lose
        assertEquals(2, index(man, data, 32), 0);                // fatty-liver risk, visceral fat 11
        assertEquals(1, index(man, data, 25), 0);                // mineral salt level, bone 3.0 kg
        assertEquals(666, index(man, data, 33), 0);              // 500 ohm at 50 kHz, no 500 kHz value
        // Obesity degree is capped at 100 and never negative.
        data.setWeight(50);
        assertEquals(0, index(man, data, 22), 0);
        // Without a body-fat value every index reads 0, and an unknown code gets no name.
        data.setBodyfat(0);
        assertEquals(0, index(man, data, 27), 0);
        assertNull(BodyIndexCalculator.calculateIndicator(man, data, 40).getName());
    }

    /** A bone mass on a bound of the mineral-salt table takes that bound's level. */
    @Test
    public void boneMassOnABoundOfTheMineralSaltTable() {
        UserProfile man = new UserProfile().update("u1", 175, "male", DateUtils2.getDateYearsAgo(30), 0,
                ShapeType.SHAPE_NONE, GoalType.GOAL_NONE, 0, 1, 0, null);
        BleScaleData data = new BleScaleData();
        data.setWeight(70);
        data.setBodyfat(20);
        data.setBone(31);
        assertEquals(1, index(man, data, 25), 0);                // 3.1 kg at 60-75 kg: middle level
    }
}

/*
 * Pins fixed input and output pairs of FitnessScore and ThresholdJudge, without restating their
 * formulas.
 */
package scale.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.protocol.GoalType;
import app.protocol.ShapeType;
import app.scale.judge.ThresholdJudge;
import com.dravanex.scale.model.BleScaleData;

/** Rules behind the scale's body score: fitness-mode score, shape/goal score and the level judges. */
public class BodyScoreRulesTest {

    @Test
    public void fitnessScoreDependsOnSexAndMode() {
        // Sex 0 with mode 1 gives 6, and sex 1 gives 12 for mode 4 and 15 for mode 6.
        assertEquals(6, FitnessScore.calculateScore(0, 1));
        assertEquals(12, FitnessScore.calculateScore(1, 4));
        assertEquals(15, FitnessScore.calculateScore(1, 6));
        // Outside 1..6 the score is returned unchanged, whatever the sex.
        assertEquals(9, FitnessScore.calculateScore(1, 9));
    }

    @Test
    public void shapeGoalScore() {
        assertEquals(0, FitnessScore.getShapeGoalScore(ShapeType.SHAPE_NONE, GoalType.GOAL_NONE));
        assertEquals(10, FitnessScore.getShapeGoalScore(ShapeType.SHAPE_STRONG, GoalType.POWER_OFTEN_EXERCISE));
        assertEquals(4, FitnessScore.getShapeGoalScore(ShapeType.SHAPE_STRONG, GoalType.POWER_OFTEN_RUN));
        assertEquals(2, FitnessScore.getShapeGoalScore(ShapeType.SHAPE_SLIM, GoalType.GOAL_LOSE_FAT));
        // A shape and goal that do not match, here normal shape with a strength goal, give -1.
        assertEquals(-1, FitnessScore.getShapeGoalScore(ShapeType.SHAPE_NORMAL, GoalType.POWER_OFTEN_EXERCISE));
    }

    @Test
    public void thresholdJudgeSplitsAtTen() {
        BleScaleData data = new BleScaleData();
        data.setBodyfat(9.9);
        data.setBmi(10.0);
        ThresholdJudge judge = new ThresholdJudge();
        // A body fat of 9.9, below ten, is level 1, and a BMI of exactly 10.0 is level 2; each
        // comes from its own judge method.
        assertEquals(1, judge.judgeBodyfat(data));
        assertEquals(2, judge.judgeBmi(data));
    }
}

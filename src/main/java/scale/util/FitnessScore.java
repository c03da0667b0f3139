/*
 * Maps a sex code and an answer number, or a body shape and a training goal, to integer scores.
 */
package scale.util;

import app.protocol.GoalType;
import app.protocol.ShapeType;

// 根据健身模式，健身目标获取相关的分数信息
public class FitnessScore {

	public static int calculateScore(int sex, int score) {
		int result;
		// 性别为0时基数为0，否则为10
		if (sex == 0) {
			result = 0;
		} else {
			result = 10;
		}
		// Answers 1 to 6 add 6, 3, 1, 2, 4 and 5, so sex 1 with answer 3 gives 11. Any other
		// answer is returned unchanged whatever the sex, so 0 gives 0.
		switch (score) {
		case 1:
			result = result + 6;
			break;
		case 2:
			result = result + 3;
			break;
		case 3:
			result = result + 1;
			break;
		case 4:
			result = result + 2;
			break;
		case 5:
			result = result + 4;
			break;
		case 6:
			result = result + 5;
			break;
		default:
			// 其他取值直接返回原分数
			return score;
		}
		return result;
	}

	/**
	 * 是否为健壮型且爱锻炼
	 */
	public static boolean isStrongAndOftenExercise(ShapeType shape, GoalType gaol) {
		if (shape == ShapeType.SHAPE_STRONG && gaol == GoalType.POWER_OFTEN_EXERCISE) {
			return true;
		}
		return false;
	}

	/**
	 * 计算不同shape* goal的分数
	 */
	public static int getShapeGoalScore(ShapeType shape, GoalType goal) {
		// 都未选择
		if (shape == ShapeType.SHAPE_NONE && goal == GoalType.GOAL_NONE) {
			return 0;
		}
		// Normal, slim and SHAPE_PLIM shapes score 2 for the lose-fat, stay-healthy and
		// gain-muscle goals and -1 otherwise. A NONE shape with a chosen goal falls through to the
		// final -1.
		if (shape == ShapeType.SHAPE_NORMAL) {// 标准
			if (goal == GoalType.GOAL_LOSE_FAT || goal == GoalType.GOAL_STAY_HEALTH
					|| goal == GoalType.GOAL_GAIN_MUSCLE) {
				return 2;
			} else {
				return -1;
			}
		}
		if (shape == ShapeType.SHAPE_SLIM) { // 瘦弱
			if (goal == GoalType.GOAL_LOSE_FAT || goal == GoalType.GOAL_STAY_HEALTH
					|| goal == GoalType.GOAL_GAIN_MUSCLE) {
				return 2;
			} else {
				return -1;
			}
		}
		// 健壮
		if (shape == ShapeType.SHAPE_STRONG) {
			// A strong shape scores 10 only with frequent exercise, and 4 with little exercise or
			// frequent running.
			if (goal == GoalType.POWER_OFTEN_EXERCISE) {
				return 10;
			} else if (goal == GoalType.POWER_LITTLE_EXERCISE || goal == GoalType.POWER_OFTEN_RUN) {
				return 4;
			} else {
				return -1;
			}
		}
		if (shape == ShapeType.SHAPE_PLIM) {
			if (goal == GoalType.GOAL_LOSE_FAT || goal == GoalType.GOAL_STAY_HEALTH
					|| goal == GoalType.GOAL_GAIN_MUSCLE) {
				return 2;
			} else {
				return -1;
			}
		}
		return -1;
	}

}

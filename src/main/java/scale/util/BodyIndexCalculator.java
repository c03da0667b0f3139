/*
 * Turns one scale reading plus the user's gender and height into one named DataItem, chosen by an
 * index code. calculateIndicator either scales weight by a reported percentage or calls a private
 * helper. The helpers work out standard and best visual weights from height, control amounts that
 * compare the reading with standard weight and standard body fat, and banded levels. Every method
 * is static and the class keeps no state.
 */
package scale.util;

import app.scale.data.DataItem;
import app.scale.data.UserProfile;
import com.dravanex.scale.model.BleScaleData;

/**
 * 其他指标计算工具类
 */
public class BodyIndexCalculator {


	/**
	 * @param userInfo 用户信息
	 * @param data 体组成数据
	 * @param indexCode 指标代码 21~34
	 * */
	public static DataItem calculateIndicator(UserProfile userInfo, BleScaleData data, int indexCode) {
		double result;
		DataItem bodyindex = new DataItem();
		bodyindex.setCode(indexCode);
		// Flag 0 marks a derived amount; flag 1 (codes 25 and 32 to 34) marks a level or score
		// stored as an int. An unlisted code gets only its code set, with no name or value.
		switch (indexCode) {
		case 26:
			bodyindex.setName("best visual weight");
			bodyindex.setFlag(0);
			result = getBestVisualWeight(userInfo);
			bodyindex.setValue(result);
			break;
		case 27:
			bodyindex.setName("stand weight");
			bodyindex.setFlag(0);
			result = getStandardWeight(userInfo);
			bodyindex.setValue(result);
			break;
		case 21:
			bodyindex.setName("fat mass");
			bodyindex.setFlag(0);
			// Percentage of weight to mass: 70 kg at 20 % body fat gives 14 kg; codes 23 and 24 do
			// the same with water and protein.
			result = (data.getWeight() * data.getBodyfat()) / 100d;
			bodyindex.setValue(result);
			break;
		case 28:
			bodyindex.setName("weight control");
			bodyindex.setFlag(0);
			result = getWeightControlAmount(userInfo, data);
			bodyindex.setValue(result);
			break;
		case 23:
			bodyindex.setName("water content");
			bodyindex.setFlag(0);
			result = (data.getWeight() * data.getWater()) / 100d;
			bodyindex.setValue(result);
			break;
		case 22:
			bodyindex.setName("obesity degree");
			bodyindex.setFlag(0);
			// Excess over standard weight in percent, clamped to 0..100. For a male of 170 cm the
			// standard is 63 kg, so 70 kg gives (70 - 63) * 100 / 63 ≈ 11.1; anyone at or under
			// standard weight gets 0.
			double obesity_100 = getStandardWeight(userInfo);
			result = (data.getWeight() - obesity_100) * 100d / obesity_100;
			if (result > 100) {
				result = 100;
			}
			if (result < 0) {
				result = 0;
			}
			bodyindex.setValue(result);
			break;
		case 29:
			bodyindex.setName("fat control");
			bodyindex.setFlag(0);
			result = getFatControlAmount(userInfo, data);
			bodyindex.setValue(result);
			break;
		case 30:
			bodyindex.setName("muscle control");
			bodyindex.setFlag(0);
			result = getMuscleControlAmount(userInfo, data);
			bodyindex.setValue(result);
			break;
		case 31:
			bodyindex.setName("muscle mass rate");
			bodyindex.setFlag(0);
			result = (data.getMuscleMass() / data.getWeight()) * 100d;
			bodyindex.setValue(result);
			break;
		case 24:
			bodyindex.setName("protein mass");
			bodyindex.setFlag(0);
			result = (data.getWeight() * data.getProtein()) / 100d;
			bodyindex.setValue(result);
			break;
		case 25:
			bodyindex.setName("mineral salt");
			bodyindex.setFlag(1);
			int saltRank = getMineralSaltLevel(userInfo, data);
			bodyindex.setValue(saltRank);
			break;
		/*
		 * 脂肪肝风险、50khz、500khz
		 * */
		case 32:
			bodyindex.setName("fatty liver risk");
			bodyindex.setFlag(1);
			int fattyLiverRiskLevel = getFattyLiverRiskLevel(data.getVisfat());
			bodyindex.setValue(fattyLiverRiskLevel);
			break;
		case 33:
			bodyindex.setName("resistance 50khz");
			bodyindex.setFlag(1);
			int resistance_50 = calcResistanceScore(0, data.getResistance50(), data.getResistance500());
			bodyindex.setValue(resistance_50);
			break;
		case 34:
			bodyindex.setName("resistance 500khz");
			bodyindex.setFlag(1);
			int resistance_500 = calcResistanceScore(1, data.getResistance50(), data.getResistance500());
			bodyindex.setValue(resistance_500);
			break;
		default:
			break;
		}
		// This runs after every case, so a reading with zero body fat reports 0 for any code, even
		// the height-only weights.
		if (data.getBodyfat() == 0)
			bodyindex.setValue(0);

		return bodyindex;
	}

	/**
	 * Integer division throughout, and a zero 500 kHz reading is replaced by the 50 kHz one. Type
	 * 0 gives r50 / 3 + r500, so 600 and 0 become 200 + 600 = 800. Any other type gives r50 / 2 +
	 * r500 / 2, so 600 and 450 become 300 + 225 = 525.
	 */
	private static int calcResistanceScore(int type, int resistance50, int resistance500) {
		// 1 表示 500khz
		if (resistance500 == 0) {
			resistance500 = resistance50;
		}

		if (type == 0) {
			resistance50 = resistance50 / 3;
		} else {
			resistance50 = resistance50 / 2;
			resistance500 = resistance500 / 2;
		}
		return resistance50 + resistance500;
	}

	/**
	 * 计算脂肪肝风险
	 * 	0:低；1：轻；2：中；3：高；4：很高
	 *
	 * @param visfat 内脏脂肪等级
	 * @return 风险等级
	 */
	private static int getFattyLiverRiskLevel(int visfat) {
		// Below 8 gives 0, 8–9 gives 1, 10–12 gives 2, 13–14 gives 3, and 15 or more gives 4; a
		// negative input reaches the last else and also gives 0.
		int level;
		if (visfat >= 0 && visfat < 8) {
			level = 0;
		} else if (visfat >= 8 && visfat < 10) {
			level = 1;
		} else if (visfat >= 10 && visfat < 13) {
			level = 2;
		} else if (visfat >= 13 && visfat < 15) {
			level = 3;
		} else if (visfat >= 15) {
			level = 4;
		} else {
			level = 0;
		}
		return level;
	}

	/**
	 * @return 等级 0、1、2
	 * */
	private static int getMineralSaltLevel(UserProfile userInfo, BleScaleData data) {
		// Gender and weight pick a band; bone below the band's low bound gives 2, inside it
		// (inclusive) gives 1, and above it gives 0. Any gender value other than exactly "male"
		// uses the female bands.
		boolean isMale = userInfo.getGender().equals("male");
		int result;
		// Bone is divided by 10 before comparing: a male of 70 kg (band 2.7–3.1) with bone 29 gets
		// 2.9 and level 1.
		double bone = data.getBone() / 10D;
		double weight = data.getWeight();
		if(isMale){
			if(weight <= 60d){
				if(bone < 2.3d){
					result = 2;
				}else if(bone >= 2.3d && bone <= 2.7d){
					result = 1;
				}else{
					result = 0;
				}
			}else if(weight < 75d){
				if(bone < 2.7d){
					result = 2;
				}else if(bone >= 2.7d && bone <= 3.1d){
					result = 1;
				}else{
					result = 0;
				}
			}else {
				// For males over 75 kg, bone below 3.0 falls into level 2.
				if (bone < 3d) {
					result = 2;
				} else if (bone >= 3d && bone <= 3.4d) {
					result = 1;
				} else {
					result = 0;
				}
			}
		}else{
			if(weight <= 45d){
				if(bone < 1.6d){
					result = 2;
				}else if(bone >= 1.6d && bone <= 2.0d){
					result = 1;
				}else{
					result = 0;
				}
			}else if(weight < 60d){
				if(bone < 2.0d){
					result = 2;
				}else if(bone >= 2.0d && bone <= 2.4d){
					result = 1;
				}else{
					result = 0;
				}
			}else{
				if(bone < 2.3d){
					result = 2;
				}else if(bone >= 2.3d && bone <= 2.7d){
					result = 1;
				}else{
					result = 0;
				}
			}
		}
		return result;
	}

	/**
	 * Reference body fat percent, 15 for "male" and 22 for any other value; the three control
	 * methods compare readings against it.
	 */
	private static double getStandardBodyfat(UserProfile userInfo) {
		boolean isMale = userInfo.getGender().equals("male");
		double bodyfat1 = 15;
		double bodyfat2 = 22;
		if (isMale) {
			return bodyfat1;
		} else {
			return bodyfat2;
		}
	}

	/**
	 * Negative means fat to lose. Over standard weight and more than 1 point over standard fat
	 * gives -(fat - standardfat) % of weight: a male of 170 cm (63 kg, 15 %) at 70 kg and 20 %
	 * gets -3.5. More than 1 kg under standard weight and under standard fat gives a third of the
	 * shortfall: 55 kg at 12 % gets 8 / 3 ≈ 2.67. Otherwise 0.
	 */
	private static double getFatControlAmount(UserProfile userInfo, BleScaleData data) {
		double standard = getStandardWeight(userInfo);
		double weight = data.getWeight();
		double fat = data.getBodyfat();
		double standardfat = getStandardBodyfat(userInfo);
		//胖
		double bodyfat1 = 1f;
		//瘦
		double bodyfat2 = 1f;
		if (weight > standard && fat > standardfat + bodyfat1) {
			// 如果高于标准体重且高于标准体脂率1%的情况下
			return -((fat - standardfat) / 100) * weight;
		} else if (weight < standard - bodyfat2 && fat < standardfat) {
			// 如果低于标准体重1以上且低于标准体脂率的情况下
			return (standard-weight) * 1f / 3f;
		}
		return 0;
	}

	/**
	 * Uses the same two conditions as getFatControlAmount. In the heavy case it gives a third of
	 * the excess fat mass as a gain (≈ 1.17 for the 70 kg example); in the light case it gives two
	 * thirds of the shortfall (≈ 5.33 for 55 kg).
	 */
	private static double getMuscleControlAmount(UserProfile userInfo, BleScaleData data) {
		double standard = getStandardWeight(userInfo);
		double weight = data.getWeight();
		double fat = data.getBodyfat();
		double standardfat = getStandardBodyfat(userInfo);
		//胖
		double bodyfat1 = 1f;
		//瘦
		double bodyfat2 = 1f;
		if (weight > standard && fat > standardfat + bodyfat1) {
			// 如果高于标准体重且高于标准体脂率1%的情况下
			return ((fat - standardfat) / 100) * weight* 1f/ 3f;
		} else if (weight < standard - bodyfat2 && fat < standardfat) {
			// 如果低于标准体重1以上且低于标准体脂率的情况下
			return (standard-weight) * 2f / 3f;
		}
		return 0;
	}

	/**
	 * In both branches this equals fat control plus muscle control: -3.5 + 1.17 ≈ -2.33 in the
	 * heavy case, and 2.67 + 5.33 = 8 in the light case.
	 */
	private static double getWeightControlAmount(UserProfile userInfo, BleScaleData data) {
		double standard = getStandardWeight(userInfo);
		double weight = data.getWeight();
		double fat = data.getBodyfat();
		double standardfat = getStandardBodyfat(userInfo);
		//胖
		double bodyfat1 = 1f;
		//瘦
		double bodyfat2 = 1f;
		if(weight > standard && fat > standardfat + bodyfat1){
			// 如果高于标准体重且高于标准体脂率1%的情况下
			return -(((fat - standardfat) / 100) * weight) * 2f / 3f;
		}else if(weight < standard - bodyfat2 && fat < standardfat) {
			// 如果低于标准体重1以上且低于标准体脂率的情况下
			 return standard-weight;
		}
		return 0;
	}

	/**
	 * A male of 175 cm gets 0.9 * 75 = 67.5.
	 */
	private static double getBestVisualWeight(UserProfile userInfo) {
		boolean isMale = userInfo.getGender().equals("male");
		float rate;
		if (isMale) {
			rate = 0.9f;
		} else {
			rate = 0.8f;
		}
		return rate * (userInfo.getHeight() - 100);
	}

	private static double getStandardWeight(UserProfile userInfo) {
		// Only exactly "female" takes the female formula, so any other value uses the male one.
		// Female 160 cm: (160 * 1.37 - 110) * 0.45 ≈ 49.1. Male 170 cm: (170 - 80) * 0.7 = 63.
		boolean isFemale = userInfo.getGender().equals("female");
		float result;
		float rate;
		int height = userInfo.getHeight();
		if (isFemale) {
			result = height * 1.37f - 110;
			rate = 0.45f;
		} else {
			result = height - 80;
			rate = 0.7f;
		}
		return result * rate;
	}

}

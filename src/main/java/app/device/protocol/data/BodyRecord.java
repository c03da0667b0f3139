/*
 * Holds one body-composition result: the user it belongs to, a unit code and seven float measures.
 * The fields are filled only through setters. Any field not set keeps its default of 0, or null
 * for user, and toString prints it that way.
 */
package app.device.protocol.data;

/**
 * 秤脂肪数据对象
 *
 */
public class BodyRecord{
	private MeasureEntry user;
    private int unit;
    private float fat;
    private float water;
    private float bone;
    private float muscle;
    private float bmr;
    private float bmi;
    private float visceralFat;

	public void setBmi(float bmi) {
		this.bmi = bmi;
	}

	public void setBmr(float bmr) {
		this.bmr = bmr;
	}

	public void setBone(float bone) {
		this.bone = bone;
	}


	public void setFat(float fat) {
		this.fat = fat;
	}

	public void setMuscle(float muscle) {
		this.muscle = muscle;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setUser(MeasureEntry user) {
		this.user = user;
	}

	public void setVisceralFat(float visceralFat) {
		this.visceralFat = visceralFat;
	}

	public void setWater(float water) {
		this.water = water;
	}

	@Override
	public String toString() {
		// The user is printed through MeasureEntry's toString, so both objects show in one line.
		return "BUserFatInfo [user=" + user + ", unit=" + unit + ", fat="
				+ fat + ", water=" + water + ", bone=" + bone + ", muscle="
				+ muscle + ", bmr=" + bmr + ", bmi=" + bmi + ", visceralFat="
				+ visceralFat + "]";
	}

    private float ratio;
    private int score;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

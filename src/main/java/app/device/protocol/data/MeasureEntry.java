/*
 * Describes the person being measured. Height and sex are normalized when they are set through the
 * setters.
 */
package app.device.protocol.data;

/**
 * 秤使用者信息对象
 *
 */
public class MeasureEntry{
	/**
	 * 0xFF is the default id until setId is called.
	 */
	private int id=0xFF;
	private int height;
	private int age;
	private int sex;
	private float weight;

	public MeasureEntry() {
	}

	public int getAge() {
		return age;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public int getSex() {
		return sex;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setHeight(int height) {
		// Heights outside 100 to 225 are replaced by 170. For example, 90 becomes 170, while 100
		// and 225 are kept as given.
		if (height<100||height>225){
			this.height=170;
		}else{
			this.height = height;
		}

	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSex(int sex) {
		// Only 0 is kept; any other value, such as 2 or -1, is stored as 1.
		if (sex==0){
			this.sex = sex;
		}else{
			this.sex=1;
		}
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		return "BUserInfo [id=" + id + ", height=" + height + ", age=" + age
				+ ", sex=" + sex + ", weight=" + weight + "]";
	}


	public MeasureEntry(int height, int age, int sex) {
		super();
		setAge(age);
		setHeight(height);
		// Sex is assigned directly, so it skips the normalization in setSex: a value of 5 stays 5.
		// Weight is not set here and stays 0.
		this.sex = sex;
	}

	/** 1 for an athlete profile, which the scale measures with its sport algorithm. */
	private int sportFlag;

	public int getSportFlag() {
		return sportFlag;
	}

	public void setSportFlag(int sportFlag) {
		this.sportFlag = sportFlag;
	}
}

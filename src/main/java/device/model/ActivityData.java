/*
 * Mutable profile of height, age, gender and weight that BleManagerCore.checkConfig hands to the
 * manager together with the device.
 */
package device.model;

public class ActivityData {
    /**
     * Defaults used when a setter is never called: height 175, age 22, gender 1, weight 65.0; no
     * setter checks its range.
     */
    private int height = 175;
    private int age = 22;
    private int gender = 1;
    private float weight = 65.0F;

    public int getAge() {
        return this.age;
    }

    public int getHeight() {
        return this.height;
    }

    public int getGender() {
        return this.gender;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}

/*
 * Extends ActivityData with two color ints, foreground defaulting to 0xFF and background to 0x00;
 * copyFrom copies only weight, age, height and gender, so the colors are left unchanged.
 */
package app.device.model2;

import device.model.ActivityData;

public class ColorConfig extends ActivityData {

    private int foreground = 0xFF;
    private int background = 0x00;

    public int getForeground() {
        return foreground;
    }

    public int getBackground() {
        return background;
    }

    public void copyFrom(ActivityData config) {
        setWeight(config.getWeight());
        setAge(config.getAge());
        setHeight(config.getHeight());
        setGender(config.getGender());
    }

    public void setForeground(int foreground) {
        this.foreground = foreground;
    }
}

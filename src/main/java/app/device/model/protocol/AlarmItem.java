package app.device.model.protocol;

/**
 * One band alarm as DataEncoder sends it: slot index 0..7, mode 1 for a one-off alarm at a 32-bit
 * time value, else hour, minute and a weekday repeat mask; a label when the band supports it.
 */
public class AlarmItem {
    public boolean enabled;
    public int index;
    public int mode;
    public int timeValue;
    public int hour;
    public int minute;
    public int repeat;
    public byte[] label = new byte[0];
    public int labelLength;
}

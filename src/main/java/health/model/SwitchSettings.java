/*
 * Mutable set of nine reminder switches, each an int read and written through a plain getter and
 * setter pair; nothing here checks or limits the values stored.
 */
package health.model;

public class SwitchSettings {
    /**
     * Call and message reminders start at 1 and the other seven start at 2; this class does not
     * define what 1 or 2 means.
     */
    private int callReminder = 1;
    private int messageReminder = 1;
    private int alarmReminder = 2;
    private int alarmInfo = 2;
    private int sitReminder = 2;
    private int clockReminder = 2;
    private int phoneMessage = 2;
    private int wristReminder = 2;
    private int drinkReminder = 2;

    /**
     * Getters return the field as stored, so a fresh instance reports the defaults above until a
     * setter runs.
     */
    public int getAlarmReminder() {
        return alarmReminder;
    }

    public int getAlarmInfo() {
        return alarmInfo;
    }

    public int getCallReminder() {
        return callReminder;
    }

    public int getDrinkReminder() {
        return drinkReminder;
    }

    public int getSitReminder() {
        return sitReminder;
    }

    public int getMessageReminder() {
        return messageReminder;
    }

    public int getPhoneMessage() {
        return phoneMessage;
    }

    public int getWristReminder() {
        return wristReminder;
    }

    public int getClockReminder() {
        return clockReminder;
    }

    /**
     * Setters accept any int, including values other than 1 and 2, and overwrite the field at
     * once.
     */
    public void setAlarmReminder(int alarmReminder) {
        this.alarmReminder = alarmReminder;
    }

    public void setAlarmInfo(int alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setCallReminder(int callReminder) {
        this.callReminder = callReminder;
    }

    public void setDrinkReminder(int drinkReminder) {
        this.drinkReminder = drinkReminder;
    }

    public void setSitReminder(int sitReminder) {
        this.sitReminder = sitReminder;
    }

    public void setMessageReminder(int messageReminder) {
        this.messageReminder = messageReminder;
    }

    public void setPhoneMessage(int phoneMessage) {
        this.phoneMessage = phoneMessage;
    }

    public void setWristReminder(int wristReminder) {
        this.wristReminder = wristReminder;
    }

    public void setClockReminder(int clockReminder) {
        this.clockReminder = clockReminder;
    }
}

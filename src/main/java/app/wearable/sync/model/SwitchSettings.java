/*
 * A read-only holder of nine band function flags, with getters and no setters. A field that is
 * never filled keeps Java's default 0, which reads as off.
 */
package app.wearable.sync.model;

/**
 * Which band functions are switched on, as BraceletManager.sendSwitches sends them: 1 is on, any
 * other value off.
 */
public class SwitchSettings {
    /**
     * The flags are ints rather than booleans, so a check must compare with 1 and not with
     * nonzero: a stored 2 also reads as off.
     */
    private int rtDataSetting;
    private int msgSetting;
    private int alarmSetting;
    private int healthSetting;
    private int heartRateSetting;
    private int cameraSetting;
    private int pairSetting;
    private int findPhoneSetting;
    private int sportSetting;

    public int getRtDataSetting() { return rtDataSetting; }

    public int getMsgSetting() { return msgSetting; }

    public int getAlarmSetting() { return alarmSetting; }

    public int getHealthSetting() { return healthSetting; }

    public int getHeartRateSetting() { return heartRateSetting; }

    public int getCameraSetting() { return cameraSetting; }

    public int getPairSetting() { return pairSetting; }

    public int getFindPhoneSetting() { return findPhoneSetting; }

    public int getSportSetting() { return sportSetting; }
}

/*
 * Static helpers that translate scale data. They map a BleUser onto a MeasureRecord, scale a
 * product down to 250 or below, check numeric strings, and turn a precision level into a step
 * size.
 */
package app.scale.util;

import app.scale.model.MeasureRecord;
import ble.util.BleLog;
import com.dravanex.scale.model.BleUser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScaleDataConverter {

    // 0 -> 1, 1 -> 0, anything else is reported and falls back to 0
    private static int toGenderCode(int sex) {
        switch (sex) {
            case 0:
                return 1;
            case 1:
                return 0;
            default:
                // Reports the bad input through BleLog and falls back to the same code returned
                // for input 1.
                BleLog.report("BleUser 传入的性别错误，设置默认为男");
                return 0;
        }
    }

    // divides by ten until the value is no longer above 250
    public static double normalizeValue(int level, double result) {
        // For example, level 3 and result 120 give 360, which is divided once to 36.0. A product
        // already at or below 250, including a negative one, is returned unchanged.
        double normalized = level * result;
        while (normalized > 250) {
            normalized /= 10.0;
        }
        return normalized;
    }

    public static boolean isValidNumber(String input) {
        // Requires an optional sign, up to three digits, an optional dot, then at least one digit.
        // So "12.5" and "-3" match, "5." fails, and "1234.5" fails, but "12345" matches with no
        // dot.
        Pattern integerDecimalPattern = Pattern.compile("^[-+]?\\d{0,3}\\.?\\d+$");
        Matcher matchResult = integerDecimalPattern.matcher(input);
        return matchResult.matches();
    }

    /**
     * Fields are reused by position, not by name: height goes into water, user index into bodyFat,
     * gender code into bone, age into bmi, user key into muscle, algorithm into visceralFat,
     * birthday into measureTime, and sport level into calorie. Code reading the result must use
     * this mapping.
     */
    public static MeasureRecord toUserInfo(BleUser bleUser) {
        MeasureRecord user = new MeasureRecord();
        user.setWater(bleUser.getHeight());
        user.setBodyFat(bleUser.getUserIndex());
        user.setBone(toGenderCode(bleUser.getGender()));
        user.setBmi(bleUser.getAge());
        user.setMuscle(bleUser.getUserKey());
        user.setVisceralFat(bleUser.getAlgorithm());
        user.setMeasureTime(bleUser.getBirthday());
        user.setCalorie(bleUser.getSportLevel());
        return user;
    }



    /**
     * Levels 1 to 7 give steps from 0.5 down to 0.005; for example, level 3 gives 0.1. Any other
     * level falls through and returns 0.0.
     */
    public static double getStepForPrecision(int precisionLevel) {
        double stepValue = 0.0;
        switch (precisionLevel) {
            case 1:
                stepValue = 0.5;
                break;
            case 2:
                stepValue = 0.2;
                break;
            case 3:
                stepValue = 0.1;
                break;
            case 4:
                stepValue = 0.05;
                break;
            case 5:
                stepValue = 0.02;
                break;
            case 6:
                stepValue = 0.01;
                break;
            case 7:
                stepValue = 0.005;
                break;
        }
        return stepValue;
    }

}

package app.ble.util;

import app.ble.data.user.UserInfoUpdate;

import com.dravanex.scale.model.BleUser;

/**
 * Helpers for the WSP scale's user and location commands.
 */
public class BleDataUtils {

    private BleDataUtils() {
    }

    /** A latitude or longitude in decimal degrees, such as "22.54" or "-113.9". */
    public static boolean isValidCoordinate(String value) {
        if (value == null) {
            return false;
        }
        try {
            double degrees = Double.parseDouble(value.trim());
            return !Double.isNaN(degrees) && Math.abs(degrees) <= 180;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The scale-side profile of a user: slot index and key, body data, algorithm and athlete type. */
    public static UserInfoUpdate buildUserInfo(BleUser user) {
        return new UserInfoUpdate(user.getUserIndex(), user.getUserKey(), user.getGender(), user.getHeight(),
                user.getBirthday(), user.getAge(), user.getAlgorithm(), user.getAthleteType());
    }
}

/*
 * Process-wide holder of the user's heart-rate zones, cached in memory and stored through
 * AppPreferences as one JSON object with a sync flag. setContext must be called before any other
 * method, because each one reaches preferences, network state or the profile through context.
 * loadZones and loadZonesIfSynced fill the cache from storage, setZones and saveZones write it
 * back and may upload through ApiRequests, and resetToDefaultZones derives zones from the
 * profile's age. hasZonesChanged and saveZones compare against the cache, so zones must be loaded
 * first.
 */
package com.cymeno.fitway.customer.session;

import android.content.Context;

import com.cymeno.fitway.customer.model.HeartRateZones;
import com.cymeno.fitway.customer.storage.AppPreferences;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.DateUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartRateZoneManager {
    /**
     * Keys of the stored JSON object; writing and reading use the same keys, so renaming one makes
     * existing stored data unreadable and triggers the fallbacks.
     */
    private final static String maximumHeartRateKey = "maximum_heart_rate";
    private final static String hardHeartRateKey = "hard_heart_rate";
    private final static String moderateHeartRateKey = "moderate_heart_rate";
    private final static String lightHeartRateKey = "light_heart_rate";
    private final static String veryLightHeartRateKey = "very_light_heart_rate";
    private final static String zoneTypeKey = "zone_type";
    private final static String syncRequiredKey = "is_sync_required";
    /**
     * These are public static but not final, so any code can reassign them and change later
     * default calculations.
     */
    public static int ZONE_TYPE_ONE = 1;
    public static int ZONE_TYPE_TWO = 2;
    public static int ZONE_TYPE_THREE = 3;
    public static int FORMULA_MAX_HEART_RATE = 220;
    public static int MAX_HEART_RATE_LIMIT = 250;
    public static int DEFAULT_RESTING_HEART_RATE = 60;
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static HeartRateZoneManager instance;
    private HeartRateZones zones;
    public Context context;
    /**
     * Set from the stored flag on load; saveZonesToPreferences stores true without touching this
     * field.
     */
    private boolean syncRequired = false;

    private HeartRateZoneManager() {

    }

    public static HeartRateZoneManager getInstance() {
        if (instance == null) {
            instance = new HeartRateZoneManager();
        }
        return instance;
    }

    /**
     * Always stores the sync flag as true, then uploads only when a network is available. The
     * stored flag is not cleared here after the upload. On a JSON failure the trace is printed and
     * nothing is stored or uploaded.
     */
    private void saveZonesToPreferences() {
        JSONObject object = new JSONObject();
        try {
            object.put(maximumHeartRateKey, zones.getMaximumHeartRate());
            object.put(hardHeartRateKey, zones.getHardHeartRate());
            object.put(moderateHeartRateKey, zones.getModerateHeartRate());
            object.put(lightHeartRateKey, zones.getLightHeartRate());
            object.put(veryLightHeartRateKey, zones.getVeryLightHeartRate());
            object.put(zoneTypeKey, zones.getZoneType());
            object.put(syncRequiredKey, true);
            AppPreferences.saveHeartRateZoneData(context, object);
            if (DateUtils2.isNetworkAvailable(context))
                ApiRequests.uploadHeartRateZones(context, zones);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing stored data, or any missing or wrongly typed key, falls back to resetToDefaultZones,
     * which also stores the result and may use the network; so this load can write preferences and
     * start requests.
     */
    public HeartRateZones loadZones() {
        JSONObject object = AppPreferences.getHeartRateZoneData(context);
        if (object != null) {
            try {
                zones = new HeartRateZones(object.getInt(zoneTypeKey),
                        object.getInt(maximumHeartRateKey),
                        object.getInt(hardHeartRateKey),
                        object.getInt(moderateHeartRateKey),
                        object.getInt(lightHeartRateKey),
                        object.getInt(veryLightHeartRateKey));
                syncRequired = object.getBoolean(syncRequiredKey);
            } catch (JSONException ignored) {
                resetToDefaultZones();
            }
        } else {
            resetToDefaultZones();
        }
        return zones;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns true when any of the six values differs from the cache; it throws if no zones have
     * been loaded yet.
     */
    public boolean hasZonesChanged(int zoneType, int maximumHeartRate,
                                   int hardHeartRate, int moderateHeartRate,
                                   int lightHeartRate, int veryLightHeartRate) {
        return !((zones.getZoneType() == zoneType)
                && (zones.getMaximumHeartRate() == maximumHeartRate)
                && (zones.getHardHeartRate() == hardHeartRate)
                && (zones.getModerateHeartRate() == moderateHeartRate)
                && (zones.getLightHeartRate() == lightHeartRate)
                && (zones.getVeryLightHeartRate() == veryLightHeartRate));
    }

    public void loadZonesIfSynced() {

        // Does nothing without a profile. Stored zones flagged for sync trigger a download when
        // online; missing or unreadable data requests a download through
        // downloadHeartRateSignature instead of building defaults, unlike loadZones.
        if (UserWeightDao.getInstance(context).getProfile() != null) {
            JSONObject object = AppPreferences.getHeartRateZoneData(context);
            if (object != null) {
                try {
                    zones = new HeartRateZones(object.getInt(zoneTypeKey),
                            object.getInt(maximumHeartRateKey),
                            object.getInt(hardHeartRateKey),
                            object.getInt(moderateHeartRateKey),
                            object.getInt(lightHeartRateKey),
                            object.getInt(veryLightHeartRateKey));
                    syncRequired = object.getBoolean(syncRequiredKey);
                    if (syncRequired && DateUtils2.isNetworkAvailable(context))
                        ApiRequests.downloadHeartRateZones(context);
                } catch (JSONException e) {
                    ApiRequests.downloadHeartRateSignature(context);
                }
            } else {
                ApiRequests.downloadHeartRateSignature(context);
            }
        }
    }

    /**
     * Clears storage only; the cached zones and the syncRequired field keep their values.
     */
    public void clearStoredZones() {
        AppPreferences.clearHeartRateZoneData(context);
    }

    /**
     * The maximum is 220 minus the profile's age, and each zone is an integer percentage of it,
     * truncated. Example, age 30: 190, then 161, 142, 114 and 95. Without a profile every value is
     * 0. The result is stored with the flag true (and uploaded when online), then a download is
     * requested when online.
     */
    public void resetToDefaultZones() {
        int defaultMaximumHeartRate = UserWeightDao.getInstance(context).getProfile() != null ?
                FORMULA_MAX_HEART_RATE - UserWeightDao.getInstance(context).getProfile().calculateAge() : 0;
        zones = new HeartRateZones(ZONE_TYPE_ONE,
                defaultMaximumHeartRate,
                (defaultMaximumHeartRate * 85) / 100,
                (defaultMaximumHeartRate * 75) / 100,
                (defaultMaximumHeartRate * 60) / 100,
                (defaultMaximumHeartRate * 50) / 100);
        syncRequired = true;
        saveZonesToPreferences();
        if (DateUtils2.isNetworkAvailable(context))
            ApiRequests.downloadHeartRateZones(context);
    }

    /**
     * Replaces the cache, stores it with the flag true and uploads when online; the syncRequired
     * field is left as it was.
     */
    public void setZones(HeartRateZones zones) {
        this.zones = zones;
        saveZonesToPreferences();
    }

    /**
     * Stores the zones with the flag false and never uploads; the syncRequired field is left as it
     * was.
     */
    public void saveZonesUnsynced(HeartRateZones zones) {
        this.zones = zones;
        JSONObject object = new JSONObject();
        try {
            object.put(maximumHeartRateKey, zones.getMaximumHeartRate());
            object.put(hardHeartRateKey, zones.getHardHeartRate());
            object.put(moderateHeartRateKey, zones.getModerateHeartRate());
            object.put(lightHeartRateKey, zones.getLightHeartRate());
            object.put(veryLightHeartRateKey, zones.getVeryLightHeartRate());
            object.put(zoneTypeKey, zones.getZoneType());
            object.put(syncRequiredKey, false);
            AppPreferences.saveHeartRateZoneData(context, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveZones(HeartRateZones zones) {
        // Needs the cache loaded. When all six values equal the cache, storage is rewritten with
        // the flag false and the field cleared, with no upload. Otherwise the new zones replace
        // the cache and go through saveZonesToPreferences, which flags and uploads them.
        if ((this.zones.getHardHeartRate() == zones.getHardHeartRate())
                && (this.zones.getZoneType() == zones.getZoneType())
                && (this.zones.getMaximumHeartRate() == zones.getMaximumHeartRate())
                && (this.zones.getModerateHeartRate() == zones.getModerateHeartRate())
                && (this.zones.getLightHeartRate() == zones.getLightHeartRate())
                && (this.zones.getVeryLightHeartRate() == zones.getVeryLightHeartRate())) {
            JSONObject object = new JSONObject();
            try {
                syncRequired = false;
                object.put(maximumHeartRateKey, zones.getMaximumHeartRate());
                object.put(hardHeartRateKey, zones.getHardHeartRate());
                object.put(moderateHeartRateKey, zones.getModerateHeartRate());
                object.put(lightHeartRateKey, zones.getLightHeartRate());
                object.put(veryLightHeartRateKey, zones.getVeryLightHeartRate());
                object.put(zoneTypeKey, zones.getZoneType());
                object.put(syncRequiredKey, false);
                AppPreferences.saveHeartRateZoneData(context, object);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON failure sets the field back to true and leaves storage unchanged.
                syncRequired = true;
            }
        } else {
            this.zones = zones;
            saveZonesToPreferences();
        }
    }
}

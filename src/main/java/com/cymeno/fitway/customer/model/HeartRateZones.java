/*
 * Immutable set of six ints fixed in the constructor. Each value can be read through several
 * getter names, and all of those names return the same field. The constructor stores the limits as
 * given and does not check that they fall in descending order.
 */
package com.cymeno.fitway.customer.model;

/**
 * The user's heart-rate zone limits in bpm: maximum, then the lower limits of the hard (zone 4),
 * moderate (zone 3), light (zone 2) and very light (zone 1) zones, and the way they were set
 * (zone type, sent to the server as "flag").
 */
public class HeartRateZones {
    /**
     * Stored as given; the class itself attaches no meaning to any particular zoneType value.
     */
    private final int zoneType;
    private final int maximumHeartRate;
    private final int hardHeartRate;
    private final int moderateHeartRate;
    private final int lightHeartRate;
    private final int veryLightHeartRate;

    /**
     * Arguments come in field order: zone type first, then the limits from the maximum down to
     * zone 1.
     */
    public HeartRateZones(int zoneType, int maximumHeartRate, int hardHeartRate, int moderateHeartRate,
                          int lightHeartRate, int veryLightHeartRate) {
        this.zoneType = zoneType;
        this.maximumHeartRate = maximumHeartRate;
        this.hardHeartRate = hardHeartRate;
        this.moderateHeartRate = moderateHeartRate;
        this.lightHeartRate = lightHeartRate;
        this.veryLightHeartRate = veryLightHeartRate;
    }

    public int getZoneType() { return zoneType; }
    public int getFlag() { return zoneType; }

    public int getMaximumHeartRate() { return maximumHeartRate; }
    /**
     * The four names from here to getPeakThreshold return the same maximum as getMaximumHeartRate.
     */
    public int getMaxHeartRate() { return maximumHeartRate; }
    public int getMaximum() { return maximumHeartRate; }
    public int getPeakLimit() { return maximumHeartRate; }
    public int getPeakThreshold() { return maximumHeartRate; }

    public int getHardHeartRate() { return hardHeartRate; }
    /**
     * Six aliases for the zone 4 lower limit, all reading hardHeartRate.
     */
    public int getHard() { return hardHeartRate; }
    public int getThresholdZone() { return hardHeartRate; }
    public int getCardioThreshold() { return hardHeartRate; }
    public int getZoneFourStart() { return hardHeartRate; }
    public int getZoneFourMin() { return hardHeartRate; }
    public int getZone4Min() { return hardHeartRate; }

    public int getModerateHeartRate() { return moderateHeartRate; }
    /**
     * Six aliases for the zone 3 lower limit, all reading moderateHeartRate.
     */
    public int getModerate() { return moderateHeartRate; }
    public int getFitnessZone() { return moderateHeartRate; }
    public int getFatBurnThreshold() { return moderateHeartRate; }
    public int getZoneThreeStart() { return moderateHeartRate; }
    public int getZoneThreeMin() { return moderateHeartRate; }
    public int getZone3Min() { return moderateHeartRate; }

    public int getLightHeartRate() { return lightHeartRate; }
    /**
     * Six aliases for the zone 2 lower limit, all reading lightHeartRate.
     */
    public int getLight() { return lightHeartRate; }
    public int getTemperateZone() { return lightHeartRate; }
    public int getWarmUpThreshold() { return lightHeartRate; }
    public int getZoneTwoStart() { return lightHeartRate; }
    public int getZoneTwoMin() { return lightHeartRate; }
    public int getZone2Min() { return lightHeartRate; }

    public int getVeryLightHeartRate() { return veryLightHeartRate; }
    /**
     * Six aliases for the zone 1 lower limit, all reading veryLightHeartRate.
     */
    public int getVeryLight() { return veryLightHeartRate; }
    public int getHealthyZone() { return veryLightHeartRate; }
    public int getMinThreshold() { return veryLightHeartRate; }
    public int getZoneOneStart() { return veryLightHeartRate; }
    public int getZoneOneMin() { return veryLightHeartRate; }
    public int getZone1Min() { return veryLightHeartRate; }
}

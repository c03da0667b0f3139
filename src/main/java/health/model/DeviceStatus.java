/*
 * Abstract display item that supplies a title, subtitle and unit string.
 */
package health.model;

public abstract class DeviceStatus {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getUnit();

    /** Sleep settings the old band protocol sends, each as "HH:mm". */
    public abstract String getBedTime();

    public abstract String getGetupTime();

    public abstract String getNapTime();
}

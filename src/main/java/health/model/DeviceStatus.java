/*
 * Abstract display item that supplies a title, subtitle and unit string.
 */
package health.model;

public abstract class DeviceStatus {

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getUnit();

}

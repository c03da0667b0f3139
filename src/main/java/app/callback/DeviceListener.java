package app.callback;

public interface DeviceListener {
}

package app.util.task;

import java.util.Objects;

/**
 * Names one timed task: its number, its kind and the device address it belongs to. Two tasks with
 * the same three values are the same task, so a new schedule replaces the old one.
 */
public class ScheduledTask {
    final int id;
    final int type;
    final String address;

    public ScheduledTask(int id, int type, String address) {
        this.id = id;
        this.type = type;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScheduledTask)) return false;
        ScheduledTask t = (ScheduledTask) o;
        return id == t.id && type == t.type && Objects.equals(address, t.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, address);
    }
}

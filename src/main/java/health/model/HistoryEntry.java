/*
 * A time of day held as hours, minutes and seconds plus a timestamp; equals and hashCode use only
 * the three time fields, so the timestamp never affects comparison.
 */
package health.model;

public class HistoryEntry {
    public int hours = 0;
    public int minutes = 0;
    public int seconds = 0;
    public long timestamp = 0;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (HistoryEntry.class != obj.getClass())
            return false;

        // The exact-class check above guarantees this cast succeeds, so an instance of a subclass
        // is never equal to a HistoryEntry.
        HistoryEntry other = (HistoryEntry) obj;
        if (this.hours != other.hours)
            return false;
        else if (this.minutes != other.minutes)
            return false;
        else if (this.seconds != other.seconds)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals compares, using the usual 31 multiplier; for 1:02:03 it
        // gives (1*31+2)*31+3 = 1026.
        int result = this.hours;
        result = 31 * result + this.minutes;
        result = 31 * result + this.seconds;
        return result;
    }

    @Override
    public String toString() {
        return "AndroidMsgTime{" + "msgWhenHH=" + this.hours + ", msgWhenMM=" + this.minutes + ", msgWhenSS=" + this.seconds + "}";
    }
}

package app.ble.manager;

import app.ble.data.user.UserEntry;

import java.util.List;

/**
 * Users waiting to be deleted from the WSP scale; the connection sends their delete command on
 * the next user step and then clears the list.
 */
public class PendingUserStore {
    private static final PendingUserStore INSTANCE = new PendingUserStore();
    private List<UserEntry> entries;

    private PendingUserStore() {
    }

    public static PendingUserStore getInstance() {
        return INSTANCE;
    }

    public List<UserEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<UserEntry> entries) {
        this.entries = entries;
    }
}

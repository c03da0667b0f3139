package com.cymeno.fitway.customer.session;

import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.storage.DatabaseManager;

/**
 * The signed-in member for screens that book on the member's behalf: the profile stored by
 * DatabaseManager.
 */
public class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public UserProfile2 getUser() {
        return DatabaseManager.getInstance().getUserSettings();
    }
}

// Stand-in for Firebase Realtime Database (firebase-database): entry point to a small in-memory tree shared by the process.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Tree tree = new Tree();
    private final Object app;

    private FirebaseDatabase(Object app) {
        this.app = app;
    }

    /** One tree per running application, so a new application (as each test makes) starts empty. */
    public static synchronized FirebaseDatabase getInstance() {
        Object app = currentApplication();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, Tree.normalize(path));
    }

    /** The tree lives in memory only; there is nothing to persist to. */
    public void setPersistenceEnabled(boolean enabled) {
    }
}

// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference {
    private final Tree tree;
    private final String path;

    DatabaseReference(Tree tree, String path) {
        this.tree = tree;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String sub = Tree.normalize(pathString);
        return new DatabaseReference(tree, path.isEmpty() ? sub : sub.isEmpty() ? path : path + "/" + sub);
    }

    /** A child under a new key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(tree.pushKey());
    }

    /**
     * The write lands in memory at once and the returned task is already complete, with no server
     * round trip.
     */
    public Task<Void> setValue(Object value) {
        tree.set(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.removeListener(path, listener);
    }

    public String getKey() {
        if (path.isEmpty()) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getParent() {
        if (path.isEmpty()) return null;
        int cut = path.lastIndexOf('/');
        return new DatabaseReference(tree, cut < 0 ? "" : path.substring(0, cut));
    }

    Tree tree() {
        return tree;
    }

    String path() {
        return path;
    }

    @Override
    public String toString() {
        return "memory:/" + path;
    }
}

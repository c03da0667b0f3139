// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** String, Long, Double, Boolean, HashMap of those, or null when nothing is stored here. */
    public Object getValue() {
        return value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public DataSnapshot child(String path) {
        DatabaseReference c = ref.child(path);
        return new DataSnapshot(c, c.tree().get(c.path()));
    }

    /** Children in the database's key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (value instanceof Map) {
            List<String> keys = new ArrayList<>(((Map<String, ?>) value).keySet());
            keys.sort(Tree.KEY_ORDER);
            for (String k : keys) {
                out.add(new DataSnapshot(ref.child(k), ((Map<?, ?>) value).get(k)));
            }
        }
        return out;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}

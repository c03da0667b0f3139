// Part of the Firebase Realtime Database stand-in: the in-memory tree and its value listeners (not a library class).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Tree {
    /** Children sort the way the database orders keys: integer keys first, by number, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private final TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCounter;

    private static Long asInt(String s) {
        // Keys of up to 18 characters count as integers here, a wider range than the database's
        // 32-bit integer keys.
        if (s.isEmpty() || s.length() > 18) return null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(Character.isDigit(c) || (i == 0 && c == '-' && s.length() > 1))) return null;
        }
        return Long.parseLong(s);
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(part);
        }
        return sb.toString();
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    synchronized Object get(String path) {
        Object node = root;
        for (String seg : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(seg);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    void set(String path, Object value) {
        synchronized (this) {
            Object converted = convert(value);
            String[] segs = segments(path);
            if (segs.length == 0) {
                root.clear();
                if (converted instanceof Map) root.putAll((Map<String, Object>) converted);
            } else {
                TreeMap<String, Object> node = root;
                for (int i = 0; i < segs.length - 1; i++) {
                    Object next = node.get(segs[i]);
                    if (!(next instanceof TreeMap)) {
                        if (converted == null) {
                            node = null;
                            break;
                        }
                        next = new TreeMap<String, Object>(KEY_ORDER);
                        node.put(segs[i], next);
                    }
                    node = (TreeMap<String, Object>) next;
                }
                if (node != null) {
                    if (converted == null) node.remove(segs[segs.length - 1]);
                    else node.put(segs[segs.length - 1], converted);
                }
                prune(root, segs, 0);
            }
        }
        notifyChange(path);
    }

    /** Empty parents vanish, as in the database. */
    @SuppressWarnings("unchecked")
    private static void prune(TreeMap<String, Object> node, String[] segs, int i) {
        if (i >= segs.length - 1) return;
        Object child = node.get(segs[i]);
        if (child instanceof TreeMap) {
            prune((TreeMap<String, Object>) child, segs, i + 1);
            if (((TreeMap<?, ?>) child).isEmpty()) node.remove(segs[i]);
        }
    }

    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushCounter++;
        } else {
            lastPushTime = now;
            pushCounter = 0;
        }
        // Unlike real push ids, these hold no randomness: the millisecond time and a
        // per-millisecond counter, zero-padded so that string order is creation order within this
        // process.
        return String.format("-K%013d%06d", now, pushCounter);
    }

    /** Turns what the app writes into the database's kinds: maps, strings, longs, doubles, booleans. */
    private static Object convert(Object value) {
        if (value == null) return null;
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = convert(e.getValue());
                if (v != null) out.put(String.valueOf(e.getKey()), v);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Object v = convert(item);
                if (v != null) out.put(String.valueOf(i), v);
                i++;
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof String || value instanceof Long || value instanceof Double
                || value instanceof Boolean) {
            return value;
        }
        // Model objects are rejected here, where the database would map their getters and fields
        // into a node.
        throw new DatabaseException("Value of type " + value.getClass().getName() + " is not supported here");
    }

    /** Hands out a copy so readers never see later writes. Maps come out as HashMaps. */
    static Object copy(Object node) {
        if (node instanceof Map) {
            HashMap<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                out.put((String) e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        return node;
    }

    synchronized Object rawChildren(String path) {
        Object node = root;
        for (String seg : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(seg);
        }
        if (!(node instanceof Map)) return null;
        return new ArrayList<>(((Map<?, ?>) node).keySet());
    }

    void addListener(String path, ValueEventListener listener) {
        synchronized (this) {
            List<ValueEventListener> list = listeners.get(path);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(path, list);
            }
            list.add(listener);
        }
        deliver(path, listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) list.remove(listener);
    }

    /** A change at a path is seen by listeners on that path, on its parents and on its children. */
    private void notifyChange(String path) {
        List<Map.Entry<String, ValueEventListener>> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, List<ValueEventListener>> e : listeners.entrySet()) {
                String p = e.getKey();
                // Every related listener is called on each write, even when its own node did not
                // change, whereas the database calls only when the data differs.
                if (related(p, path)) {
                    for (ValueEventListener l : e.getValue()) {
                        targets.add(new java.util.AbstractMap.SimpleEntry<>(p, l));
                    }
                }
            }
        }
        for (Map.Entry<String, ValueEventListener> t : targets) {
            deliver(t.getKey(), t.getValue());
        }
    }

    private static boolean related(String a, String b) {
        return a.equals(b) || a.isEmpty() || b.isEmpty()
                || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    /** Hands the listener the node as it is now, on the main thread, unless it was removed meanwhile. */
    private void deliver(final String path, final ValueEventListener listener) {
        final Object value = get(path);
        main.post(() -> {
            synchronized (Tree.this) {
                List<ValueEventListener> list = listeners.get(path);
                if (list == null || !list.contains(listener)) return;
            }
            listener.onDataChange(new DataSnapshot(new DatabaseReference(Tree.this, path), value));
        });
    }
}

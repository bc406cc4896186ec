/*
 * Part of the Realtime Database stand-in (see FirebaseDatabase): reads the JSON file into the
 * tree Firebase keeps (objects as maps sorted by key, arrays as maps keyed "0", "1"...,
 * whole numbers as Long, no nulls) and delivers query results to listeners on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LocalTree {

    /** Firebase's key order: keys that are 32-bit integers first, by value, then the others. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a);
        Integer y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Deliveries posted and not yet made; removing a listener drops its pending delivery. */
    private final List<Registration> pending = new ArrayList<>();

    LocalTree(File file) {
        this.file = file;
    }

    /**
     * Delivers the query's current result on the main thread, unless the listener is removed
     * first. Nothing in the app writes, so a value listener hears once, as a single-value one.
     */
    void listen(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        synchronized (pending) {
            pending.add(registration);
        }
        mainHandler.post(() -> {
            synchronized (pending) {
                if (!pending.remove(registration)) return;
            }
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(query.key(), query.result(read(query.path)));
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError(e));
                return;
            }
            listener.onDataChange(snapshot);
        });
    }

    void unlisten(Query query, ValueEventListener listener) {
        synchronized (pending) {
            pending.removeIf(r -> r.listener == listener && r.query.sameAs(query));
        }
    }

    /** The node at path: a sorted map, String, Long, Double, Boolean, or null when absent. */
    Object read(String path) throws IOException, JSONException {
        if (path.equals(".info/connected")) return Boolean.TRUE; // the local file is always at hand
        if (!file.exists()) return null;
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return at(normalize(new JSONTokener(text).nextValue()), path);
    }

    static Object at(Object node, String path) {
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    static List<String> segments(String path) {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) list.add(s);
        }
        return list;
    }

    static String join(String path, String child) {
        List<String> list = segments(path);
        list.addAll(segments(child));
        return String.join("/", list);
    }

    static Integer intKey(String key) {
        try {
            int value = Integer.parseInt(key);
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object normalize(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(map, key, normalize(object.get(key)));
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < array.length(); i++) {
                put(map, String.valueOf(i), normalize(array.get(i)));
            }
            return map.isEmpty() ? null : map;
        }
        if (json == JSONObject.NULL) return null;
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Number) {
            double d = ((Number) json).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
        }
        return json;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        if (value != null) map.put(key, value);
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}

// Stand-in for Firebase Realtime Database's FirebaseDatabase: not served by any registry reachable
// here; written from the app's calls. One in-memory JSON tree per process, seeded at first use from
// the classpath resource /firebase-data.json (stubs/data). Listeners are called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The database: a tree of TreeMaps whose leaves are String, Long, Double or Boolean. Empty nodes
 * are not stored, as in Firebase.
 */
public class FirebaseDatabase {

    static final Gson GSON = new Gson();

    private static FirebaseDatabase instance;

    private final Map<String, Object> root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    /**
     * Unlike Firebase, which keeps its data on a server and syncs it across clients, this stub
     * holds one tree in this process's memory. It is seeded once from a classpath file, and every
     * write is lost when the process ends.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(loadSeed());
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadSeed() {
        InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase-data.json");
        if (in == null) {
            return new TreeMap<>();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Object node = fromJson(JsonParser.parseReader(reader));
            return node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /firebase-data.json", e);
        }
    }

    /** The stored node at path (a live part of the tree), or null. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Writes each value at base + its (relative) key, then tells the listeners concerned. */
    void update(List<String> base, Map<String, Object> values) {
        // Each write lands in the tree at once and never fails. Firebase also raises local events
        // at once, but its server can later reject a write; that never happens here.
        List<List<String>> written = new ArrayList<>();
        List<Registration> concerned = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                List<String> path = new ArrayList<>(base);
                path.addAll(split(entry.getKey()));
                put(path, toNode(entry.getValue()));
                written.add(path);
            }
            for (Registration registration : registrations) {
                for (List<String> path : written) {
                    if (startsWith(path, registration.query.path) || startsWith(registration.query.path, path)) {
                        concerned.add(registration);
                        break;
                    }
                }
            }
        }
        for (Registration registration : concerned) {
            registration.fire();
        }
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object node) {
        if (path.isEmpty()) {
            root.clear();
            if (node instanceof Map) {
                root.putAll((Map<String, Object>) node);
            }
            return;
        }
        put(root, path, 0, node);
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> map, List<String> path, int i, Object node) {
        String key = path.get(i);
        if (i == path.size() - 1) {
            if (node == null) {
                map.remove(key);
            } else {
                map.put(key, node);
            }
            return;
        }
        Object child = map.get(key);
        if (!(child instanceof Map)) {
            if (node == null) {
                return;
            }
            child = new TreeMap<String, Object>();
            map.put(key, child);
        }
        Map<String, Object> childMap = (Map<String, Object>) child;
        put(childMap, path, i + 1, node);
        if (childMap.isEmpty()) {
            map.remove(key);
        }
    }

    void register(Registration registration) {
        if (!registration.single) {
            synchronized (this) {
                registrations.add(registration);
            }
        }
        registration.fire();
    }

    /** Removes the listener's registrations at the query's location (any filter for a plain reference). */
    synchronized void unregister(Query query, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            Query registered = registration.query;
            if (registration.listener == listener && registered.path.equals(query.path)
                    && (query instanceof DatabaseReference || registered.sameFilter(query))) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    /** A value given by the app as a stored node: maps and objects become trees, numbers Long or Double. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return number(new BigDecimal(value.toString()));
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        return fromJson(GSON.toJsonTree(value));
    }

    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            return primitive.isNumber() ? number(primitive.getAsBigDecimal()) : primitive.getAsString();
        }
        Map<String, Object> map = new TreeMap<>();
        if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                Object child = fromJson(element.getAsJsonArray().get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                Object child = fromJson(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static Object number(BigDecimal number) {
        try {
            return number.longValueExact();
        } catch (ArithmeticException notWhole) {
            return number.doubleValue();
        }
    }

    /** A deep copy of a stored node; maps become HashMaps when plain, TreeMaps (key order) otherwise. */
    static Object copy(Object node, boolean plain) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = plain ? new HashMap<String, Object>() : new TreeMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue(), plain));
        }
        return map;
    }

    /** One listener registered on a query. */
    static final class Registration {
        final Query query;
        final Object listener;
        final boolean single;
        volatile boolean active = true;
        /** For a child listener: the children it has been told of. */
        private Map<String, DataSnapshot> known = new TreeMap<>();

        Registration(Query query, Object listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }

        /** Takes a snapshot now and delivers what it means to the listener on the main thread. */
        void fire() {
            // onCancelled is never called in this stub. Firebase calls it when the server refuses
            // or stops a read, for example because of its security rules.
            if (listener instanceof ValueEventListener) {
                DataSnapshot snapshot = query.snapshot();
                post(() -> {
                    if (active) {
                        ((ValueEventListener) listener).onDataChange(snapshot);
                    }
                });
                return;
            }
            ChildEventListener childListener = (ChildEventListener) listener;
            List<Runnable> events = new ArrayList<>();
            synchronized (this) {
                Map<String, DataSnapshot> now = new TreeMap<>();
                String previous = null;
                // Only added, changed and removed events are produced here, in key order.
                // Firebase's ChildEventListener can also hear onChildMoved, which this stub never
                // calls.
                for (DataSnapshot child : query.snapshot().getChildren()) {
                    String previousKey = previous;
                    DataSnapshot before = known.get(child.getKey());
                    if (before == null) {
                        events.add(() -> childListener.onChildAdded(child, previousKey));
                    } else if (!before.getValue().equals(child.getValue())) {
                        events.add(() -> childListener.onChildChanged(child, previousKey));
                    }
                    now.put(child.getKey(), child);
                    previous = child.getKey();
                }
                for (DataSnapshot gone : known.values()) {
                    if (!now.containsKey(gone.getKey())) {
                        events.add(() -> childListener.onChildRemoved(gone));
                    }
                }
                known = now;
                post(() -> {
                    for (Runnable event : events) {
                        if (active) {
                            event.run();
                        }
                    }
                });
            }
        }
    }
}

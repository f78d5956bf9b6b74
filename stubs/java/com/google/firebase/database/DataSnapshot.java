// Stand-in for Firebase Realtime Database's DataSnapshot: not served by any registry reachable here;
// written from the app's calls. Model classes are filled through Gson, by field name.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A copy of the data at one location when an event was raised. */
public class DataSnapshot {

    private final String key;
    /** A TreeMap tree, String, Long, Double, Boolean, or null when there is no data. */
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    /** HashMap&lt;String, Object&gt; for an object, else String, Long, Double, Boolean; null when absent. */
    public Object getValue() {
        return FirebaseDatabase.copy(node, true);
    }

    /** The data mapped onto the class (its fields by name); null when absent. */
    public <T> T getValue(Class<T> valueType) {
        if (node == null) {
            return null;
        }
        // Gson maps by field name here; real Firebase maps through public fields and
        // getters/setters.
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(getValue()), valueType);
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}

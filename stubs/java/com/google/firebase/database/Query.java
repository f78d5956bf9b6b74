// Stand-in for Firebase Realtime Database's Query: not served by any registry reachable here;
// written from the app's calls (listeners at a location, orderByChild(..).equalTo(..) filter).
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A location in the in-memory tree, with an optional filter on one child's value. */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    /** The child key that the filter compares, or null. */
    final String orderBy;
    /** The value that child must equal, or null for no filter. */
    final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        // A second orderByChild replaces the first here; Firebase throws instead.
        return new Query(database, path, key, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    /** Called on the main thread now with the current data and again after each write that touches it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, false));
        return listener;
    }

    /** Called once, on the main thread, with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, true));
    }

    /** Told of each existing child now, then of children added, changed or removed by later writes. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(new FirebaseDatabase.Registration(this, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(this, listener);
    }

    boolean sameFilter(Query other) {
        return String.valueOf(orderBy).equals(String.valueOf(other.orderBy))
                && String.valueOf(equalTo).equals(String.valueOf(other.equalTo));
    }

    /** A copy of the data here now, keeping only the children that pass the filter. */
    DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object node;
        synchronized (database) {
            node = FirebaseDatabase.copy(database.read(path), false);
        }
        // orderByChild without equalTo changes nothing here; Firebase orders the children by that
        // child's value.
        if (orderBy != null && equalTo != null && node instanceof Map) {
            Map<String, Object> kept = new TreeMap<>();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
                if (equalTo.equals(value)) {
                    kept.put((String) child.getKey(), child.getValue());
                }
            }
            node = kept.isEmpty() ? null : kept;
        }
        return new DataSnapshot(key, node);
    }
}

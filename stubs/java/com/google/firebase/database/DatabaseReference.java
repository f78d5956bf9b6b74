// Stand-in for Firebase Realtime Database's DatabaseReference: not served by any registry reachable
// here; written from the app's calls (child paths, push keys, multi-path updateChildren).
package com.google.firebase.database;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A location in the in-memory tree. */
public class DatabaseReference extends Query {

    /** Push key characters, in ASCII order so that later keys sort after earlier ones. */
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /** The reference at a relative path such as "a" or "a/b". */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // Keys are not checked here; Firebase throws a DatabaseException for ".", "#", "$", "[" or
        // "]".
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key: 8 characters of time, 4 of a counter, 8 random. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        append(key, now, 8);
        append(key, pushCounter, 4);
        for (int i = 0; i < 8; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(64)));
        }
        return key.toString();
    }

    private static void append(StringBuilder key, long value, int length) {
        for (int i = length - 1; i >= 0; i--) {
            key.append(KEY_CHARS.charAt((int) ((value >>> (6 * i)) & 63)));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Writes each value at this location + its key (a relative path such as "/uid" or "a/b"); null removes. */
    public void updateChildren(Map<String, Object> update) {
        // Returns void here, where Firebase returns a Task<Void>.
        database.update(path, update);
    }

    public void updateChildren(Map<String, Object> update, final CompletionListener listener) {
        database.update(path, update);
        FirebaseDatabase.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(null, DatabaseReference.this);
            }
        });
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}

// Stand-in for Firebase Realtime Database's ValueEventListener: not served by any registry reachable
// here; written from the app's implementations.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

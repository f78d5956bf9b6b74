// Stand-in for Firebase Realtime Database's DatabaseError: not served by any registry reachable
// here. The app only names the type; the in-memory database has no rules and raises no errors.
package com.google.firebase.database;

/**
 * Has no getCode or getMessage, unlike Firebase's DatabaseError.
 */
public class DatabaseError {

    private DatabaseError() {
    }
}

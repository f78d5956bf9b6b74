// Stand-in for Firebase Auth's FirebaseAuth: a plain stand-in for a sign-in service (sign-in
// services are not rebuilt, and no registry reachable here serves Firebase). It keeps the signed-in
// user of this process in memory; signInAnonymously() signs in at once with a new random uid.
package com.google.firebase.auth;

import java.security.SecureRandom;

public class FirebaseAuth {

    private static final String UID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in now as a new anonymous user (no email) with a random 28-character uid. */
    public synchronized void signInAnonymously() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        currentUser = new FirebaseUser(uid.toString(), null, true);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public interface AuthStateListener {
    }
}

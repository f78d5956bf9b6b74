// Stand-in for Firebase Auth's FirebaseUser: part of the plain sign-in stand-in (see FirebaseAuth);
// not served by any registry reachable here.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private final boolean anonymous;

    FirebaseUser(String uid, String email, boolean anonymous) {
        this.uid = uid;
        this.email = email;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}

package com.fenvedex.abc.models;

/**
 * A user's info as stored in Firebase under users/{uid}/info. login is 1 for a Facebook sign-in,
 * whose account id is fbId.
 */
public class User {
    private String name;
    private String last;
    private String mobile;
    private String email;
    /**
     * 0 when the node has no login value. Only 1 marks a Facebook sign-in.
     */
    private int login = 0;
    /**
     * Meaningful only when login is 1.
     */
    private String fbId;

    /**
     * Firebase needs a no-argument constructor to build this from users/{uid}/info.
     */
    public User() {
    }

    public String getName() {
        return name;
    }

    public String getLast() {
        return last;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getLogin() {
        return login;
    }

    public String getFbId() {
        return fbId;
    }
}

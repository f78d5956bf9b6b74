/*
 * Read-only holder for the profile's name, phone number and email address; each field is null
 * until filled.
 */
package com.fenvedex.abc.models;

/**
 * The signed-in user's profile as Profile/GetCurrentUserProfileForEdit returns it.
 */
public class Profile {
    private String name;
    private String phoneNumber;
    private String emailAddress;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}

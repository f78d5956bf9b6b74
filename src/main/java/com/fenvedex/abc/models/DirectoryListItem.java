package com.fenvedex.abc.models;

/**
 * One entry of a directory list: a place with its location, phone number and Cloudinary image id.
 */
public class DirectoryListItem {
    private String name;
    private String location;
    /**
     * Kept as text, so leading zeros and signs survive.
     */
    private String phone;
    /**
     * A Cloudinary image id, not a full URL.
     */
    private String image;

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }
}

package com.fenvedex.abc.models;

/**
 * A shop with its Cloudinary image id and the number of its items (viewcount).
 */
public class Shop {
    private String name;
    private String image;
    /**
     * The item count; 0 when the payload omits it.
     */
    private int viewcount = 0;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getViewcount() {
        return viewcount;
    }
}

package com.fenvedex.abc.models;

/**
 * A category from Category/GetAllPaged with its Arabic name and its Cloudinary image id, which
 * the category screens show.
 */
public class Category extends AllCategory {
    private String nameAr;
    /**
     * A Cloudinary image id, not a full URL.
     */
    private String image;

    public String getNameAr() {
        return nameAr;
    }

    public String getImage() {
        return image;
    }
}

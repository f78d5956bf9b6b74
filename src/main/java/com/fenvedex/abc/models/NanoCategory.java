package com.fenvedex.abc.models;

/**
 * The lowest level of the Firebase category tree (nanoCategory/{subCategoryKey}/*): a category
 * node with a Cloudinary image id.
 */
public class NanoCategory extends SubCategory {
    private String image;

    /**
     * Firebase needs a no-argument constructor.
     */
    public NanoCategory() {
    }

    public String getImage() {
        return image;
    }
}

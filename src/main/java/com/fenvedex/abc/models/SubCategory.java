package com.fenvedex.abc.models;

/**
 * A node of the Firebase category tree (category/*) with its English and Arabic names; the node's
 * key is copied in with setKey.
 */
public class SubCategory {
    /**
     * Not part of the node's value. Set from the snapshot key with setKey after parsing.
     */
    private String key;
    private String name;
    private String nameAr;

    /**
     * Firebase needs a no-argument constructor.
     */
    public SubCategory() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }
}

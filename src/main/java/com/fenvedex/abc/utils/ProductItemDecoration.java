package com.fenvedex.abc.utils;

/**
 * Spacing between the rows of product and order lists: the same margins as SpacesItemDecoration.
 */
public class ProductItemDecoration extends SpacesItemDecoration {

    /**
     * The space is passed on unchanged, so spacing is identical to SpacesItemDecoration.
     */
    public ProductItemDecoration(int space) {
        super(space);
    }
}

package com.fenvedex.abc.models;

/**
 * One attribute (option) of a product stored in Firebase; the app treats a product's attributes as
 * its variations (ProductsDetailFragment keeps the chosen Variation as selectedAttribute).
 */
public class AttributesItem extends Variation {

    /**
     * Firebase needs a no-argument constructor to build this from a snapshot.
     */
    public AttributesItem() {
    }
}

package com.fenvedex.abc.models;

/**
 * A recently viewed product; recently viewed rows are ProductItem2 records.
 */
public class RecentItem extends ProductItem2 {

    /**
     * Firebase needs a no-argument constructor.
     */
    public RecentItem() {
    }
}

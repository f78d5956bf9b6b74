/*
 * Holds a list of untyped items and a float total count; only the count has accessors.
 */
package com.fenvedex.abc.models;

import java.util.ArrayList;

public class Result {
    ArrayList<Object> items = new ArrayList<>();
    private float totalCount;

    public float getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(float totalCount) {
        this.totalCount = totalCount;
    }
}

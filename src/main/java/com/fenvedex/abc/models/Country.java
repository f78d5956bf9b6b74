/*
 * Holds a country's id and name; id is 0 until set.
 */
package com.fenvedex.abc.models;

/**
 * A country from Country/GetAllPaged.
 */
public class Country {
    private int id = 0;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

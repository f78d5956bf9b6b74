package com.fenvedex.abc.models;

/**
 * A state (governorate) from State/GetAllPaged.
 */
public class StateItem {
    /**
     * Stays 0 when the payload has no id.
     */
    private int id = 0;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

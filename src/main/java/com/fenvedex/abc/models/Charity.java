package com.fenvedex.abc.models;

/**
 * A charity from Charity/GetAllPaged: a Branch with the name of the city it is in.
 */
public class Charity extends Branch {
    /**
     * Adds the city to Branch's id and name.
     */
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}

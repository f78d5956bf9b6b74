package com.fenvedex.abc.models;

/**
 * One saved address of the signed-in user, as Address/GetAllPaged lists it. selected is a
 * client-side flag for the address picker and starts false.
 */
public class Address {
    private int id;
    private String name;
    private String house;
    private String street;
    private String block;
    private String stateName;
    private String cityName;
    /**
     * Not read from the server. Every parsed address starts false until the picker sets it.
     */
    private boolean selected = false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHouse() {
        return house;
    }

    public String getStreet() {
        return street;
    }

    public String getBlock() {
        return block;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isSelected() {
        return selected;
    }
}

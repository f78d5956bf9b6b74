package com.fenvedex.abc.models;

/**
 * An area (city): from City/GetAllPaged with id and name, or from Firebase deliveryCost with name
 * and nameAr, where the node's key is copied in with setKey.
 */
public class CityItem {
    /**
     * Has no getter. The Firebase node key is copied in after parsing.
     */
    private String key;
    /**
     * Stays 0 for areas read from Firebase, which carry no id.
     */
    private int id = 0;
    private String name;
    private String nameAr;

    /**
     * Firebase needs a no-argument constructor.
     */
    public CityItem() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

package com.fenvedex.abc.models;

/**
 * An address as stored in Firebase under users/{uid}/address: the fields of Address plus the
 * jadda (avenue) and the city name.
 */
public class AddressItem extends Address {
    private String jadda;
    private String city;

    /**
     * Firebase needs a no-argument constructor to build this from a snapshot.
     */
    public AddressItem() {
    }

    public String getJadda() {
        return jadda;
    }

    public String getCity() {
        return city;
    }
}

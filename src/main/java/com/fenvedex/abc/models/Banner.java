/*
 * Holds banner display data in public fields with no accessors.
 */
package com.fenvedex.abc.models;

public class Banner {
    public int id;
    public int displayOrder;
    public boolean published;
    public String imageName;
    public int tenantId;
}

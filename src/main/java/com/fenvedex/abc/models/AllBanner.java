/*
 * Holds one banner record: id, image name, link, published flag, display order and tenant id, each
 * read and written through a plain getter and setter with no checks.
 */
package com.fenvedex.abc.models;

public class AllBanner {

    /**
     * Every field keeps its default of 0, null or false until its setter is called.
     */
    private int id = 0;

    private String imageName = null;
    private String link = null;
    private boolean published = false;
    private float displayOrder = 0;
    /**
     * Stored as a float, which holds whole numbers exactly only up to 16,777,216; 16,777,217 set
     * here reads back as 16,777,216.
     */
    private float tenantId = 0;

    public String getImageName ()
    {
        return imageName   ;
    }


    public String getLink ()
    {
        return link    ;
    }


    public boolean getPublished ()
    {
        return published   ;
    }


    public float getDisplayOrder ()
    {
        return displayOrder    ;
    }


    public float getTenantId ()
    {
        return tenantId    ;
    }


    public int getId ()
    {
        return id    ;
    }


    public void setImageName (String imageName   ) {
        this.imageName = imageName;
    }


    public void setLink (String link    ) {
        this.link = link;
    }


    public void setPublished (boolean published   ) {
        this.published = published;
    }


    public void setDisplayOrder (float displayOrder    ) {
        this.displayOrder = displayOrder;
    }


    public void setTenantId (float tenantId    ) {
        this.tenantId = tenantId;
    }


    public void setId (int id    ) {
        this.id = id;
    }

}

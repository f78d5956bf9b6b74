/*
 * Holds one AskPharmacist entry: name, free text in other, image name, publish flag, display
 * order, tenant and id. It can be built empty and filled through setters, or filled at once
 * through the seven-argument constructor. No method validates or derives anything.
 */
package com.fenvedex.abc.models;

public class AskPharmacist {
    private String name;
    private String other;
    private String imageName;
    private boolean published;
    private float displayOrder;
    private int tenantId;
    private int id;

    public AskPharmacist(){

    }

    /**
     * Arguments go in the order name, other, imageName, published, displayOrder, tenantId, id.
     * Because name, other and imageName share the String type, swapping two of them compiles
     * without error.
     */
    public AskPharmacist(String name, String other, String imageName, boolean published, float displayOrder, int tenantId,  int id){
        this.name =name;
        this.other = other;
        this.imageName = imageName;
        this.published =  published;
        this.displayOrder =  displayOrder;
        this.tenantId =  tenantId;
        this.id =  id;
    }


    public String getName(){
        return name;
    }

    public String getOther(){
        return other;
    }

    public String getImageName(){
        return imageName;
    }

    public boolean getPublished(){
        return published;
    }

    public float getDisplayOrder(){
        return displayOrder;
    }

    public int getTenantId(){
        return tenantId;
    }

    public int getId(){
        return id;
    }

    //set
    public void setName(String name) {
        this.name = name;
    }

    public void setOther(String other){
        this.other = other;
    }

    public void setImageName(String imageName){
        this.imageName = imageName;
    }

    public void setPublished(boolean published){
        this.published = published;
    }

    public void setDisplayOrder(float displayOrder){
        this.displayOrder = displayOrder;
    }

    public void setTenantId(int tenantId){
        this.tenantId = tenantId;
    }

    public void setId(int id){
        this.id = id;
    }
}

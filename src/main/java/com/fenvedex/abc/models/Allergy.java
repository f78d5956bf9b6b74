/*
 * Holds an allergy entry with a name, a healthInfoId stored as float and an int id; it can be
 * built empty and filled by setters, or built in one step through the three-argument constructor.
 */
package com.fenvedex.abc.models;

public class Allergy {
    private String name;
    private float healthInfoId;
    private int id;

    public Allergy(){

    }

    public  Allergy(String name, float healthInfoId, int id){
        this.name = name;
        this.healthInfoId = healthInfoId;
        this.id = id;
    }

    public String getName(){
        return name;
    }

    public float getHealthInfoId(){
        return healthInfoId;
    }

    public int getId(){
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHealthInfoId(float healthInfoId) {
        this.healthInfoId = healthInfoId;
    }

    public void setId(int id) {
        this.id = id;
    }
}

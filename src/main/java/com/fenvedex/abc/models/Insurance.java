package com.fenvedex.abc.models;

/***
 * A Class Insurance use for getting and setting Insurance information of particular product.
 */
public class Insurance {
    /**A variable title hold name of brand Insurance*/
    private String title;
    /**A variable imageName hold image name of particular product*/
    private String imageName;
    /**A variable displayOrder hold display order of brand Insurance*/
    private int displayOrder;
    /**A variable id hold id of particular product*/
    private int id;

    /***
     * Constructor of Insurance Class
     */
    public Insurance() {
    }

    /***
     * Constructor of Insurance Class
     * @param title variable define title of particular Insurance
     * @param imageName variable define imageName of particular Insurance
     * @param displayOrder variable define displayOrder of particular Insurance
     * @param id variable define id of particular Insurance */
    public Insurance(String title, String imageName, int displayOrder, int id) {
         // Title, image name, display order and id are stored as passed with no checks.
         this.title = title;
        this.imageName = imageName;
        this.displayOrder = displayOrder;
        this.id = id;
    }

    /**Methods for getting information of Insurance title
     * @Return Insurance title which is use to get Insurance title
     * * */
    public String getTitle() {
        // Null for an object built with the no-argument constructor until setTitle is called.
        return title;
    }

    /**Methods for getting information of Insurance image name
     * @Return Insurance image name which is use to get Insurance image name
     * * */
    public String getImageName() {
        return imageName;
    }

    /**Methods for getting information of Insurance displayOrder
     * @Return Insurance displayOrder which is use to get Insurance displayOrder
     * * */
    public int getDisplayOrder() {
        // Display order is a plain int with no range check.
        return displayOrder;
    }

    /**Methods for getting information of Insurance id
     * @Return Insurance id which is use to get Insurance id
     * * */
    public int getId() {
        return id;
    }

    /**Methods for setting information of Insurance title
     * @param s variable holding information of Insurance title which is set in setTitle
     * * */
    public void setTitle(String s) {
        // Null or empty titles are stored without complaint.
        this.title = s;
    }

    /**Methods for setting information of Insurance image name by user
     * @param s variable holding information of Insurance image name which is set in setImageName
     * * */
    public void setImageName(String s) {
        this.imageName = s;
    }

    /**Methods for setting information of Insurance display Order by user
     * @param displayOrder variable holding information of Insurance display Order which is set in setDisplayOrder
     * * */
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**Methods for setting information of Insurance id by user
     * @param id variable holding information of Insurance id which is set in setId
     * * */
    public void setId(int id) {
        this.id = id;
    }
}

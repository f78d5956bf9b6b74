package com.fenvedex.abc.models;

/***
 * A Class Prescription use for getting and setting prescription information. of particular product.
 */
public class Prescription {
    /**A variable title hold name of brand prescription information*/
    private String title;
    /**A variable imageName hold image name of particular product*/
    private String imageName;
    /**A variable displayOrder hold display order of brand prescription*/
    private int displayOrder;
    /**A variable id hold id of particular product*/
    private int id;
    /**A variable status hold status of particular product*/
    private int status;

    /***
     * Constructor of Prescription Class
     * */
    public Prescription() {
    }
    /***
     * Constructor of Prescription Class
     * @param title variable define title of particular Prescription
     * @param imageName variable define imageName of particular Prescription
     * @param displayOrder variable define displayOrder of particular Prescription
     * @param id variable define id of particular Prescription
     * @param status variable define status of particular Prescription
     * */

    public Prescription(String title, String imageName, int displayOrder, int id, int status) {
        // All five values are stored as passed; status is an int here, unlike the float status in
        // Coupon and the order classes.
        this.title = title;
        this.imageName = imageName;
        this.displayOrder = displayOrder;
        this.id = id;
        this.status = status;
    }

    /**Methods for getting information of Prescription title
     * @Return Prescription title which is use to get Prescription title
     * * */
    public String getTitle() {
        // Null when built with the no-argument constructor until setTitle is called.
        return title;
    }

    /**Methods for getting information of Prescription image name
     * @Return Prescription image name which is use to get Prescription image name
     * * */
    public String getImageName() {
        return imageName;
    }

    /**Methods for getting information of Prescription displayOrder
     * @Return Prescription displayOrder which is use to get Prescription displayOrder
     * * */
    public int getDisplayOrder() {
        // Display order is a plain int with no range or uniqueness check.
        return displayOrder;
    }

    /**Methods for getting information of Prescription id
     * @Return Prescription id which is use to get Prescription id
     * * */
    public int getId() {
        return id;
    }

    /**Methods for getting information of Prescription status
     * @Return status id which is use to get status id
     * * */
    public int getStatus() {
        // Returns 0 when status was never set; the meaning of each status number is not defined in
        // this class.
        return status;
    }

    /**Methods for setting information of prescription title
     * @param s variable holding information of prescription title which is set in setTitle
     * * */
    public void setTitle(String s) {
        // Null or empty titles are stored without complaint.
        this.title = s;
    }

    /**Methods for setting information of prescription image name by user
     * @param s variable holding information of prescription image name which is set in setImageName
     * * */
    public void setImageName(String s) {
        this.imageName = s;
    }

    /**Methods for setting information of prescription display Order by user
     * @param displayOrder variable holding information of prescription display Order which is set in setDisplayOrder
     * * */
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**Methods for setting information of prescription id by user
     * @param id variable holding information of prescription id which is set in setId
     * * */
    public void setId(int id) {
        this.id = id;
    }

    /**Methods for set information of prescription status by user id instance
     * @param status variable holding information of Prescription status which is set in setStatus
     * * */
    public void setStatus(int status) {
        // Any int is accepted; no range of valid statuses is enforced here.
        this.status = status;
    }
}

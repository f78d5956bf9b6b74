package com.fenvedex.abc.models;

/***
 * A Class Coupon use for getting Coupon information of particular product.
 */
public class Coupon {
    /**A variable couponCode hold Coupon Code*/
    private String couponCode;
    /**A variable startDate hold Coupon start date*/
    private String startDate;
    /**A variable endDate hold Coupon end date*/
    private String endDate;
    /**A variable couponValue hold Coupon Value*/
    private float couponValue;
    /**A variable numUse hold Coupon number to use*/
    private float numUse;
    /**A variable couponType hold Coupon type*/
    private float couponType;
    /**A variable status hold Coupon status*/
    private float status;
    /**A variable tenantId hold Coupon tenant id*/
    private float tenantId;
    /**A variable id hold Coupon id*/
    private float id;
    /**A variable noRules hold Coupon no rules*/
    private boolean noRules;

    /***
     * Methods for getting information of CouponCode
     * @return value of Coupon Code of product
     * */
    public String getCouponCode() {
        // Coupon has only the implicit no-argument constructor, so every field starts at null,
        // 0.0f or false until set.
        return couponCode;
    }

    /***
     * Methods for getting information of CouponValue
     * @return value of Coupon Value of product
     * */
    public float getCouponValue() {
        // The value is a float, so amounts such as 0.1 are held only approximately; sums built
        // from it can drift by a small fraction.
        return couponValue;
    }

    /***
     * Methods for getting information of NumUse
     * @return value of Num use of Coupon of product
     * */
    public float getNumUse() {
        // The use count is stored as a float although it counts uses; whole numbers up to 16777216
        // are exact, larger ones may round.
        return numUse;
    }

    /***
     * Methods for getting information of StartDate
     * @return value of Start Date of product
     * */
    public String getStartDate() {
        // Start and end dates are kept as raw strings; nothing here parses them or checks that the
        // start comes before the end.
        return startDate;
    }

    /***
     * Methods for getting information of EndDate
     * @return value of End Date of product
     * */
    public String getEndDate() {
        return endDate;
    }

    /***
     * Methods for getting information of status
     * @return value of status of product
     * */
    public float getStatus() {
        return status;
    }

    /***
     * Methods for getting information of NoRules
     * @return value of No Rules of product
     * */
    public boolean getNoRules() {
        // Starts false because boolean fields default to false.
        return noRules;
    }

    /***
     * Methods for getting information of CouponType
     * @return value of Coupon Type of product
     * */
    public float getCouponType() {
        return couponType;
    }

    /***
     * Methods for getting information of TenantId
     * @return value of Tenant Id of product
     * */
    public float getTenantId() {
        // Tenant id and id are floats, so whole ids above 16777216 can no longer be told apart,
        // for example 16777217 is stored as 16777216.
        return tenantId;
    }

    /***
     * Methods for getting information of Id
     * @return value of Id of product
     * */
    public float getId() {
        return id;
    }

    /***
     * Methods for setting information of Coupon Code
     * @param couponCode variable holding information of coupon code of product which is set in setCouponCode
     * */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /***
     * Methods for setting information of Coupon Value
     * @param couponValue variable holding information of coupon value of product which is set in setCouponValue
     * */
    public void setCouponValue(float couponValue) {
        this.couponValue = couponValue;
    }

    /***
     * Methods for setting information of Num use of Coupon
     * @param numUse variable holding information of Num use of Coupon of product which is set in setNumUse
     * */
    public void setNumUse(float numUse) {
        this.numUse = numUse;
    }

    /***
     * Methods for setting information of Start date of Coupon
     * @param startDate variable holding information of start date of coupon of product which is set in setStartDate
     * */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /***
     * Methods for setting information of End Date of Coupon
     * @param endDate variable holding information of end date of Coupon of product which is set in setEndDate
     * */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /***
     * Methods for setting information of Status of product
     * @param status variable holding information of status of product which is set in setStatus
     * */
    public void setStatus(float status) {
        this.status = status;
    }

    /***
     * Methods for setting information of No Rules of product
     * @param noRules variable holding information of no rules of product which is set in setNoRules
     * */
    public void setNoRules(boolean noRules) {
        this.noRules = noRules;
    }

    /***
     * Methods for setting information of Coupon Type of product
     * @param couponType variable holding information of coupon type of product which is set in setCouponType
     * */
    public void setCouponType(float couponType) {
        this.couponType = couponType;
    }

    /***
     * Methods for setting information of Tenant Id of product
     * @param tenantId variable holding information of tenant id of product which is set in setTenantId
     * */
    public void setTenantId(float tenantId) {
        this.tenantId = tenantId;
    }

    /***
     * Methods for setting information of Id of product
     * @param id variable holding information of id of product which is set in setId
     * */
    public void setId(float id) {
        this.id = id;
    }
}

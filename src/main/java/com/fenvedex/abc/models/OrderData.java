package com.fenvedex.abc.models;

/***
 * A Class OrderData use for getting order information of particular product.
 */
public class OrderData {
    /**A variable userId hold user id*/
    private String userId;
    /**A variable subTotalAmount hold total sub of product order*/
    private float subTotalAmount;
    /**A variable totalAmount hold total amount of product order*/
    private float totalAmount;
    /**A variable couponId hold Coupon ID*/
    private float couponId;
    /**A variable couponCode hold Coupon Code*/
    private String couponCode = null;
    /**A variable totalQuantity hold total quantity of product order*/
    private float totalQuantity;
    /**A variable status hold status of product order*/
    private float status;
    /**A variable isNew hold new product order*/
    private boolean isNew;
    /**A variable deliveryDate hold delivery date of product order*/
    private String deliveryDate;
    /**A variable deliveryTime hold delivery time of product order*/
    private String deliveryTime;
    /**A variable deliveryPrice hold delivery price of product order*/
    private float deliveryPrice;
    /**A variable creationTime hold creation time of product order*/
    private String creationTime;
    /**A variable totalDiscount hold total discount of product order*/
    private float totalDiscount;
    /**A variable tenantId hold tenant id*/
    private float tenantId;
    /**A variable id hold id of product*/
    private int id;

    /**Methods for getting information of total quantity
     * @Return total quantity which is use to get total quantity for Order data for particular product
     * * */
    public float getTotalQuantity() {
        // Quantity is a float here, while OrderHistory keeps its total quantity as an int.
        return totalQuantity;
    }

    /**Methods for getting information of Sub total
     * @Return Sub total which is use to get Sub total for  Order data for particular product
     * * */
    public float getSubTotalAmount() { return subTotalAmount; }

    /**Methods for getting information of total amount
     * @Return total amount which is use to get total amount for  Order data for particular product
     * * */
    public float getTotalAmount() {
        // Nothing in this class computes the total from subtotal, delivery price and discount;
        // each amount is set separately and may disagree, for example subtotal 10, delivery 2,
        // discount 1 with a stored total of 0.
        return totalAmount;
    }

    /**Methods for getting information of total discount
     * @Return total discount which is use to get total discount for  Order data for particular product
     * * */
    public float getTotalDiscount() { return totalDiscount; }

    /**Methods for getting information of user ID
     * @Return user ID which is use to get user ID for  Order data for particular product
     * * */
    public String getUserId() {
        return userId;
    }

    /**Methods for getting information of coupon ID
     * @Return coupon ID which is use to get coupon ID for  Order data for particular product
     * * */
    public float getCouponId() {
        // Coupon id is a float; whole ids above 16777216 lose precision.
        return couponId;
    }

    /**Methods for getting information of coupon code
     * @Return coupon code which is use to get coupon code for  Order data for particular product
     * * */
    public String getCouponCode() { return couponCode; }

    /**Methods for getting information of status of particular product order
     * @Return status of particular product order which is use to get status for  Order data for particular product
     * * */
    public float getStatus() {
        // Status is held as a float number; its meaning is not defined in this class.
        return status;
    }

    /**Methods for getting information of is New for particular   Order data
     * @Return is new which is use to get is new for  Order data for particular order
     * * */
    public boolean getIsNew() {
        // Defaults to false because boolean fields start false.
        return isNew;
    }

    /**Methods for getting information of tenant id
     * @Return tenant id for particular order which is use to get tenant id for Order data for particular product
     * * */
    public float getTenantId() {
        return tenantId;
    }

    /**Methods for getting information of delivery date
     * @Return delivery date which is use to get delivery date for Order data for particular product
     * * */
    public String getDeliveryDate() {
        // Delivery date and time are raw strings and are not checked against each other or parsed.
        return deliveryDate;
    }

    /**Methods for getting information of delivery time
     * @Return delivery time which is use to get delivery time for Order data for particular product
     * * */
    public String getDeliveryTime() {
        return deliveryTime;
    }

    /**Methods for getting information of delivery price
     * @Return delivery price which is use to get delivery price for Order data for particular product
     * * */
    public float getDeliveryPrice() {
        return deliveryPrice;
    }

    /**Methods for getting information of creation time
     * @Return creation time which is use to get creation time for Order data for particular product
     * * */
    public String getCreationTime() {
        return creationTime;
    }

    /**Methods for getting information of id for particular order
     * @Return id for particular order which is use to get id for Order data for particular product
     * * */
    public int getId() {
        // The order id is an int while the tenant and coupon ids are floats, so they cannot be
        // compared directly without conversion.
        return id;
    }

    /**Methods for setting information of total quantity
     * @Param totalQuantity variable holding information of total quantity which is set in setTotalQuantity
     * * */
    public void setTotalQuantity(float totalQuantity) {
        // Fractional quantities are accepted because the field is a float.
        this.totalQuantity = totalQuantity;
    }

    /**Methods for setting information of sub total amount
     * @Param subTotalAmount variable holding information of sub total amount which is set in setSubTotalAmount
     * * */
    public void setSubTotalAmount(float subTotalAmount) { this.subTotalAmount = subTotalAmount; }

    /**Methods for setting information of total amount
     * @Param totalAmount variable holding information of total amount which is set in setTotalAmount
     * * */
    public void setTotalAmount(float totalAmount) { this.totalAmount = totalAmount; }

    /**Methods for setting information of total discount
     * @Param totalDiscount variable holding information of total discount which is set in setTotalDiscount
     * * */
    public void setTotalDiscount(float totalDiscount) { this.totalDiscount = totalDiscount; }

    /**Methods for setting information of user id
     * @Param userId variable holding information of user id which is set in setUserId
     * * */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**Methods for setting information of coupon id
     * @Param couponId variable holding information of coupon id which is set in setCouponId
     * * */
    public void setCouponId(float couponId) {
        this.couponId = couponId;
    }

    /**Methods for setting information of coupon code
     * @Param couponCode variable holding information of coupon code which is set in setCouponCode
     * * */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**Methods for setting information of status
     * @Param status variable holding information of status which is set in setStatus
     * * */
    public void setStatus(float status) {
        this.status = status;
    }

    /**Methods for setting information of isNew
     * @Param isNew variable holding information of isNew which is set in setIsNew
     * * */
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**Methods for setting information of tenant id
     * @Param tenantId variable holding information of tenant id which is set in setTenantId
     * * */
    public void setTenantId(float tenantId) {
        // Tenant ids above 16777216 may be rounded to a nearby whole number when stored.
        this.tenantId = tenantId;
    }

    /**Methods for setting information of delivery date
     * @Param deliveryDate variable holding information of delivery date which is set in setDeliveryDate
     * * */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**Methods for setting information of delivery time
     * @Param deliveryTime variable holding information of delivery time which is set in setDeliveryTime
     * * */
    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**Methods for setting information of delivery price
     * @Param deliveryPrice variable holding information of delivery price which is set in setDeliveryPrice
     * * */
    public void setDeliveryPrice(float deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    /**Methods for setting information of creation time
     * @Param creationTime variable holding information of creation time which is set in setCreationTime
     * * */
    public void setCreationTime(String creationTime) {
        // Creation time is stored as a plain string with no format check.
        this.creationTime = creationTime;
    }

    /**Methods for setting information of Id
     * @Param id variable holding information of id which is set in setId
     * * */
    public void setId(int id) {
        this.id = id;
    }
}

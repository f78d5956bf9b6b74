package com.fenvedex.abc.models;

/***
 * A Class OrderHistory use for getting order details information of particular product.
 */
public class OrderHistory {
    /**A variable userId hold user id*/
    private String userId;
    /**A variable totalQuantity hold total quantity of particular product*/
    private int totalQuantity;
    /**A variable subTotalAmount hold sub total amount of particular product*/
    private float subTotalAmount;
    /**A variable deliveryPrice hold delivery price of particular product*/
    private float deliveryPrice;
    /**A variable totalDiscountAmount hold discount amount of particular product*/
    private float totalDiscountAmount;
    /**A variable totalAmount hold total amount of particular product*/
    private float totalAmount;
    /**A variable couponId hold coupon id of particular product*/
    private float couponId;
    /**A variable couponCode hold coupon code of particular product*/
    private String couponCode = null;
    /**A variable status hold order status of particular product*/
    private float status;
    /**A variable isNew hold order product is new or not*/
    private boolean isNew;
    /**A variable tenantId hold tenant id*/
    private float tenantId;
    /**A variable paymentType hold order payment type*/
    private String paymentType = null;
    /**Object of class DeliveryAddress*/
    DeliveryAddress DeliveryAddress;
    /**Object of class OrderDetail*/
    OrderDetail OrderDetail;
    /**A variable deliveryDate hold order delivery date of particular product*/
    private String deliveryDate;
    /**A variable deliveryTime hold order delivery time of particular product*/
    private String deliveryTime;
    /**A variable result hold order information of particular product*/
    private String result;
    /**A variable id hold order information of particular product*/
    private int id;
    /**A variable charityId hold charity id of particular product*/
    private int charityId;
    /**A variable isCharity hold checking charity id of particular product*/
    private boolean isCharity;

    /**Methods for getting information of user ID
     * @Return user ID which is use to get user ID for particular product
     * * */
    public String getUserId() {
        // OrderHistory has only the implicit no-argument constructor, so object fields start null
        // and numbers start at zero.
        return userId;
    }

    /**Methods for getting information of total quantity
     * @Return total quantity for particular product which is use to get total quantity for particular product
     * * */
    public int getTotalQuantity() {
        // Total quantity is an int here, unlike the float used in OrderData.
        return totalQuantity;
    }

    /**Methods for getting information of sub total amount
     * @Return sub total amount which is use to get sub total amount for particular product
     * * */
    public float getSubTotalAmount() {
        return subTotalAmount;
    }

    /**Methods for getting information of delivery price
     * @Return delivery price which is use to get delivery price for particular product
     * * */
    public float getDeliveryPrice() {
        return deliveryPrice;
    }

    /**Methods for getting information of total discount amount
     * @Return total discount amount which is use to get total discount amount for particular product
     * * */
    public float getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    /**Methods for getting information of total amount
     * @Return total amount which is use to get total amount for particular product
     * * */
    public float getTotalAmount() {
        // The total is stored, not computed; it is not checked against subtotal, delivery price
        // and discount amount.
        return totalAmount;
    }

    /**Methods for getting information of coupon id
     * @Return coupon id which is use to get coupon id for particular product
     * * */
    public float getCouponId() {
        return couponId;
    }

    /**Methods for getting information of coupon code
     * @Return coupon code which is use to get coupon code for particular product
     * * */
    public String getCouponCode() {
        // Starts null, as does paymentType, because both fields are set to null explicitly.
        return couponCode;
    }

    /**Methods for getting information of order status
     * @Return order status which is use to get order status for particular product
     * * */
    public float getStatus() {
        return status;
    }

    /**Methods for getting information of is new product
     * @Return is new which is use to get is new for particular product
     * * */
    public boolean getIsNew() {
        return isNew;
    }

    /**Methods for getting information of tenant id
     * @Return  tenant id which is use to get  tenant id for particular product
     * * */
    public float getTenantId() {
        return tenantId;
    }

    /**Methods for getting information of payment type
     * @Return payment type which is use to get payment type for particular order
     * * */
    public String getPaymentType() {
        return paymentType;
    }

    /**Methods for getting information of delivery address
     * @Return delivery address which is use to get delivery address for particular order
     * * */
    public DeliveryAddress getDeliveryAddress() {
        // The field is named like its class and has package access, so code in the same package
        // can change it without this setter.
        return DeliveryAddress;
    }

    /**Methods for getting information of Order detail
     * @Return order detail which is use to get details of particular order
     * * */
    public OrderDetail getOrderDetail() {
        // Holds a single OrderDetail, not a list; setting a new one replaces the previous one.
        return OrderDetail;
    }

    /**Methods for getting information of delivery date
     * @Return delivery date which is use to get delivery date for particular order
     * * */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**Methods for getting information of delivery time
     * @Return delivery time which is use to get delivery time for particular order
     * * */
    public String getDeliveryTime() {
        return deliveryTime;
    }

    /**Methods for getting information of result
     * @Return result which is use to get result for particular order
     * * */
    public String getResult() {
        // Result is a free string with no fixed set of values defined here.
        return result;
    }

    /**Methods for getting information of id for particular order
     * @Return id which is use to get id for particular order
     * * */
    public int getId() {
        return id;
    }

    /**Methods for getting information of charity ID
     * @Return charity ID which is use to get charity ID for particular product
     * * */
    public int getCharityId() {
        // Charity id is an int while most other ids in this class are floats.
        return charityId;
    }

    /**Methods for getting information of is charity
     * @Return is charity which is use to get is charity for particular product
     * * */
    public boolean getIsCharity() {
        // The flag is not derived from charityId; a true flag with charity id 0 is possible.
        return isCharity;
    }

    /**Methods for setting information of user id
     * @Param userId variable holding information of user id which is set in setUserId
     * * */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**Methods for setting information of total quantity
     * @Param totalQuantity variable holding information of total quantity which is set in setTotalQuantity
     * * */
    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**Methods for setting information of sub total amount
     * @Param subTotalAmount variable holding information of sub total amount which is set in setSubTotalAmount
     * * */
    public void setSubTotalAmount(float subTotalAmount) {
        this.subTotalAmount = subTotalAmount;
    }

    /**Methods for setting information of delivery price
     * @Param deliveryPrice variable holding information of delivery price which is set in setDeliveryPrice
     * * */
    public void setDeliveryPrice(float deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    /**Methods for setting information of total discount amount
     * @Param totalDiscountAmount variable holding information of total discount amount which is set in setTotalDiscountAmount
     * * */
    public void setTotalDiscountAmount(float totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    /**Methods for setting information of total amount
     * @Param totalAmount variable holding information of total amount which is set in setTotalAmount
     * * */
    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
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

    /**Methods for setting information of status for particular order
     * @Param status variable holding information of status which is set in setStatus
     * * */
    public void setStatus(float status) {
        this.status = status;
    }

    /**Methods for setting information of isNew for particular order
     * @Param isNew variable holding information of is new of particular order which is set in setIsNew
     * * */
    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**Methods for setting information of tenant id
     * @Param tenantId variable holding information of tenant id which is set in setTenantId
     * * */
    public void setTenantId(float tenantId) {
        this.tenantId = tenantId;
    }

    /**Methods for setting information of payment type
     * @Param paymentType variable holding information of payment type which is set in setPaymentType
     * * */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**Methods for setting information of delivery address
     * @Param address variable holding information of delivery address which is set in setDeliveryAddress
     * * */
    public void setDeliveryAddress(DeliveryAddress address) {
        // Stores the reference as given, so later changes to the address object are seen through
        // getDeliveryAddress.
        DeliveryAddress = address;
    }

    /**Methods for setting information of order detail
     * @Param detail variable holding information of order detail which is set in setOrderDetail
     * * */
    public void setOrderDetail(OrderDetail detail) {
        // The passed detail replaces the stored one by reference.
        OrderDetail = detail;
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

    /**Methods for setting information of result
     * @Param result variable holding information of result which is set in setResult
     * * */
    public void setResult(String result) {
        this.result = result;
    }

    /**Methods for setting information of orderId
     * @Param id variable holding information of order id which is set in setId
     * * */
    public void setId(int id) {
        // The id set here is the order id of this history entry, separate from the id inside
        // OrderDetail.
        this.id = id;
    }

    /**Methods for setting information of charity ID
     * @Param charityId variable holding information of charity ID which is set in setCharityId
     * * */
    public void setCharityId(int charityId) {
        this.charityId = charityId;
    }

    /**Methods for setting information of is charity
     * @Param isCharity variable holding information of is charity which is set in setIsCharity
     * * */
    public void setIsCharity(boolean isCharity) {
        // Setting this does not change charityId; the two are kept apart.
        this.isCharity = isCharity;
    }
}

/*
 * Holds store-wide ordering settings: delivery price, minimum order totals, opening and closing
 * times, slot interval, delivery days, and flags for payment options and guest access. It is a
 * plain bean with the implicit no-argument constructor and a getter and setter per field, with no
 * validation or derived values.
 */
package com.fenvedex.abc.models;

public class AllSettings {
    private float deliveryPrice;
    /**
     * Minimum-order values are stored only; nothing here compares an order total against them.
     */
    private float minHomeOrder;
    private float minCharityOrder;
    /**
     * Times are kept as strings with no parsing, so nothing checks their format or that
     * openingTime comes before closingTime.
     */
    private String openingTime;
    private String closingTime;
    /**
     * slotInterval and deliveryDays are floats, so fractional values are accepted, and no unit is
     * attached here.
     */
    private float slotInterval;
    /**
     * The four payment flags are independent and start false, so a settings object with no setters
     * called reports every payment option and isGuestAllow as false.
     */
    private boolean allowCashOnDelivery;
    private boolean allowKnetOnDelivery;
    private boolean allowCreditOnDelivery;
    private boolean allowOnlinePayment;
    private float deliveryDays;
    private boolean isGuestAllow;

    public float getDeliveryPrice(){
        return deliveryPrice;
    }

    public float getMinHomeOrder(){
        return minHomeOrder;
    }

    public float getMinCharityOrder(){
        return minCharityOrder;
    }

    public String getOpeningTime(){
        return openingTime;
    }

    public String getClosingTime(){
        return closingTime;
    }

    public float getSlotInterval(){
        return slotInterval;
    }

    public boolean getAllowCashOnDelivery(){
        return allowCashOnDelivery;
    }

    public boolean getAllowKnetOnDelivery(){
        return allowKnetOnDelivery;
    }

    public boolean getAllowCreditOnDelivery(){
        return allowCreditOnDelivery;
    }

    public boolean getAllowOnlinePayment(){
        return allowOnlinePayment;
    }

    public float getDeliveryDays(){
        return deliveryDays;
    }

    public boolean getIsGuestAllow(){
        return isGuestAllow;
    }

    //set
    public void setDeliveryPrice(float deliveryPrice){
        this.deliveryPrice = deliveryPrice;
    }

    public void setMinHomeOrder(float minHomeOrder){
        this.minHomeOrder = minHomeOrder;
    }

    public void setMinCharityOrder(float minCharityOrder){
        this.minCharityOrder = minCharityOrder;
    }

    public void setOpeningTime(String openingTime){
        this.openingTime = openingTime;
    }

    public void setClosingTime(String closingTime){
        this.closingTime = closingTime;
    }

    public void setSlotInterval(float slotInterval){
        this.slotInterval = slotInterval;
    }

    public void setAllowCashOnDelivery(boolean allowCashOnDelivery){
        this.allowCashOnDelivery = allowCashOnDelivery;
    }

    public void setAllowKnetOnDelivery(boolean allowKnetOnDelivery){
        this.allowKnetOnDelivery = allowKnetOnDelivery;
    }

    public void setAllowCreditOnDelivery(boolean allowCreditOnDelivery){
        this.allowCreditOnDelivery = allowCreditOnDelivery;
    }

    public void setAllowOnlinePayment(boolean allowOnlinePayment){
        this.allowOnlinePayment = allowOnlinePayment;
    }

    public void setDeliveryDays(float deliveryDays){
        this.deliveryDays = deliveryDays;
    }

    public void setIsGuestAllow(boolean isGuestAllow){
        this.isGuestAllow = isGuestAllow;
    }

}

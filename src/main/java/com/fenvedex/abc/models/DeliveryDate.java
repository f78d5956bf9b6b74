package com.fenvedex.abc.models;

import java.util.ArrayList;

/***
 * A Class DeliveryDate use for getting delivery date  information of particular product.
 */
public class DeliveryDate {
    /**A variable deliveryDate hold Delivery Date date*/
    private String deliveryDate;
    /**A variable timings hold arraylist of Delivery Slot*/
    private ArrayList<TimeSlot> timings = new ArrayList();

    /***
     * Methods for getting information of Timing of Delivery date
     * @return value of Timing of delivery date
     * */
    public ArrayList getTimings() {
        // Starts as an empty list, never null, unless setTimings is given null; the raw return
        // type lets callers add items that are not TimeSlot.
        return timings;
    }

    /***
     * Methods for setting information of Timing in arraylist of Delivery date
     * @param timings variable holding information of timing which is set in setTimings
     * */
    public void setTimings(ArrayList timings) {
        // The given list is stored by reference, so later changes by the caller show up here; a
        // null argument makes getTimings return null.
        this.timings = timings;
    }

    /***
     * Methods for getting information of delivery date
     * @return value of Delivery date
     * */
    public String getDeliveryDate() {
        // Null until setDeliveryDate is called, because no constructor sets it.
        return deliveryDate;
    }

    /***
     * Methods for setting information of Delivery date
     * @param deliveryDate variable holding information of delivery date which is set in setDeliveryDate
     * */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }
}

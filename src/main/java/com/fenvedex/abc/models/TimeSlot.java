package com.fenvedex.abc.models;

/**
 * One delivery time slot of a DeliveryDate; an inactive slot cannot be chosen.
 */
public class TimeSlot {
    private String startTime;
    private String endTime;
    /**
     * False when the payload omits it, so such a slot cannot be chosen.
     */
    private boolean isActive = false;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getIsActive() {
        return isActive;
    }
}

package com.fenvedex.abc.models;

/***
 * A Class DateItem use for getting date information of particular product delivery.
 */
public class DateItem {
    /**A variable key hold date key number*/
    private int key;
    /**A variable dayName hold day name*/
    private String dayName;
    /**A variable dateNo hold date no*/
    private String dateNo;
    /**A variable fullDate hold date*/
    private String fullDate;

    /***
     * Constructor of DateItem Class
     */
    public DateItem() {
    }

    /***
     * Constructor of DateItem Class
     * @param key its hold day date key
     * @param dayName its hold day name
     * @param dateNo its hold date no
     * @param fullDate its hold full date
     */
    public DateItem(int key, String dayName, String dateNo, String fullDate) {
        // Key is stored separately from the date strings; nothing ties it to dayName, dateNo or
        // fullDate, so they can disagree.
        this.key = key;
        this.dayName = dayName;
        this.dateNo = dateNo;
        this.fullDate = fullDate;
    }

    /***
     * Methods for getting information of key no of date
     * @return value of key no of date
     * */
    public int getKey() {
        // Returns 0 when built with the no-argument constructor and never set.
        return key;
    }

    /***
     * Methods for setting information of key no
     * @param key variable holding information of key no which is set in setKey
     * */
    public void setKey(int key) {
        this.key = key;
    }

    /***
     * Methods for getting information of day name of date
     * @return value of day name of date
     * */
    public String getDayName() {
        return dayName;
    }

    /***
     * Methods for setting information of day name
     * @param dayName variable holding information of day name which is set in setDayName
     * */
    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    /***
     * Methods for getting information of date no
     * @return value of date no
     * */
    public String getDateNo() {
        return dateNo;
    }

    /***
     * Methods for setting information of dateNo
     * @param dateNo variable holding information of date no which is set in setDateNo
     * */
    public void setDateNo(String dateNo) {
        this.dateNo = dateNo;
    }

    /***
     * Methods for getting information of full date
     * @return value of full date
     * */
    public String getFullDate() {
        // The full date stays a raw string and is never parsed or checked here.
        return fullDate;
    }

    /***
     * Methods for setting information of full date
     * @param fullDate variable holding information of full date which is set in setFullDate
     * */
    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }
}

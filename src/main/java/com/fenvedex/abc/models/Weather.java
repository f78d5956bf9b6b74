/*
 * Carries one forecast of temperatures, wind speed, day and night wave values, and two high-tide
 * and two low-tide entries, all as strings exactly as supplied, with no parsing, unit handling or
 * checks between them, such as minTemp against maxTemp.
 */
package com.fenvedex.abc.models;

public class Weather {
    private String minTemp;
    private String maxTemp;
    private String dayWave;
    private String nightWave;
    private String windSpeed;
    private String highTide1;
    private String highTide2;
    private String lowTide1;
    private String lowTide2;

    /**
     * Leaves all nine fields null until their setters run.
     */
    public Weather() {
    }

    /**
     * Parameter order differs from the field order: maxTemp comes before minTemp and windSpeed
     * before the wave values. All nine are strings, so a misplaced argument compiles without error
     * and simply lands in the wrong field.
     */
    public Weather(String maxTemp, String minTemp, String windSpeed, String dayWave, String nightWave, String highTide1, String highTide2, String lowTide1, String lowTide2) {
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.windSpeed = windSpeed;
        this.dayWave = dayWave;
        this.nightWave = nightWave;
        this.highTide1 = highTide1;
        this.highTide2 = highTide2;
        this.lowTide1 = lowTide1;
        this.lowTide2 = lowTide2;
    }

    public String getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    public String getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(String minTemp) {
        this.minTemp = minTemp;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getDayWave() {
        return dayWave;
    }

    public void setDayWave(String dayWave) {
        this.dayWave = dayWave;
    }

    public String getNightWave() {
        return nightWave;
    }

    public void setNightWave(String nightWave) {
        this.nightWave = nightWave;
    }

    public String getHighTide1() {
        return highTide1;
    }

    public void setHighTide1(String highTide1) {
        this.highTide1 = highTide1;
    }

    public String getHighTide2() {
        return highTide2;
    }

    public void setHighTide2(String highTide2) {
        this.highTide2 = highTide2;
    }

    public String getLowTide1() {
        return lowTide1;
    }

    public void setLowTide1(String lowTide1) {
        this.lowTide1 = lowTide1;
    }

    public String getLowTide2() {
        return lowTide2;
    }

    public void setLowTide2(String lowTide2) {
        this.lowTide2 = lowTide2;
    }
}

package com.brivitro.ztohand.api.entity.other;

/**
 * 天气：最高、最低气温
 */
public class WeatherData {
    private String tempHighest;
    private String tempLowst;

    public String getTempHighest() {
        return tempHighest;
    }

    public String getTempLowst() {
        return tempLowst;
    }

    public void setTempHighest(String tempHighest) {
        this.tempHighest = tempHighest;
    }

    public void setTempLowst(String tempLowst) {
        this.tempLowst = tempLowst;
    }
}

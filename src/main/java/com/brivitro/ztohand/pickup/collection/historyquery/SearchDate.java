package com.brivitro.ztohand.pickup.collection.historyquery;

/**
 * 揽件记录的查询时段：显示文字（如“近一月”“11月”）与起止时间（yyyy-MM-dd HH:mm:ss）
 */
public class SearchDate {
    private String displayText;
    private String startTime;
    private String endTime;

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return displayText;
    }
}

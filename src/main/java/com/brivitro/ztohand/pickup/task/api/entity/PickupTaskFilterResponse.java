package com.brivitro.ztohand.pickup.task.api.entity;

/**
 * 揽件任务的筛选条件：日期范围、时间排序、渠道
 */
public class PickupTaskFilterResponse {
    private PickupTaskFilterDataBean dateRange;
    private PickupTaskFilterDataBean sortByTime;
    private PickupTaskChannelFilterBean filterItems;

    public PickupTaskFilterDataBean getDateRange() {
        return dateRange;
    }

    public PickupTaskFilterDataBean getSortByTime() {
        return sortByTime;
    }

    public PickupTaskChannelFilterBean getFilterItems() {
        return filterItems;
    }

    public void setDateRange(PickupTaskFilterDataBean dateRange) {
        this.dateRange = dateRange;
    }

    public void setSortByTime(PickupTaskFilterDataBean sortByTime) {
        this.sortByTime = sortByTime;
    }

    public void setFilterItems(PickupTaskChannelFilterBean filterItems) {
        this.filterItems = filterItems;
    }
}

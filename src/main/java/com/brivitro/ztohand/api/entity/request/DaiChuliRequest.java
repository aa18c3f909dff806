package com.brivitro.ztohand.api.entity.request;

import java.util.List;

/**
 * 待处理（待揽件）列表请求：日期范围、打印分组、筛选、排序与位置
 */
public class DaiChuliRequest {
    private int pageNo;
    private int pageSize;
    private int dateRange;
    /**
     * 0 待处理，1 散件已打
     */
    private int groupFlag;
    /**
     * 只看预约件
     */
    private boolean booking;
    /**
     * 来源渠道筛选
     */
    private List<String> partnerIds;
    private List<SortBean> sortBeanList;
    private double lat;
    private double lng;


    /**
     * 排序条件：字段与升降序
     */
    public static class SortBean {
        private String sortField;
        private int sortType;

        public SortBean() {
        }

        public SortBean(String sortField, int sortType) {
            this.sortField = sortField;
            this.sortType = sortType;
        }

        public String getSortField() {
            return sortField;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDateRange() {
        return dateRange;
    }

    /**
     * 0 待处理，1 散件已打
     */
    public int getGroupFlag() {
        return groupFlag;
    }

    /**
     * 只看预约件
     */
    public boolean isBooking() {
        return booking;
    }

    /**
     * 来源渠道筛选
     */
    public List<String> getPartnerIds() {
        return partnerIds;
    }

    public List<SortBean> getSortBeanList() {
        return sortBeanList;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDateRange(int dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * 0 待处理，1 散件已打
     */
    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    /**
     * 只看预约件
     */
    public void setBooking(boolean booking) {
        this.booking = booking;
    }

    /**
     * 来源渠道筛选
     */
    public void setPartnerIds(List<String> partnerIds) {
        this.partnerIds = partnerIds;
    }

    public void setSortBeanList(List<SortBean> sortBeanList) {
        this.sortBeanList = sortBeanList;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}

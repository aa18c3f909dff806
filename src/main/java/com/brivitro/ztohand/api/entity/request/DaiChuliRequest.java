package com.brivitro.ztohand.api.entity.request;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 待处理（待揽件）列表请求：日期范围、打印分组、筛选、排序与位置
 */
@Getter
@Setter
public class DaiChuliRequest {

    private int pageNo;
    private int pageSize;
    private int dateRange;
    /** 0 待处理，1 散件已打 */
    private int groupFlag;
    /** 只看预约件 */
    private boolean booking;
    /** 来源渠道筛选 */
    private List<String> partnerIds;
    private List<SortBean> sortBeanList;
    private double lat;
    private double lng;

    /**
     * 排序条件：字段与升降序
     */
    @Getter
    @Setter
    public static class SortBean {
        private String sortField;
        private String sortType;

        public SortBean() {
        }

        public SortBean(String sortField, String sortType) {
            this.sortField = sortField;
            this.sortType = sortType;
        }
    }
}

package com.brivitro.ztohand.pickup.task.api.entity;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 两小时收件列表的一页
 */
@Getter
@Setter
public class TwoHourItemBean {

    private int pageNo;
    private int pageSize;
    private int total;
    private List<OrderInfoBean> list;
}

package com.brivitro.ztohand.pickup.task.api.entity;

import com.brivitro.base.api.FilterDataBean;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 待处理筛选的一组：键、名称、可选项
 */
@Getter
@Setter
public class PickupTaskChannelFilterItemBean {

    private int key;
    private String name;
    private List<FilterDataBean> detail;
}

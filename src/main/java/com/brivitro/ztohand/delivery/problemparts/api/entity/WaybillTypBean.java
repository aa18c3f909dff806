package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 签收扫描时查到的运单状态
 */
@Getter
@Setter
public class WaybillTypBean {
    private List<HistoryBean> data;
}

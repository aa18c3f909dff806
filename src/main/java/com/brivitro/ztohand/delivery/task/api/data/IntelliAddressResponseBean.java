package com.brivitro.ztohand.delivery.task.api.data;

import java.util.List;

/**
 * 智能外呼常用语列表
 */
public class IntelliAddressResponseBean {
    public List<IntelligentAddresstBean> list;
}

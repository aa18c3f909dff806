package com.brivitro.ztohand.delivery.sign.allsign;

import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 一键签收的一票：单号、签收人、代收/到付（collectionType 1 到付、2 代收；pay 为已付）、增值服务
 */
@Getter
@Setter
public class AllSignEntity implements Serializable {
    private String billCode;
    private String signUser;
    private int collectionType;
    private double collectionMoney;
    private boolean pay;
    private int vadType;
    private List<AddServiceBean> beanList;
    private String imageCode;
}

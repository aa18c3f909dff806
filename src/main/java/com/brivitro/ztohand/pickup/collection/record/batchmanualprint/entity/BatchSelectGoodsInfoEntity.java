package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity;

import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import java.io.Serializable;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * 批量录单选择的物品：类型、重量、运费、增值服务
 */
@Getter
@Setter
public class BatchSelectGoodsInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsType;
    private String weight;
    private String freight;
    private int transportType;
    private boolean checkAllUse;
    private List<ValueAddedInfo> valueAddedInfoList;
}

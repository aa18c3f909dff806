package com.brivitro.ztohand.delivery.problemparts.api.entity;

import com.brivitro.zto_hand_data_center.db.HandWenti;

import lombok.Getter;
import lombok.Setter;

/**
 * 问题件登记列表的一行：保存在 HandWenti 表的记录，是否选中、是否要拍照
 */
@Getter
@Setter
public class ProblemPartsEntity {
    private HandWenti problemData;
    private boolean selected;
    private boolean needPhoto;
}

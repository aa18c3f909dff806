package com.brivitro.ztohand.delivery.problemparts.api.entity;

import com.brivitro.zto_hand_data_center.db.HandWenti;

/**
 * 问题件登记列表的一行：保存在 HandWenti 表的记录，是否选中、是否要拍照
 */
public class ProblemPartsEntity {
    private HandWenti problemData;
    private boolean selected;
    private boolean needPhoto;

    public HandWenti getProblemData() {
        return this.problemData;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isNeedPhoto() {
        return this.needPhoto;
    }

    public void setProblemData(final HandWenti problemData) {
        this.problemData = problemData;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public void setNeedPhoto(final boolean needPhoto) {
        this.needPhoto = needPhoto;
    }
}

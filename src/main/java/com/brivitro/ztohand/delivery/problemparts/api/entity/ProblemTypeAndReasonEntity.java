package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.io.Serializable;

/**
 * 选定的问题类型与原因：原因文字、原因 id（自定义原因时为 problemReasonId）、是否要拍照；
 * 改某一行时 position 为该行的位置
 */
public class ProblemTypeAndReasonEntity implements Serializable {
    private ProblemTypeEntity typeEntity;
    private String id;
    private String reason;
    private String problemReasonId;
    private boolean customReason;
    private boolean needPhoto;
    private int position = -1;

    public ProblemTypeEntity getTypeEntity() {
        return this.typeEntity;
    }

    public String getId() {
        return this.id;
    }

    public String getReason() {
        return this.reason;
    }

    public String getProblemReasonId() {
        return this.problemReasonId;
    }

    public boolean isCustomReason() {
        return this.customReason;
    }

    public boolean isNeedPhoto() {
        return this.needPhoto;
    }

    public int getPosition() {
        return this.position;
    }

    public void setTypeEntity(final ProblemTypeEntity typeEntity) {
        this.typeEntity = typeEntity;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setReason(final String reason) {
        this.reason = reason;
    }

    public void setProblemReasonId(final String problemReasonId) {
        this.problemReasonId = problemReasonId;
    }

    public void setCustomReason(final boolean customReason) {
        this.customReason = customReason;
    }

    public void setNeedPhoto(final boolean needPhoto) {
        this.needPhoto = needPhoto;
    }

    public void setPosition(final int position) {
        this.position = position;
    }
}

package com.brivitro.ztohand.delivery.problemparts.api.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 选定的问题类型与原因：原因文字、原因 id（自定义原因时为 problemReasonId）、是否要拍照；
 * 改某一行时 position 为该行的位置
 */
@Getter
@Setter
public class ProblemTypeAndReasonEntity implements Serializable {
    private ProblemTypeEntity typeEntity;
    private String id;
    private String reason;
    private String problemReasonId;
    private boolean customReason;
    private boolean needPhoto;
    private int position = -1;
}

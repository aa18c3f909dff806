package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 问题件原因：原因文字、id、是否要拍照
 */
@Getter
@Setter
public class ProblemReason implements Serializable {
    private String id;
    private String reasonContent;
    private boolean needPhoto;
}

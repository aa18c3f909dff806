package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 问题件原因：原因文字、id、是否要拍照
 */
public class ProblemReason implements Serializable {
    private String id;
    private String reasonContent;
    private boolean needPhoto;

    public String getId() {
        return this.id;
    }

    public String getReasonContent() {
        return this.reasonContent;
    }

    public boolean isNeedPhoto() {
        return this.needPhoto;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setReasonContent(final String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public void setNeedPhoto(final boolean needPhoto) {
        this.needPhoto = needPhoto;
    }
}

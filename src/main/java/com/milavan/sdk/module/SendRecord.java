package com.milavan.sdk.module;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One batch of SMS notifications the courier sent with a template: the template (kind, colour,
 * title, text), when, how many went out and how many failed. The record list marks the first
 * record of each day as a section with the day's caption.
 */
public class SendRecord implements Parcelable {
    public static final String KEY_SEND_RECORD = "send_record";

    @JSONField(name = "request_id")
    private String requestId;
    @JSONField(name = "template_name")
    private String templateName;
    @JSONField(name = "template_color")
    private String templateColor;
    @JSONField(name = "template_title")
    private String templateTitle;
    @JSONField(name = "context")
    private String context;
    @JSONField(name = "create_time")
    private long createTime;
    @JSONField(name = "total_num")
    private int totalNum;
    @JSONField(name = "failed_num")
    private int failedNum;
    @JSONField(serialize = false, deserialize = false)
    private boolean section;
    @JSONField(serialize = false, deserialize = false)
    private String timeDesc;

    public SendRecord() {
    }

    protected SendRecord(Parcel in) {
        requestId = in.readString();
        templateName = in.readString();
        templateColor = in.readString();
        templateTitle = in.readString();
        context = in.readString();
        createTime = in.readLong();
        totalNum = in.readInt();
        failedNum = in.readInt();
    }

    public static final Creator<SendRecord> CREATOR = new Creator<SendRecord>() {
        @Override
        public SendRecord createFromParcel(Parcel in) {
            return new SendRecord(in);
        }

        @Override
        public SendRecord[] newArray(int size) {
            return new SendRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(templateName);
        dest.writeString(templateColor);
        dest.writeString(templateTitle);
        dest.writeString(context);
        dest.writeLong(createTime);
        dest.writeInt(totalNum);
        dest.writeInt(failedNum);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /** The template kind's colour ("#RRGGBB"); grey when the record has none. */
    public int getTemplateColor() {
        try {
            return Color.parseColor(templateColor);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    public void setTemplateColor(String templateColor) {
        this.templateColor = templateColor;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFailedNum() {
        return failedNum;
    }

    public void setFailedNum(int failedNum) {
        this.failedNum = failedNum;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }
}

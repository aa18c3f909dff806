package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One placeholder of an SMS template: its $title$ marker, the value put in its place and the colour
 * the value is shown in.
 */
public class SmsTemplateAttribute implements Parcelable, Cloneable {
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "value")
    private String value;
    @JSONField(name = "color")
    private int color;

    public SmsTemplateAttribute() {
    }

    protected SmsTemplateAttribute(Parcel in) {
        title = in.readString();
        value = in.readString();
        color = in.readInt();
    }

    public static final Creator<SmsTemplateAttribute> CREATOR = new Creator<SmsTemplateAttribute>() {
        @Override
        public SmsTemplateAttribute createFromParcel(Parcel in) {
            return new SmsTemplateAttribute(in);
        }

        @Override
        public SmsTemplateAttribute[] newArray(int size) {
            return new SmsTemplateAttribute[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public SmsTemplateAttribute clone() {
        SmsTemplateAttribute copy = new SmsTemplateAttribute();
        copy.title = title;
        copy.value = value;
        copy.color = color;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeInt(color);
    }
}

package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The placeholders of an SMS template, in the order they are filled.
 */
public class SmsTemplateAttributes implements Parcelable, Cloneable {
    @JSONField(name = "parameters")
    private SmsTemplateAttribute[] parameters = new SmsTemplateAttribute[0];

    public SmsTemplateAttributes() {
    }

    protected SmsTemplateAttributes(Parcel in) {
        parameters = in.createTypedArray(SmsTemplateAttribute.CREATOR);
    }

    public static final Creator<SmsTemplateAttributes> CREATOR = new Creator<SmsTemplateAttributes>() {
        @Override
        public SmsTemplateAttributes createFromParcel(Parcel in) {
            return new SmsTemplateAttributes(in);
        }

        @Override
        public SmsTemplateAttributes[] newArray(int size) {
            return new SmsTemplateAttributes[size];
        }
    };

    public SmsTemplateAttribute[] getParameters() {
        return parameters;
    }

    public void setParameters(SmsTemplateAttribute[] parameters) {
        this.parameters = parameters == null ? new SmsTemplateAttribute[0] : parameters;
    }

    /** A copy whose placeholders are copies too, so filling one template leaves the other. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SmsTemplateAttributes copy = new SmsTemplateAttributes();
        copy.parameters = new SmsTemplateAttribute[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            copy.parameters[i] = parameters[i] == null ? null : parameters[i].clone();
        }
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(parameters, flags);
    }
}

/*
 * Describes one SMS template. Fastjson fills title, type, content, parameters, template_id and
 * weight from JSON, while the private id, name, creation time, header flag and color are set
 * through setters. It moves between Android components as a Parcelable whose constructor reads
 * values back in the order writeToParcel writes them. getRealContent turns the template into
 * sendable text by substituting each parameter's value for its $title$ placeholder in content.
 * clone builds a copy whose parameters object is cloned rather than shared.
 */
package com.milavan.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.regex.Matcher;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class SmsTemplate implements Parcelable {
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "parameters")
    private SmsTemplateAttributes parameters;
    @JSONField(name = "template_id")
    private String templateId;


    /**
     * Kept separately from templateId; each is carried through the parcel and copied by clone
     * under its own field.
     */
    private String templatePrivateId;

    /** How often the template is used; the cache lists heavier templates first. */
    @JSONField(name = "weight")
    private int weight;
    private String templateName;
    private long createTime;
    private boolean isSectionHeader;
    private int color;


    public static final String TEMPLATE_VERSION = "template_version";
    public static final String TEMPLATELISTINFO = "template_list_info";

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public SmsTemplate() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Reads nine values in the same order writeToParcel writes them: content, templateId, title,
     * parameters, templatePrivateId, templateName, createTime, color and type. isSectionHeader and
     * weight are not in the parcel and keep their defaults of false and 0. Any change to this
     * sequence must be made on both sides.
     */
    protected SmsTemplate(Parcel in) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        content = in.readString();
        templateId = in.readString();
        title = in.readString();
        // The class loader of SmsTemplateAttributes is passed so the nested Parcelable can be
        // resolved on reading; a null written by writeParcelable comes back as null.
        parameters = in.readParcelable(SmsTemplateAttributes.class.getClassLoader());
        templatePrivateId = in.readString();
        templateName = in.readString();
        createTime = in.readLong();
        color = in.readInt();
        type = in.readString();
    }

    public String getContent() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return content;
    }

    public void setContent(String content) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.content = content;
    }

    public String getTemplateId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return templateId;
    }

    public void setTemplateId(String tid) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.templateId = tid;
    }

    public String getTitle() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return title;
    }

    public void setTitle(String title) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.title = title;
    }

    public SmsTemplateAttributes getParameters() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return parameters;
    }

    public void setParameters(SmsTemplateAttributes parameters) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.parameters = parameters;
    }

    public String getTemplatePrivateId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return templatePrivateId;
    }

    public void setTemplatePrivateId(String privateID) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.templatePrivateId = privateID;
    }

    public String getTemplateName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return templateName;
    }

    public void setTemplateName(String templateName) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.templateName = templateName;
    }

    public long getCreateTime() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return createTime;
    }

    public void setCreateTime(long createTime) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.createTime = createTime;
    }

    public boolean isSectionHeader() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isSectionHeader;
    }

    public void setIsSectionHeader(boolean isSectionHeader) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.isSectionHeader = isSectionHeader;
    }

    public int getColor() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return color;
    }

    public void setColor(int color) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.color = color;
    }

    public String getType() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return type;
    }

    public void setType(String type) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.type = type;
    }

    /**
     * Android rebuilds instances through this static CREATOR. createFromParcel defers to the
     * protected Parcel constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<SmsTemplate> CREATOR = new Creator<SmsTemplate>() {
        @Override
        public SmsTemplate createFromParcel(Parcel in) {
            return new SmsTemplate(in);
        }

        @Override
        public SmsTemplate[] newArray(int size) {
            return new SmsTemplate[size];
        }
    };

    @Override
    public int describeContents() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns a constant zero, declaring no file descriptors, without consulting the nested
        // parameters object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dest.writeString(content);
        dest.writeString(templateId);
        dest.writeString(title);
        // Passing flags on lets the nested attributes object write itself under the same
        // parcelable flags as this template.
        dest.writeParcelable(parameters, flags);
        dest.writeString(templatePrivateId);
        dest.writeString(templateName);
        dest.writeLong(createTime);
        dest.writeInt(color);
        dest.writeString(type);
    }

    /**
     * 获取对短信模板参数进行替换后的真正内容，在给收件人发送短信时，需使用此方法获取短信内容
     *
     * @return 获取对短信模板参数进行替换后的真正内容，若短信模板参数为空，即直接返回模板内容
     */
    public String getRealContent() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Each parameter is applied to the output of the previous replacement. Example: content
        // "Code $code$, valid $min$ min" with attributes code=4821 and min=5 becomes "Code 4821,
        // valid 5 min".
        String result = content;
        if (parameters == null) {
            return result;
        }
        for (SmsTemplateAttribute attr : parameters.getParameters()) {
            // The title sits between literal dollar signs in the pattern. quoteReplacement makes
            // any $ or backslash in the value appear as typed instead of being read as a group
            // reference. Every occurrence of the placeholder is replaced, not just the first.
            result = result.replaceAll("\\$" + attr.getTitle() + "\\$", Matcher.quoteReplacement(attr.getValue()));
        }
        return result;
    }

    @Override
    public Object clone() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Strings are shared with the original because they are immutable; only parameters gets a
        // fresh object, through its own clone.
        SmsTemplate smsTemplate = null;
        try {
            smsTemplate = new SmsTemplate();
            smsTemplate.parameters = (SmsTemplateAttributes) this.parameters.clone();
            smsTemplate.color = this.color;
            smsTemplate.content = this.content;
            smsTemplate.createTime = this.createTime;
            smsTemplate.isSectionHeader = this.isSectionHeader;
            smsTemplate.templateId = this.templateId;
            smsTemplate.templateName = this.templateName;
            smsTemplate.templatePrivateId = this.templatePrivateId;
            smsTemplate.title = this.title;
            smsTemplate.type = this.type;
        } catch (CloneNotSupportedException e) {
            smsTemplate = null;
        }
        return smsTemplate;

    }



    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

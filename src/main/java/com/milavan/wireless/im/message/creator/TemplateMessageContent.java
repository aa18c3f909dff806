package com.milavan.wireless.im.message.creator;

/**
 * A card message laid out by its template (TemplateMsgType).
 */
public class TemplateMessageContent extends MessageContent {
    private String templateId;
    private String title;
    private String desc;
    private String image;
    private String link;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

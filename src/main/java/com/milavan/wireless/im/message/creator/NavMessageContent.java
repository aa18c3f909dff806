package com.milavan.wireless.im.message.creator;

/**
 * A message leading to a page; flag picks how it is shown.
 */
public class NavMessageContent extends MessageContent {
    private String flag;
    private String text;
    private String link;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

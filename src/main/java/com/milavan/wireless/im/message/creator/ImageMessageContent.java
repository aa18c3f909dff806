package com.milavan.wireless.im.message.creator;

/**
 * A picture: its URL (a local path until uploaded), format and size.
 */
public class ImageMessageContent extends MessageContent {
    private String url;
    private String format;
    private int width;
    private int height;

    public ImageMessageContent() {
    }

    public ImageMessageContent(String url, String type, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        setType(type);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

package com.milavan.wireless.im.message.creator;

/**
 * A voice message: its URL, where it was downloaded to, its length in seconds and its play state
 * (MessageConstant.MessageStatus).
 */
public class AudioMessageContent extends MessageContent {
    private String url;
    private String localPath;
    private long duration;
    private int status;
    private long messageId;
    private int downloadProgress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}

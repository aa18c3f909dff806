package com.milavan.wireless.im.module.upload;

import java.util.HashMap;
import java.util.Map;

/**
 * A file to upload, its type and values kept with it (such as a picture's size).
 */
public class UploadFileInfo {
    private String filePath;
    private String fileType;
    private Map<String, String> extraInfo = new HashMap<>();

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }
}

package com.brivitro.ztohand.api.entity.request;

/**
 * 工服照片识别：已上传到文件服务的照片文件名
 */
public class UpLoadWorkClothesBitmapRequest {
    private final String fileName;

    public UpLoadWorkClothesBitmapRequest(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}

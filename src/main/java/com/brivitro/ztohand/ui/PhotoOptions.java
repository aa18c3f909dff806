package com.brivitro.ztohand.ui;

import java.io.Serializable;

/**
 * 取照片的选项（拍照或相册、是否裁剪、最多几张）与结果回调
 */
public class PhotoOptions implements Serializable {

    /**
     * 取到一张照片（本地文件路径）
     */
    public interface PhotoCallback {
        void onPhotoPicked(String photoPath);
    }

    private boolean fromCamera = true;
    private boolean fromAlbum = true;
    private boolean crop;
    private int maxCount = 1;

    public boolean isFromCamera() {
        return fromCamera;
    }

    public PhotoOptions setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
        return this;
    }

    public boolean isFromAlbum() {
        return fromAlbum;
    }

    public PhotoOptions setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
        return this;
    }

    public boolean isCrop() {
        return crop;
    }

    public PhotoOptions setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public PhotoOptions setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }
}

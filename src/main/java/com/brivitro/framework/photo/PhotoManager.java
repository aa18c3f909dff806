package com.brivitro.framework.photo;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.photo.callback.PhotoResultCallback;
import com.brivitro.framework.photo.callback.PhotoErrorCallback;
import com.brivitro.framework.photo.ui.PhotoPickerActivity;

/**
 * 选择图片、视频：打开系统的选择页面（可多选），选中的文件复制到应用缓存后以本地路径返回。
 * 同一时刻只有一次选择
 */
public class PhotoManager {

    private static final PhotoManager instance = new PhotoManager();

    private Config config;

    /**
     * 一次选择的设置
     */
    public static class Config {
        PhotoType type = PhotoType.PHOTO;
        int maxSelectCount = 9;
        PhotoErrorCallback errorCallback;
        PhotoResultCallback resultCallback;

        public Config setType(@NonNull PhotoType type) {
            this.type = type;
            return this;
        }

        public Config setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = Math.max(1, maxSelectCount);
            return this;
        }

        public Config setErrorCallback(@Nullable PhotoErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public Config setResultCallback(@Nullable PhotoResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public PhotoType getType() {
            return type;
        }

        public int getMaxSelectCount() {
            return maxSelectCount;
        }

        public PhotoErrorCallback getErrorCallback() {
            return errorCallback;
        }

        public PhotoResultCallback getResultCallback() {
            return resultCallback;
        }
    }

    public static PhotoManager getInstance() {
        return instance;
    }

    public void open(@NonNull Activity activity, @NonNull Config config) {
        this.config = config;
        activity.startActivity(new Intent(activity, PhotoPickerActivity.class));
    }

    /**
     * 当前这次选择的设置（选择页面读取），没有时为 null
     */
    @Nullable
    public Config getConfig() {
        return config;
    }

    /**
     * 选择结束，释放设置与回调
     */
    public void release() {
        config = null;
    }
}

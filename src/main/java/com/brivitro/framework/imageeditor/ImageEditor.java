package com.brivitro.framework.imageeditor;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 图片编辑：打开编辑页面编辑 inputPath 的图片，完成后保存到 outputPath。同一时刻只有一次编辑
 */
public class ImageEditor {

    /** 图片无法读取 */
    public static final int ERROR_LOAD = 1;
    /** 保存失败 */
    public static final int ERROR_SAVE = 2;
    /** 用户取消 */
    public static final int ERROR_CANCEL = 3;

    static final String EXTRA_INPUT = "input";
    static final String EXTRA_OUTPUT = "output";

    private static ImageEditCallback sCallback;

    public static void edit(@NonNull Activity activity, @NonNull String inputPath, @NonNull String outputPath,
                            @Nullable ImageEditCallback callback) {
        sCallback = callback;
        activity.startActivity(new Intent(activity, ImageEditActivity.class)
                .putExtra(EXTRA_INPUT, inputPath)
                .putExtra(EXTRA_OUTPUT, outputPath));
    }

    /**
     * 编辑页面交回结果（只交一次）
     */
    static void finish(int errorCode, String errorMsg) {
        ImageEditCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            if (errorCode == 0) {
                callback.onEditFinished();
            } else {
                callback.onError(errorCode, errorMsg);
            }
        }
    }
}

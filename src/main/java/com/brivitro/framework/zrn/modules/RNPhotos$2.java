package com.brivitro.framework.zrn.modules;

import android.app.Activity;

import com.brivitro.framework.imageeditor.ImageEditor;
import com.facebook.react.bridge.Callback;

/**
 * editImage：打开图片编辑，结果保存到 tempPath
 */
class RNPhotos$2 implements Runnable {
    final RNPhotos this$0;
    final String val$filePath;
    final String val$tempPath;
    final Callback val$callback;

    RNPhotos$2(RNPhotos outer, String filePath, String tempPath, Callback callback) {
        this.this$0 = outer;
        this.val$filePath = filePath;
        this.val$tempPath = tempPath;
        this.val$callback = callback;
    }

    @Override
    public void run() {
        Activity activity = RNPhotos.access$200(this.this$0);
        if (activity != null) {
            ImageEditor.edit(activity, this.val$filePath, this.val$tempPath, new RNPhotos$2$1(this));
        }
    }
}

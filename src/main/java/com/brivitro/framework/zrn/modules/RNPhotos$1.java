package com.brivitro.framework.zrn.modules;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitro.framework.photo.PhotoManager;
import com.brivitro.framework.photo.PhotoType;
import com.brivitro.framework.zrn.utils.ReadableMapUtil;
import com.facebook.react.bridge.ReadableMap;

/**
 * showPhotos：按参数（maxSelectCount 最多选择数，默认 9；type 为 photo、video 或 all，默认 photo）打开图片选择
 */
class RNPhotos$1 implements Runnable {
    final RNPhotos this$0;
    final ReadableMap val$options;

    RNPhotos$1(RNPhotos outer, ReadableMap options) {
        this.this$0 = outer;
        this.val$options = options;
    }

    @Override
    public void run() {
        Activity activity = RNPhotos.access$000(this.this$0);
        if (activity == null) {
            return;
        }
        int maxSelectCount = (int) ReadableMapUtil.getDouble(this.val$options, "maxSelectCount", 9);
        String type = ReadableMapUtil.getString(this.val$options, "type", "photo");
        PhotoType photoType = TextUtils.equals("video", type) ? PhotoType.VIDEO
                : TextUtils.equals("all", type) ? PhotoType.ALL : PhotoType.PHOTO;
        PhotoManager.getInstance().open(activity, new PhotoManager.Config()
                .setType(photoType)
                .setMaxSelectCount(maxSelectCount)
                .setErrorCallback(new RNPhotos$1$1(this, maxSelectCount))
                .setResultCallback(new RNPhotos$1$2(this)));
    }
}

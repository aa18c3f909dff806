package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.zrn.utils.CameraUtil;
import com.brivitro.framework.zrn.utils.RNUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

/**
 * showPhotos 的结果（在工作线程整理）：图片为 {type: 1, imagePath, size}，视频为
 * {type: 2, imagePath（缩略图）, size, videoPath, videoSize}，与拍摄（ZRNCamera）的结果相同
 */
class RNPhotos$3 implements Runnable {
    final RNPhotos this$0;
    final List<String> val$pathList;

    RNPhotos$3(RNPhotos outer, List<String> pathList) {
        this.this$0 = outer;
        this.val$pathList = pathList;
    }

    @Override
    public void run() {
        WritableArray results = Arguments.createArray();
        for (String path : this.val$pathList) {
            WritableMap item = Arguments.createMap();
            if (CameraUtil.isVideo(path)) {
                item.putInt("type", 2);
                String thumbPath = CameraUtil.createVideoThumbnail(path);
                if (thumbPath != null) {
                    item.putString("imagePath", thumbPath);
                    item.putDouble("size", RNUtil.getFileSize(thumbPath));
                }
                item.putString("videoPath", path);
                item.putDouble("videoSize", RNUtil.getFileSize(path));
            } else {
                item.putInt("type", 1);
                item.putString("imagePath", path);
                item.putDouble("size", RNUtil.getFileSize(path));
            }
            results.pushMap(item);
        }
        Callback callback = RNPhotos.access$300(this.this$0);
        if (callback != null) {
            callback.invoke(results);
        }
    }
}

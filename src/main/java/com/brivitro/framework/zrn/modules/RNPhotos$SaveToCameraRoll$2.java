package com.brivitro.framework.zrn.modules;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * saveToCameraRoll：相册收录了保存的文件后，以其 Uri 结束 Promise；未收录时失败
 */
class RNPhotos$SaveToCameraRoll$2 implements MediaScannerConnection.OnScanCompletedListener {
    final RNPhotos.SaveToCameraRoll this$0;

    RNPhotos$SaveToCameraRoll$2(RNPhotos.SaveToCameraRoll outer) {
        this.this$0 = outer;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            RNPhotos.SaveToCameraRoll.access$500(this.this$0).resolve(uri.toString());
        } else {
            RNPhotos.SaveToCameraRoll.access$500(this.this$0).reject("E_UNABLE_TO_SAVE", "Could not add image to gallery");
        }
    }
}

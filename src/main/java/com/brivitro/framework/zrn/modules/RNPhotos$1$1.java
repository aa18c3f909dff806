/*
 * Error callback given to the photo picker. It keeps the outer picker task and the selection limit
 * it was built with, and writes one error log line for each reported error. It returns false in
 * every case.
 */
package com.brivitro.framework.zrn.modules;

import com.brivitro.framework.photo.callback.PhotoErrorCallback;
import com.brivitro.framework.photo.type.ErrorType;
import com.brivitro.framework.zrn.LRNLog;

import pnf.this_.object.does.not.AnonNullGuard;
import pnf.this_.object.does.not.Exist;

class RNPhotos$1$1 implements PhotoErrorCallback {
    final RNPhotos$1 this$1;
    final int val$maxSelectCount;

    RNPhotos$1$1(RNPhotos$1 outer, int maxSelectCount) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        this.this$1 = outer;
        this.val$maxSelectCount = maxSelectCount;
    }

    @Override
    public boolean onError(ErrorType errorType) {
        if (this == null) {
            AnonNullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // MAX_COUNT puts the captured limit into the message, so a limit of 9 logs 9. VIDEO_PLAY
        // logs a fixed playback message, and any other type is logged through its own toString.
        if (errorType == ErrorType.MAX_COUNT) {
            LRNLog.e("你最多只能选择" + this.val$maxSelectCount + "个图片或视频");
        } else if (errorType == ErrorType.VIDEO_PLAY) {
            LRNLog.e("视频播放异常");
        } else {
            LRNLog.e("异常问题：" + errorType);
        }
        return false;
    }
}

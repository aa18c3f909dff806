/*
 * Passes the result of a bitmap compression step into an RxJava stream. When the bitmap is ready,
 * its path string is logged and emitted as the next item on the captured emitter. The path-ready
 * callback does nothing, so no item reaches the stream from that route. Neither callback completes
 * or errors the emitter; finishing the stream is left to the caller.
 */
package com.brivitro.ztohand.upload;

import android.graphics.Bitmap;

import com.brivitro.framework.image.callback.BitmapCallback;
import com.brivitro.ztohand.utils.Logger;

import io.reactivex.ObservableEmitter;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class UploadCompressCallback implements BitmapCallback {
    final PhotoCompressOnSubscribe this$1;
    /**
     * Emitter of the subscription that started the compression; every value this callback produces
     * goes through it.
     */
    final ObservableEmitter val$e;

    UploadCompressCallback(PhotoCompressOnSubscribe who, ObservableEmitter observableEmitter) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this$1 = who;
        val$e = observableEmitter;
    }

    @Override
    public void onBitmapReady(String str, Bitmap bitmap) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Logger.debug("uploadFlow", "onCompressSuccess000: " + str);
        val$e.onNext(str);
    }

    /**
     * Ignored here: nothing is emitted, so a subscriber waiting on this emitter gets no item when
     * this route fires.
     */
    @Override
    public void onPathReady(String str, String str1) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }
}

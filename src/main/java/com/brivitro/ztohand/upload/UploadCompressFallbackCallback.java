/*
 * Passes a bitmap compression result into an RxJava stream and falls back to the original photos.
 * A ready bitmap emits its path string. The path-ready callback, which is logged as a compression
 * failure, emits the bean's uncompressed photo paths taken from the outer subscriber instead. Each
 * route emits exactly one onNext and never completes the stream, so downstream still receives a
 * value when compression does not produce a bitmap.
 */
package com.brivitro.ztohand.upload;

import android.graphics.Bitmap;

import com.brivitro.framework.image.callback.BitmapCallback;
import com.brivitro.ztohand.utils.Logger;

import io.reactivex.ObservableEmitter;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class UploadCompressFallbackCallback implements BitmapCallback {
    final PhotoCompressOnSubscribe this$1;
    final ObservableEmitter val$e;

    UploadCompressFallbackCallback(PhotoCompressOnSubscribe who, ObservableEmitter observableEmitter) {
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
        Logger.debug("uploadFlow", "onCompressSuccess222: " + str);
        val$e.onNext(str);
    }

    @Override
    public void onPathReady(String str, String str1) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The fallback value is the uncompressed photo paths held by the enclosing subscriber's
        // bean, not the compressed path, so downstream must accept either form.
        val$e.onNext(this$1.val$bean.getPhotoPaths());
        Logger.info("uploadFlow", "onCompressFailed: " + str);
    }
}

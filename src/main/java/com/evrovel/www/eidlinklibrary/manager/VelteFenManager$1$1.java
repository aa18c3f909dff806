package com.evrovel.www.eidlinklibrary.manager;

import android.graphics.Bitmap;

/**
 * Card data from the eID service, handed to the reader's listener on the main thread.
 */
class VelteFenManager$1$1 implements VelteFenManager.ActiveListener {
    final VelteFenManager$1 this$1;

    VelteFenManager$1$1(VelteFenManager$1 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onSuccess(final String data, final Bitmap bitmap) {
        this$1.post(new Runnable() {
            @Override
            public void run() {
                VelteFenManager.access$100(this$1.this$0).readSuccess(data, bitmap);
            }
        });
    }

    @Override
    public void onFailure(final String code, final String message) {
        this$1.post(new Runnable() {
            @Override
            public void run() {
                VelteFenManager.access$100(this$1.this$0).readFailed(code + " " + message);
            }
        });
    }
}

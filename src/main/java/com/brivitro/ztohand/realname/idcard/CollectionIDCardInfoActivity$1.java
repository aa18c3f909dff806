package com.brivitro.ztohand.realname.idcard;

import android.graphics.Bitmap;

import com.evrovel.www.eidlinklibrary.manager.VelteFenManager;

/**
 * Result of the NFC authorisation check: an authorised account goes on to read the card, a refused
 * one is told why on the main thread.
 */
class CollectionIDCardInfoActivity$1 implements VelteFenManager.ActiveListener {
    final CollectionIDCardInfoActivity activity;

    CollectionIDCardInfoActivity$1(CollectionIDCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code, Bitmap bitmap) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startNfcRead();
            }
        });
    }

    @Override
    public void onFailure(String code, String message) {
        activity.runOnUiThread(new CollectionIDCardInfoActivity$1$2(this, code, message));
    }
}

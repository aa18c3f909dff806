/*
 * Receives recognition outcomes as an error message or an OCRResult. Nested callbacks deliver a
 * bitmap or the server result, which can be null.
 */
package com.brivitro.recognition.phonenumber;

import android.graphics.Bitmap;

import com.brivitro.recognition.phonenumber.tess.OCRResult;

public interface RecognitionCallback {

    void onError(String s);

    void onResult(OCRResult result);

    interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    interface ServerResultCallback {
        void onServerResult(OCRResult result);
    }
}

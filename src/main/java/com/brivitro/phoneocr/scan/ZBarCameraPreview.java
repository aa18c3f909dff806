/*
 * Feeds camera preview frames to phone-number recognition one at a time. Each frame from a
 * one-shot preview callback is cropped to the framing rectangle in preview coordinates. It is then
 * passed to PhoneNumberRecognizer with the static token and id from OcrScannerActivity. After that
 * the next one-shot callback is registered, and results reach the RecognitionCallback set through
 * setCallback.
 */
package com.brivitro.phoneocr.scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.brivitro.phoneocr.OcrScannerActivity;
import com.brivitro.recognition.phonenumber.PhoneNumberRecognizer;
import com.brivitro.recognition.phonenumber.RecognitionCallback;

@SuppressWarnings("deprecation")
public class ZBarCameraPreview extends CameraPreviewBase {

    private static final String TAG = "ZBarScannerView";

    private RecognitionCallback callback;
    private Rect srcRect;

    /**
     * Returns the rectangle from the latest onPreviewFrame, which is null until the first frame
     * arrives.
     */
    public Rect getRect() {
        return srcRect;
    }
    public ZBarCameraPreview(Context context, ScanView scanview) {
        super(context, scanview);
    }

    public void setCallback(RecognitionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            Camera.Parameters parameters = camera.getParameters();

            int previewWidth = parameters.getPreviewSize().width;
            int previewHeight = parameters.getPreviewSize().height;
            srcRect = getFramingRectInPreview(previewWidth, previewHeight);
            Log.e(TAG, "onPreviewFrame: srcRect "+srcRect );
            PhoneNumberRecognizer.getInstance().recognizeFrame(OcrScannerActivity.ocrToken, OcrScannerActivity.cid, data, previewWidth, previewHeight, srcRect, parameters, callback);

            // A one-shot callback fires only once, so without this call frames stop after the
            // first. A RuntimeException thrown earlier skips it.
            getOneMoreFrame();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void getOneMoreFrame() {
        if (cameraWrapper != null) {
            cameraWrapper.camera.setOneShotPreviewCallback(ZBarCameraPreview.this);
        }
    }
}

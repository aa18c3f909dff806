/*
 * Singleton that reads a phone number from a camera frame or bitmap. TessPhoneRecognizer runs
 * first, and its result is returned when confidence beats the threshold. Otherwise the result goes
 * to OcrUploader, at most once per 500 ms. init loads the engine and OpenCV before recognition,
 * and release undoes it. Mode, pattern and threshold are shared by all callers of the one
 * instance.
 */
package com.brivitro.recognition.phonenumber;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.brivitro.recognition.phonenumber.net.OcrUploader;
import com.brivitro.recognition.phonenumber.tess.OCRResult;
import com.brivitro.recognition.phonenumber.tess.PhoneNumberMatcher;
import com.brivitro.recognition.phonenumber.tess.TessEngine;
import com.brivitro.recognition.phonenumber.tess.TessPhoneRecognizer;
import com.brivitro.recognition.phonenumber.utils.CameraBitmapUtil;

import java.util.regex.Pattern;

import org.opencv.android.OpenCVLoader;

public class PhoneNumberRecognizer {
    public static final int MODE_SERVER = 0;
    public static final int MODE_LOCAL = 1;
    private boolean initialized = false;
    /**
     * Created at class load, so the constructor's defaults apply before any init call: threshold
     * 70, image saving and debug off, and the upload clock starting at construction.
     */
    private static PhoneNumberRecognizer instance = new PhoneNumberRecognizer();
    protected static final long MIN_INTERVAL_MS = 500;

    private int mode;
    private int confidenceThreshold;

    private PhoneNumberRecognizer() {
        lastServerTime = System.currentTimeMillis();
        confidenceThreshold = 70;

        OcrUploader.setSaveImages(false);
        TessPhoneRecognizer.getInstance().setDebug(false);
    }

    public static PhoneNumberRecognizer getInstance() {
        return instance;
    }

    /**
     * Only the first successful call loads the engine and OpenCV and stores the mode; later calls
     * change nothing until release. A throw leaves initialized false, so the next call retries. A
     * null pattern keeps the matcher's current pattern.
     */
    public void init(Context context, int micr, Pattern phonePattern) {
        try {
            if (!initialized) {
                TessEngine.getInstance().init(context);
                initOpenCV();
                this.mode = micr;
                if (phonePattern != null) {
                    PhoneNumberMatcher.setPhonePattern(phonePattern);
                }
            }
            initialized = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void initWithThreshold(final Context context, final int mode, final Pattern pattern, final int threshold) {
        init(context, mode, pattern);
        // Runs after init even when init skipped its work, so this also changes the threshold of
        // an already initialized instance.
        confidenceThreshold = threshold;
    }

    public void initWithServerUrl(final Context context, final String serverUrl, final Pattern pattern) {
        // Written before init, so the URL takes effect even when the instance is already
        // initialized.
        OcrUploader.wjSocrUrl = serverUrl;
        init(context, MODE_SERVER, pattern);
    }


    public void recognizeFrame(String ocrtoken, String cid, byte[] nv21, int width, int height, Rect roi, Camera.Parameters params, RecognitionCallback callback) {
        Bitmap bitmap = null;
        try {
            // A failure while decoding the cropped frame or recognizing it reaches onError with
            // the exception message.
            bitmap = CameraBitmapUtil.decodeCameraFrame(nv21, params, width, height, roi);
            recognizeBitmap(ocrtoken, cid, bitmap, callback);
        } catch (Throwable th) {
            if (callback != null) {
                callback.onError(th.getMessage());
            }
        }
    }

    public void recognizeBitmap(String ocrtoken, String cid, Bitmap bitmap, RecognitionCallback callback) {
        try {
            //1、本地识别
            OCRResult result = TessPhoneRecognizer.getInstance().recognizeBitmap(bitmap, callback);

            //2、结果判断
            if (result != null && result.getConfidence() != 0) {
                // The comparison is strictly greater. With the default 70, confidence 85 is
                // returned locally and 70 goes to the server; confidence 0 counts as failure.
                if (result.getConfidence() > getThreshold()) {
                    //置信度超过阈值，直接返回本地结果
                    result.setNetResult(false);
                    callback.onResult(result);
                } else {
                    //提交到服务器
                    sendToServer(ocrtoken, cid, callback, result);
                }
            } else {
                //识别失败
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A null result or confidence 0 ends here with an error, never an upload.
                callback.onError("current recognition failed");
            }
        } catch (Throwable th) {
            if (callback != null) {
                callback.onError(th.getMessage());
            }
        }
    }

    private long lastServerTime;

    /**
     * Throttles uploads. If the last upload began under 500 ms ago (last at 1000, now 1300 gives
     * 300), or the result has no bitmap, nothing is sent. In that case the callback gets neither
     * onResult nor onError for this frame. The timestamp is set when an upload starts, not when
     * its reply arrives.
     */
    private void sendToServer(String ocrtoken, String cid, final RecognitionCallback callback, OCRResult result){
        Log.e("tttt","current--"+System.currentTimeMillis()+" lastServerOCRTime "+lastServerTime+"-----"+(System.currentTimeMillis() - lastServerTime));
        // 距上次服务器识别不足最小间隔时不上传
        if (System.currentTimeMillis() - lastServerTime < MIN_INTERVAL_MS) {
            Log.e("interval", "有效间隔---");
        } else {
            Log.e("interval", "无效间隔");
            if (result.getBitmap() != null) {
                lastServerTime = System.currentTimeMillis();
                OcrUploader.recognize(result, new RecognitionCallback.ServerResultCallback() {
                    @Override
                    public void onServerResult(OCRResult result) {
                        if (result != null) {
                            callback.onResult(result);
                        }else{
                            callback.onError("服务器送识别失败");
                        }
                    }
                }, ocrtoken, cid);
            }
        }
    }

    private void initOpenCV() {
        if (OpenCVLoader.initDebug()) {
            Log.e("CV", "Open CV Libraries loaded...");
        }
    }

    public int getMode() {
        return mode;
    }

    public int getThreshold(){
        return confidenceThreshold;
    }
    
    /**
     * initialized is reset even when releasing the engine throws, so a later init reloads
     * everything.
     */
    public void release() {
        try {
            if(initialized) {
                TessEngine.getInstance().release();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        initialized = false;
    }
}

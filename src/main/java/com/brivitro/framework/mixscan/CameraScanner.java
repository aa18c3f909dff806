/*
 * Scanner view that decodes camera preview frames one at a time. Each frame is requested with a
 * one-shot preview callback, cropped to a cached scan rectangle and scanned with ZBar for Code 39,
 * Code 93, Code 128 and QR codes. Found codes, plus an optional bitmap, are posted to the
 * ResultHandler on the main thread. When no code is found and a crop listener is set, the frame
 * goes to PhoneNumberRecognizer, whose answers come back through onResult and onError; otherwise
 * the next frame is requested. After a code result or an OCR result no new frame is requested, so
 * the caller must call resumeDecoding to keep scanning.
 */
package com.brivitro.framework.mixscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brivitro.recognition.phonenumber.PhoneNumberRecognizer;
import com.brivitro.recognition.phonenumber.RecognitionCallback;
import com.brivitro.recognition.phonenumber.tess.OCRResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 *
 * @See {@link Camera#setOneShotPreviewCallback}
 */
public abstract class CameraScanner extends BaseScanView implements RecognitionCallback {
    static {
        // Runs once when the class is initialised, before any constructor builds the ZBar scanner.
        System.loadLibrary("iconv");
    }

    /**
     * Created on the first scan with that frame's size and reused for every later frame.
     */
    private Image image;
    /**
     * Set only by resumeDecoding, to space out repeated resumes.
     */
    private long lastScanTime;
    protected boolean paused;
    /**
     * Posted by resumeDecoding so that the next frame request runs on the main handler.
     */
    private Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            requestPreviewFrame(camera);
        }
    };

    protected Handler handler;

    protected ImageScanner scanner;

    /**
     * One list shared by all scans. scanCodes clears it each time, so every call returns the same
     * instance.
     */
    protected List<String> results;

    private boolean bitmapEnabled;
    protected BitmapConverter bitmapConverter;

    /**
     * Frame-space scan area. Once it is computed it is kept and reused for every later frame.
     */
    protected Rect scanRect;

    protected ResultHandler resultHandler;

    private Rect cropRect;
    private Rect scaledCropRect;
    private RecognitionCallback scanListener;
    private String appKey;
    private String appSecret;

    public CameraScanner(Context context) {
        super(context);
        initScanner();
    }

    public CameraScanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScanner();
    }

    /**
     * Turning this off drops the converter, so convertToBitmap then returns null and results carry
     * no bitmap.
     */
    public void setEnableOutOfBitmap(boolean enable) {
        this.bitmapEnabled = enable;
        if (!enable) {
            bitmapConverter = null;
        } else if (bitmapConverter == null) {
            bitmapConverter = new BitmapConverter(getContext());
        }
    }

    /**
     * When called from a constructor, bitmapEnabled still holds its default of false, so the
     * converter is only created later through setEnableOutOfBitmap.
     */
    protected void initScanner() {
        results = new ArrayList<>();
        scanner = new ImageScanner();
        // A density of 3 makes ZBar scan every third pixel row and column, which trades accuracy
        // for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        // Symbology 0 disables every code type first, so only the four types enabled below are
        // decoded.
        scanner.setConfig(0, Config.ENABLE, 0);
        scanner.setConfig(Symbol.CODE39, Config.ENABLE, 1);
        scanner.setConfig(Symbol.CODE93, Config.ENABLE, 1);
        scanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);
        scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
        // Delayed scan tasks and result delivery both run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        if (bitmapEnabled) {
            bitmapConverter = new BitmapConverter(getContext());
        }
    }

    /**
     * Adds one ZBar symbology to the enabled set; nothing here disables a type again.
     */
    public void setEnableCode(int codeType) {
        scanner.setConfig(codeType, Config.ENABLE, 1);
    }

    /**
     * Treats the leading bytes of data as an 8-bit grey image of x by y, and restricts the scan to
     * rect.
     */
    protected List<String> scanCodes(byte[] data, int x, int y, Rect rect) {
        if (image == null) {
            image = new Image(x, y, "Y800");
        }
        image.setData(data);
        image.setCrop(rect.left, rect.top, rect.width(), rect.height());
        results.clear();
        if (scanner.scanImage(image) > 0) {
            SymbolSet codeSet = scanner.getResults();
            for (Symbol temp : codeSet) {
                String encode;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // StandardCharsets exists only from API 19, so the raw bytes are decoded as
                    // UTF-8 only on those versions.
                    encode = new String(temp.getDataBytes(), StandardCharsets.UTF_8);
                } else {
                    encode = temp.getData();
                }
                // Empty payloads are dropped and the rest are trimmed, so the result list can be
                // empty even when scanImage reports symbols.
                if (!TextUtils.isEmpty(encode)) {
                    results.add(encode.trim());
                }
            }
        }
        return results;
    }

    /**
     * Registers for exactly one frame. Skipping here while paused, or while no handler is set, is
     * what halts the decode loop.
     */
    protected void requestPreviewFrame(Camera camera) {
        if (camera != null && !shouldSkipFrame()) {
            camera.setOneShotPreviewCallback(this);
        }

        Log.d("onPreview==========", "onPreview   getOneMoreFrame  *********");
    }

    @Override
    public void startPreview() {
        super.startPreview();
        requestPreviewFrame(camera);
    }

    @Override
    public void stopPreview() {
        // Clearing these before stopping makes shouldSkipFrame true, so later frame requests do
        // nothing.
        camera = null;
        resultHandler = null;
        super.stopPreview();
    }

    public void pauseDecoding() {
        paused = true;
    }

    public void resumeDecoding() {
        long wait = 0;
        // The wait is the elapsed time, not the remaining time. A resume 100 ms after the last one
        // waits 100 ms; a resume after 300 ms waits 0.
        if (System.currentTimeMillis() - lastScanTime < 250) {
            wait = System.currentTimeMillis() - lastScanTime;
            System.out.println("wait=========="+wait);
        }
        paused = false;
        lastScanTime = System.currentTimeMillis();
        handler.postDelayed(scanTask, wait);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * resultHandler is checked when the posted task runs, so a stopPreview in between drops the
     * result.
     */
    protected void notifyResult(final List results, final Bitmap bitmap) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultHandler != null) {
                        resultHandler.handleResults(results, bitmap);
                    }
                }
            });
        }
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // When the view is not running or frames are skipped, no new frame is requested and the
        // loop ends here.
        if (isRunning() && !shouldSkipFrame()) {
            try {
                Camera.Size size = camera.getParameters().getPreviewSize();
                decodeFrame(data, size.width, size.height);
            } catch (Throwable throwable) {
                // A failure in decoding still requests the next frame, so one bad frame does not
                // stop scanning.
                requestPreviewFrame(camera);
                throwable.printStackTrace();
            }
        }
    }

    protected boolean shouldSkipFrame() {
        return paused || resultHandler == null;
    }

    /**
     * Three outcomes: deliver the codes and stop, hand the frame to OCR, or fetch another frame.
     */
    protected void decodeFrame(byte[] data, int width, int height) {
        Log.d("onPreview==========", "onPreview *********");
        Rect rect = computeFrameRect(width, height);
        List<String> results = scanCodes(data, width, height, rect);
        if (results != null && results.size() > 0) {
            notifyResult(results, convertToBitmap(data, width, height));
        } else if (scanListener != null) {
            // Uses the camera field rather than the camera passed to onPreviewFrame.
            Camera.Size size = camera.getParameters().getPreviewSize();
            PhoneNumberRecognizer.getInstance().recognizeFrame(appKey, appSecret, data, size.width, size.height, getCropRect(size.width, size.height), camera.getParameters(), this);
        } else {
            requestPreviewFrame(camera);
        }
    }

    protected final Rect computeFrameRect(int width, int height) {
        if (scanRect == null) {
            if (viewFinder.getFramingRect() != null) {
                this.scanRect = transformRect(viewFinder.getFramingRect(), width, height);
            } else {
                this.scanRect = new Rect(0, 0, width, height);
            }
        }
        return scanRect;
    }

    /**
     * Maps a portrait screen rect into the landscape frame, rotated by 90 degrees. Example: on a
     * 1080x1920 screen with a 1920x1080 frame, the rect (140,560,940,1360) becomes left 560, top
     * 1080-940=140, right 1360, bottom 940. Once scanRect exists, originRect is ignored.
     */
    protected final Rect transformRect(Rect originRect, int width, int height) {
        if (scanRect == null) {
            Rect rect = new Rect(originRect);
            Point p = DisplayUtils.getScreenResolution(getContext());
            rect.left = rect.left * height / p.x;
            rect.right = rect.right * height / p.x;
            rect.top = rect.top * width / p.y;
            rect.bottom = rect.bottom * width / p.y;
            scanRect = new Rect();
            scanRect.left = rect.top;
            scanRect.top = height - rect.right;
            scanRect.right = rect.bottom;
            scanRect.bottom = height - rect.left;
        }
        return scanRect;
    }

    /**
     * Short pause that onError makes before it requests the next frame.
     */
    protected void sleepBriefly() {
        try {
            Thread.sleep(5);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    protected Bitmap convertToBitmap(byte[] data, int width, int height) {
        return bitmapConverter != null ? bitmapConverter.convert(data, width, height) : null;
    }

    public Rect getFrameRect() {
        return viewFinder.getFramingRect();
    }

    public void setRenderListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        addLayoutListener(viewFinder, listener);
    }

    /**
     * Wraps the listener so that it fires once and then removes itself. The removal method was
     * renamed in API 16.
     */
    static void addLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                listener.onGlobalLayout();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Setting a callback turns on the OCR fallback for frames that have no code.
     */
    public void setCropListener(Rect cropRect, RecognitionCallback callback) {
        this.cropRect = cropRect;
        this.scanListener = callback;
    }

    /**
     * Uses the same scaling as transformRect but without rotation, and adds 23 to bottom before
     * scaling. For example, bottom 1000 with width 1920 and screen height 1920 gives 1023. The
     * result is computed once and cached.
     */
    Rect getCropRect(int width, int height) {
        if (this.scaledCropRect == null) {
            Point p = DisplayUtils.getScreenResolution(getContext());
            Rect rect = new Rect(cropRect);
            rect.left = rect.left * height / p.x;
            rect.right = rect.right * height / p.x;
            rect.top = rect.top * width / p.y;
            rect.bottom = (rect.bottom + 23) * width / p.y;
            scaledCropRect = rect;
        }
        return scaledCropRect;
    }

    /**
     * These are passed to every recognizeFrame call.
     */
    public void setKeys(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * Only forwards the result. Decoding stays stopped until resumeDecoding.
     */
    @Override
    public void onResult(OCRResult result) {
        if (scanListener != null) {
            scanListener.onResult(result);
        }
    }

    @Override
    public void onError(String error) {
        // Unlike onResult, this has no null check on scanListener. It then waits briefly and
        // requests a frame, so scanning continues after an OCR error.
        scanListener.onError(error);
        sleepBriefly();
        requestPreviewFrame(camera);
    }

    /**
     * Receives decoded strings on the main thread, with a bitmap only when bitmap output is
     * enabled.
     */
    public interface ResultHandler {
        void handleResults(List<String> results, Bitmap bitmap);
    }
}

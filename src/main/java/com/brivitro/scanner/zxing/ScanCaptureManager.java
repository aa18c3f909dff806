/*
 * Ties a SurfaceView's lifecycle to a CameraManager2 and a DecodeHandler, animates a scan-line
 * view, and routes decoded text to a ScanResultCallback. startScanning builds fresh timer and
 * camera objects and opens the camera at once or from surfaceCreated. initCamera2 then creates the
 * DecodeHandler with this manager, maps the on-screen framing view into camera pixels and picks
 * currentRect. The two handle methods read currentRect, the host kind in scannerType and the
 * global ScannerManager config to choose single or batch callbacks, beep, and finish the activity
 * unless continuous scanning is on. stopScanning must follow startScanning, since it uses the
 * objects that call creates.
 */
package com.brivitro.scanner.zxing;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.brivitro.scanner.NormalScannerActivity;
import com.brivitro.scanner.R;
import com.brivitro.scanner.ScannerBarCodeActivity;
import com.brivitro.scanner.ScannerManager;
import com.brivitro.scanner.callback.ScanFeedbackListener;
import com.brivitro.scanner.callback.ScanResultCallback;
import com.brivitro.scanner.constants.ScanModes;
import com.brivitro.scanner.zxing.camera.CameraManager2;
import com.brivitro.scanner.zxing.bitmap.BeepManager;
import com.brivitro.scanner.zxing.bitmap.DecodeHandler;
import com.brivitro.scanner.zxing.bitmap.InactivityTimer;
import com.brivitro.scanner.zxing.file.ViewfinderView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ScanCaptureManager implements SurfaceHolder.Callback {
    /**
     * Selects the scan-line animation and is passed unchanged to DecodeHandler.
     */
    private int scanMode;
    ScanResultCallback resultCallback;
    CameraManager2 cameraManager;
    DecodeHandler decodeHandler;
    InactivityTimer inactivityTimer;

    Activity activity;
    SurfaceView surfaceView;
    ViewfinderView viewfinder;
    boolean hasSurface = false;
    View framingView;
    View previewContainer;
    ImageView scanLineView;

    /**
     * currentRect is what the handle methods report as width and height; it points at framingRect
     * (framing view in camera pixels) or cameraRect (the full frame), all set once the camera
     * opens.
     */
    Rect currentRect = null;
    Rect cameraRect = null;
    Rect framingRect = null;
    private ScanFeedbackListener scanFeedbackListener;

    /**
     * Sets only the callback; activity, views and scan mode stay unset, so the scanning and camera
     * methods need the other constructor.
     */
    public ScanCaptureManager(ScanResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    final String tag = ScanCaptureManager.class.getSimpleName();

    public ScanCaptureManager(Activity activity, SurfaceView surfaceView, View previewContainer, View framingView, ImageView scanLineView, int scanMode, ScanResultCallback resultCallback) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.previewContainer = previewContainer;
        this.framingView = framingView;
        this.scanLineView = scanLineView;
        this.resultCallback = resultCallback;
        this.scanMode = scanMode;
        // Line-scan mode slides the line from the top to 90% of the parent's height and back at
        // constant speed, 1500 ms each way, forever; it is attached with setAnimation rather than
        // started with startAnimation.
        if (scanMode == ScanModes.MODE_LINE_SCAN) {
            TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
                    0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
            mAnimation.setDuration(1500);
            mAnimation.setRepeatCount(-1);
            mAnimation.setRepeatMode(Animation.REVERSE);
            mAnimation.setInterpolator(new LinearInterpolator());
            this.scanLineView.setAnimation(mAnimation);
        } else {
            // Every other mode, MODE_BOX and MODE_PREVIEW included, pulses opacity from 0.8 to 0.2
            // over 1000 ms, repeating indefinitely.
            AlphaAnimation animation1 = new AlphaAnimation(0.8f, 0.2f);
            animation1.setDuration(1000);
            animation1.setRepeatCount(-1);
            this.scanLineView.startAnimation(animation1);
        }
        // 0 and 1 mark the two activity classes whose configs are later read through casts; 2
        // covers any other host, which uses the full frame and plain single results.
        if (activity instanceof ScannerBarCodeActivity) {
            scannerType = 0;
        } else if (activity instanceof NormalScannerActivity) {
            scannerType = 1;
        } else {
            scannerType = 2;
        }
    }

    /**
     * The initializer runs before the constructor body despite appearing later, so the
     * constructor's value is kept.
     */
    private int scannerType = 0;

    boolean torchOn = false;
    /**
     * Set only by updateRectForTorch; hosts of type 2 leave it false.
     */
    boolean usingFramingRect = false;

    public boolean isUsingFramingRect() {
        return usingFramingRect;
    }

    /**
     * Each call replaces the timer and camera manager; clearing decodeHandler makes initCamera2
     * build a new one bound to the new camera manager.
     */
    public void startScanning() {
        inactivityTimer = new InactivityTimer(activity);
        cameraManager = new CameraManager2(activity.getApplicationContext());
        decodeHandler = null;

        // An existing surface will not fire surfaceCreated again, so the camera is opened here;
        // otherwise surfaceCreated opens it.
        if (hasSurface) {
            initCamera2(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    /**
     * The handler is quit before the camera closes, so decoding stops first. The surface callback
     * stays registered while a surface exists, so surfaceDestroyed can still clear hasSurface.
     */
    public void stopScanning() {
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        inactivityTimer.onPause();
        cameraManager.close();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    public void onUserActivity() {
        inactivityTimer.shutdown();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(tag, "*** WARNING *** surfaceCreated() gave us a null " +
                    "surface!");
        }
        // Keeps a repeated callback from opening the camera twice. A null holder is only logged
        // above, after which initCamera2 throws IllegalStateException.
        if (!hasSurface) {
            hasSurface = true;
            initCamera2(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next startScanning wait for surfaceCreated instead of opening at once.
        hasSurface = false;
    }


    void initCamera2(SurfaceHolder surfaceHolder2) {
        if (surfaceHolder2 == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // Skips a second open, for example when startScanning and a late surfaceCreated both
        // arrive here.
        if (cameraManager.isOpen()) {
            Log.w(tag, "initCamera() while already open -- late SurfaceView " + "callback?");
            return;
        }

        try {
            cameraManager.open(surfaceHolder2);
            // Built at most once per startScanning, which resets it to null.
            if (decodeHandler == null) {
                decodeHandler = new DecodeHandler(this, cameraManager,scanMode);
                Log.e("jdoe1", "handler new成功！:" + decodeHandler);
            }
            //初始化实时识别宽高
            calculateFramingRect();
            // The rects depend on the camera resolution, so they are computed only after open
            // succeeds. Each activity's multi-scan flag then goes to updateRectForTorch: true
            // selects the full frame, false the framing view.
            switch (scannerType) {
                case 0:
                    updateRectForTorch(((ScannerBarCodeActivity) activity).getConfig().isMultiScan());
                    break;
                case 1:
                    updateRectForTorch(((NormalScannerActivity) activity).getConfig().isMultiScan());
                    break;
                case 2:
                    currentRect = cameraRect;
                    break;
            }
        } catch (IOException ioe) {
            Log.e(tag, "jdoe", ioe);
            ioe.printStackTrace();
            // I/O and runtime failures both reach the callback as the same generic
            // camera-permission message.
            resultCallback.onError(new Exception("相机打开出错，请检查是否被禁止了该权限！"));
        } catch (RuntimeException e) {
            Log.e(tag, "jdoe", e);
            e.printStackTrace();
            resultCallback.onError(new Exception("相机打开出错，请检查是否被禁止了该权限！"));
        }
    }

    public void toggleTorch() {
        try {
            if (torchOn) {
                cameraManager.turnOffTorch();
            } else {
                cameraManager.turnOnTorch();
            }
            // Flipped only after the camera call returns, so an exception leaves the recorded
            // state unchanged.
            torchOn = !torchOn;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    /**
     * Consulted only for hosts of type 1; when false their results are dropped, yet the beep and
     * finish still happen.
     */
    boolean scanEnabled = true;

    public void setScanEnabled(boolean scanEnabled) {
        this.scanEnabled = scanEnabled;
    }

    public void setTorch(boolean on) {
        try {
            // Leaves torchOn unchanged; only toggleTorch updates what isTorchOn reports.
            cameraManager.setTorch(on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Handler getDecodeHandler() {
        return decodeHandler;
    }

    public CameraManager2 getCameraManager() {
        return cameraManager;
    }

    public Rect getCurrentRect() {
        return currentRect;
    }

    public void setScanFeedbackListener(ScanFeedbackListener scanFeedbackListener) {
        this.scanFeedbackListener = scanFeedbackListener;
    }

    /**
     * Handles one decoded string: the timer is notified, the beep plays first if enabled, and the
     * bundle gains currentRect's "width" and "height" plus "result". currentRect is set in
     * initCamera2, so this must follow a successful camera open.
     */
    public void handleDecodeResult(String text, Bundle mBundle) {
        inactivityTimer.onActivity();
        if (ScannerManager.getInstance().getConfig().isBeepEnabled()) {
            BeepManager.setBeep(ScannerManager.getInstance().getConfig().getBeepSetting());
            BeepManager.play();
        }

        mBundle.putInt("width", currentRect.width());
        mBundle.putInt("height", currentRect.height());
        mBundle.putString("result", text);

        List<String> resLists = new ArrayList<>();
        resLists.add(text);
        // Multi-scan hosts get onResults with a one-element list, others onResult; type 2 always
        // gets onResult.
        switch (scannerType) {
            case 0:
                if (((ScannerBarCodeActivity) activity).getConfig().isMultiScan()) {
                    resultCallback.onResults(resLists, mBundle);
                } else {
                    resultCallback.onResult(text, mBundle);
                }
                break;
            case 1:
                if (scanEnabled) {
                    if (((NormalScannerActivity) activity).getConfig().isMultiScan()) {
                        resultCallback.onResults(resLists, mBundle);
                    } else {
                        resultCallback.onResult(text, mBundle);
                    }
                }
                break;
            case 2:
                resultCallback.onResult(text, mBundle);
                break;
        }
        // Finishes the host when continuous scanning is off, whether or not a callback ran.
        if (!ScannerManager.getInstance().getConfig().isContinuousScan()) {
            activity.finish();
        }
    }


    public boolean shouldKeepScanning() {
        // True exactly when continuous scanning is off, the same condition under which the handle
        // methods finish the activity.
        return !ScannerManager.getInstance().getConfig().isContinuousScan();
    }

    /**
     * Batch form of handleDecodeResult; here the beep plays after the callbacks and "result" is
     * written only per item.
     */
    public void handleDecodeResults(List<String> resLists, Bundle mBundle) {
        inactivityTimer.onActivity();

        mBundle.putInt("width", currentRect.width());
        mBundle.putInt("height", currentRect.height());
        switch (scannerType) {
            case 0:
                if (((ScannerBarCodeActivity) activity).getConfig().isMultiScan()) {
                    resultCallback.onResults(resLists, mBundle);
                } else {
                    // Every onResult gets the same bundle with "result" overwritten: for ["A",
                    // "B"] the first call sees "A", the second "B", and the bundle ends holding
                    // "B". An empty list makes no call but still beeps and may finish.
                    for (String s : resLists) {
                        mBundle.putString("result", s);
                        resultCallback.onResult(s, mBundle);
                    }
                }
                break;
            case 1:

                if (scanEnabled) {
                    if (((NormalScannerActivity) activity).getConfig().isMultiScan()) {
                        resultCallback.onResults(resLists, mBundle);
                    } else {
                        for (String s : resLists) {
                            mBundle.putString("result", s);
                            resultCallback.onResult(s, mBundle);
                        }
                    }
                }
                break;
            case 2:
                for (String s : resLists) {
                    mBundle.putString("result", s);
                    resultCallback.onResult(s, mBundle);
                }
                break;
        }
        if (ScannerManager.getInstance().getConfig().isBeepEnabled()) {
            BeepManager.setBeep(ScannerManager.getInstance().getConfig().getBeepSetting());
            BeepManager.play();
        }
        if (!ScannerManager.getInstance().getConfig().isContinuousScan()) {
            activity.finish();
        }
    }

    public void notifyError(Exception e) {
        resultCallback.onError(e);
    }

    /**
     * Maps the framing view into camera pixels with axes swapped: screen x scales by the camera's
     * y resolution and screen y by its x.
     */
    private void calculateFramingRect() {
        int cameraHeight = cameraManager.getCameraResolution().y;
        int cameraWidth = cameraManager.getCameraResolution().x;

        //获取扫描框在屏幕中的坐标，是相对屏幕分辨率来的（如1280x720）
        int[] screenLocation = new int[2];
        framingView.getLocationInWindow(screenLocation);
        int screenX = screenLocation[0];
        // Measures y below the status bar.
        int screenY = screenLocation[1] - getStatusBarHeight();
        int screenWidth = framingView.getWidth();
        int screenHeight = framingView.getHeight();

        //换算成扫描框在camera中的坐标（相机分辨率如1920x1080）
        int pWidth = previewContainer.getWidth();
        int pHeight = previewContainer.getHeight();
        // Example: camera 1920x1080, container 720x1280, view at (100, 300) sized 520x520 gives
        // framingX 100*1080/720 = 150, framingY 300*1920/1280 = 450, sides 780, so Rect(150, 450,
        // 930, 1230). Integer division truncates, and a zero container width or height throws
        // ArithmeticException, so the views must already be laid out.
        int framingX = screenX * cameraHeight / pWidth;
        int framingY = screenY * cameraWidth / pHeight;
        int framingWidth = screenWidth * cameraHeight / pWidth;
        int framingHeight = screenHeight * cameraWidth / pHeight;
        framingRect = new Rect(framingX, framingY, framingX + framingWidth,
                framingY + framingHeight);
        // Full frame on the same swapped axes: 1080 wide and 1920 tall for a 1920x1080 resolution.
        cameraRect = new Rect(0, 0, cameraHeight, cameraWidth);
        currentRect = framingRect;
    }


    /**
     * The listener receives the flag before the rect changes; true selects cameraRect and clears
     * usingFramingRect, false selects framingRect and sets it.
     */
    public void updateRectForTorch(boolean torchOn) {
        if (scanFeedbackListener != null) {
            scanFeedbackListener.onFullFrameChanged(torchOn);
        }
        if (torchOn) {
            usingFramingRect = false;
            currentRect = cameraRect;
        } else {
            usingFramingRect = true;
            currentRect = framingRect;
        }
    }

    /**
     * Reads the platform's internal status_bar_height id by reflection and converts it to pixels;
     * any exception leaves 0, so no offset is applied.
     */
    int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void restartPreview() {
        restartPreviewDelayed(0);
    }

    /**
     * @param delayMs delay in ms before the preview should be restarted.
     */

    public void restartPreviewDelayed(long delayMs) {
        // Sends R.id.restart_preview after delayMs; before the camera opens or after stopScanning
        // the handler is null and nothing is sent.
        if (decodeHandler != null) {
            decodeHandler.sendEmptyMessageDelayed(R.id.restart_preview,delayMs);
        }
    }

    public boolean isPreviewActive() {
        // False when no decode handler exists; otherwise the handler's own isRunning answer.
        return decodeHandler!=null? decodeHandler.isRunning():false;
    }
}

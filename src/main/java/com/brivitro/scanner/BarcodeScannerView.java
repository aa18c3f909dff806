/*
 * Base camera view that takes preview frames one at a time and scans them for barcodes with a ZBar
 * ImageScanner. start() and resume() request a one-shot preview callback, and onPreviewFrame
 * passes each frame to the subclass's onFrame. The subclass can then use scanFrame to decode a
 * cropped grayscale image and deliverResult to send texts and a bitmap to the ResultHandler on the
 * main thread. Scanning counts as paused whenever the paused flag is set or no ResultHandler is
 * attached, so stop(), which clears the handler, also halts the frame loop.
 */
package com.brivitro.scanner;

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
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public abstract class BarcodeScannerView extends CameraPreview {
    /**
     * Created on the first scanFrame call with that frame's size and reused afterwards; later
     * frames only replace its data and crop.
     */
    private Image image;
    protected ImageScanner scanner;
    protected ResultHandler resultHandler;
    protected Handler handler;
    protected ViewfinderView viewfinder;
    protected Rect framingRect;
    /**
     * One list shared by every scanFrame call. It is cleared at the start of each call, so a
     * reference returned earlier changes on the next scan.
     */
    protected List<String> results;
    protected boolean paused;
    /**
     * Time of the last resume(), used to compute its delay; it starts at 0, so the first resume
     * posts with no wait.
     */
    private long lastScanTime;

    private Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            requestPreviewFrame(camera);
        }
    };

    static {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Loaded once when the class initializes, before any instance exists.
        System.loadLibrary("iconv");
    }

    public BarcodeScannerView(Context context) {
        super(context);
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        initScanner();
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        initScanner();
    }

    protected void initScanner() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        results = new ArrayList<String>();

        scanner = new ImageScanner();

        scanner.setConfig(0, 256, 3);
        scanner.setConfig(0, 257, 3);
        scanner.setConfig(0, 0, 0);


        // Code 39, Code 93 and Code 128 are enabled explicitly.
        scanner.setConfig(Symbol.CODE39, Config.ENABLE, 1);
        scanner.setConfig(Symbol.CODE93, Config.ENABLE, 1);
        scanner.setConfig(Symbol.CODE128, Config.ENABLE, 1);

        // Main-looper handler, so scanTask and delivered results run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        viewfinder = new ViewfinderView(getContext());
    }

    protected List<String> scanFrame(byte[] data, int width, int height, Rect crop) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (image == null) {
            // Y800 is 8-bit grayscale, and NV21 data begins with a full-size luminance plane, so a
            // preview frame can be passed unchanged.
            image = new Image(width, height, "Y800");
        }
        image.setData(data);
        image.setCrop(crop.left, crop.top, crop.width(), crop.height());
        results.clear();
        int result = scanner.scanImage(image);
        if (result > 0) {
            SymbolSet syms = scanner.getResults();
            for (Symbol sym : syms) {
                String symData;
                // Decode bytes as UTF-8
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    symData = new String(sym.getDataBytes(), StandardCharsets.UTF_8);
                } else {
                    symData = sym.getData();
                }
                // Empty decodes are dropped and the rest are trimmed, so the list can still be
                // empty when result is above 0.
                if (!TextUtils.isEmpty(symData)) {
                    results.add(symData.trim());
                }
            }
        }
        return results;
    }

    protected void requestPreviewFrame(Camera camera) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A one-shot callback fires for a single frame, so every further frame needs another call.
        // Nothing is requested without a camera or while scanning is paused.
        if (camera != null) {
            if (!isScanningPaused()) {
                camera.setOneShotPreviewCallback(this);
            }
        }
    }

    @Override
    public void start() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.start();
        requestPreviewFrame(camera);
    }

    @Override
    public void stop() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Clearing resultHandler makes isScanningPaused true, and clearing camera turns a pending
        // scanTask into a no-op.
        camera = null;
        resultHandler = null;
        super.stop();
    }

    public void pause() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        paused = true;
    }

    public void resume() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        long wait = 0;

        // wait is the time elapsed since the previous resume when that is under 250 ms, and 0
        // otherwise. Resuming 100 ms after the last resume delays by 100 ms; resuming 300 ms after
        // delays by 0.
        if ((System.currentTimeMillis() - lastScanTime) < 250) {
            wait = System.currentTimeMillis() - lastScanTime;

            System.out.println("wait==========" + wait);
        }

        // paused must be cleared before scanTask runs; otherwise requestPreviewFrame would see a
        // paused scanner and skip the request.
        paused = false;
        lastScanTime = System.currentTimeMillis();
        handler.postDelayed(scanTask, wait);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.resultHandler = resultHandler;
    }

    public interface ResultHandler {
        public void handleResult(List<String> results, Bitmap bitmap);
    }

    protected void deliverResult(final List results, final Bitmap bitmap) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // resultHandler is read when the runnable runs, not when it is posted, so a stop() in
        // between drops the result. Without a handler, nothing is posted.
        if (handler != null) {
            handler.post(new Runnable() {
                public void run() {
                    ResultHandler h = resultHandler;
                    if (h != null) {
                        h.handleResult(results, bitmap);
                    }
                }
            });
        }
    }

    protected abstract void onFrame(byte[] data, int width, int height);

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A frame that arrives while paused is ignored and no new frame is requested, so the loop
        // needs a later requestPreviewFrame call, as start() and resume() make. If reading the
        // size or onFrame throws, another frame is requested so that scanning continues.
        if (!isScanningPaused()) {
            try {
                Camera.Size size = camera.getParameters().getPreviewSize();
                onFrame(data, size.width, size.height);
            } catch (Throwable t) {
                requestPreviewFrame(camera);
                t.printStackTrace();
            }
        }
    }

    protected boolean isScanningPaused() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return paused || resultHandler == null;
    }

    protected final Rect computeFramingRect(int width, int height) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Computed once and cached: later calls return the first rectangle and ignore width and
        // height. With the finder hidden, the whole frame is scanned.
        if (framingRect == null) {
            if (finderView.getVisibility() == View.VISIBLE) {
                framingRect = transformFramingRect(finderView.getFramingRect(), width, height);
            } else {
                framingRect = new Rect(0, 0, width, height);
            }
        }
        return framingRect;
    }

    protected final Rect transformFramingRect(Rect viewfinderFram, int width, int height) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the cached rectangle when one exists, so a computed region is never replaced.
        if (framingRect == null) {
            Rect target = new Rect(viewfinderFram);

            Point point = ScreenUtil.getScreenSize(getContext());   // 屏幕

            // Scales screen x by frame height over screen width, and screen y by frame width over
            // screen height, then turns the result 90 degrees the same way decodeCameraFrame does.
            // With a 1080x1920 screen and a 1920x1080 frame, finder (140, 560, 940, 1360) is
            // unchanged by scaling and becomes (560, 140, 1360, 940). Integer division truncates
            // each edge.
            target.left = target.left * height / point.x;
            target.right = target.right * height / point.x;
            target.top = target.top * width / point.y;
            target.bottom = target.bottom * width / point.y;

            framingRect = new Rect();
            framingRect.left = target.top;
            framingRect.top = height - target.right;
            framingRect.right = target.bottom;
            framingRect.bottom = height - target.left;
        }
        return framingRect;
    }

    protected void waitBriefly() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // Blocks the calling thread for 5 ms; an interrupt is printed and the method returns
            // early.
            Thread.sleep(5);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}

/*
 * Decodes barcodes from camera preview frames with the ZBar ImageScanner and reports the first
 * symbol with data to a ResultHandler. Each frame passes through onPreviewFrame, which re-arms the
 * one-shot callback, and handlePreviewFrame, which skips work while scanning is stopped, rotates
 * the luminance plane in portrait, optionally trims it to a set height, scans it and vibrates
 * before calling the handler. setFormats rebuilds the scanner with the chosen formats.
 * saveYuvImage separately writes a frame as a JPEG to external storage.
 */
package com.milavan.wireless.zbar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.milavan.wireless.zbar.core.BarcodeScannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.zbar.BarcodeFormat;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class ZBarScannerView extends BarcodeScannerView {
    private final static String TAG = ZBarScannerView.class.getSimpleName();

    public interface ResultHandler {
        public void handleResult(Result rawResult);
    }

    static {
        // A failure to load the native iconv library is only printed, so the class still loads.
        try {
            System.loadLibrary("iconv");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private ImageScanner mScanner;
    private List<BarcodeFormat> mFormats;
    private ResultHandler mResultHandler;
    /**
     * Row limit for scanning; -1, the default, means the full frame height is used.
     */
    private int mDataHeight = -1;
    private Vibrator vibrator;
    private int lastResult = -1;
    private long lastScanTime = -1;
    private static final int VIBRATOR_DURATION = 2000;

    // 是否可以扫描
    private boolean canScan = true;

    public ZBarScannerView(Context context) {
        super(context);
        setupScanner();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

    }

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZBarScannerView);
        // Reads the optional cn_data_height attribute in pixels, keeping -1 when it is absent.
        mDataHeight = a.getDimensionPixelSize(R.styleable.ZBarScannerView_cn_data_height, -1);
        a.recycle();
        setupScanner();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

    }

    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
        setupScanner();
    }

    public void startScan() {
        canScan = true;
    }

    public void stopScan() {
        canScan = false;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void removeResultHandler() {
        mResultHandler = null;
    }

    public Collection<BarcodeFormat> getFormats() {
        if (mFormats == null) {
            return BarcodeFormat.ALL_FORMATS;
        }
        return mFormats;
    }

    public void setupScanner() {
        this.mScanner = new ImageScanner();
        mScanner.setConfig(0, Config.X_DENSITY, 3);
        mScanner.setConfig(0, Config.Y_DENSITY, 3);

        mScanner.setConfig(Symbol.NONE, Config.ENABLE, 0); // 先关闭所有码制，再按格式逐个开启
        for (BarcodeFormat format : getFormats()) {
            mScanner.setConfig(format.getId(), Config.ENABLE, 1);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            handlePreviewFrame(data, camera);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {//不管什么情况都要恢复，否则就不会再调用该方法了
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void handlePreviewFrame(byte[] data, Camera camera) {
        // Returns without scanning while stopped; onPreviewFrame still re-arms the callback, so
        // frames keep arriving and scanning resumes as soon as startScan is called.
        if (!canScan) {
            return;
        }

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();

        int width = size.width;
        int height = size.height;

        if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            // Rotates the width*height luminance plane 90 degrees clockwise; later bytes stay
            // zero. Example, width 4, height 2: pixel x=3, y=1 lands at 3*2+2-1-1 = 6, which at
            // the swapped width 2 is row 3, column 0.
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
            int tmp = width;
            width = height;
            height = tmp;
            data = rotatedData;
        }

        // Example: height 640 after rotation and mDataHeight 300 scan only the first 300 rows; a
        // limit of -1, or one not below the height, scans every row.
        int curHeight = (mDataHeight != -1 && mDataHeight < height) ? mDataHeight : height;
        if (height == 0) {
            throw new IllegalArgumentException("cn_data_height can not be 0dp.");
        }

        Image barcode = new Image(width, curHeight, "Y800"); // 扫描的是灰度图，速度更快
        barcode.setData(data);
        int result = mScanner.scanImage(barcode);
        if (result != 0 && mResultHandler != null) {
            SymbolSet syms = mScanner.getResults();

            Result rawResult = new Result();
            // Takes the first symbol with non-empty data; if none has data, the handler still gets
            // a Result with nothing set.
            for (Symbol symbol : syms) {
                String symData = symbol.getData();

                if (!TextUtils.isEmpty(symData)) {
                    rawResult.setContents(symData);
                    Log.d(TAG, "ScanResult: " + rawResult.getContents());
                    rawResult.setBarcodeFormat(BarcodeFormat.getFormatById(symbol.getType()));
                    break;
                }
            }

            long scanTime = System.currentTimeMillis();
            // Vibrates 200 ms when the scan return value changed or over 2000 ms passed since the
            // last vibration; two equal returns 500 ms apart vibrate once, yet the handler runs
            // both times.
            if (result != lastResult || scanTime - lastScanTime > VIBRATOR_DURATION) {
                vibrator.vibrate(200);
                this.lastResult = result;
                this.lastScanTime = scanTime;
            }

            mResultHandler.handleResult(rawResult);
        }

    }

    public void setmDataHeight(int mDataHeight) {
        this.mDataHeight = mDataHeight;
    }

    public void saveYuvImage(int imageWidth, int imageHeight, byte[] rawImage, int stride, String count) {
        // 将预览帧压缩为 JPEG 保存到外部存储
        File file = new File(Environment.getExternalStorageDirectory(), "/aa/" + count);
        File destDir = file.getParentFile();
        if (!destDir.exists()) {
            boolean result = destDir.mkdirs();
            Log.i(TAG, "make dirs result: " + result + "  path:" + destDir.getAbsolutePath());
        }
        Rect rect = new Rect(0, 0, imageWidth, imageHeight);

        YuvImage yuvImg = new YuvImage(rawImage, stride, imageWidth, imageHeight, null);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Encodes the whole frame at quality 100; the stream is closed in finally even if
            // encoding throws.
            yuvImg.compressToJpeg(rect, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i(TAG, "save to  " + "preview.jpg");
    }
}

package com.brivitro.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.brivitro.scanner.core.ScanResultListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 相机预览与条码识别：预览帧（NV21）交给 ZXing 识别，单扫取一个码，批扫取一帧里的全部码。
 * 识别到结果后暂停，resumeScan() 后继续识别下一帧。
 */
public class CameraPreview extends FrameLayout implements Camera.PreviewCallback {

    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private final SurfaceView surfaceView;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private boolean multiScan;
    private boolean paused;
    private ScanResultListener<String> listener;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public void setOnScanListener(ScanResultListener<String> listener) {
        this.listener = listener;
    }

    public void setMultiScan(boolean multiScan) {
        this.multiScan = multiScan;
    }

    public boolean isMultiScan() {
        return multiScan;
    }

    /**
     * 打开相机开始预览；相机打不开时（无权限、被占用）返回 false
     */
    public boolean startCamera() {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getPreviewSize() == null) {
            parameters.setPreviewSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
            camera.setParameters(parameters);
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        paused = false;
        return true;
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setFlashEnabled(boolean enable) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = enable ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void pauseScan() {
        paused = true;
    }

    public void resumeScan() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (paused || listener == null || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        List<String> codes = decode(data, size.width, size.height);
        if (!codes.isEmpty()) {
            paused = true;
            listener.onScanResult(codes, toBitmap(data, size.width, size.height));
        }
    }

    /**
     * 识别一帧：单扫至多一个码，批扫为帧中全部码（去重，按识别顺序）
     */
    List<String> decode(byte[] data, int width, int height) {
        List<String> codes = new ArrayList<>();
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
        try {
            if (multiScan) {
                Result[] results = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
                for (Result result : results) {
                    if (!codes.contains(result.getText())) {
                        codes.add(result.getText());
                    }
                }
            } else {
                codes.add(reader.decodeWithState(bitmap).getText());
            }
        } catch (NotFoundException e) {
            // 这一帧没有码
        } catch (ReaderException e) {
            e.printStackTrace();
        } finally {
            reader.reset();
        }
        return codes;
    }

    /**
     * 取帧的亮度平面作灰度图
     */
    private static Bitmap toBitmap(byte[] data, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = data[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

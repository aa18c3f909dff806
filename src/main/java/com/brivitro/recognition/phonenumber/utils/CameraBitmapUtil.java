/*
 * Turns raw camera preview bytes into Bitmaps by compressing them to JPEG through YuvImage and
 * then decoding the JPEG. yuvToBitmap converts a whole NV21 frame and also saves a copy through
 * FileUtil. decodeCameraFrame converts only a region given in portrait coordinates: it maps that
 * region onto the landscape sensor frame, then rotates the result 90 degrees with rotateBitmap.
 * cropBitmap clamps a rectangle to a bitmap's bounds before cutting it out.
 */
package com.brivitro.recognition.phonenumber.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

@NBSInstrumented
public class CameraBitmapUtil {
    public CameraBitmapUtil() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    static Bitmap yuvToBitmap(byte[] data, int width, int height) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Bitmap bitmap = null;
        // The format is fixed to NV21, so data must use that layout and hold width*height*3/2
        // bytes; quality 100 keeps JPEG loss small before the decode.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        if (image != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(stream.toByteArray(),0, stream.size());
            try {
                stream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            //测试截图
            FileUtil.saveBitmapAsJpg(bitmap, FileUtil.getTestDirPath() +
                    System.currentTimeMillis() +
                    ".jpg");
        }
        return bitmap;
    }

    /**
     * Only the low edges are clamped to 0 and the high edges to the bitmap size. For a 640x480
     * bitmap, (-10, 20, 700, 500) becomes (0, 20, 640, 480), a 640x460 crop. If right is not above
     * left, or bottom is not above top, after clamping, createBitmap throws. A null bitmap gives
     * null.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Bitmap ret = null;
        if (bitmap != null) {
            int bitmapHeight = bitmap.getHeight();
            int bitmapWidth = bitmap.getWidth();

            if (top < 0) {
                top = 0;
            }
            if (left < 0) {
                left = 0;
            }
            if (right > bitmapWidth) {
                right = bitmapWidth;
            }
            if (bottom > bitmapHeight) {
                bottom = bitmapHeight;
            }
            ret = Bitmap.createBitmap(bitmap, left, top, right-left, bottom-top);
        }
        return ret;
    }

    public static Bitmap decodeCameraFrame (byte[] data, Camera.Parameters parameters, int camFrameWidth, int camFrameHeight, Rect frameRect) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Bitmap bitmap = null;
        try {
            YuvImage yuvimage = new YuvImage(data, parameters.getPreviewFormat(), camFrameWidth, camFrameHeight, null);
            //rotate 90.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Turns the portrait frameRect 90 degrees onto the sensor image: sensor x comes from
            // screen y, and sensor y is camFrameHeight minus screen x. With camFrameHeight 720 and
            // frameRect (100, 200, 500, 400), the cut is (200, 220, 400, 620).
            Rect cutFrameRect = new Rect();
            cutFrameRect.left = frameRect.top;
            cutFrameRect.top = camFrameHeight - frameRect.right;
            cutFrameRect.right = frameRect.bottom;
            cutFrameRect.bottom = camFrameHeight - frameRect.left;

            yuvimage.compressToJpeg(cutFrameRect, 100, baos);
            byte[] datas = baos.toByteArray();
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(datas,0,datas.length);
            bitmap = rotateBitmap(bitmap,90);
        } catch (Exception e) {
            Log.e("ccamera", e.toString());
            bitmap = null;
        }
        return bitmap;
    }
    private static Bitmap rotateBitmap(Bitmap source, int angle){
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The rotation is about the centre; postTranslate then replaces the offset that leaves
        // (values[2], values[5]) with the chosen one. At 90 degrees a point (x, y) ends at (height
        // - y, x). On a 200x100 source, (0,0) goes to (100,0) and (200,100) goes to (0,200), so
        // the source exactly fills the 100x200 target. The only caller passes 90.
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, source.getWidth()/2f, source.getHeight()/2f);

        float translateX = 0, translateY = 0 ;
        if (angle == 90){
            translateX = source.getHeight();
            translateY = 0;
        }else {
            translateX = source.getHeight();
            translateY = source.getWidth() ;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        matrix.postTranslate(translateX-values[2],translateY-values[5]);

        //传入原图bitmap和matrix对象
        Bitmap target = Bitmap.createBitmap(source.getHeight(), source.getWidth(),
                Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(source, matrix, paint);

        return target;
    }
}

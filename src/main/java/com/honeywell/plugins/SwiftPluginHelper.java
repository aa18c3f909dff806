/*
 * Helpers for a camera barcode-scanning view: they average a barcode's four corners into a centre
 * point, map points between camera-image and view-screen coordinates for the rotations 0, 90, 180
 * and 270, work out how far the display is turned against the camera sensor, draw a red crosshair,
 * play a beep, and load bitmaps from a URL or from app resources. getBarcodeCentroidAsScreenCoords
 * chains getBarcodeCentroid into imgCoordToViewCoord, and convertScreenToImage undoes that
 * mapping. The only shared state is two static fields, a Paint and a MediaPlayer, which are built
 * on first use and then reused by later calls.
 */
package com.honeywell.plugins;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.honeywell.barcode.BarcodeBounds;
import com.honeywell.barcode.GlobalState;
import com.honeywell.camera.CameraManager;
import com.honeywell.misc.HSMLog;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

@NBSInstrumented
public class SwiftPluginHelper {
    
    /**
     * Built by the four-argument drawAimer on its first call and reused after that; the
     * five-argument overload draws with its own paint and never touches this field.
     */
    private static Paint paintAimer;
    
    /**
     * Created by the first beep call and kept for every later call, so the sound resource is
     * loaded only once.
     */
    private static MediaPlayer mediaPlayer;
    
    public SwiftPluginHelper() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }
    
    public static Point getBarcodeCentroid(BarcodeBounds bounds) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        Point bottomLeft = bounds.getBottomLeft();
        Point bottomRight = bounds.getBottomRight();
        Point topLeft = bounds.getTopLeft();
        Point topRight = bounds.getTopRight();
        
        Point centroid = new Point();
        // Integer division truncates, so the centre can lose a fraction: x corners 10, 20, 10 and
        // 21 sum to 61, and 61 / 4 gives 15.
        centroid.x = (bottomLeft.x + bottomRight.x + topLeft.x + topRight.x) / 4;
        centroid.y = (bottomLeft.y + bottomRight.y + topLeft.y + topRight.y) / 4;
        return centroid;
    }
    
    public static Bitmap getBitmapFromURL(String src) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        Bitmap myBitmap = null;
        
        try {
            URL url = new URL(src);
            // The connection is wrapped by an instrumentation helper before it connects. A
            // malformed URL or a failed connect or read raises an IOException, which is logged,
            // and the method then returns null.
            HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // The result is also null when the bytes received are not a decodable image.
            myBitmap = NBSBitmapFactoryInstrumentation.decodeStream(input);
        } catch (IOException e) {
            
            HSMLog.e(e);
        }
        
        return myBitmap;
    }

    public static Bitmap loadImageFromResourceRaw(Context context, String resName) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return loadImageFromResourceFrom(context, "raw", resName);
    }
    
    public static Bitmap loadImageFromResourceDrawable(Context context, String resName) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return loadImageFromResourceFrom(context, "drawable", resName);
    }
    
    /**
     * Shared by the raw and drawable loaders, which differ only in the resource type folder they
     * pass.
     */
    private static Bitmap loadImageFromResourceFrom(Context context, String resType, String resName) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        Bitmap bitmap = null;
        try {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resType + "/" + resName);
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(
                    context.getContentResolver().openInputStream(uri), null, null);
        } catch (FileNotFoundException e) {
            HSMLog.e(e);
        }
        
        return bitmap;
    }
    
    public static void beep(Context context) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // The sound is looked up by name as raw resource "hsm_beep". If creation yields null,
            // the next call throws, the broad catch logs it, and the field stays null, so the
            // following beep tries again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(context, 
                        GlobalState.getResId(context, "raw", "hsm_beep"));
                mediaPlayer.setLooping(false);
            }
            
            // A beep that is still playing is paused and rewound, so a rapid second beep starts
            // again from the beginning.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            
            mediaPlayer.start();
        } catch (Exception e) {
            HSMLog.e(e);
        }
    }
    
    /**
     * draw a crosshair on the given canvas
     * @param canvas View canvas
     * @param x x coordinate of anchor point
     * @param y y coordinate of anchor point
     * @param length length of each of the crosshair line
     */
    public static void drawAimer(Canvas canvas, int x, int y, int length) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        // A 5-pixel red stroke with a solid 7-pixel blur gives the lines a glow.
        if (paintAimer == null) {
            paintAimer = new Paint();
            paintAimer.setStyle(Paint.Style.FILL_AND_STROKE);
            paintAimer.setColor(Color.RED);
            paintAimer.setStrokeWidth(5f);
            paintAimer.setMaskFilter(new BlurMaskFilter(7f, BlurMaskFilter.Blur.SOLID));
        }
        
        drawAimer(canvas, x, y, length, paintAimer);
    }
    
    /**
     * draw a crosshair on the given canvas
     * @param canvas View canvas
     * @param x x coordinate of anchor point
     * @param y y coordinate of anchor point
     * @param length length of each of the crosshair line
     * @param paint Paint object
     */
    public static void drawAimer(Canvas canvas, int x, int y, int length, Paint paint) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        // Each line spans 2 * length centred on (x, y), so length is a half-span: with x = 100 and
        // length = 20, the horizontal line runs from 80 to 120.
        canvas.drawLine(x - length, y, x + length, y, paint);
        canvas.drawLine(x, y - length, x, y + length, paint);
    }
    
    /**
     * Get current screen rotation
     * @param context App context
     * @return degree of screen rotation
     */
    @SuppressLint("NewApi")
    public static int getScreenRotation(Context context) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        
        // An unknown rotation constant leaves degrees at 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: 
                degrees = 0; 
                break;
            case Surface.ROTATION_90: 
                degrees = 90; 
                break;
            case Surface.ROTATION_180: 
                degrees = 180; 
                break;
            case Surface.ROTATION_270: 
                degrees = 270; 
                break;
            default:
                break;
        }
        
        int result;
        // API Level < 9 assume back-facing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Uses the camera index that the shared CameraManager reports as open.
            int cameraId = CameraManager.getInstance(context).getOpenCameraIndex();
            Camera.CameraInfo camInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, camInfo);
            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (camInfo.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (camInfo.orientation - degrees + 360) % 360;
            }
        } else {
            // Below API 9, a back camera with a sensor orientation of 90 is assumed: a display at
            // 270 gives (90 - 270 + 360) % 360 = 180.
            result = (90 - degrees + 360) % 360;
        }
        
        return result;
    }
    
    /**
     * Convert view screen coordinate to camera image coordinate 
     * @param viewScreenPoint Point in view screen coordinate to convert
     * @param viewScreenWidth View screen width
     * @param viewScreenHeight View screen height
     * @param cameraImageWidth Camera image width
     * @param cameraImageHeight Camera image height
     * @param screenRotation Screen rotation
     * @return Point in camera image coordinate
     */
    public static Point convertScreenToImage(Point viewScreenPoint, int viewScreenWidth,
            int viewScreenHeight, int cameraImageWidth, int cameraImageHeight, int screenRotation) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        // Each axis is turned into a fraction of the view and then scaled to the image. At 90,
        // view y becomes image x and the reversed view x becomes image y: with a 1080x1920 view
        // and a 1920x1080 image, the view point (270, 960) maps to (960, 810). Any rotation other
        // than the four handled values leaves the point at (0, 0).
        Point imagePoint = new Point();
        
        if (screenRotation == 0) {
            // A zero view width or height gives a float infinity or NaN, which the int cast turns
            // into Integer.MAX_VALUE or 0.
            imagePoint.x = (int)(((float)viewScreenPoint.x / (float)viewScreenWidth) * (float)cameraImageWidth);
            imagePoint.y = (int)(((float)viewScreenPoint.y / (float)viewScreenHeight) * (float)cameraImageHeight);
        } else if (screenRotation == 90) {
            imagePoint.x = (int)(((float)viewScreenPoint.y / (float)viewScreenHeight) * (float)cameraImageWidth);
            imagePoint.y = (int)(((float)(viewScreenWidth - viewScreenPoint.x) / (float)viewScreenWidth) * (float)cameraImageHeight);
        } else if (screenRotation == 180) {
            imagePoint.x = (int)(((float)(viewScreenWidth - viewScreenPoint.x) / (float)viewScreenWidth) * (float)cameraImageWidth);
            imagePoint.y = (int)(((float)(viewScreenHeight - viewScreenPoint.y) / (float)viewScreenHeight) * (float)cameraImageHeight);
        } else if (screenRotation == 270) {
            imagePoint.x = (int)(((float)(viewScreenHeight - viewScreenPoint.y) / (float)viewScreenHeight) * (float)cameraImageWidth);
            imagePoint.y = (int)(((float)viewScreenPoint.x / (float)viewScreenWidth) * (float)cameraImageHeight);
        }
        
        return imagePoint;
    }
    
    /**
     * Get view screen coordinate of the barcode center
     * @param barcodeBounds Barcode bounds coordinate
     * @param viewScreenWidth View screen width
     * @param viewScreenHeight View screen height
     * @param screenRotation Screen rotation
     * @return View screen coordinate of barcode center 
     */
    public static Point getBarcodeCentroidAsScreenCoords(BarcodeBounds barcodeBounds,
            int viewScreenWidth, int viewScreenHeight, int screenRotation) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        // The centre is found in image coordinates and then mapped onto the view, using the image
        // size stored in the bounds; screenRotation is expected to be 0, 90, 180 or 270, as
        // returned by getScreenRotation.
        Point centroid = getBarcodeCentroid(barcodeBounds);
        
        Point screenPoint = imgCoordToViewCoord(centroid, viewScreenWidth, viewScreenHeight,
                barcodeBounds.getOriginalImageWidth(), barcodeBounds.getOriginalImageHeight(), screenRotation);
        
        return screenPoint;
    }
    
    /**
     * Convert camera image coordinate to view screen coordinate 
     * @param imagePoint Point in camera image coordinate to convert
     * @param viewScreenWidth View screen width
     * @param viewScreenHeight View screen height
     * @param cameraImageWidth Camera image width
     * @param cameraImageHeight Camera image height
     * @param screenRotation Screen rotation
     * @return Point in view screen
     */
    public static Point imgCoordToViewCoord(Point imagePoint, int viewScreenWidth,
            int viewScreenHeight, int cameraImageWidth, int cameraImageHeight, int screenRotation) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        
        // Each branch inverts the matching branch of convertScreenToImage. At 90, the image point
        // (960, 810) in a 1920x1080 image maps to ((1080 - 810) / 1080 * 1080, 960 / 1920 * 1920)
        // = (270, 960) in a 1080x1920 view. Truncation can shift a round trip by one pixel, and
        // any other rotation returns (0, 0).
        Point screenPoint = new Point();
        
         if (screenRotation == 0) {
                screenPoint.x = (int) (((float) imagePoint.x / (float) cameraImageWidth) * (float) viewScreenWidth);
                screenPoint.y = (int) (((float) imagePoint.y / (float) cameraImageHeight) * (float) viewScreenHeight);
            } else if (screenRotation == 90) {
                screenPoint.x = (int) (((float) (cameraImageHeight - imagePoint.y) / (float) cameraImageHeight) * (float) viewScreenWidth);
                screenPoint.y = (int) (((float) imagePoint.x / (float) cameraImageWidth) * (float) viewScreenHeight);
            } else if (screenRotation == 180) {
                screenPoint.x = (int) (((float) (cameraImageWidth - imagePoint.x) / (float) cameraImageWidth) * (float) viewScreenWidth);
                screenPoint.y = (int) (((float) (cameraImageHeight - imagePoint.y) / (float) cameraImageHeight) * (float) viewScreenHeight);
            } else if (screenRotation == 270) {
                screenPoint.x = (int) (((float) imagePoint.y / (float) cameraImageHeight) * (float) viewScreenWidth);
                screenPoint.y = (int) (((float) (cameraImageWidth - imagePoint.x) / (float) cameraImageWidth) * (float) viewScreenHeight);
            }
        
        return screenPoint;
    }
}

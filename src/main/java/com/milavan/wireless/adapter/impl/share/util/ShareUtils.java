/*
 * Writes a bitmap into the app's external cache directory under a fixed file name and returns that
 * file's path. It returns an empty string when the bitmap is null, external storage is not
 * mounted, no cache directory is found, or the write throws. generateImagePath picks the directory
 * and builds the path, and saveBitmap does the file write.
 */
package com.milavan.wireless.adapter.impl.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ShareUtils {

    /**
     * Returns true once compress finishes without throwing; a null argument or any exception
     * leaves it false. The finally block flushes and closes the stream so the file handle is
     * released even when compress throws.
     */
    private static boolean saveBitmap(Bitmap bitmap, File dir, String fileName, Bitmap.CompressFormat format) {
        boolean result = false;
        if (bitmap != null && dir != null && fileName != null && format != null) {
            File fullName = new File(dir, fileName);
            FileOutputStream outputStream = null;
            try {
                // An existing file under this name is removed first, so each call replaces the
                // previous image.
                if(fullName.exists()) {
                    fullName.delete();
                }
                outputStream = new FileOutputStream(fullName);
                bitmap.compress(format, 100, outputStream);
                result = true;
            } catch (Exception e) {
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                        outputStream = null;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    public static String generateImagePath(Context context, Bitmap bitmap) {
        String pathString="";

        if (bitmap != null) {
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                File rootDir = null;
                // Above JELLY_BEAN_MR2 the first external cache directory is used. Otherwise it
                // falls back to getExternalCacheDir(), which can be null, so rootDir may stay null
                // and nothing is written.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                        context.getExternalCacheDirs().length > 0) {
                    rootDir = context.getExternalCacheDirs()[0];
                } else {
                    if(context.getExternalCacheDir() != null) {
                        rootDir = context.getExternalCacheDir();
                    }
                }
                boolean result = rootDir!=null && saveBitmap(bitmap, rootDir, "share_image_temp.png", Bitmap.CompressFormat.JPEG);
                if (result) {
                    // This must be the same name passed to saveBitmap, or the returned path names
                    // a different file.
                    pathString = rootDir + "/share_image_temp.png";
                }
            }
        }

        return pathString;
    }
}

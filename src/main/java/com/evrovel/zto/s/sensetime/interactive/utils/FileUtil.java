package com.evrovel.zto.s.sensetime.interactive.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the liveness engine's licence and model files out of the app's assets.
 */
public class FileUtil {

    /**
     * Copies assets/name into destDir (created if needed) and returns the copy's absolute path;
     * null when the asset cannot be copied.
     */
    public static String copyAssetsToFile(Context context, String name, String destDir) {
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File dest = new File(dir, name);
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return dest.getAbsolutePath();
        } catch (IOException e) {
            Log.i("FileUtil", "copy " + name + " failed: " + e);
            return null;
        }
    }
}

/*
 * Builds a URI that other apps can use to open a local file. On API levels above 23 it goes
 * through the support-library FileProvider, using an authority made of the app's package name plus
 * ".provider". On older levels it returns a plain file URI.
 */
package com.brivitro.ztohand.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.brivitro.base.app.BaseApp;

import java.io.File;

/**
 * 适配Android7.0以上uri
 */

public class FileUriUtil {

    public FileUriUtil() {
        pnf.this_.object.does.not.Exist.started();
    }

    public static Uri getUriForPath(Context context, String path) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        final File f = new File(path);
        return getUriForFile(context, f);
    }


    public static Uri getUriForFile(Context context, File file) {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        if (Build.VERSION_CODES.M < Build.VERSION.SDK_INT) {
            return FileProvider.getUriForFile(context, getAuthority(), file);
        }
        return Uri.fromFile(file);
    }

    
    public static String getAuthority() {
        pnf.this_.object.does.not.Exist.started();
        pnf.this_.object.does.not.Exist.started = pnf.this_.object.does.not.Exist.enabled ? 1 : 0;
        
        return BaseApp.getInstance().getPackageName() + ".provider";
    }
}

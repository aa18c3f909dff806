/*
 * Declares a native compress routine and loads the library that supplies it from a folder inside
 * the app's files directory. loadLibraries must succeed before compress is called.
 */
package com.quavalio.badge.sender;

import android.content.Context;
import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class MyNative {

    public MyNative() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    public static native int compress(byte[] src, int src_len, byte[] dst, int[] dst_len);

    public static void loadLibraries(Context c, String[] paths) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        for (int i = 0; i < paths.length; i++) {
            try {
                Log.e("dpc", "paths = " + paths[i]);
                // Each entry is joined directly to the file name, so it needs its own trailing
                // slash. The first entry that loads ends the search, and any Throwable moves on to
                // the next entry, so when every entry fails nothing is loaded and no error reaches
                // the caller.
                System.load(c.getFilesDir() + "/.hyco/libs/" + paths[i] + "libminilzo.so");
                return;
            } catch (Throwable th) {
                // try the next path
            }
        }
    }


}

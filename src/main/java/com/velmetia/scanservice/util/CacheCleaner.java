/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * one, deleting each tree depth-first and removing the cache directories themselves as well.
 */
package com.velmetia.scanservice.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheCleaner {

    public static void clearCache(Context context){
        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除所有文件和文件夹
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()){
            String[] children = fileOrDirectory.list();
            if (children != null) {
                for (String child : children){
                    if (!deleteRecursive(new File(fileOrDirectory, child))){
                        // Stops at the first child that can't be deleted, which leaves later
                        // siblings and this directory in place.
                        return false;
                    }
                }
            }
        }
        // A null argument counts as success, which covers getExternalCacheDir returning null.
        return fileOrDirectory == null || fileOrDirectory.delete();
    }
}

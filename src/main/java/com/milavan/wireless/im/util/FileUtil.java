/*
 * Static helpers for local storage: checking whether external storage is mounted writable,
 * building and creating a cache directory on external storage or under the app's files directory,
 * and reporting free external space in megabytes.
 */
package com.milavan.wireless.im.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class FileUtil {

    public FileUtil() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 检测sdcard是否可用
     *
     * @return true 为可用
     */
    public static boolean isSDStorageWritable() {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only the plain mounted state counts; a read-only mount returns false, so getCachePath
        // then uses internal storage.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获得缓存路径
     *
     * @param sdCardName : 路径
     * @return String类型，缓存路径
     */
    public static String getCachePath(Context context, String sdCardName) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String imPath;
        // External storage gives <root>/milavan/<sdCardName>. Otherwise the app's files directory
        // is used, with the package name as an extra folder level.
        if (isSDStorageWritable()) {
            imPath = Environment.getExternalStorageDirectory() + File.separator + "milavan" + File.separator + sdCardName;
        } else {
            imPath = context.getFilesDir().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + sdCardName;
        }

        return createDirectory(imPath);
    }

    private static String createDirectory(String path) {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(path);
        if (!file.exists()) {
            // 父目录可能尚不存在
            file.mkdirs();
        }
        // The absolute path is returned even when mkdirs fails, so callers can get a path whose
        // directory does not exist.
        return file.getAbsolutePath();
    }

    //获取SD卡的剩余空间
    public static long getSDFreeSize() {
        if (0 != 0) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //取得SD卡文件路径
        try {
            // Returns 0 both when storage is not mounted and when StatFs throws, so a 0 result
            // does not tell a full card from an unreadable one.
            if (isSDStorageWritable()) {
                File path = Environment.getExternalStorageDirectory();
                // Block size and count are held as longs before multiplying, so the byte total
                // does not overflow int. For example, 1,000,000 free blocks of 4096 bytes are
                // 4,096,000,000 bytes, and the two integer divisions by 1024 give 3906 MB,
                // dropping the fraction.
                StatFs sf = new StatFs(path.getPath());
                //获取单个数据块的大小(Byte)
                long blockSize = sf.getBlockSize();
                //空闲的数据块的数量
                long freeBlocks = sf.getAvailableBlocks();
                //返回SD卡空闲大小
                return (freeBlocks * blockSize) / 1024 / 1024; //单位MB
            }

        } catch (Exception e) {

            Log.w("IMUtil", "getSDFreeSize: " + e);
        }
        return 0; //单位MB
    }
}

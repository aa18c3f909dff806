/*
 * Moves RN bundle files from a source path to a cache path, either by gunzipping or by a byte
 * copy, and removes the previous cache file once a different bundle path is recorded. The two
 * public entry points share one pattern: return false if the source is absent, skip the work if
 * the target already exists, remove a partial target on failure, and delete the source in every
 * case once it existed. All work is synchronous file I/O.
 */
package com.brivitro.framework.zrn.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.brivitro.framework.tools.IoUtils;
import com.brivitro.framework.tools.FileUtils;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * 资源提供器
 */
class AssetProvider {

    /**
     * 解压文件
     *
     * @param appKey   压缩包文件路径
     * @param filePath 解压目标文件路径
     * @return boolean
     */
    @WorkerThread
    public static boolean unzipByKey(String appKey, String filePath) {
        // Returns false without touching either path when the source named by appKey is absent.
        final boolean exists = FileUtils.exists(appKey);
        if (!exists) {
            return false;
        }

        // Decompression runs only when no target exists, so an existing cached bundle is never
        // overwritten.
        if (!FileUtils.exists(filePath)) {
            boolean isSuccess = unzipFile(appKey, filePath);
            if (isSuccess) {
                RNLog.d("AssetProvider, unzip success and filePath=" + filePath);
            } else {
                RNLog.d("AssetProvider, unzip failure and filePath=" + filePath);
                // Removes the partially written target so a later call does not take it for a
                // complete cache file.
                FileUtils.delete(filePath);
            }
            // 不管成功与失败都要删除缓存包
            FileUtils.delete(appKey);
            return isSuccess;
        } else {
            // An existing target counts as success; the redundant source is still removed.
            RNLog.d("AssetProvider, cache file is existed and filePath=" + filePath);
            FileUtils.delete(appKey);
            return true;
        }
    }

    @WorkerThread
    private static boolean unzipFile(String appKey, String filePath) {
        // Stays false unless the whole stream is written without any Throwable.
        boolean isSuccess = false;
        GZIPInputStream gzipIns = null;
        try {
            FileInputStream fileFis = new FileInputStream(appKey);
            // Reads appKey as a single gzip stream, not an archive; its decompressed bytes become
            // the one file at filePath.
            gzipIns = new GZIPInputStream(fileFis);
            if (appKey != null) {
                FileOutputStream fos;
                File cacheFile = new File(filePath);
                // Parent directories are created first, since createNewFile fails when they are
                // missing.
                if (!cacheFile.exists()) {
                    if (cacheFile.getParentFile() != null) {
                        cacheFile.getParentFile().mkdirs();
                    }
                    cacheFile.createNewFile();
                }
                fos = new FileOutputStream(cacheFile);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = gzipIns.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    // Copies in 1024-byte chunks, flushing after each write.
                    fos.flush();
                }
                fos.close();
            }
            isSuccess = true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(gzipIns);
        }
        return isSuccess;
    }

    /**
     * 通过key拷贝文件
     *
     * @param appKey   source file path
     * @param filePath file path
     */
    public static boolean copyFileByKey(String appKey, String filePath) {
        // Same flow as unzipByKey, with a plain byte copy instead of decompression.
        final boolean exists = FileUtils.exists(appKey);
        if (!exists) {
            return false;
        }

        if (!FileUtils.exists(filePath)) {
            boolean isSuccess = copyFile(appKey, filePath);
            if (isSuccess) {
                RNLog.d("AssetProvider, copy success and filePath=" + filePath);
            } else {
                RNLog.d("AssetProvider, copy failure and filePath=" + filePath);
                FileUtils.delete(filePath);
            }
            // 不管成功与失败都要删除缓存包
            FileUtils.delete(appKey);
            return isSuccess;
        } else {
            RNLog.d("AssetProvider, cache file is existed and filePath=" + filePath);
            FileUtils.delete(appKey);
            return true;
        }
    }

    /**
     * Byte-for-byte copy of appKey to filePath, with the same directory creation and Throwable
     * handling as unzipFile.
     */
    private static boolean copyFile(String appKey, String filePath) {
        boolean isSuccess = false;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(appKey);
            if (appKey != null) {
                FileOutputStream fos;
                File cacheFile = new File(filePath);
                if (!cacheFile.exists()) {
                    if (cacheFile.getParentFile() != null) {
                        cacheFile.getParentFile().mkdirs();
                    }
                    cacheFile.createNewFile();
                }
                fos = new FileOutputStream(cacheFile);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    fos.flush();
                }
                fos.close();
            }
            isSuccess = true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(fis);
        }
        return isSuccess;
    }

    /**
     * 清除过期的缓存
     *
     * @param key 应用key
     */
    public static void clearExpiredCache(@NonNull String key) {
        RNLog.d("AssetProvider, clearExpiredCache begin");
        // Reads the stored version result for key from DataProvider.
        RnVersionResult rnVersionResult = DataProvider.getInstance().getCache(key);
        String previousCacheFile = rnVersionResult.previousCacheFile;
        // Deletes only a non-empty previousCacheFile that differs from the current bundle path;
        // e.g. a previous a/1.bundle with a current a/2.bundle deletes a/1.bundle, while equal
        // paths keep the file that is still in use.
        if (!TextUtils.equals(previousCacheFile, rnVersionResult.getBundleFilePath())
                && !TextUtils.isEmpty(previousCacheFile)) {
            FileUtils.delete(previousCacheFile);
            RNLog.d("AssetProvider, clearExpiredCache delete success");
        }
        RNLog.d("AssetProvider, clearExpiredCache end");
    }
}

/*
 * Stores files on local disk. saveFile checks its arguments, makes sure the target directory
 * exists through exists and createDirectory, removes any earlier file of the same name, then
 * copies the input stream into the new file in 1 KB chunks. deleteFile removes a single file, or a
 * directory together with its direct children. isSDStorageWritable reports whether external
 * storage is mounted. Failures are reported through the injected logger and boolean results rather
 * than thrown, and reading is not supported.
 */
package com.milavan.wireless.im.module.storage;

import android.os.Environment;
import android.text.TextUtils;

import com.milavan.wireless.im.support.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class FileStorageModule implements IFileStorageModule {

    private static final String TAG;
    /**
     * Copy chunk size in bytes; a 2500-byte stream is written as chunks of 1024, 1024 and 452
     * bytes.
     */
    private static final int FILE_SAVE_BUF = 1024;

    /**
     * Logger supplied by the caller, used to report bad arguments, I/O errors and removals.
     */
    private L log;

    static {
        if (0 != 0) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TAG = FileStorageModule.class.getSimpleName();
    }

    public FileStorageModule(L log) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        this.log = log;
    }

    @Override
    public boolean saveFile(InputStream in, String filePath, String fileName) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null stream or an empty path or name is rejected before anything on disk changes.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName) || in == null) {
            log.e(TAG, "Invalided parameter(s).");
            return false;
        }

        // exists logs an error when the directory is missing, so the first save into a new folder
        // also produces that log line.
        if (!exists(filePath)) {
            createDirectory(filePath);
        }

        // The path and name are joined without a separator, so filePath must end with one:
        // "/data/a/" plus "b.jpg" gives "/data/a/b.jpg".
        File outputFile = new File(filePath + fileName);
        // An existing file is deleted first; if the delete fails, opening FileOutputStream in its
        // default mode still truncates it.
        if (outputFile.exists()) {
            if (outputFile.delete()) {
                log.w(TAG, "File exists, already has been removed.");
            }
        }

        OutputStream os = null;
        try {
            os = new FileOutputStream(outputFile);
            byte[] buffer = new byte[FILE_SAVE_BUF];
            int len;
            // read returns -1 at end of stream, and only len bytes are written, so a short last
            // chunk adds no stale bytes from the buffer.
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();

            return true;
        } catch (Exception e) {
            log.e(TAG, e.getMessage());
            return false;
        } finally {
            // Only the output stream is closed here, on both the success and error paths; the
            // input stream stays open and belongs to the caller.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    log.e(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public InputStream readFile(String filePath) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reading is not supported; always returns null.
        return null;
    }

    @Override
    public boolean deleteFile(String filePath) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Directories are cleared one level deep: each direct child is deleted, then the directory
        // itself, which only goes away if every child did, so a non-empty subdirectory keeps it.
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File subFile : files) {
                    if (subFile.delete()) {
                        log.d(TAG, String.format("Removed file %s.", subFile.getPath()));
                    }
                }

                if (file.delete()) {
                    log.d(TAG, String.format("Removed directory %s.", file.getPath()));
                }
            } else if (file.isFile()) {
                if (file.delete()) {
                    log.d(TAG, String.format("Removed file %s.", file.getPath()));
                }
            }

            // true means the path existed, not that the deletion succeeded; false is returned only
            // for a missing path.
            return true;
        }

        return false;
    }

    @Override
    public boolean exists(String filePath) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(filePath)) {
            log.e(TAG, "Invalided file path.");
            return false;
        }

        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }

        log.e(TAG, "File does not exist.");
        return false;
    }

    @Override
    public boolean createDirectory(String folderPath) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (TextUtils.isEmpty(folderPath)) {
            return false;
        }

        File folder = new File(folderPath);
        // Returns true for any non-empty path, whether the folder already existed, was made along
        // with missing parents, or mkdirs failed.
        if (!folder.exists()) {
            if (folder.mkdirs()) {
                return true;
            }
        }

        return true;
    }

    /**
     * 判断sdcard是否存在或是可写的
     *
     * @return true 表示有SDCARD，false 没有SDACRD
     */
    @Override
    public boolean isSDStorageWritable() {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getExternalStorageState equals MEDIA_MOUNTED only when the storage is mounted with read
        // and write access; any throwable is logged and treated as not writable.
        boolean available = false;
        try {
            available =  Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Throwable e) {
            log.e(TAG,"mounted error",e);
            available = false;
        }

        return available;
    }
}

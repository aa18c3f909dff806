/*
 * Static file helpers: creating nested directories under the app's internal files directory,
 * copying one file to another path, and reading a file into a String. copyFile checks the source
 * and prepares the destination, then hands the byte transfer to copyFileWithChannel;
 * copyFileWithStream is a stream-based copier with the same contract. Failures are reported
 * through false, null or empty results and logs, except in checkAndCreatePath, which throws
 * IllegalArgumentException when a path that should include a file name ends in "/".
 */
package com.milavan.one.hybrid.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class FileUtil {
    private static final String TAG             = "FileUtil";

    public FileUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * @param isPathIncludeFileName true，不检查文件夹是否存在
     *                              只检查文件所在地文件夹是否存在。false 需要检查文件夹是否
     *                              存在
     * @throws IllegalArgumentException
     */
    public static void checkAndCreatePath(Context context, String path, boolean isPathIncludeFileName) throws IllegalArgumentException {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null or empty path does nothing.
        if (!TextUtils.isEmpty(path)) {
            String filepath = path;
            // For a file path a trailing slash means no name, so it throws; for a folder path the
            // slash is dropped so the later lastIndexOf finds the parent's separator.
            if (path.endsWith("/")) {
                if (isPathIncludeFileName) {
                    throw new IllegalArgumentException("path  end  with / ,and has no file name");
                } else {
                    filepath = path.substring(0, path.length() - 1);
                }

            }
            if (isPathIncludeFileName) {
                // Drops the last segment, e.g. "/a/b/c.txt" becomes "/a/b"; a path without any "/"
                // makes lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException.
                filepath = filepath.substring(0, filepath.lastIndexOf("/"));
            }
            if (!TextUtils.isEmpty(filepath)) {
                // The path is appended directly to the files directory, so it must start with "/",
                // e.g. "/a/b" gives "<filesDir>/a/b".
                File file = new File(context.getFilesDir().getAbsolutePath() + filepath);
                if (!file.exists()) {
                    // Recurses on the parent first with false, e.g. "/a/b" then "/a" then "",
                    // which stops at the empty check; mkdirs then creates whatever levels remain.
                    checkAndCreatePath(context, filepath.substring(0, filepath.lastIndexOf("/")), false);
                    file.mkdirs();
                }
            }
        }
    }

    /**
     * 拷贝文件
     *
     * @param srcFilePath  源文件路径
     * @param destFilePath 目标文件路径
     * @param isReWrite    目标文件已存在的情况下，true：覆盖
     *
     * @return 是否拷贝成功（在返回为true的情况下，只能说明拷贝过程未抛出异常，不能保证拷贝过程完美无缺）
     */
    public static boolean copyFile(String srcFilePath, String destFilePath, boolean isReWrite) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stays false on every early return below.
        boolean isSuccess = false;

        File srcFile = new File(srcFilePath);
        if (!srcFile.exists()) {
            // A missing source and a source that is not a regular file are both logged and return
            // false.
            Log.e(TAG, "\u6e90\u6587\u4ef6\uff1a" + srcFilePath + "\u4e0d\u5b58\u5728\uff01");
            return isSuccess;
        } else if (!srcFile.isFile()) {
            Log.e(TAG, "\u590d\u5236\u6587\u4ef6\u5931\u8d25\uff0c\u6e90\u6587\u4ef6\uff1a" + srcFilePath + "\u4e0d\u662f\u4e00\u4e2a\u6587\u4ef6\uff01");
            return isSuccess;
        }

        File destFile = new File(destFilePath);
        if (!destFile.exists()) {
            // For a new destination, missing parent folders are created, and the copy fails if
            // they cannot be.
            if (!destFile.getParentFile().exists()) {
                if (!destFile.getParentFile().mkdirs()) {
                    return isSuccess;
                }
            }
        } else if (isReWrite) {
            // The delete result is not checked; the FileOutputStream opened in copyFileWithChannel
            // truncates the file in any case.
            File delFile = new File(destFilePath);
            delFile.delete();
        } else {
            // An existing destination without isReWrite is left untouched and returns false.
            return isSuccess;
        }

        isSuccess = copyFileWithChannel(srcFile, destFile);
        return isSuccess;
    }


    /**
     * 通过stream实现文件的拷贝
     */
    private static boolean copyFileWithStream(File srcFile, File destFile) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean isSuccess = false;

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFile);
            out = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks, writing only the i bytes each read returned, until read
            // signals end of stream with -1.
            byte[] buffer = new byte[1024];
            int i = 0;
            while ((i = in.read(buffer)) != -1) {
                out.write(buffer, 0, i);
            }
            // Set only after the whole loop finishes; any exception above leaves it false.
            isSuccess = true;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } finally {
            // Closes the output first; if that close throws, the input is not closed by this
            // block.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * 通过FileChannel实现文件的拷贝
     */
    private static boolean copyFileWithChannel(File srcFile, File descFile) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(srcFile).getChannel();
            out = new FileOutputStream(descFile).getChannel();
            // Asks for all in.size() bytes starting at position 0 in a single call; the method
            // returns true whenever nothing throws.
            out.transferFrom(in, 0, in.size());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Each channel is closed in its own try, so a failure closing one still lets the other
            // close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public static String loadLocalFile(String path, Context context) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null arguments give null, while a read failure below gives "", so callers can tell the
        // two apart.
        if (path == null || context == null) {
            return null;
        }
        String result = "";
        int bufferSize = 2048;
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            // available() serves only as a size hint for the builder.
            StringBuilder sb = new StringBuilder(is.available() + 10);
            // InputStreamReader without a charset decodes with the platform default.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            char[] buffer = new char[bufferSize];
            int len = -1;
            while ((len = br.read(buffer)) > 0) {
                sb.append(buffer, 0, len);
            }
            // Closing the reader also closes is; the finally block closes it again.
            br.close();
            result = sb.toString();
        } catch (IOException ex) {
            Log.e("FileUtil", ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    Log.e("FileUtil", ex);
                }
            }
        }
        return result;

    }
}

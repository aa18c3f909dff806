/*
 * Static helpers for reading, writing and deleting files, and for saving or loading Bitmaps
 * through BitmapUtil's byte conversion. Where these methods catch I/O errors, they print or log
 * them and return a default such as false, null or the buffer at hand, so the caller sees failure
 * only through that value. loadBytes and readFileBytes instead let exceptions reach the caller.
 * writeString, writeToDir and readBitmap build on writeBytes, readBytes and fileExists.
 * getTestDirPath names the folder that CameraBitmapUtil.yuvToBitmap writes frame copies into.
 */
package com.brivitro.recognition.phonenumber.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class FileUtil {
    public FileUtil() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public static boolean fileExists(String path) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File f = new File(path);
        return f.exists();
    }

    /**
     * Returns the text after the last dot: "a.tar.gz" gives "gz", "photo" gives "", ".hidden"
     * gives "hidden", and null gives null. The startsWith check always holds once a dot is found,
     * since the substring begins at that dot.
     */
    public static String getExtension(String fileName) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String result = null;
        if (fileName != null) {
            result = "";
            if (fileName.lastIndexOf('.') != -1) {
                result = fileName.substring(fileName.lastIndexOf('.'));
                if (result.startsWith(".")) {
                    result = result.substring(1);
                }
            }
        }
        return result;
    }

    /**
     * Encodes with the platform default charset, then relies on writeBytes for replacing the file
     * and handling errors.
     */
    public static void writeString(String path, String str) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        writeBytes(path, str.getBytes());
    }

    /**
     * An existing file is deleted first, and then the data is written from scratch. A missing
     * parent directory or any other error is logged at debug level and the method returns
     * normally, so callers cannot tell that it failed.
     */
    public static void writeBytes(String path, byte[] data) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data);
            fos.close();
        } catch (Exception e) {
            Log.d("FileUtil", e.getMessage());
        }
    }

    /**
     * path and name are joined with no separator, so path needs a trailing one, as
     * getTestDirPath's result has.
     */
    public static void writeToDir(String path, String name, byte[] data) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        makeDirs(path);
        writeBytes(path + name, data);
    }

    /**
     * Creates every missing parent as well; mkdirs reports failure through its return value, which
     * is ignored here.
     */
    public static void makeDirs(String path) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void deletePath(String path) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        deleteRecursive(new File(path));
    }

    /**
     * Works depth first: a directory first deletes its children so that the final delete of the
     * directory itself can succeed. A null or nonexistent path does nothing.
     */
    public static void deleteRecursive(File dir) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (dir != null && dir.isFile()) {
            dir.delete();
        } else if (dir != null && dir.isDirectory()) {
            File files[] = dir.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
                dir.delete();
            } else {
                dir.delete();
            }
        }
    }

    /**
     * The buffer is sized from file.length(), which is 0 for a missing file, so that case returns
     * an empty array. Errors are printed and the buffer is returned as filled so far.
     */
    public static byte[] readBytes(String path) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(path);
        int length = (int) file.length();
        byte[] buffer = new byte[length];
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            bis.read(buffer, 0, buffer.length);
            bis.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Returns true only after the whole byte array is written and the stream is closed. A null
     * bitmap or file returns false without touching the disk.
     */
    public static boolean saveBitmap(Bitmap bm, File f) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean result = false;
        if (bm != null && f != null) {
            byte[] data = BitmapUtil.bitmapToBytes(bm);
            try {
                FileOutputStream out = new FileOutputStream(f);
                out.write(data);
                out.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean saveBitmapAsJpg(Bitmap bm, String path) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean result = false;
        // The file name is path followed by ".jpg"; the bytes written are whatever
        // BitmapUtil.bitmapToBytes produces.
        File f = new File(path + ".jpg");
        if (bm != null && f != null) {
            byte[] data = BitmapUtil.bitmapToBytes(bm);
            try {
                FileOutputStream out = new FileOutputStream(f);
                out.write(data);
                out.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null for a null path or a missing file; otherwise the result depends on decoding
     * readBytes' output.
     */
    public static Bitmap readBitmap(String path) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Bitmap result = null;
        if (path != null) {
            if (fileExists(path)) {
                result = BitmapUtil.bytesToBitmap(readBytes(path));
            }
        }
        return result;
    }

    public static byte[] loadBytes(String path) throws Exception {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return readFileBytes(new File(path));
    }

    /**
     * The loop is needed because one read may return fewer bytes than asked. It stops when the
     * buffer is full or the stream ends, so a file that shrinks meanwhile leaves trailing zeros.
     * The catch only rethrows, and finally closes the stream on both paths.
     */
    public static byte[] readFileBytes(File file) throws Exception {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        FileInputStream in = new FileInputStream(file);
        byte[] buffer;
        try {
            buffer = new byte[(int)file.length()];
            // Fill the buffer until it is full or the stream ends
            int offset = 0;
            int len;
            while (offset < buffer.length && (len = in.read(buffer, offset, buffer.length - offset)) != -1) {
                offset += len;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            in.close();
        }
        return buffer;
    }

    /**
     * Creates an empty file when none exists and returns the File in either case. A creation
     * failure is only printed, so the returned file may not exist.
     */
    public static File getExternalCacheFile(Context context, String filename) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File f = new File(context.getExternalCacheDir(), filename);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * Same create-if-missing pattern, rooted at the external storage directory.
     */
    public static File getExternalStorageFile(String filename) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File f = new File(Environment.getExternalStorageDirectory(), filename);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * Same pattern, rooted at the app's external files directory for the given type.
     */
    public static File getExternalFilesFile(Context context, String filename, String directory) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File f = new File(context.getExternalFilesDir(directory), filename);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    public static String getTestDirPath() {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Ends with a slash so that callers can append a file name directly.
        return Environment.getExternalStorageDirectory()+"/test_tesss/";
    }
}

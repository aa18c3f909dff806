package com.brivitro.framework.tools;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * 文件是否存在与删除（{@link FileUtils}）
 * <p>
 * Static file helpers. Most of them print or log IO errors instead of throwing, so callers learn
 * of failure only through a return value or the file's state.
 */
public class FileUtil extends FileUtils {

    public static boolean isFileExists(String path) {
        return isFileExist(path);
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean deleteFile(File file) {
        return file != null && delete(file.getAbsolutePath());
    }

    public FileUtil() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public static Uri pathToUri(String filePath) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return fileToUri(new File(filePath));
    }

    public static Uri fileToUri(File file) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Above API 23 this returns a content URI from the FileProvider whose authority is the
        // package name plus ".provider", and the file must lie under a path that provider declares
        // or getUriForFile throws IllegalArgumentException. Older versions get a plain file URI.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                FileProvider.getUriForFile(AppUtils.application.getApplicationContext(),
                        AppUtils.application.getPackageName() + ".provider", file)
                : Uri.fromFile(file);
    }


    public static boolean exists3(String filePath) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return new File(filePath).exists();
    }

    public static String getFileExtension(String fileName) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns null for a null name and "" when there is no dot.
        String ext = null;
        if (fileName != null) {
            ext = "";
            if (fileName.lastIndexOf('.') != -1) {
                // The substring starts at the dot, which is then stripped; for example "a.tar.gz"
                // gives "gz" and "name." gives "".
                ext = fileName.substring(fileName.lastIndexOf('.'));
                if (ext.startsWith(".")) ext = ext.substring(1);
            }
        }
        return ext;
    }

    /**
     * 文件方式写入，每行一条数据（首先应有权限）
     *
     * @param filePath  文件地址，如果不存在，则会创建
     * @param logString 被保存的数据
     */
    public static void appendLine(String filePath, String logString) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opens in append mode, so existing content is kept and each call adds one UTF-8 line
            // ending in CRLF. Any failure is only printed.
            FileOutputStream fout = new FileOutputStream(filePath, true);
            OutputStreamWriter outWrite = new OutputStreamWriter(fout, "UTF-8");
            BufferedWriter writer = new BufferedWriter(outWrite);
            writer.write(logString + "\r\n");
            // Closing the BufferedWriter flushes it and closes the wrapped streams too.
            writer.close();
            outWrite.close();
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The InputStream opens the resource and outputstream has already created by
    // the caller.
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        // A read may fill less than the 1024-byte buffer, so only bytesRead bytes are written.
        while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        output.flush();
    }


    public static void writeString(String filePath, String source) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Encodes with the platform default charset. The File returned by writeBytes is dropped,
        // so a failed write is not visible here.
        writeBytes(filePath, source.getBytes());
    }

    /**
     * 向指定文件中写入内容.
     */
    public static File writeBytes(String filePath, byte[] bytes) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(filePath);
        // The old file is removed before writing, so if the write fails the previous content is
        // gone and null is returned.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
        } catch (Exception e) {
            Log.d("FileUtil", e.getMessage());
            file = null;
        }
        return file;
    }

    /**
     * 向指定路径写文件
     *
     * @param path 文件路径，路径一定要是目录，比如/data/data/
     * @param name 文件名称
     * @param data 写入数据
     */
    public static void writeBytesInDir(String path, String name, byte[] data) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The parent directories are created first, and the result of mkdirs is not checked.
        makeDirs(path);
        // The name is appended directly, so the path must end with a separator; for example
        // "/data/x/" plus "a.bin".
        writeBytes(path + name, data);
    }

    /**
     * 文件夹创建
     * 若不存在创建目录，存在则不创建
     *
     * @param dir 目录
     */
    public static void makeDirs(String dir) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File f = new File(dir);
        if (!f.exists()) {
            try {
                // Also creates missing parent directories. A false result is ignored.
                f.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void deletePath(String filePath) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        deleteRecursive(new File(filePath));
    }

    public static void deleteRecursive(File file) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null or nonexistent path does nothing. A directory's children are removed first
        // because File.delete fails on a non-empty directory. None of the delete results are
        // checked.
        if (file != null && file.isFile()) {
            file.delete();
        } else if (file != null && file.isDirectory()) {
            File chid[] = file.listFiles();
            if (chid != null) {
                if (chid.length == 0) {
                    file.delete();
                } else {
                    for (int i = 0; i < chid.length; i++) {
                        deleteRecursive(chid[i]);
                    }
                    file.delete();
                }
            } else {
                // listFiles returns null when the directory cannot be listed, and a delete is
                // still attempted.
                file.delete();
            }
        }
    }

    /**
     * 把一个文件转化为byte字节数组.
     */
    public static byte[] readFileBytes(String filePath) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File f = new File(filePath);
        // The buffer is sized to the file length at call time. A missing file gives an empty
        // array, and on any error the array is returned zero-filled rather than throwing.
        byte[] data = new byte[(int) f.length()];
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
            bis.read(data, 0, data.length);
            bis.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 把一个Bitmap Save in the File.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns false for a null bitmap or file, and false on a write error.
        if (bitmap == null || file == null)
            return false;
        byte[] bytes = BitmapUtils.bitmapToBytes(bitmap);
        try {
            java.io.FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 把一个Bitmap Save in the File.
     */
    public static boolean saveBitmapToPath(Bitmap bitmap, String path) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Parent directories are not created, so a missing directory makes the open fail and the
        // method returns false.
        File file = new File(path);
        if (bitmap == null || file == null)
            return false;
        byte[] bytes = BitmapUtils.bitmapToBytes(bitmap);
        try {
            java.io.FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 从指定文件中加载出Bitmap.
     */
    public static Bitmap loadBitmap(String filePath) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns null for a null path or a missing file.
        if (filePath != null && exists3(filePath)) {
            byte[] bytes = readFileBytes(filePath);
            return BitmapUtils.bytesToBitmap(bytes);
        }
        return null;
    }

    /**
     * 从指定文件中加载出byte[].
     */
    public static byte[] readFileBytesChecked(String filePath) throws Exception {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return readFileBytesOf(new File(filePath));
    }

    /**
     * 从指定文件中加载出byte[].
     */
    public static byte[] readFileBytesOf(File file) throws Exception {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Unlike readFileBytes, errors propagate to the caller, and the stream is closed in the
        // finally block.
        FileInputStream fis = new FileInputStream(file);
        try {
            byte[] buf = new byte[(int) file.length()];
            int offset = 0;
            int len;
            // Loops because read may return fewer bytes than requested. It stops when the buffer
            // is full or at end of stream, so bytes appended after the length was taken are not
            // read.
            while (offset < buf.length && (len = fis.read(buf, offset, buf.length - offset)) != -1) {
                offset += len;
            }
            return buf;
        } catch (Exception e) {
            throw e;
        } finally {
            fis.close();
        }
    }

    /**
     * 获取应用程序缓存目录
     */
    public static File getExternalCacheFile(String fileName) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getExternalCacheDir returns null when shared storage is unavailable; the name alone is
        // then used as the path. An empty file is created if missing, and a failed create is only
        // printed, so the returned File may not exist.
        File cacheFile = new File(AppUtils.application.getExternalCacheDir(), fileName);
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cacheFile;
    }

    /**
     * 获取扩展存储器目录
     */
    public static File getExternalStorageFile(String fileName) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static File getExternalFilesFile(String fileName, @Nullable String type) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null type selects the root of the app's external files directory.
        File file = new File(AppUtils.application.getExternalFilesDir(type), fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * 获取h5缓存路径
     */
    public static String getH5CacheFilePath(String fileName){
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The directory already ends with a separator. Nothing is created on disk.
        return getH5CacheDir() + fileName;
    }

    /**
     * 获取h5缓存目录
     */
    public static String getH5CacheDir(){
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // This directory lies under the internal cache directory and is not created here.
        return AppUtils.getApplication().getCacheDir().getPath()+ File.separator + "h5Cache" + File.separator;
    }

    /**
     * 单独的获取缓存的的函数，作为baseDir的存在
     */
    public static String getExternalCacheDir(){
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Despite the name, this path lies under the internal cache directory (getCacheDir) and
        // ends with a separator. Nothing is created.
        return AppUtils.getApplication().getCacheDir().getPath()+ File.separator + "externalCache" + File.separator;
    }

    /**
     * 获取文件根目录下app对应的文件夹
     */
    public static String getExternalStorageAppDir() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The trailing "/" lets subdirectory names be appended, as in the "image/" and "download/"
        // directories.
        return Environment.getExternalStorageDirectory() + "/" + AppUtils.getApplication().getPackageName() + "/";
    }

    /**
     * 获取图片的存储目录
     */
    public static String getImageDir() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return getExternalStorageAppDir() + "image/";
    }

    /**
     * 获取下载路径
     */
    public static String getDownloadDir(){
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return getExternalStorageAppDir() + "download/";
    }

    /**
     * Replaces any existing file and closes both streams, including the caller's input. On error
     * the File is still returned and may hold partial data.
     */
    public static File writeStreamToFile(String path, InputStream inputStream) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = null;
        Log.d(">>>>create file", path);
        file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(fos, inputStream);
        }
        return file;
    }

    /**
     * Returns null for a null file or a failed open. The caller must close the returned stream.
     */
    public static BufferedInputStream openInputStream(File file) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            if(file != null){
                return new BufferedInputStream(new FileInputStream(file));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File f) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        long size = 0;
        try {
            File[] fileList = f.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除过期文件路径下的所有文件及文件夹
     */
    public static void deleteExpiredFiles(String filePath, long lifeDuration) {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File file1 : files) {
            if (file1.isDirectory()) {//是文件夹
                deleteExpiredFiles(file1.getPath(), lifeDuration);
            }
            if (file1.isFile()) {//是文件
                if (System.currentTimeMillis() - file1.lastModified() > lifeDuration) {//大于一个范围
                    deletePath(file1.getPath());
                }
            }
        }
    }
}

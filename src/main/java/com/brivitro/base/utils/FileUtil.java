package com.brivitro.base.utils;

import android.graphics.Bitmap;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.app.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    private FileUtil() {
    }

    /**
     * 应用的文件目录（外部存储的应用目录，没有时用内部目录），以 "/" 结尾
     */
    public static String getAppFolder() {
        File dir = BaseApp.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApp.getInstance().getFilesDir();
        }
        return createFileDir(dir.getAbsolutePath()) + File.separator;
    }

    /**
     * 图片目录
     */
    public static String getAppImageFolder() {
        return createFileDir(getAppFolder() + "image");
    }

    /**
     * 创建目录，返回其路径
     */
    public static String createFileDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    public static boolean createFolder(String path) {
        return createDir(path);
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isExit(String path) {
        return isFileExist(path);
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * 删除文件或目录（含子文件）
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean bitmap2file(Bitmap bitmap, String path) {
        return bitmap2file(bitmap, new File(path));
    }

    /**
     * 图片以 JPEG 存到文件
     */
    public static boolean bitmap2file(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(e);
            return false;
        }
    }

    /**
     * 读出输入流的全部文本（UTF-8），读完关闭流
     */
    public static String getFileOutputString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            Log.e(e);
        }
        return sb.toString();
    }

    /**
     * 追加一行到文件末尾
     */
    public static void saveLineFile(String path, String line) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(line);
            writer.write("\n");
        } catch (IOException e) {
            Log.e(e);
        }
    }

    /**
     * 解压 zip 文件到目录
     */
    public static void UnZipFolder(String zipFilePath, String outPath) throws IOException {
        File outDir = new File(outPath);
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zipFilePath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * 后台下载文件到 path，完成后在主线程回调（失败回调 null）
     */
    public static void asynDownloadFile(final String url, final String path, final Consumer<File> consumer) {
        Observable.fromCallable(() -> {
            File file = new File(path);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return file;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> {
                    Log.e(TAG, "download " + url + " failed: " + throwable);
                    consumer.accept(null);
                });
    }
}

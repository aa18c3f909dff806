package com.brivitro.ztohand.web.hybrid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 离线包下载（在调用线程同步执行）
 */
public class DownLoadFileUtil {

    private static final DownLoadFileUtil instance = new DownLoadFileUtil();
    private final OkHttpClient client = new OkHttpClient();

    public static DownLoadFileUtil getInstance() {
        return instance;
    }

    /**
     * 下载 url 保存到 path；失败时删掉不完整的文件
     */
    public boolean downloadAndSaveFile(String url, String path) {
        File file = new File(path);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        }
    }
}

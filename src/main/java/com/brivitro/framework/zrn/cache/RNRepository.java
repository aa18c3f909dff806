package com.brivitro.framework.zrn.cache;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.net.RetrofitBuilder;
import com.brivitro.framework.zrn.cache.bean.RNVersion;
import com.brivitro.framework.zrn.cache.bean.RNVersionListResult;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * 业务包服务（{@link RNService}）的版本查询与业务包下载
 */
class RNRepository {

    /** 服务返回失败 */
    static final int CODE_SERVER_ERROR = 101;
    /** 网络请求失败 */
    static final int CODE_NETWORK_ERROR = 102;
    /** 业务包下载失败 */
    static final int CODE_DOWNLOAD_ERROR = 103;

    private final RNService mService;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mH = new Handler(Looper.getMainLooper());

    interface ConvertCallback<T> {
        void onSuccess(T result);

        void onFailure(int code, String msg);
    }

    RNRepository(String baseUrl, boolean isDebug) {
        mService = new RetrofitBuilder(baseUrl).setDebug(isDebug).create(RNService.class);
    }

    /**
     * 查询业务包的最新版本，结果在主线程返回
     */
    void queryVersion(@NonNull RNVersion bean, @NonNull ConvertCallback<RnVersionResult> callback) {
        enqueue(mService.queryVersion(bean), callback);
    }

    /**
     * 批量查询业务包的最新版本，结果在主线程返回
     */
    void batchQueryVersion(@NonNull RNVersion bean, @NonNull ConvertCallback<RNVersionListResult> callback) {
        enqueue(mService.batchQueryVersion(bean), callback);
    }

    private <T> void enqueue(Call<HttpResult<T>> call, final ConvertCallback<T> callback) {
        call.enqueue(new Callback<HttpResult<T>>() {
            @Override
            public void onResponse(Call<HttpResult<T>> call, retrofit2.Response<HttpResult<T>> response) {
                final HttpResult<T> body = response.body();
                mH.post(new Runnable() {
                    @Override
                    public void run() {
                        if (body != null && body.isStatus() && body.getResult() != null) {
                            callback.onSuccess(body.getResult());
                        } else {
                            callback.onFailure(CODE_SERVER_ERROR, body == null ? "http " + response.code() : body.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<HttpResult<T>> call, final Throwable t) {
                mH.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(CODE_NETWORK_ERROR, String.valueOf(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * 在当前（工作）线程下载业务包到 filePath，结果也在当前线程返回
     */
    void downloadZip(@NonNull String url, @NonNull String filePath, @NonNull ConvertCallback<String> callback) {
        File file = new File(filePath);
        try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                callback.onFailure(CODE_DOWNLOAD_ERROR, "http " + response.code());
                return;
            }
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            file.delete();
            callback.onFailure(CODE_DOWNLOAD_ERROR, String.valueOf(e.getMessage()));
            return;
        }
        callback.onSuccess(filePath);
    }
}

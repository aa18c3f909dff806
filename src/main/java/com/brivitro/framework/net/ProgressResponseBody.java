package com.brivitro.framework.net;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * 读取时报告下载进度的响应体（进度由 {@link ProgressSource} 计算）
 */
public class ProgressResponseBody extends ResponseBody {

    /** 进度：百分比文字（如 "25%"）、已读字节、总字节 */
    public interface ProgressListener {
        void onProgress(String percent, long bytesRead, long totalBytes);
    }

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    static ResponseBody access$3400(ProgressResponseBody body) {
        return body.responseBody;
    }

    static ProgressListener access$3500(ProgressResponseBody body) {
        return body.listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}

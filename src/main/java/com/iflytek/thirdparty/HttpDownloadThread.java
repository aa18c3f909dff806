/*
 * Downloads a resource over HTTP on its own background thread and streams it to an
 * OnHttpTransListener; it can also build POST requests that send a byte array or a gzip file. A
 * caller creates the thread with a non-null listener and calls startDownload, which records the
 * URL, range offset, ETag and buffer size and then starts the thread. run builds an Apache
 * HttpClient and a request, follows redirects by hand, checks the status, reports the headers
 * through onStart, pushes each chunk it reads through onData, and ends with one of onCancel,
 * onFinish or onError. cancel may be called from another thread: it sets a flag that run polls
 * between steps, and it aborts the current request.
 */
package com.iflytek.thirdparty;

import android.os.PowerManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

@NBSInstrumented
final class HttpDownloadThread extends Thread {
    /**
     * Upper bound used by shouldRetry; with 0, the first failure makes the counter 1, 1 < 0 is
     * false, so no retry happens.
     */
    private int                maxRetries      = 0;

    /**
     * Pause in milliseconds before each retry attempt.
     */
    private int                retryDelayMs    = 1000;

    private OnHttpTransListener mHttpTransListener;

    /**
     * Length of the byte array that run allocates for reads from the response body; startDownload
     * sets it.
     */
    private int                mBufferSize;

    private String             url;

    /**
     * Checked by run after each blocking step, so that a cancel stops the transfer and leads to
     * onCancel instead of onFinish or onError.
     */
    private boolean            mCancel;

    /**
     * Counts failed attempts for shouldRetry, and startDownload resets it to 0; the local variable
     * of the same name in buildRequest is a separate value.
     */
    private int                code;

    // for HttpPost
    private byte[]             body;

    /**
     * File sent as the POST body when requestType is neither 1 nor 2.
     */
    private File               file;

    // only for HttpGet
    private long               rangeOffset;

    /**
     * Sent as If-Match on a ranged GET, so the server can refuse the range if the resource has
     * changed.
     */
    private String             etag;

    /**
     * Redirects followed during this run; more than 20 ends the run with 20003.
     */
    private int                redirectCount;

    /**
     * Selects what buildRequest creates: 1 is a GET, 2 POSTs body, and any other value POSTs file.
     */
    private int                requestType;

    /**
     * Optional proxy that createClient applies as the default route.
     */
    private HttpHost           httpHost;

    /**
     * Optional credentials that createClient registers for any auth scope.
     */
    private Credentials        cre;

    private HttpClient         mHttpClient;

    /**
     * The request currently in flight; cancel aborts it, and each redirect replaces it.
     */
    private HttpRequestBase    request;

    /**
     * Rejects a null listener at once, because run calls the listener unconditionally in its
     * finally block.
     */
    public HttpDownloadThread(OnHttpTransListener listener) {
        super();
        mHttpTransListener = listener;
        if (null == mHttpTransListener) {
            throw new NullPointerException("the OnHttpTransListener object can not be null");
        }
    }

    /**
     * Lower-cases the media type and drops everything from the first semicolon, e.g. "Text/HTML;
     * charset=UTF-8" becomes "text/html"; a null input returns null through the caught
     * NullPointerException.
     */
    private String parseContentType(String contentType) {
        try {
            contentType = contentType.trim().toLowerCase(Locale.ENGLISH);
            int semicolonIndex = contentType.indexOf(';');
            if (semicolonIndex != -1) {
                contentType = contentType.substring(0, semicolonIndex);
            }
            return contentType;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Thread.start throws IllegalThreadStateException on a thread that has already run, so each
     * instance can serve only one download.
     */
    private void startRequest() {
        if (isAlive()) {
            HttpTransLog.debug("startRequest isAlive");
            return;
        }
        this.start();
    }

    /**
     * Builds a fresh client for this run with 20-second connect and read timeouts, with automatic
     * redirects turned off so run can count them, and with plain and TLS schemes on ports 80 and
     * 443; it always returns 0.
     */
    private int createClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setStaleCheckingEnabled(params, false);

        // socket、连接超时设置
        HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        // 默认不处理重定向问题
        HttpClientParams.setRedirecting(params, false);
        HttpProtocolParams.setUserAgent(params, "Android/" + "SpeechService");

        // Create and initialize scheme registry
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // 创建一个线程安全的ClientConnectionManager
        ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient(cm, params);
        // 检测是否有代理并且设置
        if (null != httpHost) {
            defaultHttpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
        }

        if (null != cre) {
            // 设置并添加用户名密码
            defaultHttpClient.getCredentialsProvider().setCredentials(AuthScope.ANY, cre);
        }
        // run shuts down this client's connection manager and clears the field in its finally
        // block.
        mHttpClient = defaultHttpClient;
        return 0;
    }

    /**
     * 构造HttpRequest对象
     */
    private int buildRequest() {
        // Returns 0 on success or 20010 when the upload file cannot be opened; on success the new
        // request replaces the field, so cancel aborts the right one.
        int code = 0;
        if (requestType == 1) {
            HttpGet getRequest = new HttpGet(url);
            // A positive offset resumes a partial download: offset 5000 sends "Range:
            // bytes=5000-", and run then expects 206 instead of 200.
            if (rangeOffset > 0) {
                if (etag != null) {
                    getRequest.addHeader("If-Match", etag);
                }
                getRequest.addHeader("Range", "bytes=" + rangeOffset + '-');
                HttpTransLog.debug("HttpClient RANGE" + "bytes=" + rangeOffset);
            }
            request = getRequest;
        } else {
            HttpPost postRequest = new HttpPost(url);
            try {
                if (requestType == 2) {
                    ByteArrayEntity postBodyEntity = new ByteArrayEntity(body);
                    postRequest.setEntity(postBodyEntity);
                } else {
                    // The file length is given as the entity length and chunking is turned off, so
                    // the body is sent with a fixed Content-Length.
                    InputStreamEntity postBodyEntity = new InputStreamEntity(new FileInputStream(file), file.length());
                    postBodyEntity.setContentType("application/x-gzip");
                    postBodyEntity.setChunked(false);
                    postRequest.setEntity(postBodyEntity);
                }
            } catch (FileNotFoundException e) {
                code = 20010;
                return code;
            }
            request = postRequest;
        }

        return code;
    }

    /**
     * Counts one failure and, while the count is below maxRetries, sleeps retryDelayMs and allows
     * another attempt; with maxRetries 3, the first and second failures retry and the third stops.
     * An interrupt only shortens the pause.
     */
    private boolean shouldRetry() {
        code++;
        if (code < maxRetries) {
            try {
                sleep(retryDelayMs);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * The flag is set before the abort, so that run, woken by the abort, sees the cancel and
     * reports onCancel.
     */
    public void cancel() {
        mCancel = true;
        if (null != request && !request.isAborted()) {
            request.abort();
        }
    }

    /**
     * Resets the retry and redirect counters before starting; rangeOffset and etag come from an
     * earlier partial transfer.
     */
    public void startDownload(String url, long rangeOffset, String etag, int bufferSize) {
        this.requestType = 1;
        this.url = url;
        this.mBufferSize = bufferSize;
        this.rangeOffset = rangeOffset;
        code = 0;
        redirectCount = 0;
        this.etag = etag;
        startRequest();
    }

    @Override
    public void run() {
        // Background priority keeps the transfer from competing with foreground work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // Stays -1 if an unexpected exception escapes before any code is set, in which case the
        // listener gets onError(-1) unless the download was cancelled.
        int result = -1;
        InputStream inputStream = null;
        try {
            byte[] buffer = new byte[this.mBufferSize];
            // Starts at the resume offset, so the final byte count can be compared with the full
            // length.
            long currentBytes = rangeOffset;
            // 初始化失败时以其错误码结束
            int setupResult = createClient();
            if (setupResult == 0) {
                setupResult = buildRequest();
            }
            if (setupResult != 0) {
                result = setupResult;
                return;
            }

            // Each pass is one attempt: retries and redirects continue the loop, and every final
            // outcome returns, so the finally block reports it.
            while (!mCancel) {
                HttpResponse response;
                try {
                    response = (HttpResponse) NBSInstrumentation.execute((HttpClient) mHttpClient, request);
                } catch (Exception e) {
                    result = 20003;
                    request.abort();
                    if (!this.shouldRetry()) {
                        return;
                    } else {
                        continue;
                    }
                }
                if (this.mCancel) {
                    request.abort();
                    return;
                }
                boolean isByteRangeRequest = rangeOffset > 0;
                int statusCode = response.getStatusLine().getStatusCode();
                // Redirects are handled here because automatic redirecting is off; a relative
                // Location such as ../x is resolved against the current URL.
                if (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307) {
                    redirectCount++;
                    // The 21st redirect ends the run with 20003.
                    if (redirectCount > 20) {
                        request.abort();
                        result = 20003;
                        HttpTransLog.debug("request redirection overflow");
                        return;
                    }
                    // 重定向处理
                    Header header = response.getFirstHeader("Location");
                    if (header == null) {
                        request.abort();
                        result = 20004;
                        return;
                    }
                    try {
                        URI current = new URI(url);
                        URI updated = current.resolve(new URI(header.getValue()));
                        url = updated.toString();
                    } catch (URISyntaxException ex) {
                        request.abort();
                        result = 20004;
                        return;
                    }
                    // The old request is aborted before buildRequest swaps in one for the new URL;
                    // the next pass of the loop executes it.
                    request.abort();
                    // 构造新的request
                    int buildResult = buildRequest();
                    if (buildResult != 0) {
                        result = buildResult;
                        return;
                    }
                } else {
                    // A status that does not match gives 12000 plus the status, e.g. 404 becomes
                    // 12404, and it may be retried.
                    if ((!isByteRangeRequest && statusCode != 200) || (isByteRangeRequest && statusCode != 206)) {
                        result = 12000 + statusCode;
                        request.abort();
                        if (!this.shouldRetry()) {
                            return;
                        } else {

                            continue;
                        }
                    } else {
                        String contentDisposition = null;
                        String contentLocation = null;
                        String conetentType = null;
                        String contentLength = null;
                        String etag = null;
                        Header header = response.getFirstHeader("Content-Disposition");
                        if (header != null) {
                            contentDisposition = header.getValue();
                        }
                        header = response.getFirstHeader("Content-Location");
                        if (header != null) {
                            contentLocation = header.getValue();
                        }
                        header = response.getFirstHeader("Content-Type");
                        if (header != null) {
                            conetentType = parseContentType(header.getValue());
                            HttpTransLog.debug("Http Response Content-Type:" + conetentType);
                        }
                        header = response.getFirstHeader("Content-Length");
                        if (header != null) {
                            contentLength = header.getValue();
                        }
                        header = response.getFirstHeader("ETag");
                        if (header != null) {
                            etag = header.getValue();
                        }
                        // A missing Content-Length leaves 0 and ends with 20004 unless there is a
                        // resume offset; the offset is added so the length covers the whole
                        // resource, e.g. 3000 remaining after offset 5000 gives 8000.
                        long contentLengthLong = 0;
                        if (contentLength != null) {
                            contentLengthLong = Long.parseLong(contentLength);
                        }
                        if (currentBytes > 0) {
                            contentLengthLong += currentBytes;
                        }
                        if (contentLengthLong <= 0) {
                            result = 20004;
                            request.abort();
                            return;
                        }
                        int startResult = 0;
                        // onStart is skipped when the download is already cancelled, and a
                        // non-zero return from it aborts the transfer with that value as the error
                        // code.
                        if (!mCancel) {
                            startResult = mHttpTransListener.onStart(contentLengthLong, conetentType, url, etag,
                                    contentDisposition, contentLocation);
                        }
                        if (mCancel) {
                            request.abort();
                            return;
                        }

                        if (startResult != 0) {
                            request.abort();
                            result = startResult;
                            return;
                        }
                        try {
                            inputStream = response.getEntity().getContent();
                        } catch (IOException e) {
                            result = 20003;
                            request.abort();
                            if (shouldRetry()) {
                                continue;
                            }
                            return;
                        }

                        // 开始接收数据
                        try {
                            if (mCancel) {
                                request.abort();
                                return;
                            }
                            int count = 0;
                            // Each chunk goes to onData, and only accepted chunks count toward
                            // currentBytes; a non-zero reply stops the transfer with that code
                            // unless a cancel has already taken effect.
                            while (true) {
                                count = inputStream.read(buffer);
                                if (mCancel) {
                                    request.abort();
                                    return;
                                }
                                if (count == -1) {
                                    break;
                                }
                                int dataResult = mHttpTransListener.onData(buffer, count);
                                if (dataResult == 0) {
                                    currentBytes += count;
                                } else {
                                    // 已取消时保留原有错误码
                                    if (!mCancel) {
                                        result = dataResult;
                                    }
                                    request.abort();
                                    return;
                                }
                                if (mCancel) {
                                    request.abort();
                                    return;
                                }
                            }
                            // Success requires the byte total to equal the announced length; a
                            // short or long body ends with 20004.
                            if (currentBytes == contentLengthLong) {
                                result = 0;
                            } else {
                                result = 20004;
                                request.abort();
                            }
                        } catch (IOException e) {
                            result = 20003;
                            request.abort();
                            if (shouldRetry()) {
                                continue;
                            }
                            return;
                        } finally {
                            // The stream is closed on every exit from the read phase, including
                            // returns and retries.
                            try {
                                if (inputStream != null)
                                    inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                        return;
                    }
                }
            }
        } finally {
            // The client is shut down before the listener is told the outcome, and listener
            // exceptions are caught so they do not escape the thread.
            HttpTransLog.debug("HttpClients", "finally | mCancel = " + mCancel + " code=" + result);
            if (null != null) {
                ((PowerManager.WakeLock) null).release();
            }
            if (mHttpClient != null) {
                mHttpClient.getConnectionManager().shutdown();
                mHttpClient = null;
            }
            try {
                // A cancel takes priority over any result; otherwise 0 means onFinish, and any
                // other value is passed to onError.
                if (mCancel) {
                    mHttpTransListener.onCancel();
                } else {
                    if (result == 0)
                        mHttpTransListener.onFinish();
                    else
                        mHttpTransListener.onError(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

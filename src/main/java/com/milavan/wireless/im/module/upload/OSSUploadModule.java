/*
 * Uploads local files to an object storage bucket through the Alibaba OSS Android SDK. initialize
 * must run first: under a lock on this, it reads the access id and key from the parameter map,
 * picks the bucket and endpoint from the environment type and builds a single client with fixed
 * timeouts and retry limits. upload(UploadFileInfo, ...) turns the file path into an object key
 * under a fixed prefix and hands the request to doUpload. doUpload sends it asynchronously and
 * reports progress, the public URL on success, or the service error code to the listener. recycle
 * clears the stored credentials, stream uploads throw, and cancelUpload does nothing.
 */
package com.milavan.wireless.im.module.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.milavan.wireless.im.data.EnvType;
import com.milavan.wireless.im.support.L;

import java.io.InputStream;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class OSSUploadModule implements IFileUploadModule {

    /**
     * Keys looked up in the map passed to initialize; their values are turned into strings with
     * toString.
     */
    private static final String OSS_ACCESS_ID = "OSSAccessId";
    private static final String OSS_ACCESS_KEY = "OSSAccessKey";

    /**
     * ONLINE and PRE use this bucket and endpoint; DAILY and any other value use the DAILY pair
     * below.
     */
    private static final String ONLINE_BUCKET = "example-oss-sh-read";
    private static final String ONLINE_ENDPOINT = "oss-cn-shanghai.aliyuncs.com";

    private static final String DAILY_BUCKET = "example-oss-bucket";
    private static final String DAILY_ENDPOINT = "oss-cn-hangzhou-zmf.aliyuncs.com";

    /**
     * Object keys are this prefix followed by the file name, and the success URL is OSS_PRX
     * followed by that key, so "/sd/p/a.png" becomes key "nbfriend/a.png" and URL OSS_PRX +
     * "nbfriend/a.png".
     */
    private static final String BUCKET_PRX = "nbfriend/";
    private static final String OSS_PRX = "https://uploads.example/";

    private Context mContext;
    private String mBucket;
    private String mEndPoint;
    private String mAccessId;
    private String mAccessKey;
    private EnvType mEnvType;
    private L log;

    /**
     * Set only after a client has been built; upload refuses to run while it is false, and
     * initialize returns early once it is true.
     */
    private boolean isInit = false;

    private OSS mOssClient = null;

    /**
     * Only stores dependencies, so no client exists until initialize succeeds; a null envType is
     * replaced by ONLINE during initialize.
     */
    public OSSUploadModule(Context context, EnvType envType, L log) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mContext = context;
        this.mEnvType = envType;
        this.log = log;
    }


    @Override
    public boolean initialize(Map<String, Object> params) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Setup is synchronized on this, so concurrent calls build at most one client; any call
        // after a success returns true without reading params.
        synchronized (this) {
            if (isInit) {
                log.i("ExampleIM", "Already has been initialized.");
                return true;
            }

            // A null or empty map fails before any client is built, so initialize can be called
            // again with proper values.
            if (params == null || params.size() <= 0) {
                log.e("ExampleIM", "Invalid parameters.");
                return false;
            }

            if (mEnvType == null) {
                mEnvType = EnvType.ONLINE;   // default is online
            }

            // Absent entries leave any earlier value in place; both the id and the key must end up
            // non-empty.
            Object objId = params.get(OSS_ACCESS_ID);
            if (objId != null) {
                mAccessId = objId.toString();
            }

            objId = params.get(OSS_ACCESS_KEY);
            if (objId != null) {
                mAccessKey = objId.toString();
            }

            if (TextUtils.isEmpty(mAccessId) || TextUtils.isEmpty(mAccessKey)) {
                log.e("ExampleIM", "Invalid parameters.");
                return false;
            }

            // bucket / endpoint
            switch (mEnvType) {
                case ONLINE:
                case PRE:
                    mEndPoint = ONLINE_ENDPOINT;
                    mBucket = ONLINE_BUCKET;
                    break;
                case DAILY:
                default:
                    mEndPoint = DAILY_ENDPOINT;
                    mBucket = DAILY_BUCKET;
                    break;
            }

            // Credentials are given to the SDK as plain text, and the client gets 15-second
            // connect and socket timeouts, at most 5 concurrent requests and 2 retries on error.
            OSSPlainTextAKSKCredentialProvider credetialProvider = new OSSPlainTextAKSKCredentialProvider(mAccessId, mAccessKey);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);

            mOssClient = new OSSClient(mContext, mEndPoint, credetialProvider, conf);

            isInit = true;
            return true;
        }
    }

    @Override
    public void upload(UploadFileInfo info, IFileUploadListener listener) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Calls made before a successful initialize are logged and dropped, and the listener is
        // not called then, nor for a null info or an empty path.
        if (!isInit || mOssClient == null) {
            log.e("ExampleIM", "Not initialized.");
            return;
        }

        if (info == null || TextUtils.isEmpty(info.getFilePath())) {
            return;
        }

        if (mOssClient == null) {
            return;
        }

        // 构造上传请求
        String filePath = info.getFilePath();
        // The file name is everything after the last slash, or the whole path when there is none,
        // because lastIndexOf gives -1 and substring then starts at 0.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        String uploadObject = BUCKET_PRX + fileName;
        PutObjectRequest put = new PutObjectRequest(mBucket,
                uploadObject, filePath);

        doUpload(put, info, listener);
    }

    @Override
    public void upload(String fileName, InputStream in, IFileUploadListener listener) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stream uploads are rejected with an unchecked exception instead of a listener callback.
        throw new RuntimeException("Not support for now.");
    }

    private void doUpload(PutObjectRequest request,
                          final UploadFileInfo uploadFileInfo,
                          final IFileUploadListener listener) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The progress callback is attached to the request before the request is submitted below.
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {   // Progress
            {
                if (this == null) {
                    ExistGuard.unreachable();
                }
                Exist.started();
            }

            @Override
            public void onProgress(PutObjectRequest agPutObjectRequest, long currentSize, long totalSize) {
                if (this == null) {
                    ExistGuard.unreachable();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                if (listener != null) {
                    // The percentage is computed in long arithmetic before the cast: 512 of 2048
                    // bytes gives 51200 / 2048 = 25.
                    listener.onProgress((int)(currentSize * 100 / totalSize));
                }
            }
        });

        // asyncPutObject returns without waiting; exactly one of the callbacks below is invoked by
        // the SDK once the request ends.
        mOssClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {   // Listener
            {
                if (this == null) {
                    ExistGuard.unreachable();
                }
                Exist.started();
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (this == null) {
                    ExistGuard.unreachable();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                log.d("ExampleIM", "Upload Success");

                if (listener != null) {
                    UploadResult uploadResult = new UploadResult();
                    // request.getObjectKey() is the key built in upload, so the URL ends with
                    // BUCKET_PRX and the file name.
                    uploadResult.setUrl(OSS_PRX + request.getObjectKey());
                    listener.onFinish(uploadFileInfo, uploadResult);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (this == null) {
                    ExistGuard.unreachable();
                }
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }

                // A client-side failure such as a network error leaves serviceException null, so
                // the listener then gets an empty code and a null exception.
                String errorCode = "";
                if (serviceException != null) {
                    // 服务异常
                    errorCode = serviceException.getErrorCode();
                    log.e("TraceCode", serviceException.getErrorCode());
                    log.e("RequestId", serviceException.getRequestId());
                    log.e("HostId", serviceException.getHostId());
                    log.e("RawMessage", serviceException.getRawMessage());
                }

                if (listener != null) {
                    listener.onError(errorCode, serviceException);
                }

            }
        });
    }

    /**
     * Has no effect: requests already handed to asyncPutObject are not stopped by this call.
     */
    @Override
    public void cancelUpload(UploadFileInfo info) {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
    }

    /**
     * Clears only the credential fields; the client and isInit stay set, so later uploads still
     * use the existing client and a new initialize call returns early.
     */
    @Override
    public void recycle() {
        if (this == null) {
            ExistGuard.unreachable();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mAccessId = null;
        mAccessKey = null;
    }
}

/*
 * Uploads a locally stored photo to an OSS bucket when a web page asks, and reports progress and
 * the result back to the page. execute parses the JSON params into fields and looks up the local
 * file and sign for the photoId through PhotoUploadManager. createOssClient then builds a client,
 * and uploadPhoto starts an asynchronous put. The fields are shared state, so execute must fill
 * them before the other two methods run. The running task is registered in UploadTaskManager under
 * the photoId, progress goes to the web view as rpUploadProgress events, and the outcome goes
 * through callback.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.security.rp.track.EventTracker;
import com.alibaba.security.rp.utils.PhotoUploadManager;
import com.alibaba.security.rp.utils.UploadTaskManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadPlugin extends BaseJsPlugin {

    private static final String TAG = PhotoUploadPlugin.class.getSimpleName();
    private static final String NO_INFO = "NO_INFO";
    /**
     * These credential fields are package-private, and createOssClient hands this plugin instance
     * to the credential provider.
     */
    String accessKey;
    String accessSecret;
    String accessToken;
    String expiration;
    private String photoType;
    private String photoId;
    private String bucketName;
    private String endPoint;
    private String path;
    private String localFilePath;
    private String fileName;
    private OSSClient ossClient;
    private String sign;

    /**
     * Always returns true, even on failure. Failures are reported only through callback.
     */
    @Override
    protected boolean execute(String params) {
        // params carry upload credentials, so they are not logged
        Log.i(TAG, "rpApiImpl.params received");
        JSONObject jsonObject = null;
        // getString throws JSONException when any listed key is absent, so a single missing key
        // aborts the whole upload with PARAMS_MISSING before any lookup or network work.
        try {
            jsonObject = new JSONObject(params);
            photoType = jsonObject.getString("photoType") + "";
            Log.i(TAG, "photoType=" + photoType);
            photoId = jsonObject.getString("photoId");
            accessKey = jsonObject.getString("accessKey");
            accessSecret = jsonObject.getString("accessSecurect");
            accessToken = jsonObject.getString("accessToken");
            bucketName = jsonObject.getString("bucketName");
            expiration = jsonObject.getString("expiration");
            endPoint = jsonObject.getString("endPoint");
            path = jsonObject.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != callback) {
                WVResult result = new WVResult();
                result.addData("errorMsg", "PARAMS_MISSING");
                callback.error(result);
            }
            return true;
        }

        localFilePath = PhotoUploadManager.getInstance().getFilePath(photoId);
        sign = PhotoUploadManager.getInstance().getSign(photoId);
        // The local path's last segment becomes the object name, so "/data/img/a.jpg" gives
        // "a.jpg".
        fileName = getFileName(localFilePath);
        String virtualPath = PhotoUploadManager.getInstance().getVirtualPath(photoId);
        Log.i(TAG, "file.virtualPath:" + virtualPath);
        // The upload starts only when a client was built. Otherwise createOssClient has already
        // sent the error to the page.
        if (createOssClient() != null) {
            uploadPhoto();
        }

        return true;
    }

    /**
     * Only the four credential fields are checked for null. The timeouts are 15 * 1000 = 15000 ms,
     * with at most 5 concurrent requests and 2 retries. The client is stored in ossClient, which
     * uploadPhoto reads, so this must run first.
     */
    public OSS createOssClient() {
        OSSClient oss = null;
        if (accessKey != null && accessSecret != null && accessToken != null
                && expiration != null) {
            UploadCredentialProvider credentialProvider = new UploadCredentialProvider(this);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            oss = new OSSClient(context, endPoint,
                    credentialProvider, conf);
            this.ossClient = oss;
        } else {
            if (null != callback) {
                WVResult result = new WVResult();
                result.addData("errorMsg", "PARAMS_MISSING");
                result.addData("photoType", photoType);
                result.addData("photoId", photoId);
                callback.error(result);
            }
        }
        return oss;
    }

    public void uploadPhoto() {
        Log.i(TAG, "oss =" + ossClient);
        // The object key is path and fileName joined with no separator. For example, "rp/" and
        // "a.jpg" give "rp/a.jpg", so path must end with its own slash if one is wanted.
        PutObjectRequest put =
                new PutObjectRequest(bucketName, path + fileName, localFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                WVResult wvResult = new WVResult();
                wvResult.addData("totalBytesSent", String.valueOf(currentSize));
                wvResult.addData("totalBytesExpectedToSend", String.valueOf(totalSize));
                wvResult.setSuccess();

                // Progress is sent only while a web view is attached. Otherwise the event is
                // dropped.
                if (null != webView) {
                    WVStandardEventCenter.postNotificationToJS(webView, "rpUploadProgress",
                            wvResult.toJsonString());
                }
            }
        });

        ObjectMetadata metadata = new ObjectMetadata();
        // The content type is always image/jpeg, whatever the local file holds.
        metadata.setContentType("image/jpeg");
        put.setMetadata(metadata);

        OSSAsyncTask<PutObjectResult> task = ossClient
                .asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        // The task is removed only on success. After a failure it stays registered
                        // under the photoId.
                        UploadTaskManager.getInstance().removeTask(photoId);
                        String url = "oss://" + bucketName + ":" + path + fileName;
                        if (sign != null) {
                            String signStr = "sign=" + sign;
                            try {
                                signStr = URLEncoder.encode(signStr, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // keep the unencoded value
                            }
                            url = url + "@" + signStr;
                        }
                        // The result is built as a JSON string with photoType and sourceUrl, and
                        // the values are inserted as they are.
                        String wvResultStr =
                                "{\"photoType\":\"" + photoType + "\",\"sourceUrl\":\""
                                        + url + "\"}";
                        Log.i(TAG, "onSuccess.wvResult:" + wvResultStr);
                        callback.success(wvResultStr);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                                   ServiceException serviceException) {
                        // 请求异常
                        WVResult wvResult = new WVResult();
                        // The error carries photoType and photoId so the page can tell which
                        // upload failed. It is sent before any logging or tracking.
                        wvResult.addData("photoType", "" + photoType);
                        wvResult.addData("photoId", photoId);
                        callback.error(wvResult);
                        // Either exception may be null. Each non-null one is reported to
                        // EventTracker separately, so one failure can produce two reports.
                        if (null != clientExcepion) {
                            clientExcepion.printStackTrace();
                            EventTracker
                                    .report("RPException", "RPUpload", "oss upload fail.",
                                            "local exception", clientExcepion.getMessage(), null);
                        }

                        if (null != serviceException) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                            EventTracker
                                    .report("RPException", "RPUpload", "oss upload fail.",
                                            "service exception", serviceException.getErrorCode(),
                                            null);
                        }
                    }
                });
        // The task is registered after asyncPutObject returns, under the same photoId that
        // onSuccess later uses to remove it.
        UploadTaskManager.getInstance().addTask(photoId, task);
    }

    /**
     * Returns the text after the last slash, or null when there is no slash. For example, "a.jpg"
     * gives null and "dir/" gives "".
     */
    public String getFileName(String filePathName) {
        String fileName = null;
        int index = filePathName.lastIndexOf("/");
        if (index != -1) {
            fileName = filePathName.substring(index + 1);
        }
        return fileName;
    }
}

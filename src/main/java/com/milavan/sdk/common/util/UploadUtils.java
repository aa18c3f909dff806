/*
 * Uploads local files to an OSS bucket in two stages. First it requests temporary STS credentials
 * through the SDK's Volley request queue. The response's "data" object then feeds an OSSClient
 * that puts the file under a timestamp-based key. Completion is reported through a CNWXResponse
 * whose data map holds "remoteFilePath", which is the bucket host plus that key. The static URL
 * field carries the host from the public entry points into the asynchronous success callback.
 */
package com.milavan.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.constants.CNApis;
import com.milavan.sdk.common.helper.ParamBuilder;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadUtils {
    private static final String TAG = "UploadUtils";
    /**
     * This is shared by every call. Each public entry point overwrites it before its credential
     * request is sent, and onSuccess reads it later, so it holds whatever host was set last.
     */
    private static String URL;
    private static final String END_POINT = "http://oss.aliyuncs.com";

    public static void uploadFile(final Context context, final String fileURL, final String bucket, final RequestListener listener) {
        if (fileURL == null) {
            return;
        }
        String _namespace = "";
        int _index = 0;
        int _extIndex = 0;
        // For "/a/photo.jpg", the slash index gives "photo.jpg" and the first dot gives "jpg". A
        // name like "x.tar.gz" yields "tar.gz". A path with no slash, a slash only at index 0, or
        // a name starting with a dot yields no extension.
        _index = fileURL.lastIndexOf('/');
        if (_index > 0 && (_index + 1) < fileURL.length()) {
            String _filename = fileURL.substring(_index + 1);
            _extIndex = _filename.indexOf('.');
            if (_extIndex > 0 && (_extIndex + 1) < _filename.length()) {
                _namespace = _filename.substring(_extIndex + 1);
            }
        }
        // The key prefix uses the logged-in user ID, or the device's UTDID when that is empty, and
        // it is always prefixed with "_Android_".
        String objectKey = CourierSDK.instance().accountService().session().getCnUserID();
        if (TextUtils.isEmpty(objectKey)) {
            objectKey = "_Android_" + UTDevice.getUtdid(context);
        } else {
            objectKey = "_Android_" + objectKey;
        }
        if (!TextUtils.isEmpty(_namespace)) {
            objectKey += "." + _namespace;
        }
        URL = CNApis.ossHost("http://" + bucket + ".oss-cn-hangzhou.aliyuncs.com");
        final String finalobjectKey = objectKey;
        JSONObject mTopRequest = ParamBuilder.build("milavan.yima.sdklog.getossstsinfo").put("usr_id", "1234").create();
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_sdklog_getossstsinfo_response",
                mTopRequest, response -> {
                    JSONObject data = response.optJSONObject("data");
                    // The key built above is passed as the suffix, so the stored name becomes the
                    // current millis followed by, for example, "_Android_<id>.jpg".
                    uploadFile(context, data, fileURL, bucket, finalobjectKey, listener);
                });
        // Volley is told not to cache the response, so every upload asks the server for
        // credentials again.
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }


    /** Told where an uploaded file went, or why it could not be uploaded. */
    public interface UploadFileListener {
        void updateSucess(String objectKey);

        void updateFailed(String error);
    }

    /**
     * Adapts the RequestListener result. A successful response whose data is a Map gives its
     * "remoteFilePath" through String.valueOf, so a missing entry arrives as "null". Anything else
     * passes response.error along.
     */
    public static void uploadFile(final Context context, final String fileURL, final String bucket, final UploadFileListener listener) {
        uploadFile(context, fileURL, bucket, new RequestListener() {
            @Override
            public void onResponse(CNWXResponse response) {
                if (response.success && response.data instanceof Map) {
                    listener.updateSucess(String.valueOf(((Map) response.data).get("remoteFilePath")));
                } else {
                    listener.updateFailed(response.error);
                }
            }
        });
    }

    public static void uploadPhoto(final Context context, final String path, final String bucket, final RequestListener listener) {
        URL = CNApis.ossHost("http://" + bucket + ".oss-cn-hangzhou.aliyuncs.com");
        JSONObject mTopRequest = ParamBuilder.build("milavan.yima.sdklog.getossstsinfo").put("usr_id", "1234").create();
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_sdklog_getossstsinfo_response",
                mTopRequest, response -> {
                    JSONObject data = response.optJSONObject("data");
                    // Photos always get a ".png" suffix whatever the local file's real type.
                    uploadFile(context, data, path, bucket, ".png", listener);
                });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * Each call builds its own client with 15-second connect and socket timeouts, up to 5
     * concurrent requests and 2 retries. ossProxy gets the configuration before the client is
     * constructed, and the credentials come from the STS JSON.
     */
    static void uploadFile(final Context context,JSONObject ossJsonObject, final String path, final String bucket, final String suffix, final RequestListener listener) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        CNApis.ossProxy(conf);
        OSSClient oss = new OSSClient(context, CNApis.ossHost(END_POINT), new STSConfiguration(ossJsonObject), conf);
        final String remoteFilePath = System.currentTimeMillis() + suffix;
        oss.asyncPutObject(new PutObjectRequest(bucket, remoteFilePath, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                CNWXResponse cnwxResponse = new CNWXResponse();
                Log.e(TAG, "remoteFilePath:" + remoteFilePath);
                cnwxResponse.success = true;
                Map map = new HashMap();
                // The caller receives the host chosen by the entry point, joined with the
                // generated key by a slash.
                map.put("remoteFilePath", URL + "/" + remoteFilePath);
                cnwxResponse.data = map;
                listener.onResponse(cnwxResponse);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                CNWXResponse cnwxResponse = new CNWXResponse();
                cnwxResponse.success = false;
                cnwxResponse.error = "上传图片失败";
                listener.onResponse(cnwxResponse);
            }


        });
    }
}

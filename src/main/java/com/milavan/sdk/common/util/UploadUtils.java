package com.milavan.sdk.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.a_2;
import com.alibaba.sdk.android.oss.c_2;
import com.alibaba.sdk.android.oss.model.ag;
import com.alibaba.sdk.android.oss.model.ah;
import com.android.volley.a.o;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.helper.ParamBuilder;
import com.milavan.sdk.common.weex.base.RequestListener;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadUtils {
    private static final String TAG = "UploadUtils";
    private static String URL;
    private static final String END_POINT = "http://oss.aliyuncs.com";

    public static void uploadFile(final Context context, final String fileURL, final String bucket, final RequestListener listener) {
        if (fileURL == null) {
            return;
        }
        String _namespace = "";
        int _index = 0;
        int _extIndex = 0;
        _index = fileURL.lastIndexOf('/');
        if (_index > 0 && (_index + 1) < fileURL.length()) {
            String _filename = fileURL.substring(_index + 1);
            _extIndex = _filename.indexOf('.');
            if (_extIndex > 0 && (_extIndex + 1) < _filename.length()) {
                _namespace = _filename.substring(_extIndex + 1);
            }
        }
        String objectKey = CourierSDK.instance().accountService().session().getCnUserID();
        if (TextUtils.isEmpty(objectKey)) {
            objectKey = "_Android_" + UTDevice.getUtdid(context);
        } else {
            objectKey = "_Android_" + objectKey;
        }
        if (!TextUtils.isEmpty(_namespace)) {
            objectKey += "." + _namespace;
        }
        URL = "http://" + bucket + ".oss-cn-hangzhou.aliyuncs.com";
        final String finalobjectKey = objectKey;
        JSONObject mTopRequest = ParamBuilder.build("milavan.yima.sdklog.getossstsinfo").put("usr_id", "1234").create();
        o request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_sdklog_getossstsinfo_response",
                mTopRequest, response -> {
                    JSONObject data = response.optJSONObject("data");
                    uploadFile(context, data, fileURL, bucket, finalobjectKey, listener);
                });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().a(request);
    }


    public static void uploadPhoto(final Context context, final String path, final String bucket, final RequestListener listener) {
        URL = "http://" + bucket + ".oss-cn-hangzhou.aliyuncs.com";
        JSONObject mTopRequest = ParamBuilder.build("milavan.yima.sdklog.getossstsinfo").put("usr_id", "1234").create();
        o request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_sdklog_getossstsinfo_response",
                mTopRequest, response -> {
                    JSONObject data = response.optJSONObject("data");
                    uploadFile(context, data, path, bucket, ".png", listener);
                });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().a(request);
    }

    static void uploadFile(final Context context,JSONObject ossJsonObject, final String path, final String bucket, final String suffix, final RequestListener listener) {
        a_2 conf = new a_2();
        conf.c(15 * 1000);
        conf.b(15 * 1000);
        conf.a(5);
        conf.d(2);
        c_2 oss = new c_2(context, END_POINT, new STSConfiguration(ossJsonObject), conf);
        final String remoteFilePath = System.currentTimeMillis() + suffix;
        oss.a(new ag(bucket, remoteFilePath, path), new com.alibaba.sdk.android.oss.a.a_2<ag, ah>() {
            @Override
            public void onSuccess(ag request, ah result) {
                CNWXResponse cnwxResponse = new CNWXResponse();
                Log.e(TAG, "remoteFilePath:" + remoteFilePath);
                cnwxResponse.success = true;
                Map map = new HashMap();
                map.put("remoteFilePath", URL + "/" + remoteFilePath);
                cnwxResponse.data = map;
                listener.onResponse(cnwxResponse);
            }

            @Override
            public void onFailure(ag request, ClientException clientException, ServiceException serviceException) {
                CNWXResponse cnwxResponse = new CNWXResponse();
                cnwxResponse.success = false;
                cnwxResponse.error = "上传图片失败";
                listener.onResponse(cnwxResponse);
            }


        });
    }
}

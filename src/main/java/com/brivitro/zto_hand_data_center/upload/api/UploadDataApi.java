package com.brivitro.zto_hand_data_center.upload.api;

import com.brivitro.base.http.RequestListener;
import com.brivitro.base.net.ApiBase;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.response.UploadResponse;

import java.util.List;

/**
 * 扫描数据上传（网关接口 {@value #ACTION_UPLOAD_SCAN_DATA}），网关地址由 HandRequestApi.setURL 给出。
 * 返回每条记录的结果（UploadResponse，结果码 "0" 为成功）。
 */
public class UploadDataApi extends ApiBase {
    public static final String ACTION_UPLOAD_SCAN_DATA = "UPLOAD_SCAN_DATA";
    /** 单条上传成功的结果码 */
    public static final String RESULT_SUCCESS = "0";

    private static final UploadDataApi INSTANCE = new UploadDataApi();
    private static volatile String url = "";

    private UploadDataApi() {
    }

    public static UploadDataApi api() {
        return INSTANCE;
    }

    public static void setUrl(String gatewayUrl) {
        url = gatewayUrl;
    }

    public static String getUrl() {
        return url;
    }

    public boolean isUploadSuccess(String result) {
        return RESULT_SUCCESS.equals(result);
    }

    /**
     * 上传；callback 收到 Response&lt;List&lt;UploadResponse&gt;&gt;
     */
    public void uploadData(DataBase data, final NetCallback callback) {
        send(data, new NetCallback<Response<List<UploadResponse>>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Response<List<UploadResponse>> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 上传；有一条没成功（或整体失败）时走 onError
     */
    public void uploadData(DataBase data, final RequestListener listener) {
        send(data, new NetCallback<Response<List<UploadResponse>>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Response<List<UploadResponse>> response) {
                if (!response.isStatus()) {
                    listener.onError(-1, response.getMessage());
                    return;
                }
                List<UploadResponse> results = response.getResult();
                if (results != null) {
                    for (UploadResponse result : results) {
                        if (!result.isUploadResult()) {
                            listener.onError(-1, result.getMessage());
                            return;
                        }
                    }
                }
                listener.onSuccess(response);
            }

            @Override
            public void onFail(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    private void send(DataBase data, NetCallback<Response<List<UploadResponse>>> callback) {
        ZTONet.client().request(url, formRequest(ACTION_UPLOAD_SCAN_DATA, JsonUtil.toJson(data)), callback);
    }
}

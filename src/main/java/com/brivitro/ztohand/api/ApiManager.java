package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.net.callback.NetDownloadCallback;
import com.brivitro.ztohand.api.entity.request.OcrRequest;
import com.brivitro.ztohand.api.entity.response.OcrResponse;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;

/**
 * 快递员账户类接口
 */
public class ApiManager extends HandRequestApi {

    private static final String VIRTUAL_ACCOUNT_STATUS_ACTION = "QUERY_VIRTUAL_ACCOUNT_STATUS";
    private static final String BANK_CARD_OCR_ACTION = "BANK_CARD_OCR";

    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * 下载文件（如新版本安装包）到 filePath/fileName，进度与结果在主线程回调
     */
    public void downloadFile(String url, String fileName, String filePath, NetDownloadCallback callback) {
        ZTONet.client().download(url, filePath, fileName, callback);
    }

    /**
     * 快递员收款虚拟账户的开通状态
     */
    public void queryVirtualAccountStatus(NetCallback<Response<VirtualAccountStatusResponse>> callback) {
        ZTONet.client().request(URL, formRequest(VIRTUAL_ACCOUNT_STATUS_ACTION, "{}"), callback);
    }

    public void queryVirtualAccountStatus(final RequestCallback<VirtualAccountStatusResponse> callback) {
        queryVirtualAccountStatus(new NetCallback<Response<VirtualAccountStatusResponse>>() {
            @Override
            public void onSuccess(Response<VirtualAccountStatusResponse> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getResult());
                } else {
                    callback.onFail(NetCallback.ERROR_PARSE, response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 银行卡识别：上传照片（Base64），应答为留存的卡面照片地址
     */
    public void ocr(OcrRequest request, final ApiCallback<OcrResponse> callback) {
        ZTONet.client().request(URL, formRequest(BANK_CARD_OCR_ACTION, toJson(request)), new NetCallback<Response<OcrResponse>>() {
            @Override
            public void onSuccess(Response<OcrResponse> response) {
                callback.callback(new ResultData<>(response.isStatus(), response.getResult()));
            }

            @Override
            public void onFail(int code, String message) {
                callback.callback(new ResultData<OcrResponse>(false, null));
            }
        });
    }
}

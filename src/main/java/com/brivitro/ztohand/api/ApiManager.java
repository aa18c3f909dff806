package com.brivitro.ztohand.api;

import com.google.gson.JsonObject;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.net.callback.NetDownloadCallback;
import com.brivitro.ztohand.api.entity.request.OcrRequest;
import com.brivitro.ztohand.api.entity.response.OcrResponse;
import com.brivitro.ztohand.api.entity.response.SpeechConstantResponse;
import com.brivitro.ztohand.api.entity.response.SpeechRecordResponse;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;

import java.util.List;

/**
 * 快递员账户类接口
 */
public class ApiManager extends HandRequestApi {

    private static final String VIRTUAL_ACCOUNT_STATUS_ACTION = "QUERY_VIRTUAL_ACCOUNT_STATUS";
    private static final String BANK_CARD_OCR_ACTION = "BANK_CARD_OCR";

    private static final String QUERY_SPEECH_CONSTANT = "QUERY_SPEECH_CONSTANT";
    private static final String ADD_SPEECH_CONSTANT = "ADD_SPEECH_CONSTANT";
    private static final String DELETE_SPEECH_CONSTANT = "DELETE_SPEECH_CONSTANT";
    private static final String DELETE_PHONE_INFO = "DELETE_PHONE_INFO";
    private static final String QUERY_SPEECH_TEMPLATE = "QUERY_SPEECH_TEMPLATE";
    private static final String QUERY_SPEECH_RECORD = "QUERY_SPEECH_RECORD";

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

    /**
     * 语音短信的常用时间、常用地址
     */
    public void querySpeechConstant(NetCallback<Response<SpeechConstantResponse>> callback) {
        ZTONet.client().request(URL, formRequest(QUERY_SPEECH_CONSTANT, "{}"), callback);
    }

    /**
     * 新增常用项：type 1 地址、2 时间
     */
    public void addSpeechConstant(int type, String content, NetCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("content", content);
        ZTONet.client().request(URL, formRequest(ADD_SPEECH_CONSTANT, data.toString()), callback);
    }

    public void deleteConstantInfoById(String id) {
        ZTONet.client().request(URL, formRequest(DELETE_SPEECH_CONSTANT, idOf(id)), (NetCallback) null);
    }

    public void deletePhoneInfoById(String id) {
        ZTONet.client().request(URL, formRequest(DELETE_PHONE_INFO, idOf(id)), (NetCallback) null);
    }

    /**
     * 语音模板，一页
     */
    public void querySpeechTemplates(int pageIndex, int pageSize, NetCallback<Response<List<SpeechTemplateResponse>>> callback) {
        JsonObject data = new JsonObject();
        data.addProperty("pageIndex", pageIndex);
        data.addProperty("pageSize", pageSize);
        ZTONet.client().request(URL, formRequest(QUERY_SPEECH_TEMPLATE, data.toString()), callback);
    }

    /**
     * 语音短信发送记录（起止日期为空时不限），一页
     */
    public void querySpeechRecords(String startDate, String endDate, int pageIndex, int pageSize, NetCallback<Response<SpeechRecordResponse>> callback) {
        JsonObject data = new JsonObject();
        data.addProperty("startDate", startDate);
        data.addProperty("endDate", endDate);
        data.addProperty("pageIndex", pageIndex);
        data.addProperty("pageSize", pageSize);
        ZTONet.client().request(URL, formRequest(QUERY_SPEECH_RECORD, data.toString()), callback);
    }

    private static String idOf(String id) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return data.toString();
    }
}

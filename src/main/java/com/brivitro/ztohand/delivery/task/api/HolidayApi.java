package com.brivitro.ztohand.delivery.task.api;

import com.brivitro.base.net.ApiNewBase;
import com.brivitro.base.net.Response;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.ztohand.api.entity.request.DeliveryTaskCountRequest;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;
import com.brivitro.ztohand.delivery.task.api.data.IntelligentCallRequest;

/**
 * 派件页签数量、节假日查询与节假日智能外呼
 */
public class HolidayApi extends ApiNewBase {

    private static final HolidayApi instance = new HolidayApi();

    public static HolidayApi getInstance() {
        return instance;
    }

    /**
     * 各页签数量（结果为 DeliveryTaskCountResponse）
     */
    public void queryTaskCount(String startTime, String endTime, final ResponseCallback callback) {
        DeliveryTaskCountRequest request = new DeliveryTaskCountRequest();
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        // the caller's callback is untyped: the result is read here as the counts
        toRequest("COUNT_DISP", request, new ResponseCallback<Response<DeliveryTaskCountResponse>>() {
            @Override
            public void onSuccess(Response<DeliveryTaskCountResponse> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 今天是否节假日（结果 "1" 为是）
     */
    public void queryHoliday(ResponseCallback callback) {
        toNewJsonRequest("INTELL_IS_HOLIDAY", "{}", callback);
    }

    public void intelligentCall(IntelligentCallRequest request, ResponseCallback callback) {
        toNewJsonRequest("MESSAGE_INTELLIGENT_CALL", toJson(request), callback);
    }
}

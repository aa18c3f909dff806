package com.brivitro.ztohand.customer.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.customer.entity.CustomerInfo;
import com.brivitro.ztohand.customer.entity.CustomerTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户：保存（新增或修改）客户、客户列表、客户标签保存与重复检查
 */
public class CustomerApi {

    public static final String ACTION_CUSTOMER_SAVE = "CUSTOMER_SAVE";
    public static final String ACTION_CUSTOMER_LIST = "CUSTOMER_LIST";
    public static final String ACTION_CUSTOMER_TAG_SAVE = "CUSTOMER_TAG_SAVE";
    public static final String ACTION_CUSTOMER_TAG_CHECK = "CUSTOMER_TAG_CHECK";
    public static final String ACTION_SEND_MSG_TO_FANS = "SEND_MSG_TO_FANS";

    public interface OnCall {
        void callBack(boolean success, String msg);
    }

    public interface OnResult<T> {
        void onResult(boolean success, T data, String msg);
    }

    public static void saveCustomer(final CustomerEditRequest request, final OnCall onCall) {
        HandRequestApi.toNewRequest(ACTION_CUSTOMER_SAVE, HandRequestApi.toJson(request), new NetCallback<Response<CustomerEditRequest>>() {
            @Override
            public void onSuccess(Response<CustomerEditRequest> response) {
                if (response != null && response.isStatus()) {
                    if (response.getResult() != null) {
                        request.setId(response.getResult().getId());
                    }
                    onCall.callBack(true, "保存成功");
                } else {
                    onCall.callBack(false, response == null ? "保存失败" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                onCall.callBack(false, message);
            }
        });
    }

    /**
     * 给粉丝（微信下单的寄件人）发一条消息：sendUserID、userName、content、sendDate，有订单时带 orderCode
     */
    public static void sendFanMessage(Map<String, String> message, final OnCall onCall) {
        HandRequestApi.toNewRequest(ACTION_SEND_MSG_TO_FANS, HandRequestApi.toJson(message), new NetCallback<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                boolean success = response != null && response.isStatus();
                onCall.callBack(success, success ? "发送成功" : (response == null ? "发送失败" : response.getMessage()));
            }

            @Override
            public void onFail(int code, String message) {
                onCall.callBack(false, message);
            }
        });
    }

    public static void queryCustomers(final OnResult<List<CustomerInfo>> onResult) {
        HandRequestApi.toNewRequest(ACTION_CUSTOMER_LIST, "", new NetCallback<Response<List<CustomerInfo>>>() {
            @Override
            public void onSuccess(Response<List<CustomerInfo>> response) {
                boolean success = response != null && response.isStatus();
                onResult.onResult(success, success ? response.getResult() : null, response == null ? "" : response.getMessage());
            }

            @Override
            public void onFail(int code, String message) {
                onResult.onResult(false, null, message);
            }
        });
    }

    public static void saveTag(CustomerTag tag, final OnResult<CustomerTag> onResult) {
        HandRequestApi.toNewRequest(ACTION_CUSTOMER_TAG_SAVE, HandRequestApi.toJson(tag), new NetCallback<Response<CustomerTag>>() {
            @Override
            public void onSuccess(Response<CustomerTag> response) {
                boolean success = response != null && response.isStatus();
                onResult.onResult(success, success ? response.getResult() : null,
                        response == null ? "" : (success ? "" : response.getStatusCode()));
            }

            @Override
            public void onFail(int code, String message) {
                onResult.onResult(false, null, String.valueOf(code));
            }
        });
    }

    /**
     * 结果为已存在的同一电话的客户，没有时为 null
     */
    public static void checkTag(CustomerTag tag, final OnResult<CustomerTag> onResult) {
        Map<String, String> request = new HashMap<>();
        request.put("phone", tag.getPhone());
        HandRequestApi.toNewRequest(ACTION_CUSTOMER_TAG_CHECK, HandRequestApi.toJson(request), new NetCallback<Response<CustomerTag>>() {
            @Override
            public void onSuccess(Response<CustomerTag> response) {
                boolean success = response != null && response.isStatus();
                onResult.onResult(success, success ? response.getResult() : null, response == null ? "" : response.getMessage());
            }

            @Override
            public void onFail(int code, String message) {
                onResult.onResult(false, null, message);
            }
        });
    }
}

package com.brivitro.ztohand.delivery.task.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.pickup.collection.printpreview.RefundResult;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退回件：查一票是否为退回件（QUERY_RETURN_ORDER，结果 isRtnOrder 为 "1" 是）；
 * 拦截件重新打印前申请退回面单（PRINT_REFUND，结果为退回单的打印信息，billCode 为新的退回单号）
 */
public class RefundApi extends HandRequestApi {

    static final String QUERY_RETURN_ORDER = "QUERY_RETURN_ORDER";
    static final String PRINT_REFUND = "PRINT_REFUND";

    private static final RefundApi instance = new RefundApi();

    public static RefundApi getInstance() {
        return instance;
    }

    public void queryReturnOrder(String billCode, NetCallback<Response<RefundResult>> callback) {
        ZTONet.client().request(URL, formRequest(QUERY_RETURN_ORDER, billJson(billCode)), callback);
    }

    public void requestPrintRefund(String billCode, NetCallback<Response<OrderInfoBean>> callback) {
        ZTONet.client().request(URL, formRequest(PRINT_REFUND, billJson(billCode)), callback);
    }

    private static String billJson(String billCode) {
        try {
            return new JSONObject().put("billCode", billCode).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}

package com.brivitro.ztohand.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.entity.request.OnlineRefundRequest;
import com.brivitro.ztohand.api.entity.request.QueryPaymentRequest;
import com.brivitro.ztohand.api.entity.request.RefundAuditRequest;
import com.brivitro.ztohand.pickup.collection.history.PaymentItem;
import com.brivitro.ztohand.pickup.collection.history.RefundAuditResponse;
import com.brivitro.ztohand.pickup.collection.history.RefundResponse;

/**
 * 运费收款接口：支付状态查询、在线退款、退款审核
 */
public class PaymentApi extends HandRequestApi {

    private static final String QUERY_PAYMENT_ACTION = "QUERY_FREIGHT_PAYMENT";
    private static final String ONLINE_REFUND_ACTION = "FREIGHT_ONLINE_REFUND";
    private static final String REFUND_AUDIT_ACTION = "FREIGHT_REFUND_AUDIT";

    private static final PaymentApi instance = new PaymentApi();

    public static PaymentApi getInstance() {
        return instance;
    }

    public void queryPayment(QueryPaymentRequest request, NetCallback<Response<PaymentItem>> callback) {
        ZTONet.client().request(URL, formRequest(QUERY_PAYMENT_ACTION, toJson(request)), callback);
    }

    public void refundOnline(OnlineRefundRequest request, NetCallback<Response<RefundResponse>> callback) {
        ZTONet.client().request(URL, formRequest(ONLINE_REFUND_ACTION, toJson(request)), callback);
    }

    public void refundAudit(RefundAuditRequest request, NetCallback<Response<RefundAuditResponse>> callback) {
        ZTONet.client().request(URL, formRequest(REFUND_AUDIT_ACTION, toJson(request)), callback);
    }
}

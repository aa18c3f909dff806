/*
 * Sends order requests through one shared instance and returns nothing to the caller, since each
 * method hands the caller's NetCallback straight to the network layer. Each method pairs a fixed
 * action name with a JSON body. The body is built in one of three ways: the inherited toJson on a
 * request object, a JSONObject filled field by field, or hand-written text. Some methods wrap the
 * body with formRequest and post it to the inherited URL through ZTONet.client(). The rest pass it
 * to the inherited toNewJsonRequest, and each method always uses the same one of these two paths.
 */
package com.brivitro.ztohand.pickup.order;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.other.OrderAbnormalReasonBean;
import com.brivitro.ztohand.api.entity.request.OrderRequest;
import com.brivitro.ztohand.api.entity.request.SuYiDiOrderRequest;
import com.brivitro.ztohand.api.entity.request.SubmitAbnormalRequest;
import com.brivitro.ztohand.api.entity.request.page.AbnormalStatsRequest;
import com.brivitro.ztohand.api.entity.response.OrderResponse;
import com.brivitro.ztohand.pickup.order.bean.OpenBoxCodeInfo;
import com.brivitro.ztohand.pickup.order.bean.OrderQryRequestNew;
import com.brivitro.ztohand.pickup.order.bean.OrderQryResponse;
import com.brivitro.ztohand.pickup.order.bean.OrderRemark;
import com.brivitro.ztohand.pickup.order.bean.TuxiBoxInfo;

import java.util.List;

import org.json.JSONObject;

public class OrderApi extends HandRequestApi {
    /**
     * Each action constant is used by exactly one method below, as the action argument of
     * formRequest or toNewJsonRequest.
     */
    private final static String ORDER_OPERATE_ACTION = "ORDER_OPERATE";
    private final static String ORDER_CANCEL_REASONS_ACTION = "ORDER_CANCLE_REASONS";
    private final static String GET_APPEAL_REASON_ACTION = "GET_APPEAL_REASON";
    private final static String APPLY_TO_APPEAL_ACTION = "APPLY_TO_APPEAL";
    private final static String WHETHER_TO_APPEAL_ACTION = "WHETHER_TO_APPEAL";
    private final static String ADD_ORDER_REMARK_ACTION = "ZZT_ADD_ORDER_REMARK";
    private final static String FETCH_ORDER_REMARKS_ACTION = "ZZT_FETCH_ORDER_REMARKS";
    private final static String SEARCH_TAG_REC_ACTION = "SEARCH_TAG_REC";
    private final static String GET_EXPRESS_BOX_DETAIL_ACTION = "GET_EXPRESS_BOX_DETAIL";
    private final static String OPEN_BOX_CODE_ACTION = "OPEN_BOX_CODE";
    private final static String CANCEL_BOX_CODE_ACTION = "CANCEL_BOX_CODE";
    private final static String HAS_CONTRACT_RECORD_ACTION = "HAS_CONTRACT_RECORD";
    private final static String MODIFY_LAST_TAKING_TIME_ACTION = "MODIFY_LAST_TAKING_TIME";

    /**
     * Created once in the static block when the class loads, so getInstance never returns null and
     * needs no locking. The private constructor stops any other instance being made outside this
     * class.
     */
    private static OrderApi INSTANCE;

    static {
        INSTANCE = new OrderApi();
    }

    private OrderApi() {
    }

    public static OrderApi getInstance() {
        return INSTANCE;
    }

    public void operateOrder(OrderRequest request, NetCallback<OrderResponse> callback) {
        String requestJson = formRequest(ORDER_OPERATE_ACTION, toJson(request));
        ZTONet.client().request(URL, requestJson, callback);
    }

    public void getCancelReasons(NetCallback<Response<List<String>>> callback) {
        // This action takes no parameters, so an empty JSON object literal is sent as the body.
        String requestJson = formRequest(ORDER_CANCEL_REASONS_ACTION, "{}");
        ZTONet.client().request(URL, requestJson, callback);
    }

    public void getAppealReasons(NetCallback<Response<List<OrderAbnormalReasonBean>>> callback) {
        // new JSONObject().toString() yields {}, the same empty body that getCancelReasons writes
        // literally, but it goes out through toNewJsonRequest.
        toNewJsonRequest(GET_APPEAL_REASON_ACTION, new JSONObject().toString(), callback);
    }

    public void applyAppeal(SubmitAbnormalRequest request, NetCallback<Response<Boolean>> callback) {
        String requestJson = toJson(request);
        toNewJsonRequest(APPLY_TO_APPEAL_ACTION, requestJson, callback);
    }

    public void checkAppealStatus(AbnormalStatsRequest request, NetCallback<Response<Boolean>> callback) {
        String requestJson = toJson(request);
        toNewJsonRequest(WHETHER_TO_APPEAL_ACTION, requestJson, callback);
    }

    public void addOrderRemark(String orderCode, String richText, NetCallback<Response<String>> callback) {
        // The body is built by hand: orderCode is written between quotes as given, while the
        // remark goes through JSONObject.quote, which adds quotes and escapes the text. For
        // example, He said "hi" is sent as "He said \"hi\"". Because String.valueOf turns a null
        // remark into the text null, the string "null" is sent rather than JSON null.
        StringBuilder requestText = new StringBuilder("{");
        requestText.append("\"orderCode\":\"").append(orderCode).append("\",")
                .append("\"remark\":").append(JSONObject.quote(String.valueOf(richText)))
                .append("}");
        ZTONet.client().request(URL, formRequest(ADD_ORDER_REMARK_ACTION, requestText.toString()), callback);
    }

    public void fetchOrderRemarks(String orderCode, NetCallback<Response<List<OrderRemark>>> callback) {
        StringBuilder requestText = new StringBuilder("{");
        // This uses the same hand-built form as addOrderRemark, with orderCode alone; for example,
        // 123 gives {"orderCode":"123"}.
        requestText.append("\"orderCode\":\"").append(orderCode).append("\"")
                .append("}");
        ZTONet.client().request(URL, formRequest(FETCH_ORDER_REMARKS_ACTION, requestText.toString()), callback);
    }

    public void searchTagRecords(OrderQryRequestNew oqrn, NetCallback<Response<OrderQryResponse>> callback) {
        ZTONet.client().request(URL, formRequest(SEARCH_TAG_REC_ACTION, toJson(oqrn)), callback);
    }

    public void openBoxCode(String billCode, NetCallback<Response<OpenBoxCodeInfo>> callback) {
        JSONObject requestJson = new JSONObject();
        // org.json removes a key whose value is null, so a null billCode sends {}. The catch only
        // logs, and the request below is sent either way.
        try {
            requestJson.put("billCode", billCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZTONet.client().request(URL, formRequest(OPEN_BOX_CODE_ACTION, requestJson.toString()), callback);
    }

    public void getExpressBoxDetail(String orderCode, NetCallback<Response<TuxiBoxInfo>> callback) {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("orderCode", orderCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toNewJsonRequest(GET_EXPRESS_BOX_DETAIL_ACTION, requestJson.toString(), callback);
    }

    public void cancelBoxCode(SuYiDiOrderRequest request, NetCallback<Response<String>> callback) {
        String requestJson = toJson(request);
        ZTONet.client().request(URL, formRequest(CANCEL_BOX_CODE_ACTION, requestJson), callback);
    }


    public void hasContractRecord(String orderCode, String waybillCode, NetCallback<Response<Boolean>> callback) {
        JSONObject requestJson = new JSONObject();
        // The caller's waybillCode is sent under the key billCode, and, as in openBoxCode, a null
        // argument leaves its key out.
        try {
            requestJson.put("orderCode", orderCode);
            requestJson.put("billCode", waybillCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toNewJsonRequest(HAS_CONTRACT_RECORD_ACTION, requestJson.toString(), callback);
    }

    public void modifyLastTakingTime(String orderCode, long lastTakingTime, NetCallback<Response<Boolean>> callback) {
        JSONObject requestJson = new JSONObject();
        try {
            // orderCode goes out as a JSON number, so "1024" becomes 1024. If it is null or not a
            // valid long, such as "A1", parseLong throws and the catch skips both puts, since
            // lastTakingTime comes second. {} is then still sent.
            requestJson.put("orderCode", Long.parseLong(orderCode));
            requestJson.put("lastTakingTime", lastTakingTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toNewJsonRequest(MODIFY_LAST_TAKING_TIME_ACTION, requestJson.toString(), callback);
    }
}

/*
 * Static wrappers that turn pickup requests into action-named request strings and send them with
 * ZTONet to the inherited URL. Older actions go through formRequest with toJson; newer ones go
 * through newFormRequest with toJsonObject, or through toNewRequest. Several methods pair a raw
 * NetCallback form with an adapter that first calls beforeRequest and then reshapes the Response
 * into onSuccess or onFail. Waybill creation runs ludan, then createWaybillFromLudan, then
 * createWaybill: one LudanRequest is wrapped as a single sheet, and every sheet is stamped with
 * the shared static printSource.
 */
package com.brivitro.ztohand.pickup.api;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.brivitro.base.net.JsonResponse;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.SimpleCallback;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.api.entity.request.PickupRequest;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.response.LuDanMianDanCount;
import com.brivitro.ztohand.api.entity.response.LudanResponse;
import com.brivitro.ztohand.api.entity.response.OrderDetailBean;
import com.brivitro.ztohand.api.entity.response.OrderDetailResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.api.entity.response.ZhuanJUResponse;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordResponse;
import com.brivitro.ztohand.pickup.api.bean.PreRecordSheetRequest;
import com.brivitro.ztohand.pickup.api.bean.PremiumResponse;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.api.bean.ReceivingRangeRequest;
import com.brivitro.ztohand.pickup.api.bean.RecordCheckResult;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetRequest;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsChannelBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.preinspection.WaybillsTaskDispatcher;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import java.util.List;

/**
 * 揽件接口
 *
 */
public class PickupOrderApi extends HandRequestApi {

    //新版面单
    public final static String CREATE_WAYBILL_ACTION = "EXPRESS_CREATE_WAYBILL";

    /**
     * A process-wide value, not tied to any request. Whatever it holds when createWaybill runs is
     * written into every sheet of that request.
     */
    public static int printSource;

    //订单列表
    private final static String ORDER_RECEIVE_LIST_ACTION = "ORDER_RECEIVE_LIST";
    //订单详情
    private final static String QUERY_ORDER_DETAIL_ACTION = "QUERY_ORDER_DETAIL";
    /**
     * QUERY_ORDER_DETAIL serves PickupDetailRequest, while this action serves OrderDetailRequest
     * in both queryOrderDetail overloads.
     */
    private final static String ORDER_DETAIL_ACTION = "ORDER_DETAIL";
    //三段码
    private final static String REC_SINGLE_SURFACE_INFO_ACTION = "REC_SINGLE_SURFACE_INFO";

    private final static String CREATE_WAYBILL_PRE_INSPECTION_ACTION = "EXPRESS_CREATE_WAYBILL_PRE_INSPECTION";

    /**
     * Shared by both preCheckCollectionBusiness overloads and preCheckRecords; only the parsed
     * reply type differs.
     */
    private final static String COLLECTION_BUSINESS_PRE_INSPECTION_ACTION = "EXPRESS_COLLECTION_BUSINESS_PRE_INSPECTION";

    public PickupOrderApi() {
    }


    /**
     * 查询订单列表
     */
    public static void queryOrderReceiveList(PickupRequest request, NetCallback<Response<ZhuanJUResponse>> callback) {

        String requestStr = formRequest(ORDER_RECEIVE_LIST_ACTION, toJson(request));

        ZTONet.client().request(URL, requestStr, callback);
    }


    /**
     * 查询订单详情
     */
    public static void queryPickupOrderDetail(PickupDetailRequest request, NetCallback<PickupDetailResponse> callback) {

        String requestStr = formRequest(QUERY_ORDER_DETAIL_ACTION, toJson(request));

        ZTONet.client().request(URL, requestStr, callback);
    }


    /**
     * 订单详情
     */
    public static void queryOrderDetail(OrderDetailRequest request, NetCallback<Response<OrderDetailBean>> callback) {

        String requestStr = formRequest(ORDER_DETAIL_ACTION, toJson(request));
        ZTONet.client().request(URL, requestStr, callback);
    }

    /**
     * 订单详情（推送打开订单时的应答形式）
     */
    public static void queryOrderDetail(OrderDetailRequest request, SimpleCallback<JsonResponse<OrderDetailResponse>> callback) {
        // Same action and payload as the overload above. Only the callback type changes, so the
        // reply is parsed as JsonResponse<OrderDetailResponse>.
        ZTONet.client().request(URL, formRequest(ORDER_DETAIL_ACTION, toJson(request)), callback);
    }

    /**
     * 获取三段码信息
     */
    public static void querySingleSurfaceInfo(String orderCode, NetCallback<JsonObject> callback) {

        // The reply reaches the caller as a raw JsonObject, with no status check here.
        ZTONet.client().request(URL, newFormRequest(REC_SINGLE_SURFACE_INFO_ACTION,
                toJsonObject(REC_SINGLE_SURFACE_INFO_ACTION, orderCode)), callback);
    }

    /**
     * 三段码信息，结果按订单信息交回
     */
    public static void querySingleSurfaceInfo(String orderCode, final PickupOrderApiCallback<OrderInfoBean> callback) {
        // Called synchronously before the request is issued, so the caller sees it before any
        // success or failure.
        callback.beforeRequest();
        ZTONet.client().request(URL, newFormRequest(REC_SINGLE_SURFACE_INFO_ACTION,
                toJsonObject(REC_SINGLE_SURFACE_INFO_ACTION, orderCode)), new NetCallback<Response<OrderInfoBean>>() {
            @Override
            public void onSuccess(Response<OrderInfoBean> response) {
                // A true status with a null result still counts as failure and is reported as
                // ERROR_PARSE with the server's message.
                if (response.isStatus() && response.getResult() != null) {
                    callback.onSuccess(response.getResult());
                } else {
                    callback.onFail(ERROR_PARSE, response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Network failure codes and messages pass through unchanged.
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 查询揽件详情，请求前先回 beforeRequest
     */
    public static void queryPickupOrderDetail(PickupDetailRequest request, PickupOrderApiCallback<PickupDetailResponse> callback) {
        callback.beforeRequest();
        // The cast requires the callback object to also implement
        // NetCallback<PickupDetailResponse>. The response is then delivered to it unchanged.
        queryPickupOrderDetail(request, (NetCallback<PickupDetailResponse>) callback);
    }

    /**
     * 录单：提交一条面单，成功交回运单号与订单号
     */
    public static void ludan(LudanRequest request, final PickupOrderApiCallback<LudanResponse> callback) {
        callback.beforeRequest();
        // Goes through the single-sheet path, so only the first inner result of the batch reply
        // reaches this handler.
        createWaybillFromLudan(request, new NetCallback<Response<RecordSheetResult>>() {
            @Override
            public void onSuccess(Response<RecordSheetResult> response) {
                // A false status or a missing result becomes ERROR_PARSE with whatever message the
                // merged response carries.
                if (!response.isStatus() || response.getResult() == null) {
                    callback.onFail(ERROR_PARSE, response.getMessage());
                    return;
                }
                LudanResponse ludanResponse = new LudanResponse();
                // Only the bill code is copied into the LudanResponse.
                ludanResponse.setBillCode(response.getResult().getBillCode());
                callback.onSuccess(ludanResponse);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 获取预校验信息
     */
    public static void preCheckWaybill(PreRecordSheetRequest request, NetCallback<Response<String>> callback) {

        // The pre-inspection reply is typed as a plain string for the caller to interpret.
        toNewRequest(CREATE_WAYBILL_PRE_INSPECTION_ACTION, toJson(request), callback);
    }

    /**
     * 新面单，只提交一条面单并返回其结果
     */
    public static void createWaybillFromLudan(LudanRequest request, NetCallback<Response<RecordSheetResult>> callback) {

        RecordSheetRequest sheetRequest = new RecordSheetRequest();
        // Wraps the one LudanRequest, mapped by PickupDataMapper, as the only entry of a batch
        // request.
        sheetRequest.addRecordSheet(PickupDataMapper.toRecordSheet(request));

        createWaybill(sheetRequest, new NetCallback<Response<List<Response<RecordSheetResult>>>>() {
            @Override
            public void onSuccess(Response<List<Response<RecordSheetResult>>> response) {
                // If the outer response or its data list is null or empty, this Response is passed
                // on with nothing set here.
                Response<RecordSheetResult> recordSheetResult = new Response<RecordSheetResult>();

                // Only the first inner result is read. When the outer response succeeds, the
                // status, code and msg are taken from the inner one.
                if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                    Response<RecordSheetResult> inner = response.getData().get(0);
                    // Example: outer status false with inner status true gives status false plus
                    // the outer code and message. The result itself is still read from the inner
                    // entry in every case.
                    Response<?> source = response.isStatus() ? inner : response;
                    RecordSheetResult result = inner.getData();
                    recordSheetResult.setResult(result);
                    recordSheetResult.setStatus(source.isStatus());
                    recordSheetResult.setStatusCode(source.getStatusCode());
                    recordSheetResult.setMessage(source.getMessage());
                }
                // onSuccess is called even for a failed or empty outcome, so callers must check
                // the status themselves.
                callback.onSuccess(recordSheetResult);

            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });

    }

    /**
     * 新面单
     */
    public static void createWaybill(RecordSheetRequest request, NetCallback<Response<List<Response<RecordSheetResult>>>> callback) {

        // Overwrites any printSource already on a sheet. The value is read now, while the request
        // string is built.
        for (RecordSheet recordSheet : request.getWaybillDTOList()) {
            recordSheet.setPrintSource(printSource);
        }

        ZTONet.client().request(URL, newFormRequest(CREATE_WAYBILL_ACTION,
                toJsonObject(CREATE_WAYBILL_ACTION, request)), callback);
    }


    /**
     * Raw pre-check: one PreCheckOfRecordResponse per record in the reply list.
     */
    public static void preCheckCollectionBusiness(PreCheckOfRecordRequest request, NetCallback<Response<List<PreCheckOfRecordResponse>>> callback) {

        toNewRequest(COLLECTION_BUSINESS_PRE_INSPECTION_ACTION, toJson(request), callback);
    }

    /**
     * 收寄预检（实名检查用）：有运单需要先实名时回传寄件人的实名信息，否则回传预检结果，失败时为 null
     */
    public static void preCheckCollectionBusiness(final PreCheckOfRecordRequest request, final WaybillsTaskDispatcher.CollectCheckCallback callback) {
        preCheckCollectionBusiness(request, new NetCallback<Response<List<PreCheckOfRecordResponse>>>() {
            @Override
            public void onSuccess(Response<List<PreCheckOfRecordResponse>> response) {
                List<PreCheckOfRecordResponse> results = response.getResult();
                // A non-success reply or a null list is reported the same way as a network
                // failure: null with true.
                if (!response.isSuccess() || results == null) {
                    callback.onCollectionCallback(null, true);
                    return;
                }
                // The first result carrying a non-empty real-name error message wins and ends the
                // loop, so later blocked waybills are not reported.
                for (PreCheckOfRecordResponse result : results) {
                    if (result != null && !TextUtils.isEmpty(result.getRealNameObstructedErrorMsg())) {
                        RealNameBean realNameBean = new RealNameBean();
                        // The reported index is clamped into the sheet list. With 3 sheets, index
                        // 5 becomes 2 and index -1 becomes 0. The request must hold at least one
                        // sheet, or get(0) throws.
                        RecordSheet sheet = request.getWaybillDTOList().get(Math.max(0, Math.min(result.getIndex(), request.getWaybillDTOList().size() - 1)));
                        // Only the sender's mobile is filled in, taken from the matched sheet's
                        // waybillSender.
                        realNameBean.setSenderMobile(sheet.getWaybillSender().getMobile());
                        callback.onCollectionCallback(realNameBean, false);
                        return;
                    }
                }
                // If no result carries a real-name message, the whole list is passed through with
                // false. True is passed only on the failure paths.
                callback.onCollectionCallback(results, false);
            }

            @Override
            public void onFail(int code, String message) {
                callback.onCollectionCallback(null, true);
            }
        });
    }

    /**
     * 批量录单的逐单校验（同一预检接口）：每单的序号、是否通过与原因
     */
    public static void preCheckRecords(PreCheckOfRecordRequest request, NetCallback<Response<List<RecordCheckResult>>> callback) {
        // Same action and payload as preCheckCollectionBusiness, but the reply is parsed as a list
        // of RecordCheckResult.
        toNewRequest(COLLECTION_BUSINESS_PRE_INSPECTION_ACTION, toJson(request), callback);
    }


    /**
     * 查询面单数量
     */
    public static void queryEleCountWithhold(int eleOrderType, NetCallback<Response<LuDanMianDanCount>> callback) {

        // eleOrderType is written as a bare JSON number.
        String json = "{\"eleOrderType\":" + eleOrderType + "}";
        String requestStr = formRequest("ELE_COUNT_WITHHOLD", json);

        ZTONet.client().request(URL, requestStr, callback);
    }


    /**
     * 获取保价价格
     */
    public static void queryInsurancePrice(QueryPremiumRequest request, NetCallback<Response<PremiumResponse>> callback) {

        String requestStr = formRequest("GET_INSURANCE_PRICE", toJson(request));

        ZTONet.client().request(URL, requestStr, callback);
    }

    /**
     * 订单拆单请求
     *
     * @param orderCode 拆单的订单号
     */
    public static void splitOrder(String orderCode, NetCallback<Response<String>> callback) {
        // The order code is inserted as a JSON string and sent through toNewRequest instead of
        // formRequest.
        String splitParam = "{\"orderCode\":\"" + orderCode + "\"}";
        toNewRequest("ORDER_SPLITTING", splitParam, callback);
    }

    /**
     * Self-pickup halls near a Hong Kong or Macao receiver (the receive-method screen). No action
     * of the product's own code names this query, so the stand-in server's name is used:
     * QUERY_RECEIVE_PLACE with the receiver's province, city, district and address.
     */
    public static final String QUERY_RECEIVE_PLACE_ACTION = "QUERY_RECEIVE_PLACE";

    public static void queryReceivePlaces(ReceivingRangeRequest request, NetCallback<Response<List<ReceivePlaceDTO>>> callback) {
        ZTONet.client().request(URL, formRequest(QUERY_RECEIVE_PLACE_ACTION, toJson(request)), callback);
    }

    /** Prices of the international channels for the goods (weight, size, destination). */
    public static final String QUERY_INTERNATIONAL_PRICE_ACTION = "QUERY_INTERNATIONAL_EXPRESS_PRICE";
    /** The confirmed goods of an international order, sent before it is picked up. */
    public static final String SYN_INTERNATIONAL_INFO_ACTION = "SYN_INTERNATIONAL_EXPRESS_INFO";

    public static void queryInternationalPrice(SynInternationalExpressInfoRequest request,
                                               NetCallback<Response<List<ConfirmGoodsChannelBean>>> callback) {
        ZTONet.client().request(URL, formRequest(QUERY_INTERNATIONAL_PRICE_ACTION, toJson(request)), callback);
    }

    /**
     * Uses the same request type as the price query, but the reply is typed as Object and carries
     * no parsed result.
     */
    public static void syncInternationalInfo(SynInternationalExpressInfoRequest request, NetCallback<Response<Object>> callback) {
        ZTONet.client().request(URL, formRequest(SYN_INTERNATIONAL_INFO_ACTION, toJson(request)), callback);
    }
}

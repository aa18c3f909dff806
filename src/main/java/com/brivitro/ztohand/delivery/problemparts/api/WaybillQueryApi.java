/*
 * Queries waybill information for scanning and signing: order warnings and value-added services,
 * bill status, queryThreeMark, receiver details, problem types and parcels for the same receiver.
 * Each query has one raw method that builds the body and sends it, and the overloads of
 * queryBillsStatus and querySameExpress wrap that raw NetCallback to feed other callback styles.
 * Those wrappers differ in how they treat a missing result and whether they report start and
 * finish. A shared instance is available from getInstance.
 */
package com.brivitro.ztohand.delivery.problemparts.api;

import com.brivitro.base.net.ApiClient;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTOMineCallBack;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.BillCodeEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.GetAddresseeEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.NetSignSameReceiverRt;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.WaybillTypBean;
import com.brivitro.ztohand.delivery.sign.api.entity.NetSameReceiverRt;
import com.brivitro.ztohand.delivery.sign.api.entity.QuerySameExpressRequest;
import com.brivitro.ztohand.delivery.sign.api.entity.SignSameExpressEntity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WaybillQueryApi extends HandRequestApi {

    /**
     * Created eagerly when the class loads and returned by getInstance.
     */
    private static final WaybillQueryApi instance = new WaybillQueryApi();

    /**
     * 老网关的表单，业务数据之外带上其它参数（如场景 scene）
     */
    static String formRequest(String msgType, String data, Map<String, String> params) {
        // Copies params so the caller's map is left untouched, then adds the message type last, so
        // it overrides any entry already under KEY_MSG_TYPE; {scene=X} becomes scene=X plus the
        // message type.
        Map<String, String> fields = new HashMap<>(params);
        fields.put(KEY_MSG_TYPE, msgType);
        return newFormRequestWithExtendsParam(data, fields);
    }

    public static WaybillQueryApi getInstance() {
        return instance;
    }

    /**
     * Message-type keys; newProblemTypeKey holds the same name as the problem-type key in
     * ProblemReasonApi.
     */
    private final String billsStatusKey = "BILLS_STATUS";
    private final String queryThreeMarkKey = "QUERY_THREE_MARK";
    private final String findReceiverKey = "FIND_RECEIVER";
    private final String newProblemTypeKey = "NEW_PROBLEM_TYPE";
    private final String querySameRecKey = "QUERY_SAME_REC";
    private final String batchOrderWarnKey = "BATCH_ORDER_WARN";

    /**
     * 一批单号的预警与增值服务（拦截、代收/到付及是否已付、预约派送……），签收前用
     */
    public void queryOrderWarn(List<String> billCodes, NetCallback<Response<List<com.brivitro.ztohand.ui.scanner.vas.entity.VasResponse>>> callback) {
        // billCodes must not be null; the list becomes an array in the request, and the empty
        // params map adds no fields beyond the message type.
        com.brivitro.ztohand.api.entity.request.BatchQueryVasRequest request = new com.brivitro.ztohand.api.entity.request.BatchQueryVasRequest();
        request.setBills(billCodes.toArray(new String[0]));
        ZTONet.client().request(URL, formRequest(batchOrderWarnKey, toJson(request), new HashMap<String, String>()), callback);
    }


    public void queryBillsStatus(String scene, ReqWaybillTypBean reqWaybillTypBean, NetCallback<Response<List<HistoryBean>>> callback) {
        // The scene value goes in as an extra form field beside the message type, not in the JSON
        // body.
        HashMap<String, String> scene1 = new HashMap<>();
        scene1.put("scene", scene);

        ZTONet.client().request(URL, formRequest(billsStatusKey, toJson(reqWaybillTypBean), scene1), callback);
    }

    public void queryThreeMark(String dataInfoBeanList, NetCallback<Response<List<String>>> callback) {
        // A null input turns into the text null, and JSONObject.quote escapes and quotes it, so
        // abc yields {"data":"abc"} and null yields {"data":"null"}, a string rather than JSON
        // null.
        String data = dataInfoBeanList == null ? "null" : dataInfoBeanList;
        ZTONet.client().request(URL, formRequest(queryThreeMarkKey, "{\"data\":" + JSONObject.quote(data) + "}"), callback);
    }


    // 按运单号查询收件人信息
    public void findReceiver(String waybillNo, NetCallback<Response<GetAddresseeEntity>> callback) {
        // Wraps the waybill number in a BillCodeEntity so toJson produces the request body.
        BillCodeEntity bean = new BillCodeEntity();
        bean.setBillCode(waybillNo);
        ZTONet.client().request(URL, formRequest(findReceiverKey, toJson(bean)), callback);
    }

    public void queryProblemTypes(NetCallback<Response<ArrayList<ProblemTypeEntity>>> callback) {
        ZTONet.client().request(URL, formRequest(newProblemTypeKey, toJson(null)), callback);
    }

    // 查询同一收件人的快件
    public void querySameExpress(QuerySameExpressRequest request, NetCallback<Response<ArrayList<SignSameExpressEntity>>> callback) {
        // Goes to the URL from getNewRequestUrl for its key with a body from newFormRequest,
        // rather than the shared URL and formRequest used above.
        ZTONet.client().request(getNewRequestUrl(querySameRecKey), newFormRequest(toJson(request)), callback);
    }

    /**
     * 运单状态，结果交给签收扫描的回调（开始、成功/失败、结束）
     */
    public void queryBillsStatus(String scene, ReqWaybillTypBean reqWaybillTypBean, final ZTOMineCallBack<WaybillTypBean> callback) {
        // onRequest fires before sending. On a server reply a true status wraps the result in a
        // WaybillTypBean, a false one calls onError with code 0, and onFinish follows either way;
        // a network failure calls only onFail, with no onFinish from here.
        callback.onRequest();
        queryBillsStatus(scene, reqWaybillTypBean, new NetCallback<Response<List<HistoryBean>>>() {
            @Override
            public void onSuccess(Response<List<HistoryBean>> response) {
                if (response.isStatus()) {
                    WaybillTypBean bean = new WaybillTypBean();
                    bean.setData(response.getResult());
                    callback.onSuccess(bean);
                } else {
                    callback.onError(0, response.getMessage());
                }
                callback.onFinish();
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 运单状态，按单号给出状态文字（resultFlag 为 1 时成功）
     */
    public void queryBillsStatus(String scene, ReqWaybillTypBean reqWaybillTypBean, final ApiClient.ResponseListener<NetSignSameReceiverRt> listener) {
        // A false status reports code 0 with the server message. Otherwise bill codes map to
        // statuses in server order; a repeated code keeps its first position but takes the later
        // status, so A:s1, B:s2, A:s3 gives {A=s3, B=s2}. A null result still succeeds, with an
        // empty map.
        queryBillsStatus(scene, reqWaybillTypBean, new NetCallback<Response<List<HistoryBean>>>() {
            @Override
            public void onSuccess(Response<List<HistoryBean>> response) {
                if (!response.isStatus()) {
                    listener.onFailure(0, response.getMessage());
                    return;
                }
                Map<String, String> statuses = new LinkedHashMap<>();
                if (response.getResult() != null) {
                    for (HistoryBean bean : response.getResult()) {
                        statuses.put(bean.getBillCode(), bean.getStatus());
                    }
                }
                NetSignSameReceiverRt rt = new NetSignSameReceiverRt();
                rt.setResultFlag(1);
                rt.setResult(statuses);
                listener.onSuccess(rt);
            }

            @Override
            public void onFail(int code, String message) {
                listener.onFailure(code, message);
            }
        });
    }

    public void querySameExpress(QuerySameExpressRequest request, final ZTOMineCallBack<List<SignSameExpressEntity>> callback) {
        // Unlike the status wrapper, success also needs a non-null result; a true status with no
        // result goes to onError with code 0. onFinish runs after either branch, and a network
        // failure gets only onFail.
        callback.onRequest();
        querySameExpress(request, new NetCallback<Response<ArrayList<SignSameExpressEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<SignSameExpressEntity>> response) {
                if (response.isStatus() && response.getResult() != null) {
                    callback.onSuccess(response.getResult());
                } else {
                    callback.onError(0, response.getMessage());
                }
                callback.onFinish();
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(code, message);
            }
        });
    }

    public void querySameExpress(QuerySameExpressRequest request, final ApiClient.ResponseListener<NetSameReceiverRt> listener) {
        // A true status passes the result through as it is, including a null one, with resultFlag
        // set to 1.
        querySameExpress(request, new NetCallback<Response<ArrayList<SignSameExpressEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<SignSameExpressEntity>> response) {
                if (!response.isStatus()) {
                    listener.onFailure(0, response.getMessage());
                    return;
                }
                NetSameReceiverRt rt = new NetSameReceiverRt();
                rt.setResultFlag(1);
                rt.setResult(response.getResult());
                listener.onSuccess(rt);
            }

            @Override
            public void onFail(int code, String message) {
                listener.onFailure(code, message);
            }
        });
    }

    /**
     * 运单状态查询的结果（收件扫描用）
     */
    public interface WaybillCallback {
        void onTypeQuerySuccess(List<HistoryBean> waybillTypeList);

        void onTypeQueryFail(String msg);
    }

    /**
     * Success needs a true status and a non-null result; every other case, including a network
     * failure, reaches onTypeQueryFail with the message only.
     */
    public void queryBillsStatus(String scene, ReqWaybillTypBean reqWaybillTypBean, final WaybillCallback callback) {
        queryBillsStatus(scene, reqWaybillTypBean, new NetCallback<Response<List<HistoryBean>>>() {
            @Override
            public void onSuccess(Response<List<HistoryBean>> response) {
                if (response.isStatus() && response.getResult() != null) {
                    callback.onTypeQuerySuccess(response.getResult());
                } else {
                    callback.onTypeQueryFail(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                callback.onTypeQueryFail(message);
            }
        });
    }
}

/*
 * Sends the delivery-task network calls: each call goes through the shared ZTONet client as a
 * named action with a JSON payload built from a request object, a map or a literal string. The
 * count, problem, intercept and sign-code actions post to the base URL through formRequest. The
 * task-list and group actions append their action name to the URL and use newFormRequest with
 * toJsonObject. The remaining actions go through toNewRequest or toNewJsonRequest. Results reach
 * the caller's NetCallback asynchronously, and getGroupDeliveryTasks is the only method that
 * reshapes a response before passing it on.
 */
package com.brivitro.ztohand.delivery.task.api;

import android.util.Log;

import com.telrovik.RecordLogger;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.api.entity.request.DeliveryTaskCountRequest;
import com.brivitro.ztohand.api.entity.request.ProblemDetailRequest;
import com.brivitro.ztohand.api.entity.request.ReloadDispRequest;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskParentBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskRequest;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskResponse;
import com.brivitro.ztohand.delivery.task.api.data.IntelligentCallRequest;
import com.brivitro.ztohand.delivery.task.api.data.InterceptListRequest;
import com.brivitro.ztohand.delivery.task.api.data.InterceptListResponse;
import com.brivitro.ztohand.delivery.task.api.data.ProblemDetailResponse;
import com.brivitro.ztohand.delivery.task.api.data.RouteResponseBean;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

public class DeliveryTaskApi extends HandRequestApi {

    /**
     * Used both as the action name and as the URL path suffix, as is GROUP_INFO_ACTION; the other
     * constants are sent as action names only.
     */
    private static final String TASK_LIST_ACTION = "DELIVERY_TASK_LIST_V2";

    private static final String GROUP_INFO_ACTION = "QUERY_DELIVERY_GROUP_INFO";

    private static final String INTERCEPT_ACTION = "LIST_INTERCEPT";

    private static final String FEEDBACK_ERROR_ACTION = "FEED_BACK_ERROR";

    private static final String ROUTE_PLAN_ACTION = "QUERY_ROUTE_PLAN_INFO";

    public DeliveryTaskApi() {
    }

    public static DeliveryTaskApi getInstance() {
        return instance;
    }

    /**
     * Shared instance created when the class is initialized; getInstance returns whatever this
     * public field holds at the time of the call.
     */
    public static DeliveryTaskApi instance = new DeliveryTaskApi();

    /**
     * These action names are instance fields rather than constants, but no method here modifies
     * them.
     */
    private String AGENT_SIGN_ACTION = "DETAIL_AGENT_SIGN";

    private String INTELLIGENT_CALL_ACTION = "MESSAGE_INTELLIGENT_CALL";

    private String HOLIDAY_ACTION  = "INTELL_IS_HOLIDAY";

    /**
     * 获取派件任务数量
     */
    public void requestDeliveryTaskCount(String beginTime, String endTime,
                                          NetCallback<Response<DeliveryTaskCountResponse>> callback) {
        // The start and end times are passed through unchanged, unlike the list methods, which
        // expand a single date into a day range.
        DeliveryTaskCountRequest request = new DeliveryTaskCountRequest();
        request.setStartTime(beginTime);
        request.setEndTime(endTime);
        ZTONet.client().request(URL, formRequest("COUNT_DISP", toJson(request)), callback);
    }

    /**
     * 获取问题件处理详情
     */
    public void requestProblemDetail(String billCode, NetCallback<Response<ProblemDetailResponse>> callback) {
        ProblemDetailRequest request = new ProblemDetailRequest();
        request.setBills(billCode);
        ZTONet.client().request(URL, formRequest("PROBLEM_REPLY", toJson(request)), callback);
    }

    /**
     * 重新派件提醒
     */
    public void requestDispNoProblem(String beginTime, String endTime, NetCallback<Response<Object>> callback) {
        ReloadDispRequest request = new ReloadDispRequest();
        request.setStartTime(beginTime);
        request.setEndTime(endTime);
        ZTONet.client().request(URL, formRequest("DISP_NO_PROBLEM", toJson(request)), callback);
    }

    /**
     * 获取派件任务列表
     * 请求v2接口需要明确指定Url后缀
     */
    public void requestDeliveryTaskList(String date, int beginRow, int endRow, String status,int flag,
                                        HashMap<String, String> searchParams,
                                        NetCallback<Response<List<DeliveryTaskBean>>> callback) {
        DeliveryTaskRequest request = new DeliveryTaskRequest();
        // One day becomes a full-day window, e.g. "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00" to
        // "yyyy-MM-dd 23:59:59", so date is expected without a time part.
        request.setBeginDate(date + " 00:00:00");
        request.setEndDate(date + " 23:59:59");
        request.setBeginRow(beginRow);
        request.setEndRow(endRow);
        request.setStatus(status);
        // The numeric flag is sent as its decimal string, e.g. 2 becomes "2".
        request.setFlag(flag + "");
        // The request is logged before the search filters are copied in, so this log line shows
        // only the date, paging, status and flag fields.
        Log.v("sendDeliveryTaskList", request.toString());
        // Only these three keys are read and other entries are ignored. A missing key leaves its
        // field unset, and a null map skips filtering entirely.
        if (searchParams!=null){
            if (searchParams.containsKey("valueAddedType")){
                request.setValueAddedType(searchParams.get("valueAddedType"));
            }
            if (searchParams.containsKey("customerTagType")){
                request.setCustomerTagType(searchParams.get("customerTagType"));
            }
            if (searchParams.containsKey("telContactResult")){
                request.setTelContactResult(searchParams.get("telContactResult"));
            }

        }

        // For the v2 endpoint the action name appears both in the URL path and in the form body.
        ZTONet.client().request(URL + "/" + TASK_LIST_ACTION,
                newFormRequest(TASK_LIST_ACTION, toJsonObject(TASK_LIST_ACTION, request)), callback);
    }

    /**
     * 获取派送任务已分组列表
     * 请求v2接口需要明确指定Url后缀
     */
    public void requestDeliveryGroupTasks(String date, int beginRow, int endRow, String status,int flag, HashMap<String, String> searchParams, NetCallback<Response<List<DeliveryTaskParentBean>>> callback) {
        // Builds the same request as requestDeliveryTaskList; only the action, the log tag and the
        // response type differ.
        DeliveryTaskRequest request = new DeliveryTaskRequest();
        request.setBeginDate(date + " 00:00:00");
        request.setEndDate(date + " 23:59:59");
        request.setBeginRow(beginRow);
        request.setEndRow(endRow);
        request.setStatus(status);
        request.setFlag(flag + "");
        Log.v("sendDeliveryGroupTask--", request.toString());
        if (null != searchParams) {
            if (searchParams.containsKey("valueAddedType")) {
                request.setValueAddedType(searchParams.get("valueAddedType"));
            }
            if (searchParams.containsKey("customerTagType")) {
                request.setCustomerTagType(searchParams.get("customerTagType"));
            }

            if (searchParams.containsKey("telContactResult")) {
                request.setTelContactResult(searchParams.get("telContactResult"));
            }

        }

        ZTONet.client().request(URL + "/" + GROUP_INFO_ACTION,
                newFormRequest(GROUP_INFO_ACTION, toJsonObject(GROUP_INFO_ACTION, request)), callback);
    }

    /**
     * 分组任务，结果为分组与配置
     */
    public void getGroupDeliveryTasks(String date, int beginRow, int endRow, String status, int flag, HashMap<String, String> searchParams, final NetCallback<DeliveryTaskResponse> callback) {
        // Wraps the grouped request and turns its list of parent beans into a DeliveryTaskResponse
        // whose task list holds the group beans themselves.
        requestDeliveryGroupTasks(date, beginRow, endRow, status, flag, searchParams, new NetCallback<Response<List<DeliveryTaskParentBean>>>() {
            @Override
            public void onSuccess(Response<List<DeliveryTaskParentBean>> response) {
                // A response whose status is false is reported as a failure with code 0 and the
                // server message, so onSuccess only ever receives a built result.
                if (!response.isStatus()) {
                    callback.onFail(0, response.getMessage());
                    return;
                }
                DeliveryTaskResponse result = new DeliveryTaskResponse();
                List<DeliveryTaskBean> groups = new java.util.ArrayList<>();
                // A null result gives an empty task list rather than a null one.
                if (response.getResult() != null) {
                    for (DeliveryTaskParentBean group : response.getResult()) {
                        // Each group's deliveryResponses are copied into its subTaskList so the
                        // group can act as a DeliveryTaskBean that carries its children. The add
                        // below compiles because DeliveryTaskParentBean is a DeliveryTaskBean.
                        group.setSubTaskList(group.getDeliveryResponses());
                        groups.add(group);
                    }
                }
                result.setDeliveryTasks(groups);
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int code, String message) {
                // Network-level failures are forwarded with their original code and message.
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 获取派件筛选条件
     */
    public void requestDispFilterCondition() {
        ZTONet.client().request(URL, formRequest("GET_DISP_FILTER_CONDITION", null), new NetCallback<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    public void requestInterceptList(InterceptListRequest request,NetCallback<Response<List<InterceptListResponse>>> callback){
        ZTONet.client().request(URL, formRequest(INTERCEPT_ACTION, toJson(request)), callback);
    }

    public void requestAxbAddValues(NetCallback<Response<List<String>>> callback) {
        // The payload is an empty JSON object.
        ZTONet.client().request(URL, formRequest("GET_AXB_ADDVALUES", "{}"), callback);
    }

    /**
     * 查询单个订单详情
     */
    public void requestDeliveryTaskDetail(String billNumber, NetCallback<Response<DeliveryTaskBean>> callback) {
        // The bill number is placed between single quotes in a hand-built object literal and sent
        // through toNewRequest under the agent-sign action.
        toNewRequest(AGENT_SIGN_ACTION, "{billCode:'"+billNumber+"'}", callback);
    }

    /**
     * 校验收件人的签收码
     */
    public void checkSignCode(String billCode, String signCode, NetCallback<Response<Object>> callback) {
        // Serialized as a JSON object with the two keys billCode and signCode.
        Map<String, String> request = new HashMap<>();
        request.put("billCode", billCode);
        request.put("signCode", signCode);
        ZTONet.client().request(URL, formRequest("CHECK_SIGN_CODE", toJson(request)), callback);
    }

    public void requestIntelligentCall(IntelligentCallRequest request,NetCallback<Response<String>> callback){
        // The serialized payload is written to the record log first, so the logged string is
        // exactly the one that is sent.
        String req = JsonUtil.toJson(request);
        RecordLogger.log("智能外呼-智能外呼接口","----智能外呼接口-入参-request---"+req);
        toNewJsonRequest(INTELLIGENT_CALL_ACTION, req, callback);
    }

    public void requestIntelligentHoliday(NetCallback<Response<String>> callback){
        toNewJsonRequest(HOLIDAY_ACTION, "{}", callback);
    }

    /**
     * 问题件反馈上报
     *
     * @param billCode  运单号
     * @param poi       反馈poi点
     * @param callback  回调
     */
    public void sendFeedbackError(String billCode, String poi, NetCallback<Response<String>> callback) {
        // The payload is built by string concatenation into a JSON object with the two fields
        // billCode and poi.
        String requestData = "{\"billCode\": \"" + billCode + "\"," +
                "\"poi\": \"" + poi + "\"}";
        toNewJsonRequest(FEEDBACK_ERROR_ACTION, requestData, callback);
    }

    /**
     * 查询路线规划信息
     */
    public void requestRoutePlanInfo(String date,NetCallback<Response<RouteResponseBean>> callback){
        DeliveryTaskRequest request = new DeliveryTaskRequest();
        request.setBeginDate(date + " 00:00:00");
        request.setEndDate(date + " 23:59:59");
        // Uses a fixed paging window of rows 1 to 400, with status and flag both "0".
        request.setBeginRow(1);
        request.setEndRow(400);
        request.setStatus("0");
        request.setFlag("0");
        // Takes the last position held by GPSManager when the call is made, not a fresh fix.
        request.setLatitude(String.valueOf(GPSManager.getInstance().getLast().getLatitude()));//gps
        request.setLongitude(String.valueOf(GPSManager.getInstance().getLast().getLongitude()));//gps
        // The device identifier from Util.getAndroidId is sent along with the coordinates.
        request.setDeviceId(Util.getAndroidId());
        String req = JsonUtil.toJson(request);
        toNewJsonRequest(ROUTE_PLAN_ACTION, req, callback);

    }
}

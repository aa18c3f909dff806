/*
 * Sends the handheld app's backend calls through one shared client object that callers reach with
 * getInstance. Each public method picks an action name from the constants below and builds a
 * request body from a request object, a small map, the online user or a literal string. It then
 * hands that body, the inherited URL and the caller's callback either to ZTONet.client().request
 * wrapped by an inherited formRequest or newFormRequest, or to an inherited toNewRequest or
 * toNewJsonRequest helper. Every method returns void, so results reach the caller only through the
 * NetCallback or BaseSubscriber passed in.
 */
package com.brivitro.ztohand.api;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.net.callback.NetDownloadCallback;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.entity.other.WeatherData;
import com.brivitro.ztohand.api.entity.request.AddressRequest;
import com.brivitro.ztohand.api.entity.request.BatchQueryVasRequest;
import com.brivitro.ztohand.api.entity.request.CancelSafePhoneRequest;
import com.brivitro.ztohand.api.entity.request.CreateOnlinePaymentReq;
import com.brivitro.ztohand.api.entity.request.GetSafePhoneRequest;
import com.brivitro.ztohand.api.entity.request.HuiDanInfoRequest;
import com.brivitro.ztohand.api.entity.request.MainADRequest;
import com.brivitro.ztohand.api.entity.request.MissedCallQueryRequest;
import com.brivitro.ztohand.api.entity.request.PickupHistoryListRequest;
import com.brivitro.ztohand.api.entity.request.PurseBalanceRequest;
import com.brivitro.ztohand.api.entity.request.QueryInternationalExpressPriceRequest;
import com.brivitro.ztohand.api.entity.request.SearchAllRequest;
import com.brivitro.ztohand.api.entity.request.SynInternationalExpressInfoRequest;
import com.brivitro.ztohand.api.entity.request.UpLoadScannerBitmapRequest;
import com.brivitro.ztohand.api.entity.request.UpLoadWorkClothesBitmapRequest;
import com.brivitro.ztohand.api.entity.request.UploadImgRequest;
import com.brivitro.ztohand.api.entity.request.page.UploadAppStepsRequest;
import com.brivitro.ztohand.api.entity.response.AddressResponseAll;
import com.brivitro.ztohand.api.entity.response.AgentNoLeaveCountEntity;
import com.brivitro.ztohand.api.entity.response.CkeckWorkClothesEntity;
import com.brivitro.ztohand.api.entity.response.DocumentInfoResponse;
import com.brivitro.ztohand.api.entity.response.ExamGradeResponse;
import com.brivitro.ztohand.api.entity.response.ExerciseResponse;
import com.brivitro.ztohand.api.entity.response.HuiDanResponse;
import com.brivitro.ztohand.api.entity.response.MainADResponse;
import com.brivitro.ztohand.api.entity.response.MissedCallQueryResponse;
import com.brivitro.ztohand.api.entity.response.PickupCountResponse;
import com.brivitro.ztohand.api.entity.response.PickupHistoryListResponse;
import com.brivitro.ztohand.api.entity.response.PurseBalanceResponse;
import com.brivitro.ztohand.api.entity.response.ReadStatusEntity;
import com.brivitro.ztohand.api.entity.response.RealNameAreaEntity;
import com.brivitro.ztohand.api.entity.response.RedPacketStatusEntity;
import com.brivitro.ztohand.api.entity.response.RuleResponse;
import com.brivitro.ztohand.api.entity.response.ScoreResponse;
import com.brivitro.ztohand.api.entity.response.SearchAllResponse;
import com.brivitro.ztohand.api.entity.response.ServicePointsBindInfo;
import com.brivitro.ztohand.api.entity.response.TicketCount;
import com.brivitro.ztohand.api.entity.response.ValueBase;
import com.brivitro.ztohand.messagecenter.model.response.RspMessageTypeQuery;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsChannelBean;
import com.brivitro.ztohand.ui.scanner.vas.entity.VasResponse;
import com.brivitro.ztohand.user.data.AuthRequest;
import com.brivitro.ztohand.user.data.AuthResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import com.brivitro.base.http.BaseSubscriber;
import com.brivitro.ztohand.api.entity.UserInfoEntity;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each action constant below is passed as the first argument when a request is built, so it
 * selects the backend operation. Several constants are shared by more than one method, such as
 * INFO_USER by both getUserInfo overloads and BATCH_ORDER_WARN by the three batch methods.
 */
@NBSInstrumented
public class HandApiClient extends HandRequestApi {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static HandApiClient instance = new HandApiClient();
    //人脸检测检查请求
    public static final String ACTION_VERIFY_SUCCESS_CALLBACK = "VERIFY_SUCCESS_CALLBACK";
    //考试基本信息
    public static final String ACTION_GET_EXAM_GRADE = "GET_EXAM_GRADE";
    //查询员工电子钱包信息
    public static final String ACTION_WALLET_BALANCE_AND_DISP = "WALLET_BALANCE_AND_DISP";
    //创建员工电子钱包线下充值
    public static final String ACTION_SIGN_OFFLINE_PAYMENT = "SIGN_OFFLINE_PAYMENT";
    //员工营销短信效果凭证黑名单
    public static final String ACTION_MSG_BLACKLIST = "MSG_BLACKLIST";
    //上传用户步数
    public static final String ACTION_UPLOAD_APP_REAL_STEPS = "UPLOAD_APP_REAL_STEPS";
    //根据设备号判断用户信息
    public static final String ACTION_JUDGE_USER_INFO = "JUDGE_USER_INFO";
    //工服图片校验
    public static final String ACTION_WORK_CLOTHES_PICTURE_CHECK = "WORK_CLOTHES_PICTURE_CHECK";
    //此接口用于查询网点人员工服校审状态
    public static final String ACTION_QUERY_STAFF_WORK_CLOTHES_VERIFICATION = "QUERY_STAFF_WORK_CLOTHES_VERIFICATION";
    //红包状态查询
    public static final String ACTION_CHECK_EMP_RED_PACKET_STATUS = "CHECK_EMP_RED_PACKET_STATUS";
    //此接口用于判断是否已经为用户生成账单
    public static final String ACTION_QUERY_EMP_ANNUAL_BILL_STATUS = "QUERY_EMP_ANNUAL_BILL_STATUS";
    //获取应到未到签到人员数  count
    public static final String ACTION_AGENT_NO_LEAVE_COUNT = "AGENT_NO_LEAVE_COUNT";
    //信息拉取
    public static final String ACTION_INFO_USER = "INFO_USER";
    //获取单号规则
    public static final String ACTION_GET_BILL_RULE = "GET_BILL_RULE";
    //地址区域查询
    public static final String ACTION_QUERY_AREA = "QUERY_AREA";
    //揽件记录查询
    public static final String ACTION_QUERY_COLLECT_EXPRESS_RECORD = "QUERY_COLLECT_EXPRESS_RECORD";
    //上传扫描图片
    public static final String ACTION_UPLOAD_WITH_URL_ANDSAVE_TOKUAIJIAN = "UPLOAD_WITH_URL_ANDSAVE_TOKUAIJIAN";
    //批量订单信息及预警
    public static final String ACTION_BATCH_ORDER_WARN = "BATCH_ORDER_WARN";
    //实名制范围查询
    public static final String ACTION_REALNAME_AREA = "REALNAME_AREA";
    //订单唤单短信发送
    public static final String ACTION_DESEND_RECASEND_MESSAGE = "DESEND_RECASEND_MESSAGE";
    //绑定保护号码
    public static final String ACTION_ORDER_SAFEPHONE_BIND = "ORDER_SAFEPHONE_BIND";
    //取消安全通话
    public static final String ACTION_ORDER_SAFEPHONE_CANCEL = "ORDER_SAFEPHONE_CANCEL";
    //首页搜索
    public static final String ACTION_INDEX_SEARCH = "INDEX_SEARCH";
    //消息类型查询
    public static final String ACTION_MSG_TYPE_QUERY = "MSG_TYPE_QUERY";
    //获取证件类型
    public static final String ACTION_CERTIFICATE_TYPE = "CERTIFICATE_TYPE";
    // 获取广告图位置
    public static final String ACTION_GET_ADIMG_LOCATION = "GET_ADIMG_LOCATION";
    //上传图片
    public static final String ACTION_UPLOADIMG = "UPLOADIMG";
    //综合评分
    public static final String ACTION_ZZT_GENERAL_REMARK = "ZZT_GENERAL_REMARK";
    //练手模式查询
    public static final String ACTION_EXERCISE_SWITCH = "EXERCISE_SWITCH";
    //未核实企业客户数查询
    public static final String ACTION_NOTVERIFY_PROCUSTOMERS_NUM = "NOTVERIFY_PROCUSTOMERS_NUM";
    //未接来电订单信息
    public static final String ACTION_MISSED_CALL_ORDER_DETAIL = "MISSED_CALL_ORDER_DETAIL";
    //用户操作收集
    public static final String ACTION_COLLECT_USER_OPERATION = "COLLECT_USER_OPERATION";
    //退出登录
    public static final String ACTION_USER_LOGOUT = "USER_LOGOUT";

    //允许登录区域查询
    public static final String ACTION_QUERY_ALLOWED_AREA = "QUERY_ALLOWED_AREA";

    //授权登录
    public static final String ACTION_AUTHORIZE_LOGIN = "AUTHORIZE_LOGIN";

    //国际件首重-续重查询
    public static final String ACTION_QUERY_INTERNATIONAL_EXPRESS_PRICE = "QUERY_INTERNATIONAL_EXPRESS_PRICE";

    //国际件签收同步接口
    public static final String ACTION_SYN_INTERNATIONAL_EXPRESS_INFO = "SYN_INTERNATIONAL_EXPRESS_INFO";
    //真人判断
    public static final String ACTION_REAL_PERSON_REMAINDAY = "REAL_PERSON_REMAINDAY";

    //首页工单数
    public static final String ACTION_TICKET_COUNT_QUERY = "TICKET_COUNT_QUERY";
    //首页揽收与待收件数
    public static final String ACTION_PICKUP_COUNT_QUERY = "PICKUP_COUNT_QUERY";
    //首页天气
    public static final String ACTION_WEATHER_QUERY = "WEATHER_QUERY";
    //真人核验状态
    public static final String ACTION_QUERY_REAL_PERSON_STATUS = "QUERY_REAL_PERSON_STATUS";
    //我的页功能模块
    public static final String ACTION_QUERY_FUNCTION_MODULES = "QUERY_FUNCTION_MODULES";
    //上报员工信息，回员工各类金额（按金额类型）
    public static final String ACTION_REPORT_EMPLOYEE_INFO = "REPORT_EMPLOYEE_INFO";
    //服务点绑定信息
    public static final String ACTION_QUERY_SERVICE_POINTS_BIND = "QUERY_SERVICE_POINTS_BIND";
    //意见反馈
    public static final String ACTION_SUBMIT_FEEDBACK = "SUBMIT_FEEDBACK";

    /**
     * Private so that the static instance is the only object of this class.
     */
    private HandApiClient() {}

    public static HandApiClient getInstance() {
        return instance;
    }

    /**
     * 上传用户步数
     */
    public void uploadAppSteps(UploadAppStepsRequest req, NetCallback<Response> callback) {
        // Goes through the inherited toNewRequest path rather than ZTONet.client().request with
        // formRequest. The choice of helper per action should be kept when editing a method.
        toNewRequest(ACTION_UPLOAD_APP_REAL_STEPS, toJson(req), callback);
    }

    /**
     * 根据设备号判断用户信息
     */
    public void judgeUserInfo(NetCallback<Response<Integer>> callback) {
        // The body carries only the Android ID from Util.getAndroidId under the key deviceNo, so
        // the result depends on the device, not on any login state.
        Map<String, String> map = new HashMap<>();
        map.put("deviceNo", Util.getAndroidId());
        toNewRequest(ACTION_JUDGE_USER_INFO, toJson(map), callback);
    }

    /**
     * Sends INFO_USER with explicit X-Token and X-OpenId headers and delivers the response parsed
     * as User. The other overload sends the same action but parses the body as UserInfoEntity.
     */
    public void getUserInfo(String openId, String token, NetCallback<Response<User>> callback) {
        // Empty or null token and openId both become "", because OkHttp's Headers.Builder.add
        // rejects null values and would throw before any request is sent.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        if (TextUtils.isEmpty(openId)) {
            openId = "";
        }
        // The same two values go both into headers and into the body, so the server receives them
        // twice.
        Headers headers = new Headers.Builder().add("X-Token", token)
                .add("X-OpenId", openId).build();

        // The body keys are accesstoken and openid, lower case, unlike the header names. For
        // example, token "t1" and openId "o1" give {"accesstoken":"t1","openid":"o1"}.
        JSONObject requestMap = new JSONObject();
        try {
            requestMap.put("accesstoken", token);
            requestMap.put("openid", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This passes openId as an extra argument to formRequest and uses the request overload
        // that also takes headers. The anonymous callback only forwards results, so a null
        // callback is allowed here.
        ZTONet.client().request(URL, formRequest(ACTION_INFO_USER, openId, requestMap.toString()), headers, new NetCallback<Response<User>>() {
            @Override
            public void onSuccess(Response<User> data) {
                // Both onSuccess and onFail check for null before forwarding, so a caller that
                // passes null simply ignores the result.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (callback != null) {
                    callback.onFail(errorCode, message);
                }
            }
        });
    }

    /**
     * 同一 INFO_USER 请求，返回体按 UserInfoEntity（含 SSO 授权信息）交给 subscriber
     */
    public void getUserInfo(String openId, String token, BaseSubscriber<UserInfoEntity> subscriber) {
        // Only null is replaced, since an empty string is already valid for the header builder.
        // The resulting body matches the other overload, built here with Gson's JsonObject.
        openId = openId == null ? "" : openId;
        token = token == null ? "" : token;
        Headers headers = new Headers.Builder().add("X-Token", token).add("X-OpenId", openId).build();
        JsonObject body = new JsonObject();
        body.addProperty("accesstoken", token);
        body.addProperty("openid", openId);
        // The subscriber is handed to the network client directly with no wrapper, so unlike the
        // NetCallback overload a null subscriber is not guarded here.
        ZTONet.client().request(URL, formRequest(ACTION_INFO_USER, openId, body.toString()), headers, subscriber);
    }

    public void getBillRule(NetCallback<Response<RuleResponse>> callback) {
        // Any exception thrown while building or starting the request is printed and swallowed,
        // and the callback then receives neither onSuccess nor onFail.
        try {
            // The body is the literal "[]", an empty JSON array, not an object.
            ZTONet.client().request(URL, formRequest(ACTION_GET_BILL_RULE, "[]"), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getExerciseSwitch(NetCallback<Response<ExerciseResponse>> callback) {
        // The body here is an empty string, whereas several other parameterless calls send "{}" or
        // toJson(""). Each literal is kept as it stands per action.
        ZTONet.client().request(URL, formRequest(ACTION_EXERCISE_SWITCH, ""), callback);
    }

    public void getCertificateType(NetCallback<Response<ArrayList<DocumentInfoResponse>>> callback) {
        // The body is toJson applied to an empty string, not the literal "", so its exact form
        // depends on the inherited toJson.
        ZTONet.client().request(URL, formRequest(ACTION_CERTIFICATE_TYPE, toJson("")), callback);
    }

    public void bindOrderSafePhone(GetSafePhoneRequest request, NetCallback<Response<String>> callback) {
        // Response data is a plain String, parsed from the response.
        ZTONet.client().request(URL, formRequest(ACTION_ORDER_SAFEPHONE_BIND, toJson(request)), callback);
    }

    public void cancelOrderSafePhone(CancelSafePhoneRequest request, NetCallback<Response<String>> callback){
        ZTONet.client().request(URL, formRequest(ACTION_ORDER_SAFEPHONE_CANCEL, toJson(request)), callback);
    }
    /**
     * The request object is serialized with toJson and the response is parsed as
     * AddressResponseAll.
     */
    public void queryArea(AddressRequest request, NetCallback<Response<AddressResponseAll>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_AREA, toJson(request)), callback);
    }

    public void getGeneralRemark( NetCallback<Response<ScoreResponse>> callback) {
        // The body is "" as for the exercise switch, with the response parsed as ScoreResponse.
        ZTONet.client().request(URL, formRequest(ACTION_ZZT_GENERAL_REMARK, ""), callback);
    }

    public void queryCollectExpressRecord(PickupHistoryListRequest request,NetCallback<Response<PickupHistoryListResponse>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_COLLECT_EXPRESS_RECORD, toJson(request)), callback);
    }

    public void uploadScannerBitmap(UpLoadScannerBitmapRequest upLoadScannerBitmapRequest,NetCallback<Response> callback) {
        // Sent through toNewRequest like uploadAppSteps. The raw Response type means the data
        // field is not parsed into a specific class.
        toNewRequest(ACTION_UPLOAD_WITH_URL_ANDSAVE_TOKUAIJIAN, toJson(upLoadScannerBitmapRequest), callback);
    }

    public void checkWorkClothesBitmap(UpLoadWorkClothesBitmapRequest upLoadWorkClothesBitmapRequest,NetCallback<Response<CkeckWorkClothesEntity>> callback) {
        // Uses toNewRequest with the serialized request, and the response is parsed as
        // CkeckWorkClothesEntity. queryStaffWorkClothesVerification parses the same class.
        toNewRequest(ACTION_WORK_CLOTHES_PICTURE_CHECK, toJson(upLoadWorkClothesBitmapRequest), callback);
    }

    public void queryStaffWorkClothesVerification(NetCallback<Response<CkeckWorkClothesEntity>> callback) {
        // Parameterless calls on the toNewJsonRequest path pass an empty string body. Several
        // methods below do the same: red packet, annual bill, real-person days and blacklist.
        toNewJsonRequest(ACTION_QUERY_STAFF_WORK_CLOTHES_VERIFICATION, "", callback);
    }

    public void checkEmpRedPacketStatus(NetCallback<Response<RedPacketStatusEntity>> callback) {
        toNewJsonRequest(ACTION_CHECK_EMP_RED_PACKET_STATUS, "", callback);
    }

    public void queryEmpAnnualBillStatus(NetCallback<Response<ReadStatusEntity>> callback) {
        toNewJsonRequest(ACTION_QUERY_EMP_ANNUAL_BILL_STATUS, "", callback);
    }

    public void getAgentNoLeaveCount(NetCallback<Response<AgentNoLeaveCountEntity>> callback) {
        // This is the only method here that adds a custom header map. The scene header
        // AGENT_COUNT_APP travels with the request through the four-argument toNewRequest
        // overload.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("scene","AGENT_COUNT_APP");
        Map<String, String> requestMap = new HashMap<>();
        // The body carries the device's Android ID under deviceId, the same source judgeUserInfo
        // uses under a different key.
        requestMap.put("deviceId", Util.getAndroidId());
        toNewRequest(ACTION_AGENT_NO_LEAVE_COUNT, toJson(requestMap), headerMap,callback);
    }

    public void batchQueryVas(@NotNull String billCode,NetCallback<Response<List<ValueBase>>> callback) {
        // A single bill code is wrapped in a one-element array. For example, "123" becomes bills
        // ["123"], so the batch endpoint can serve a single lookup.
        String[] bills = {billCode};
        BatchQueryVasRequest batchQueryVasRequest = new BatchQueryVasRequest();
        batchQueryVasRequest.setBills(bills);
        // Delegates to batchOrderWarn, so the response is parsed as a list of ValueBase with one
        // entry expected per bill sent.
        batchOrderWarn(batchQueryVasRequest, callback);
    }

    public void batchOrderWarn(BatchQueryVasRequest batchQueryVasRequest, NetCallback<Response<List<ValueBase>>> callback) {
        // Same action and body as batchOrderWarnVas. Only the response type differs: here it is
        // List<ValueBase>.
        ZTONet.client().request(URL, formRequest(ACTION_BATCH_ORDER_WARN, toJson(batchQueryVasRequest)), callback);
    }

    public void batchOrderWarnVas(BatchQueryVasRequest batchQueryVasRequest, NetCallback<Response<List<VasResponse>>> callback) {
        // Same BATCH_ORDER_WARN request as batchOrderWarn, but the response is parsed as
        // List<VasResponse>, letting callers choose the view of the same data.
        ZTONet.client().request(URL, formRequest(ACTION_BATCH_ORDER_WARN, toJson(batchQueryVasRequest)), callback);
    }

    public void getRealNameArea(NetCallback<Response<List<RealNameAreaEntity>>> callback) {
        // The body is the literal empty object "{}".
        ZTONet.client().request(URL, formRequest(ACTION_REALNAME_AREA, "{}"), callback);
    }

    public void sendRecaseMessage(HuiDanInfoRequest request, NetCallback<Response<HuiDanResponse>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_DESEND_RECASEND_MESSAGE, toJson(request)), callback);
    }

    public void downloadFile(String url, String fileName, String filePath, NetDownloadCallback callback){
        // This method takes url, fileName, filePath but passes them to download as url, filePath,
        // fileName. Keep that order if the signature changes. The call bypasses the action URL
        // entirely.
        ZTONet.client().download(url, filePath, fileName, callback);
    }

    public void indexSearch(SearchAllRequest request, NetCallback<Response<SearchAllResponse>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_INDEX_SEARCH, toJson(request)), callback);
    }

    public void queryMsgTypes(NetCallback<Response<List<RspMessageTypeQuery>>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_MSG_TYPE_QUERY, "{}"), callback);
    }

    /**
     * 获取广告图位置
     */
    public void getAdImgLocation(MainADRequest request, NetCallback<Response<List<MainADResponse>>> netCallback) {
        // The MainADRequest is serialized as the body, and the response is parsed as a list of
        // MainADResponse.
        ZTONet.client().request(URL,
                formRequest(ACTION_GET_ADIMG_LOCATION, toJson(request)),
                netCallback);
    }

    /**
     * 考试基本信息
     */
    public void getExamGrade(String channel, NetCallback<Response<ExamGradeResponse>> netCallback) {
        // Reads the online user from UserManager at call time, so the openId sent reflects whoever
        // is logged in at that moment.
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        String openId;
        // 如果已经登录了，则用当前的账号
        if (user != null && !StringUtil.isEmpty(user.getOpenId())) {
            openId = user.getOpenId();
        } else {
            openId = "";
        }
        // The body is built by string concatenation rather than toJson. For example, channel "app"
        // with openId "o1" gives {"channel":"app","openId":"o1"}, and with no login the openId is
        // "".
        String json = "{\"channel\":\"" + channel + "\",\"openId\":\"" + openId + "\"}";
        toNewJsonRequest(ACTION_GET_EXAM_GRADE, json, netCallback);
    }

    /**
     * 上传图片
     */
    public void uploadImg(String path, String billCode, NetCallback<Response<String>> netCallback) {
        try {
            UploadImgRequest request = new UploadImgRequest();
            // Reads the image at path and encodes it with BitmapUtil.encodeUrlPhoto before
            // sending. Failures here are caught below instead of reaching the network layer.
            request.setImg(BitmapUtil.encodeUrlPhoto(path));
            request.setBillCode(billCode);
            ZTONet.client().request(URL,
                    formRequest(ACTION_UPLOADIMG, toJson(request)),
                    netCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, building or sending, the caller gets onFail with code -1 and the
            // image conversion message, so the callback must not be null.
            netCallback.onFail(-1, "图片转换异常");
        }
    }

    /**
     * 未核实企业客户数查询
     *
     */
    public void queryNotVerifyCustomersNum(NetCallback<Response<Integer>> netCallback) {
        // Sends toJson("") like getCertificateType, with the response parsed as an Integer count.
        ZTONet.client().request(URL,
                formRequest(ACTION_NOTVERIFY_PROCUSTOMERS_NUM, toJson("")),
                netCallback);
    }

    /**
     * 未接来电订单详情查询
     *
     */
    public void queryMissedCallOrderDetail(List<String> list, NetCallback<Response<List<MissedCallQueryResponse>>> netCallback) {
        // Needs a logged-in user with an employee code, because that code is put into the request.
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        // Without such a user the method returns before any request, and netCallback receives
        // neither success nor failure.
        if (user == null || TextUtils.isEmpty(user.getEmpCode())) {
            return;
        }
        MissedCallQueryRequest request = new MissedCallQueryRequest();
        request.setMobileList(list);
        // The device field is always the fixed value APP_ANDROID, and the mobile list is passed
        // through as given.
        request.setDevice("APP_ANDROID");
        request.setEmpCode(user.getEmpCode());
        toNewJsonRequest(ACTION_MISSED_CALL_ORDER_DETAIL, toJson(request), netCallback);
    }

    public void logout(NetCallback<Response<String>> netCallback){
        // Sends an empty object body. This client does nothing else on logout, so it clears no
        // local user state.
        ZTONet.client().request(URL,formRequest(ACTION_USER_LOGOUT,"{}"), netCallback);
    }

    // 用户操作收集
    public void collectUserOperation(Map<String,Object> map, NetCallback<Response<String>> netCallback) {
        // The map is serialized as given, so any key and value types that toJson accepts can be
        // collected.
        ZTONet.client().request(URL,formRequest(ACTION_COLLECT_USER_OPERATION,toJson(map)),netCallback);
    }

    /**
     * 是否限制登录区域
     *
     */
    public void queryAllowedArea(NetCallback<Response<Boolean>> callback) {
        // The response data is a Boolean and the body is an empty object.
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_ALLOWED_AREA, "{}"), callback);
    }

    /**
     * 授权登录
     */
    public void authorizeLogin(AuthRequest authRequest , NetCallback<Response<AuthResponse>> callback){
        // The AuthRequest is serialized with toJson, and the result is parsed as AuthResponse.
        ZTONet.client().request(URL, formRequest(ACTION_AUTHORIZE_LOGIN, toJson(authRequest)), callback);
    }

    public void queryInternationalExpressPrice(QueryInternationalExpressPriceRequest request
            , NetCallback<Response<List<ConfirmGoodsChannelBean>>> callback){
        // The response is parsed as a list of ConfirmGoodsChannelBean, one entry per channel
        // returned.
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_INTERNATIONAL_EXPRESS_PRICE, toJson(request)), callback);
    }

    /**
     * 国际件签收同步接口
     */
    public void synInternationalExpressInfo(SynInternationalExpressInfoRequest request
            , NetCallback<Response<Object>> callback){
        // Uses the toNewRequest path and parses the data loosely as Object.
        toNewRequest(ACTION_SYN_INTERNATIONAL_EXPRESS_INFO, toJson(request), callback);
    }

    public void getRealPersonRemainDay(NetCallback<Response<Integer>> netCallback) {
        // The result is an Integer count of days, sent on the toNewJsonRequest path with an empty
        // body.
        toNewJsonRequest(ACTION_REAL_PERSON_REMAINDAY, "", netCallback);
    }

    public void getMsgBlacklist(NetCallback<Response<Boolean>> callback){

        // Empty body on the toNewJsonRequest path, and the response data is a Boolean.
        toNewJsonRequest(ACTION_MSG_BLACKLIST, "", callback);
    }

    public void getWalletBalance(String empCode, NetCallback<Response<PurseBalanceResponse>> callback) {
        PurseBalanceRequest request = new PurseBalanceRequest();
        request.setEmpCode(empCode);
        // Uses newFormRequest, and the action name is passed a second time to toJsonObject
        // together with the request that carries empCode.
        ZTONet.client().request(URL, newFormRequest(ACTION_WALLET_BALANCE_AND_DISP, toJsonObject(ACTION_WALLET_BALANCE_AND_DISP,
                request)), callback);
    }

    public void verifySuccessCallback(String channel, NetCallback<Response<String>> callback) {
        // Builds the body by string concatenation. For example, channel "face" gives
        // {'channel':'face'}, which is then sent through toNewJsonRequest.
        String string = "{'channel':'" + channel + "'}";
        toNewJsonRequest(ACTION_VERIFY_SUCCESS_CALLBACK, string, callback);
    }

    public void signOfflinePayment(CreateOnlinePaymentReq request, NetCallback<Response<Boolean>> callback) {
        // computeSumAmount runs on the caller's request before serialization, so whatever it sets
        // is included in the body built by toJsonObject, and the caller's object is changed too.
        request.computeSumAmount();
        ZTONet.client().request(URL, newFormRequest(ACTION_SIGN_OFFLINE_PAYMENT, toJsonObject(ACTION_SIGN_OFFLINE_PAYMENT, request)), callback);
    }

    public void queryTicketCount(NetCallback<Response<TicketCount>> callback) {
        // Ticket and pickup counts both send "{}" and differ only in action and response class.
        ZTONet.client().request(URL, formRequest(ACTION_TICKET_COUNT_QUERY, "{}"), callback);
    }

    public void queryPickupCount(NetCallback<Response<PickupCountResponse>> callback) {
        ZTONet.client().request(URL, formRequest(ACTION_PICKUP_COUNT_QUERY, "{}"), callback);
    }

    public void queryWeather(double latitude, double longitude, NetCallback<Response<WeatherData>> callback) {
        Map<String, String> map = new HashMap<>();
        // Coordinates are sent as strings from String.valueOf. For example, 30.25 and 120.5 become
        // "30.25" and "120.5" under the keys latitude and longitude.
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        ZTONet.client().request(URL, formRequest(ACTION_WEATHER_QUERY, toJson(map)), callback);
    }

    public void queryRealPersonStatus(NetCallback callback) {
        // Takes a raw NetCallback, so the response class is not fixed by this method.
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_REAL_PERSON_STATUS, "{}"), callback);
    }

    public void queryFunctionModules(String empCode, NetCallback callback) {
        // Uses the two-argument toJson overload to build a one-field body keyed empCode, with a
        // raw callback.
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_FUNCTION_MODULES, toJson("empCode", empCode)), callback);
    }

    public void reportEmployeeInfo(String employeeId, NetCallback callback) {
        // Same one-field pattern, keyed employeeId, with a raw callback.
        ZTONet.client().request(URL, formRequest(ACTION_REPORT_EMPLOYEE_INFO, toJson("employeeId", employeeId)), callback);
    }

    public void submitFeedback(String content, NetCallback<Response<String>> callback) {
        // Same one-field pattern, keyed content, with the response data parsed as a String.
        ZTONet.client().request(URL, formRequest(ACTION_SUBMIT_FEEDBACK, toJson("content", content)), callback);
    }

    public void queryServicePointsBindInfo(NetCallback<Response<ServicePointsBindInfo>> callback) {
        // Sends an empty object body, and the response is parsed as ServicePointsBindInfo.
        ZTONet.client().request(URL, formRequest(ACTION_QUERY_SERVICE_POINTS_BIND, "{}"), callback);
    }
}

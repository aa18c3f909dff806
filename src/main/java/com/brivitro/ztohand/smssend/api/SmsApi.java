/*
 * Sends the app's SMS backend requests: templates, SMS or voice notices, balance, replies, timed
 * tasks, sensitive-word checks, preferences, retries, send records and statistics. Most methods
 * pair an action ID with a JSON body from toJson and pass both, with the caller's callback, to the
 * ZTONet client at the inherited URL. A few go through the inherited toNewRequest or
 * toNewJsonRequest helpers instead. Results reach the caller only through the callback, since
 * every method returns void. A single instance holds the action IDs in final fields set once, so
 * calls share no mutable state.
 */
package com.brivitro.ztohand.smssend.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.smssend.api.entity.AddPreferenceEntity;
import com.brivitro.ztohand.smssend.api.entity.ProblemReasonTempListItem;
import com.brivitro.ztohand.smssend.api.entity.SendLogsEntity;
import com.brivitro.ztohand.smssend.api.entity.request.NoticeRequest;
import com.brivitro.ztohand.smssend.api.entity.request.PersonalTempletRequest;
import com.brivitro.ztohand.smssend.api.entity.request.ProTempRequest;
import com.brivitro.ztohand.smssend.api.entity.request.Receivers;
import com.brivitro.ztohand.smssend.api.entity.request.SMSFilterRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSQueryRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSReSendRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSReplyRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSTimingAddressRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSTimingRecordRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSTimingUpdateRequest;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.api.entity.response.SMSQueryEntity;
import com.brivitro.ztohand.smssend.api.entity.response.SMSReplyEntity;
import com.brivitro.ztohand.smssend.api.entity.response.SMSRetryResponse;
import com.brivitro.ztohand.smssend.api.entity.response.SMSStatisticResponse;
import com.brivitro.ztohand.smssend.api.entity.response.SMSTimingAddressResponse;
import com.brivitro.ztohand.smssend.api.entity.response.SMSTimingRecordResponse;
import com.brivitro.ztohand.smssend.api.entity.response.SmsCount;
import com.brivitro.ztohand.smssend.api.entity.response.SystemTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 短信请求
 */
public class SmsApi extends HandRequestApi {
    /**
     * 获取服务器时间
     */
    public static final String SERVER_TIME = "SERVER_TIME";
    /**
     * 查询定时短信发送记录
     */
    public static final String NEW_SMS_TIMING_SEARCH = "NEW_SMS_TIMING_SEARCH";
    /**
     * 查询定时任务详情
     */
    public static final String NEW_SMS_TIMING_ITEM_SEARCH = "NEW_SMS_TIMING_ITEM_SEARCH";
    /**
     * 修改短信定时发送
     */
    public static final String NEW_SMS_TIMING_MODIFY = "NEW_SMS_TIMING_MODIFY";
    /**
     * 短信内容敏感词筛选
     */
    public static final String SMS_FILTER_SENSITIVEWORD = "SMS_FILTER_SENSITIVEWORD";
    /**
     * 新添加的偏好设置
     */
    public static final String ADD_PREFERENCE = "ADD_PREFERENCE";
    /**
     * 发送短信，同时支持语音
     */
    public static final String ZZT_SEND_SMS_OR_VOICE = "ZZT_SEND_SMS_OR_VOICE";
    /**
     * 重试发送短信
     */
    public static final String RETRY_SEND_SMS = "RETRY_SEND_SMS";
    /**
     * 短信中心执行结果统计
     */
    public static final String STATISTIC_SEND_MESSAGE = "STATISTIC_SEND_MESSAGE";
    /**
     * 问题件短信模板查询
     */
    public static final String QUERY_PROBLEM_SMS_TEMPS = "QUERY_PROBLEM_SMS_TEMPS";
    /**
     * 短信发送记录查询
     */
    public static final String QUERY_SEND_RECORD = "QUERY_SEND_RECORD";
    /**
     * Built during class initialisation, so getInstance can return it without null checks or
     * locking, and the private constructor keeps it the only instance.
     */
    private static SmsApi instance = new SmsApi();

    /**
     * The only place the final action fields can be assigned; Java allows this even though their
     * declarations come later in the class.
     */
    private SmsApi() {
        // 查询系统模版操作ID
        sysTempAction = "SMS_SYS_TEMP";
        // 查询用户模版操作ID
        empTempAction = "SELECT_EMP_TEMP";
        // 插入用户模版操作ID
        insertSmsAction = "INSERT_SMS_MESSAGE";
        //修改问题件短信模版请求ID
        editProblemTempsAction = "EDIT_PROBLEM_SMS_TEMPS";
        //判断运单号是否来自淘宝 操作Id
        isTaobaoAction = "NEW_IS_TAOBAO";
        //查询短信余量操作Id
        smsBalanceAction = "SMS_BALANCE";
        //回复话题查询操作Id
        replyTopicAction = "REPLY_TOPIC";
        //回复内容查询操作Id
        replyMessageAction = "REPLY_MESSAGE_INFTO";
    }

    public static SmsApi getInstance() {
        return instance;
    }

    /**
     * Each field is the backend operation ID used by exactly one request method below, either
     * through formRequest or, for editProblemTempsAction, through toNewJsonRequest.
     */
    private final String sysTempAction;
    private final String empTempAction;
    private final String insertSmsAction;
    private final String editProblemTempsAction;
    private final String isTaobaoAction;
    private final String smsBalanceAction;
    private final String replyTopicAction;
    private final String replyMessageAction;


    //查询系统模版请求
    public void requestSysTemplates(NetCallback<Response<ArrayList<SystemTemplateEntity>>> callback) {
        // The system template query has no parameters, so toJson gets null; the balance, server
        // time and problem template queries follow the same pattern.
        ZTONet.client().request(URL, formRequest(sysTempAction, toJson(null)), callback);
    }

    //查询员工模版请求
    public void requestPersonalTemplates(NetCallback<Response<ArrayList<PersonalTemplateEntity>>> callback) {
        ZTONet.client().request(URL, formRequest(empTempAction, toJson(null)), callback);
    }

    //添加用户自定义模版请求
    public void addPersonalTemplate(PersonalTempletRequest body, NetCallback<Response> callback) {
        ZTONet.client().request(URL, formRequest(insertSmsAction, toJson(body)), callback);
    }

    //修改问题件短信模版请求
    public void editProblemTemplates(ProTempRequest body, NetCallback<Response> callback) {
        // Goes through the inherited toNewJsonRequest rather than the URL and formRequest pair, so
        // how this request is addressed and wrapped is decided by that helper.
        toNewJsonRequest(editProblemTempsAction, toJson(body), callback);
    }

    //查询单号是否来自淘宝
    public void queryIsTaobao(String txt, NetCallback callback) {
        StringBuilder sb = new StringBuilder();
        // Builds the body by hand instead of with toJson, putting txt between quotes as it is:
        // "75123" gives {"billCode":"75123"}, and a null txt gives {"billCode":"null"} because
        // StringBuilder appends null as that text.
        sb.append("{\"billCode\":").append("\"").append(txt).append("\"").append("}");
        // The raw NetCallback leaves it to the caller to interpret the response type.
        ZTONet.client().request(URL, formRequest(isTaobaoAction, sb.toString()),
                callback);
    }

    /**
     * 发送短信，同时支持语音
     *
     * @param noticeRequest 短信请求实体
     * @param netCallback   回调
     */
    public void sendNotice(NoticeRequest noticeRequest, NetCallback<Response<List<Receivers>>> netCallback) {
        // The public constant itself serves as the action ID, as it does for every method from
        // here on.
        ZTONet.client().request(URL, formRequest(ZZT_SEND_SMS_OR_VOICE, toJson(noticeRequest)),
                netCallback);
    }

    /**
     * 查询短信余量
     */
    public void querySmsBalance(NetCallback<Response<SmsCount>> callback) {
        ZTONet.client().request(URL, formRequest(smsBalanceAction, toJson(null)), callback);
    }

    /**
     * 查询短信回复话题
     */
    public void querySms(SMSQueryRequest request, NetCallback<Response<SMSQueryEntity>> callback) {
        ZTONet.client().request(URL, formRequest(replyTopicAction, toJson(request)), callback);
    }

    /**
     * 根据短信主题查询回复内容
     */
    public void queryReplies(SMSReplyRequest body, NetCallback<Response<List<SMSReplyEntity>>> callback) {
        ZTONet.client().request(URL, formRequest(replyMessageAction, toJson(body)), callback);
    }

    /**
     * 获取服务器时间
     *
     * @param callback 回调
     */
    public void queryServerTime(NetCallback callback) {
        ZTONet.client().request(URL, formRequest(SERVER_TIME, toJson(null)), callback);
    }

    /**
     * 查询定时短信发送记录
     *
     * @param callback 回调
     */
    public void queryTimingRecords(SMSTimingRecordRequest request, NetCallback<Response<SMSTimingRecordResponse>> callback) {
        ZTONet.client().request(URL, formRequest(NEW_SMS_TIMING_SEARCH, toJson(request)), callback);
    }

    /**
     * 查询定时短信任务详情
     *
     * @param callback 回调
     */
    public void queryTimingAddresses(SMSTimingAddressRequest body, NetCallback<Response<SMSTimingAddressResponse>> callback) {
        // Callers may pass a raw callback; the page is read as SMSTimingAddressResponse either way.
        ZTONet.client().request(URL, formRequest(NEW_SMS_TIMING_ITEM_SEARCH, toJson(body)), new NetCallback<Response<SMSTimingAddressResponse>>() {
            @Override
            public void onSuccess(Response<SMSTimingAddressResponse> data) {
                // Hands the parsed page straight on; a null callback surfaces only here, when the
                // response arrives, not when the request is sent.
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int code, String message) {
                // The failure code and message reach the caller unchanged.
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 修改短信定时发送任务
     *
     * @param body     body
     * @param callback 回调
     */
    public void modifyTiming(SMSTimingUpdateRequest body, NetCallback<Response> callback) {
        ZTONet.client().request(URL, formRequest(NEW_SMS_TIMING_MODIFY, toJson(body)), callback);
    }

    /**
     * 短信内容敏感词筛选
     * @param content 短信内容
     * @param callback 回调
     */
    public void filterSensitiveWords(String content, NetCallback callback) {
        // Content is wrapped in an SMSFilterRequest first, so toJson serialises that request
        // object and not the bare string.
        ZTONet.client().request(URL, formRequest(SMS_FILTER_SENSITIVEWORD, toJson(new SMSFilterRequest(content))), callback);
    }

    /**
     * 新添加的偏好设置
     * @param body 偏好设置body
     * @param callback 回调
     */
    public void addPreferences(List<AddPreferenceEntity> body, NetCallback<Response> callback) {
        // The whole list goes to toJson as one body, and an empty list is still sent.
        ZTONet.client().request(URL, formRequest(ADD_PREFERENCE, toJson(body)), callback);
    }
    /**
     * 重试发送短信
     * @param body 请求体
     * @param callback 回调
     */
    public void retrySend(SMSReSendRequest body, NetCallback<Response<List<SMSRetryResponse>>> callback) {
        // Like queryStatistics, this goes through the inherited toNewRequest instead of
        // formRequest.
        toNewRequest(RETRY_SEND_SMS, toJson(body), callback);
    }

    /**
     * 短信发送记录（按网关状态）
     * @param request 分页与状态
     * @param callback 回调
     */
    public void querySendRecords(SMSQueryRequest request, NetCallback<Response<List<SendLogsEntity>>> callback) {
        // Reuses SMSQueryRequest, the same type querySms takes, but with the QUERY_SEND_RECORD
        // action and a list of SendLogsEntity as the result.
        ZTONet.client().request(URL, formRequest(QUERY_SEND_RECORD, toJson(request)), callback);
    }

    /**
     * 问题件短信模板（按问题类型分组）
     * @param callback 回调
     */
    public void queryProblemTemplates(NetCallback<Response<List<ProblemReasonTempListItem>>> callback) {
        ZTONet.client().request(URL, formRequest(QUERY_PROBLEM_SMS_TEMPS, toJson(null)), callback);
    }

    /**
     * 短信中心执行结果统计
     * @param callback 回调
     */
    public void queryStatistics(NetCallback<Response<List<SMSStatisticResponse>>> callback) {
        // Sends the literal "{}" instead of calling toJson, so the body is always an empty JSON
        // object.
        toNewRequest(STATISTIC_SEND_MESSAGE, "{}", callback);
    }

    /**
     * 短信内容敏感词筛选，只关心结果：通过时交回检验过的内容，不通过或请求失败时 onFail
     */
    public void filterSensitiveWords(String content, final SimpleCallback<String> callback) {
        // Passing an anonymous NetCallback selects the other overload; calling
        // filterSensitiveWords with a literal null callback would match both overloads equally and
        // does not compile.
        filterSensitiveWords(content, new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success needs a response whose status is true. A response with status false goes
                // to onFail even though the request itself completed, and getResult is passed on
                // as the checked content.
                if (response != null && response.isStatus()) {
                    callback.onSuccess(response.getResult());
                } else {
                    callback.onFail();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Network and server errors end up here too, with their code and message dropped.
                callback.onFail();
            }
        });
    }

    /**
     * 只要结果的回调
     */
    public interface SimpleCallback<T> {
        void onSuccess(T data);

        /**
         * Carries no reason, so callers cannot tell rejected content from a failed request.
         */
        void onFail();
    }
}

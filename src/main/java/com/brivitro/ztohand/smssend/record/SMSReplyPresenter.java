package com.brivitro.ztohand.smssend.record;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.request.NoticeRequest;
import com.brivitro.ztohand.smssend.api.entity.request.Receivers;
import com.brivitro.ztohand.smssend.api.entity.request.SMSReplyRequest;
import com.brivitro.ztohand.smssend.api.entity.response.SMSReplyEntity;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信回复：话题的消息（REPLY_MESSAGE_INFTO），给客户回一条短信（ZZT_SEND_SMS_OR_VOICE），打电话给客户
 */
public class SMSReplyPresenter {

    private final SMSReplyView view;

    public SMSReplyPresenter(SMSReplyView view) {
        this.view = view;
    }

    public void loadReplies(String topicId, String sessionId) {
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        SMSReplyRequest request = new SMSReplyRequest();
        request.setTopicId(topicId);
        request.setSessionId(sessionId);
        view.showProgress("加载中...");
        SmsApi.getInstance().queryReplies(request, new NetCallback<Response<List<SMSReplyEntity>>>() {
            @Override
            public void onSuccess(Response<List<SMSReplyEntity>> response) {
                view.dismiss();
                if (response.isStatus()) {
                    view.onRepliesLoaded(response.getResult() == null ? Collections.emptyList() : response.getResult());
                } else {
                    view.showAlert(response.getMessage(), null);
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }

    /**
     * 给客户回短信：发出后显示在话题里
     */
    public void sendReply(final String phone, final String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            view.toast("请输入回复内容");
            return;
        }
        Receivers receiver = new Receivers();
        receiver.setMobile(phone);
        receiver.setBillCode("");
        receiver.setCode("");
        NoticeRequest request = new NoticeRequest();
        request.setContent(content.trim());
        request.setTransmitMode(0);
        request.setExecuteTime("");
        request.setReceiverParam(Collections.singletonList(receiver));
        view.showProgress("发送中...");
        SmsApi.getInstance().sendNotice(request, new NetCallback<Response<List<Receivers>>>() {
            @Override
            public void onSuccess(Response<List<Receivers>> response) {
                view.dismiss();
                if (response.isStatus()) {
                    SMSReplyEntity reply = new SMSReplyEntity();
                    reply.setMobile(phone);
                    reply.setContent(content.trim());
                    reply.setTime(DateUtil.formatYMDHMS(new Date()));
                    reply.setType(0);
                    view.onReplyAdded(reply);
                } else {
                    view.showAlert(response.getMessage(), null);
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.showAlert(message, null);
            }
        });
    }

    /**
     * 用网络电话打给客户
     */
    public void callPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("_called_number", phone);
        ZBus.asyncCallData(view.obtainContext(), "zvoip/action/startVoip", null, params);
    }
}

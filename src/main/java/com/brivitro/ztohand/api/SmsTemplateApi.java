package com.brivitro.ztohand.api;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.ProblemReasonTempListItem;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.smssend.api.entity.request.ProblemReasonTemplateRequest;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.send.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信模板：问题件按编码（没有时按原因）取对应的一条模板；我的模板列表
 */
public class SmsTemplateApi {

    public interface Callback<T> {
        void onFail(Object e);

        void onSuccess(T t);
    }

    private static final SmsTemplateApi instance = new SmsTemplateApi();

    public static SmsTemplateApi getInstance() {
        return instance;
    }

    /**
     * 查问题件原因对应的短信模板；没有对应模板时 onFail
     */
    public void queryProblemTemplate(ProblemReasonTemplateRequest request, Callback<ProblemTemplateBean> callback) {
        SmsApi.getInstance().queryProblemTemplates(new NetCallback<Response<List<ProblemReasonTempListItem>>>() {
            @Override
            public void onSuccess(Response<List<ProblemReasonTempListItem>> response) {
                ProblemTemplateBean template = response.isStatus() ? find(response.getData(), request) : null;
                if (template == null) {
                    callback.onFail("没有对应的问题件短信模板");
                } else {
                    callback.onSuccess(template);
                }
            }

            @Override
            public void onError(String message) {
                callback.onFail(message);
            }
        });
    }

    /**
     * 我的短信模板
     */
    public void requestTemplates(NetUtil.Callback<List<PersonalTemplateEntity>> callback) {
        SmsApi.getInstance().requestPersonalTemplates(new NetCallback<Response<ArrayList<PersonalTemplateEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<PersonalTemplateEntity>> response) {
                callback.success(response.getData() == null ? new ArrayList<>() : response.getData());
            }

            @Override
            public void onError(String message) {
                callback.fail(message);
            }
        });
    }

    static ProblemTemplateBean find(List<ProblemReasonTempListItem> types, ProblemReasonTemplateRequest request) {
        if (types == null) {
            return null;
        }
        for (ProblemReasonTempListItem type : types) {
            if (type.getTempList() == null) {
                continue;
            }
            for (ProblemTemplateBean template : type.getTempList()) {
                boolean sameCode = !TextUtils.isEmpty(request.getProblemCode()) && request.getProblemCode().equals(template.getProblemCode());
                boolean sameReason = TextUtils.isEmpty(request.getProblemCode()) && !TextUtils.isEmpty(request.getProblemReason())
                        && request.getProblemReason().equals(template.getProblemReason());
                if (sameCode || sameReason) {
                    return template;
                }
            }
        }
        return null;
    }
}

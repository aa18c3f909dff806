package com.brivitro.ztohand.smssend.tabpager.systemtemplate;

import android.content.Intent;
import android.os.Bundle;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.addtemplate.EditSystemTemplateActivity;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.api.entity.response.SystemTemplateEntity;
import com.brivitro.ztohand.smssend.api.util.TemplateCodec;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统模板：列出（SMS_SYS_TEMP）；有要填的内容（时间、地址、委托人、代理点）的先去填写，其余直接去发送
 */
public class SystemTemplatePresenterImpl implements SystemTemplatePresenter {

    /** 发送前要由快递员填写的变量 */
    private static final String[] FILL_INS = {"{时间}", "{地址}", "{委托人}", "{委托人电话}", "{第三方代理点名称}", "{第三方代理点手机号}"};

    private final SystemTemplateView view;
    private List<SendSMSEntity> sendList = new ArrayList<>();

    public SystemTemplatePresenterImpl(SystemTemplateView view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readArguments(Bundle arguments) {
        Object list = arguments.getSerializable("sendScanDataList");
        if (list instanceof List) {
            sendList = (List<SendSMSEntity>) list;
        }
    }

    @Override
    public void loadData() {
        view.setLoading(true);
        SmsApi.getInstance().requestSysTemplates(new NetCallback<Response<ArrayList<SystemTemplateEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<SystemTemplateEntity>> response) {
                view.setLoading(false);
                if (!response.isStatus()) {
                    view.showMessage(response.getMessage());
                    return;
                }
                List<SpeechTemplateResponse> templates = new ArrayList<>();
                if (response.getResult() != null) {
                    for (SystemTemplateEntity entity : response.getResult()) {
                        SpeechTemplateResponse template = new SpeechTemplateResponse();
                        template.setId(entity.getId());
                        template.setTitle(entity.getTitle());
                        template.setContent(entity.getContent());
                        templates.add(template);
                    }
                }
                view.setItems(templates);
            }

            @Override
            public void onFail(int code, String message) {
                view.setLoading(false);
                view.showMessage(message);
            }
        });
    }

    void selectTemplate(SpeechTemplateResponse template) {
        String content = TemplateCodec.decode(template.getContent());
        for (String fillIn : FILL_INS) {
            if (content.contains(fillIn)) {
                Intent intent = new Intent(view.obtainActivity(), EditSystemTemplateActivity.class);
                intent.putExtra("template_to_fill", template);
                view.obtainActivity().startActivity(intent);
                return;
            }
        }
        PersonalTemplateEntity entity = new PersonalTemplateEntity();
        entity.setId(template.getId());
        entity.setName(template.getTitle());
        entity.setTemplateContent(content);
        entity.setSysMark(true);
        SendMsgActivity.start(view.obtainActivity(), sendList, entity, null);
        if (!sendList.isEmpty()) {
            view.obtainActivity().finish();
        }
    }
}

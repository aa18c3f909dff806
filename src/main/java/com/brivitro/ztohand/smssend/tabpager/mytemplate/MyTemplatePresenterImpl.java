package com.brivitro.ztohand.smssend.tabpager.mytemplate;

import android.os.Bundle;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.PersonalTempletRequest;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.api.util.TemplateCodec;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的模板：列出（SELECT_EMP_TEMP），选中去发送，设为默认，删除（INSERT_SMS_MESSAGE 的修改与删除）
 */
public class MyTemplatePresenterImpl implements MyTemplatePresenter {

    private final MyTemplateView view;
    private List<SendSMSEntity> sendList = new ArrayList<>();

    public MyTemplatePresenterImpl(MyTemplateView view) {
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
        SmsApi.getInstance().requestPersonalTemplates(new NetCallback<Response<ArrayList<PersonalTemplateEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<PersonalTemplateEntity>> response) {
                view.setLoading(false);
                if (response.isStatus()) {
                    List<PersonalTemplateEntity> templates = response.getResult() == null ? new ArrayList<>() : response.getResult();
                    // 服务端的变量写法换成界面上的 {单号}、{编号}
                    for (PersonalTemplateEntity template : templates) {
                        template.setTemplateContent(TemplateCodec.decode(template.getTemplateContent()));
                    }
                    view.setItems(templates);
                } else {
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.setLoading(false);
                view.showMessage(message);
            }
        });
    }

    @Override
    public void selectTemplate(PersonalTemplateEntity entity) {
        SendMsgActivity.start(view.obtainActivity(), sendList, entity, null);
        // 带着收件人来选模板的，选好就回到发送
        if (!sendList.isEmpty()) {
            view.obtainActivity().finish();
        }
    }

    /**
     * 设为（或取消）默认模板
     */
    @Override
    public void updateTemplateAt(PersonalTemplateEntity entity, int position) {
        PersonalTempletRequest request = new PersonalTempletRequest();
        request.setId(entity.getId());
        request.setOperatType("opt_update");
        request.setDefaultTemp(entity.getDefaultTemp() == 1 ? 0 : 1);
        edit(request);
    }

    /**
     * 新建模板：名称、内容为业务类型对应的说明（之后在模板里修改）
     */
    @Override
    public void addTemplate(String templateName, int business) {
        PersonalTempletRequest request = new PersonalTempletRequest();
        request.setName(templateName);
        request.setSmsContent(templateName);
        request.setOperatType("opt_insert");
        request.setSysMark(business);
        edit(request);
    }

    @Override
    public void deleteTemplate(final PersonalTemplateEntity entity) {
        PersonalTempletRequest request = new PersonalTempletRequest();
        request.setId(entity.getId());
        request.setOperatType("opt_delete");
        edit(request);
    }

    private void edit(PersonalTempletRequest request) {
        view.setLoading(true);
        SmsApi.getInstance().addPersonalTemplate(request, new NetCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                view.setLoading(false);
                view.showMessage(response.getMessage());
                if (response.isStatus()) {
                    loadData();
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.setLoading(false);
                view.showMessage(message);
            }
        });
    }
}

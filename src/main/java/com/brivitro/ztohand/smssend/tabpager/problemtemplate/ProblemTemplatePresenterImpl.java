package com.brivitro.ztohand.smssend.tabpager.problemtemplate;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.ProblemReasonTempListItem;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题件模板：按问题类型列出，选中的原因模板作为发送模板
 */
public class ProblemTemplatePresenterImpl implements ProblemTemplatePresenter {

    private final ProblemTemplateView view;
    /** 只看这一问题原因的模板（问题件登记带来的）；为空时看全部 */
    private String problemCode;

    public ProblemTemplatePresenterImpl(ProblemTemplateView view) {
        this.view = view;
    }

    @Override
    public void readArguments(Bundle arguments) {
        problemCode = arguments.getString("problem_code");
    }

    @Override
    public void loadData() {
        view.setLoading(true);
        SmsApi.getInstance().queryProblemTemplates(new NetCallback<Response<List<ProblemReasonTempListItem>>>() {
            @Override
            public void onSuccess(Response<List<ProblemReasonTempListItem>> response) {
                view.setLoading(false);
                if (response.isStatus()) {
                    showReasonList(response.getResult());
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
    public void selectTemplate(ProblemTemplateBean template) {
        PersonalTemplateEntity entity = new PersonalTemplateEntity();
        entity.setId(template.getId());
        entity.setName(template.getProblemReason());
        entity.setExtendContext(template.getTemplateExtend());
        entity.setTemplateContent(template.getProblemSmsTemp());
        view.applyPersonalTemplate(entity);
    }

    @Override
    public void showReasonList(List<ProblemReasonTempListItem> items) {
        if (TextUtils.isEmpty(problemCode) || items == null) {
            view.setItems(items);
            return;
        }
        List<ProblemReasonTempListItem> matched = new ArrayList<>();
        for (ProblemReasonTempListItem item : items) {
            List<ProblemTemplateBean> templates = new ArrayList<>();
            if (item.getTempList() != null) {
                for (ProblemTemplateBean template : item.getTempList()) {
                    if (problemCode.equals(template.getProblemCode())) {
                        templates.add(template);
                    }
                }
            }
            if (!templates.isEmpty()) {
                item.setTempList(templates);
                matched.add(item);
            }
        }
        view.setItems(matched);
    }
}

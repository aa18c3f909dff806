package com.brivitro.ztohand.smssend.addtemplate;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.request.PersonalTempletRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSData;

/**
 * 填好的系统模板存为自己的模板：模板里的时间、地址、委托人、代理点换成填写的内容（INSERT_SMS_MESSAGE）
 */
public class TemplatePresenter {

    private final IBaseView view;

    public TemplatePresenter(IBaseView view) {
        this.view = view;
    }

    /**
     * content 为服务端写法的模板内容，title 作为新模板的名称
     */
    public void submitTemplate(SMSData data, String content, String id, String title) {
        PersonalTempletRequest request = new PersonalTempletRequest();
        request.setName(title);
        request.setSmsContent(fill(fill(fill(fill(fill(fill(content, "${Time}", data.getTime()),
                "${Address}", data.getAddress()), "${OtherManMobile}", data.getOtherManMobile()),
                "${OtherMan}", data.getOtherMan()), "${ThirdManMobile}", data.getThirdManMobile()),
                "${ThirdMan}", data.getThirdMan()));
        request.setOperatType("opt_insert");
        request.setSysMark(0);
        view.showProgress("正在保存…");
        SmsApi.getInstance().addPersonalTemplate(request, new NetCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                view.dismiss();
                view.toast(response.getMessage());
                if (response.isStatus()) {
                    Activity activity = view.obtainActivity();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                view.toast(message);
            }
        });
    }

    private static String fill(String content, String variable, String value) {
        return TextUtils.isEmpty(value) ? content : content.replace(variable, value);
    }
}

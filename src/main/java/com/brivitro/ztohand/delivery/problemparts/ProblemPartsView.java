/*
 * Screen contract for problem parts: loading, empty, content and error states, toast messages,
 * showing a problem template, and handing selected waybills and text over for SMS sending.
 */
package com.brivitro.ztohand.delivery.problemparts;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;

public interface ProblemPartsView extends IBaseView {

    void showTemplate(ProblemTemplateBean template);

    void showToast(String msg);

    void showLoading(boolean visibility);

    void hideLoading();

    void showEmpty();

    void showContent();

    void showError();

    /**
     * 给所选运单发短信（内容已过滤敏感词）
     */
    void startSendSms(java.util.List<com.brivitro.ztohand.smssend.api.entity.SendSMSEntity> entities, String content);

    /**
     * 一次操作结束
     */
    void end();
}

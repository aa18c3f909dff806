/*
 * View contract for a template detail screen: show a message, hide a progress dialog, and report a
 * failed save.
 */
package com.brivitro.ztohand.smssend.addtemplate;

import com.brivitro.base.ui.IBaseView;

public interface TemplateDetailView extends IBaseView {
    /**
     * 提示信息
     */
    void showMessage(String msg);

    /**
     * 隐藏progressdialog
     */
    void dismissDialog();
    /**
     * 保存失败
     */
    void showSaveError();
}

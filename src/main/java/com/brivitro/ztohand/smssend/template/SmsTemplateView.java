/*
 * Screen callbacks the template presenter drives: the spanned preview, cursor restoring, and the
 * character count with its limit.
 */
package com.brivitro.ztohand.smssend.template;

import android.text.Editable;

import com.brivitro.base.ui.IBaseView;

public interface SmsTemplateView extends IBaseView {
    void hideProgress();
    /** 展示预览内容 */
    void showContent(Editable spannable);
    /** 恢复光标 */
    void setCursorPosition(int position);
    /** 展示长度计数及限制 */
    void setCountAndLimit(int contentLength, int totalLength);
    void showKeyboard();
}

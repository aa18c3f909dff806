/*
 * Screen callbacks through which AddTemplatePresenter pushes the name, extension digits, spanned
 * content, counters, cursor position and verification status.
 */
package com.brivitro.ztohand.smssend.addtemplate;

import android.text.Editable;

import com.brivitro.base.ui.IBaseView;

public interface AddTemplateView extends IBaseView {
    void setTemplateName(String name);

    void setExtendNumber(String extendNumber);

    void setContentSpannable(Editable spannable);

    /**
     * Receives refreshTextCount's expanded length without the prefix, and its adjusted limit.
     */
    void setSelectionRange(int count, int txtCount);

    void setCursorPosition(int cursorPosition);

    void showVerifyStatus(int verifyStatus);
}

/*
 * View contract for choosing signer tags: it receives the tag list, shows a result with a type and
 * a message, and turns the submit control on or off.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.delivery.sign.api.entity.SignUserTag;

import java.util.List;

public interface SignTagView extends IBaseView {

    /**
     * 设置签收人信息
     *
     * @param userTags
     */
    void showTags(List<SignUserTag> userTags);


    void showResult(int type, String message);

    void setSubmitEnabled(boolean enabled);
}

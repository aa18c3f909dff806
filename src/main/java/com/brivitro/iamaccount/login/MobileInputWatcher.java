/*
 * Watches the mobile-number field of SmsLoginFragment. On each change it trims the text to at most
 * 16 characters and shows a toast about the overflow. It also toggles the clear button and asks
 * the fragment to re-evaluate the send button. Only onTextChanged has logic; the other two
 * callbacks carry none of their own.
 */
package com.brivitro.iamaccount.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.brivitro.iamaccount.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Fb3105ac8;

import evvirel.commons.ui.ToastManager;

/**
 * 手机号输入监听：限制最大长度，刷新清空按钮及发送短信按钮状态
 */
class MobileInputWatcher implements TextWatcher {
    /**
     * Holds the last overflow toast so the next overflow cancels it instead of stacking another
     * one.
     */
    private Toast overLengthToast;
    final SmsLoginFragment fragment;

    MobileInputWatcher(SmsLoginFragment fragment) {
        this.fragment = fragment;
        if (this == null) {
            Fb3105ac8.access$0();
        }

        Exist.started();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this == null) {
            Fb3105ac8.access$0();
        }

        Exist.started();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this == null) {
            Fb3105ac8.access$0();
        }

        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int visible = View.VISIBLE;
        int overLength;
        // overLength is how many characters the text holds past 16, for example 18 characters
        // gives 2.
        if ((overLength = s.length() - 16) > 0) { // 输入手机号长度超过最大长度
            if (this.overLengthToast != null) {
                this.overLengthToast.cancel();
            }

            this.overLengthToast = ToastManager.showShort(this.fragment.getActivity(), R.string.iamaccount_smslogin_input_mobile_invalid);
            // 去掉本次输入中超出的部分
            int addIndex = start + count - overLength;
            String text = s.toString();
            // addIndex is the end of the just-inserted run minus the excess. Example: 15
            // characters, paste 3 at start 15, so count is 3 and the length is 18. That gives
            // overLength 2 and addIndex 16, so characters 16 and 17 are cut and 16 remain.
            text = text.substring(0, addIndex) + text.substring(addIndex + overLength);
            // setText fires this watcher again with the trimmed text, which is within 16, so that
            // nested call only runs the steps below.
            this.fragment.mBinding.etMobile.setText(text);
            // Without this the cursor would jump, because setText resets the selection.
            this.fragment.mBinding.etMobile.setSelection(addIndex); // 调整光标位置至所输入文字位置
        }

        // Judged on the incoming s, so the clear button hides only when the field is empty.
        boolean isEmpty = TextUtils.isEmpty(s);
        this.fragment.mBinding.ivClearMobile.setVisibility(isEmpty ? View.GONE : visible);
        this.fragment.refreshSendSmsStatus();
    }

    public void afterTextChanged(Editable s) {
        if (this == null) {
            Fb3105ac8.access$0();
        }

        Exist.started();
    }
}

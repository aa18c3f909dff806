/*
 * Watches the password field with the same 32-character cap and toast handling as the account
 * field, using the password message. The login button is enabled only when the password is not
 * empty and the account name has at least 4 characters. The clear-password icon follows whether
 * the password is empty.
 */
package com.brivitro.iamaccount.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.brivitro.iamaccount.R;
import com.brivitro.iamaccount.databinding.IamaccountLoginBinding;

import evvirel.commons.ui.ToastManager;

class LoginFragment$4 implements TextWatcher {
    private Toast overLengthToast;
    final LoginFragment fragment;
    final IamaccountLoginBinding binding;

    LoginFragment$4(LoginFragment fragment, IamaccountLoginBinding binding) {
        super();
        this.fragment = fragment;
        this.binding = binding;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int removeNum, int addNum) {
        int num = s.length();
        if(num > 32) {
            if(this.overLengthToast != null) {
                this.overLengthToast.cancel();
            }

            this.overLengthToast = ToastManager.showShort(this.fragment.getActivity(), R.string.iamaccount_login_input_pwd_invalid);
            // 超出长度的字符数，以及本次输入中保留的字符数
            int overNum = num - 32;
            // Typing one character at the end of 32: num is 33 and overNum 1, so no typed
            // character is kept.
            num = addNum - overNum;
            String line = s.toString();
            // In that case the result is the first 32 characters plus the text from index 33,
            // which is the text from before the keystroke.
            line = line.substring(0, start + num) + line.substring(overNum + (start + num));
            this.binding.etPwd.setText(line);
            // The cursor goes to start + num, which is 32 in that example, the end of the field.
            this.binding.etPwd.setSelection(num + start);
        }

        // Emptiness drives both the button and the clear icon, so computing it once keeps them
        // consistent.
        boolean isEmpty = TextUtils.isEmpty(s);
        this.binding.btnLogin.setEnabled(!isEmpty && this.binding.etName.getText().length() >= 4);
        // The clear button is hidden while the password is empty.
        this.binding.ivClearPwd.setVisibility((isEmpty ? View.GONE : View.VISIBLE));
    }
}

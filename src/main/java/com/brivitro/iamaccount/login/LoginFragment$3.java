/*
 * Watches the account name field: caps it at 32 characters by dropping the overflowing part of the
 * latest insertion, with a toast each time, and enables the login button only when the name has at
 * least 4 characters and the password field is not empty. Each new toast cancels the previous one
 * so repeated overflows do not queue.
 */
package com.brivitro.iamaccount.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.brivitro.iamaccount.R;
import com.brivitro.iamaccount.databinding.IamaccountLoginBinding;

import evvirel.commons.ui.ToastManager;

class LoginFragment$3 implements TextWatcher {
    private Toast overLengthToast;
    final LoginFragment fragment;
    final IamaccountLoginBinding binding;

    LoginFragment$3(LoginFragment fragment, IamaccountLoginBinding binding) {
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

            this.overLengthToast = ToastManager.showShort(this.fragment.getActivity(), R.string.iamaccount_login_input_account_invalid);
            // 超出长度的字符数，以及本次输入中保留的字符数
            int overNum = num - 32;
            // For 30 characters with 5 pasted at start 10: num becomes 35, overNum 3, and 2 pasted
            // characters are kept.
            num = addNum - overNum;
            String line = s.toString();
            // Continuing the example: characters 0 to 11 plus everything from index 15 gives 12 +
            // 20 = 32 characters.
            line = line.substring(0, start + num) + line.substring(overNum + (start + num));
            this.binding.etName.setText(line);
            // The cursor lands right after the kept part of the insertion, index 12 in the
            // example.
            this.binding.etName.setSelection(num + start);
        }

        this.binding.btnLogin.setEnabled(s.length() >= 4 && !TextUtils.isEmpty(this.binding.etPwd.getText()));
    }
}

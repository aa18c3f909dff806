package com.brivitro.ztohand.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovel.zto.sys.R;

/**
 * 取件码验证弹窗：输入取件码提交，验证结果由界面通过 onVerifySucceeded/onVerifyFailed 告知；
 * 验证通过才关闭
 */
public class CodeVerifyDialog {

    public interface VerifyCodeCallback {
        void onDismiss();

        void onCodeSubmit(String code);

        void onMessage(String msg);
    }

    private final AlertDialog dialog;
    private final EditText codeInput;
    private final TextView errorText;
    private final VerifyCodeCallback callback;

    public CodeVerifyDialog(Context context, VerifyCodeCallback callback) {
        this.callback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code_verify, null);
        codeInput = view.findViewById(R.id.etVerifyCode);
        errorText = view.findViewById(R.id.tvVerifyError);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("验证", null)
                .create();
        dialog.setOnDismissListener(d -> callback.onDismiss());
    }

    public void show() {
        dialog.show();
        // 提交后不关闭，等验证结果
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> submit());
    }

    private void submit() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            callback.onMessage(codeInput.getHint().toString());
            return;
        }
        errorText.setVisibility(View.GONE);
        callback.onCodeSubmit(code);
    }

    public void onVerifySucceeded() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onVerifyFailed() {
        errorText.setVisibility(View.VISIBLE);
        codeInput.setText("");
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

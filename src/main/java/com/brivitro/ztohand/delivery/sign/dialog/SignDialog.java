package com.brivitro.ztohand.delivery.sign.dialog;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.task.api.DeliveryTaskApi;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.evrovel.zto.sys.R;

/**
 * 签收码签收：输入收件人给的签收码，校验通过后进一键签收（{@link AllSignActivity}）签这一票
 */
public class SignDialog {

    private final SignDialogCallback callback;

    public SignDialog(SignDialogCallback callback) {
        this.callback = callback;
    }

    public void open(DeliveryTaskBean bean) {
        show(bean);
    }

    public void show(DeliveryTaskBean bean) {
        if (bean == null) {
            return;
        }
        View view = LayoutInflater.from(callback.obtainContext()).inflate(R.layout.dialog_input, null);
        EditText input = view.findViewById(R.id.input);
        input.setHint(R.string.sign_code_hint);
        AlertDialog dialog = new AlertDialog.Builder(callback.obtainContext())
                .setTitle(R.string.sign_code_title)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .show();
        // 校验不过时不关闭
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String code = input.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                callback.toast(R.string.sign_code_hint);
                return;
            }
            callback.showProgress(R.string.please_waiting);
            DeliveryTaskApi.getInstance().checkSignCode(bean.getBillCode(), code, new NetCallback<Response<Object>>() {
                @Override
                public void onSuccess(Response<Object> response) {
                    callback.dismiss();
                    if (!response.isStatus()) {
                        callback.toast(response.getMsg());
                        return;
                    }
                    dialog.dismiss();
                    AllSignActivity.start(callback.obtainActivity(), DeliveryTaskBean.bean2AllSignEntity(bean).toArray(new AllSignEntity[0]));
                }

                @Override
                public void onError(String message) {
                    callback.dismiss();
                    callback.toast(message);
                }
            });
        });
    }
}

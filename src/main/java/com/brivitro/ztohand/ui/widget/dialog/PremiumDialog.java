package com.brivitro.ztohand.ui.widget.dialog;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.toolbox.base.callback.AuthResultCallback;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

/**
 * 保价费弹窗：输入保价金额、查询保费，确定后把金额和保费写进增值服务并回调（界面同 {@link ValueAddedDialog}）
 */
public class PremiumDialog {

    /** 确定后回调，增值服务已写入保价金额和保费 */
    public interface OnResultCallback {
        void callback();
    }

    public interface DialogListener {
        default void onCancel() {
        }

        void onOptional(ValueAddedInfo optionalService);
    }

    private final ValueAddedDialog dialog;

    public PremiumDialog(IBaseView baseView, QueryPremiumRequest request, ValueAddedInfo valueAddedInfo, OnResultCallback callback) {
        dialog = new ValueAddedDialog(baseView, request, valueAddedInfo, new AuthResultCallback<ValueAddedInfo>() {
            @Override
            public void onResult(ValueAddedInfo result) {
                callback.callback();
            }
        });
    }

    public PremiumDialog(IBaseView baseView, QueryPremiumRequest request, ValueAddedInfo valueAddedInfo, DialogListener listener) {
        dialog = new ValueAddedDialog(baseView, request, valueAddedInfo, new AuthResultCallback<ValueAddedInfo>() {
            @Override
            public void onResult(ValueAddedInfo result) {
                listener.onOptional(result);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }
}

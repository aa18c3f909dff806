package com.brivitro.voip.dial;

import android.content.Context;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 网络电话余额不足的提示：取消或去充值
 */
public class VoipRechargeEscapeDialog extends ZTODialog {

    /**
     * 点“充值”：对话框交给 onRechargeClick（以普通提示框显示时为 null）
     */
    public interface OnEscapeDialogClickListener extends ZTODialog.OnClickListener {
        void onRechargeClick(VoipRechargeEscapeDialog dialog);

        @Override
        default void onClick(ZTODialog dialog, int which) {
            onRechargeClick(dialog instanceof VoipRechargeEscapeDialog ? (VoipRechargeEscapeDialog) dialog : null);
        }
    }

    public VoipRechargeEscapeDialog(Context context, String content, OnEscapeDialogClickListener listener) {
        super(context);
        setTitle("呼叫失败");
        setMessage(content);
        setNegativeCharSequence("取消");
        setPositiveCharSequence("充值");
        setOnPositiveListener(listener);
    }
}

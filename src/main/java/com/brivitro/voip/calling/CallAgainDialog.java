package com.brivitro.voip.calling;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brivitro.voip.R;

/**
 * 没有接通时的选择：重新拨打（1）、发短信（2）、今日不再提醒（3）、取消（4）
 */
public class CallAgainDialog extends DialogFragment {

    public interface OnActionListener {
        void onDialogAction(int action);
    }

    private String countDownText;
    private OnActionListener onActionListener;

    public CallAgainDialog setCountDownText(String countDownText) {
        this.countDownText = countDownText;
        return this;
    }

    public CallAgainDialog setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        String[] actions = {getString(R.string.zvoip_call_again), getString(R.string.zvoip_send_sms),
                getString(R.string.zvoip_no_remind_today), getString(R.string.zvoip_cancel)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(countDownText)
                .setItems(actions, (dialog, which) -> {
                    if (onActionListener != null) {
                        onActionListener.onDialogAction(which + 1);
                    }
                })
                .create();
    }

    public void showSafe(FragmentManager manager, String tag) {
        if (!manager.isStateSaved()) {
            show(manager, tag);
        }
    }
}

package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次拨打所选运单的确认：确定后开始拨打，取消则退出多选
 */
public class CallConfirmDialogFragment extends DialogFragment {

    public interface onListenerForConfirm {
        void onConfirm();

        void onCancel();
    }

    private onListenerForConfirm listener;
    private int count;

    public static CallConfirmDialogFragment newInstance(List<DeliveryTaskBean> tasks) {
        CallConfirmDialogFragment fragment = new CallConfirmDialogFragment();
        fragment.count = tasks == null ? 0 : new ArrayList<>(tasks).size();
        return fragment;
    }

    public void setListener(onListenerForConfirm listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.call_confirm_message, count))
                .setPositiveButton(R.string.filter_confirm, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.call_cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }
}

package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 所选运单已有外呼记录：再次智能外呼，或改为普通拨打
 */
public class HolidayCallDialogFragment extends DialogFragment {

    public interface onConfirmListener {
        void onConfirmNormalCall();

        void onConfirmIntellCall();

        void onCancel();
    }

    private onConfirmListener listener;
    private int count;

    public static HolidayCallDialogFragment newInstance(List<DeliveryTaskBean> tasks) {
        HolidayCallDialogFragment fragment = new HolidayCallDialogFragment();
        fragment.count = tasks == null ? 0 : tasks.size();
        return fragment;
    }

    public void setListener(onConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.holiday_called_message, count))
                .setPositiveButton(R.string.holiday_mode, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirmIntellCall();
                    }
                })
                .setNeutralButton(R.string.normal_mode, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirmNormalCall();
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

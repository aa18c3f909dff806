package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evrovel.zto.sys.R;

/**
 * 节假日：选择按节假日模式（智能外呼）还是普通模式拨打
 */
public class HolidayConfirmDialogFragment extends DialogFragment {

    public interface onListenerForConfirm {
        void onCallInHolidayMode();

        void onCallInNormalMode();
    }

    private onListenerForConfirm listener;

    public static HolidayConfirmDialogFragment newInstance() {
        return new HolidayConfirmDialogFragment();
    }

    public void setListener(onListenerForConfirm listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.holiday_call_message)
                .setPositiveButton(R.string.holiday_mode, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCallInHolidayMode();
                    }
                })
                .setNegativeButton(R.string.normal_mode, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCallInNormalMode();
                    }
                })
                .create();
    }
}

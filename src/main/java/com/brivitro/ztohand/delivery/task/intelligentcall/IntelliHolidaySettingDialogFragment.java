package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evrovel.zto.sys.R;

/**
 * 节假日智能外呼的设置：接通后是否自动挂断
 */
public class IntelliHolidaySettingDialogFragment extends DialogFragment {

    public interface onCancelConfirmListener {
        void onConfirm(boolean autoHangup);

        void onCancel();
    }

    private onCancelConfirmListener listener;

    public static IntelliHolidaySettingDialogFragment newInstance() {
        return new IntelliHolidaySettingDialogFragment();
    }

    public void setListener(onCancelConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CheckBox autoHangup = new CheckBox(getActivity());
        autoHangup.setText(R.string.auto_hangup);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.holiday_mode)
                .setView(autoHangup)
                .setPositiveButton(R.string.filter_confirm, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm(autoHangup.isChecked());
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

package com.brivitro.ztohand.pickup.preinspection;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * 揽件预检失败：列出被拦截运单的原因，确认后其余运单继续揽件，取消则不揽
 */
public class OrderRecordFailDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_PROMPTS = "prompts";

    /**
     * 确认（其余继续）或取消
     */
    public interface FailCallback {
        void onConfirmed();

        void onCancelled();
    }

    private FailCallback failCallback;

    public static OrderRecordFailDialog newInstance(String title, ArrayList<String> prompts) {
        OrderRecordFailDialog dialog = new OrderRecordFailDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putStringArrayList(KEY_PROMPTS, prompts);
        dialog.setArguments(args);
        return dialog;
    }

    public void setFailCallback(FailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ArrayList<String> prompts = getArguments().getStringArrayList(KEY_PROMPTS);
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getString(KEY_TITLE))
                .setMessage(TextUtils.join("\n", prompts))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (failCallback != null) {
                        failCallback.onCancelled();
                    }
                })
                .setPositiveButton("继续揽件", (dialog, which) -> {
                    if (failCallback != null) {
                        failCallback.onConfirmed();
                    }
                })
                .create();
    }
}

package com.brivitro.ztohand.pickup.collection.history;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivitro.ztohand.R;

/**
 * A notice sliding up from the bottom, with an OK and (unless turned off) a cancel button. In
 * the {@link #MODEL_EXPLICIT_TIP} model it is titled as a warning the courier may still go on
 * from; otherwise it is a plain notice.
 */
public class BottomDialog {

    public static final int MODEL_NOTICE = 0;
    public static final int MODEL_EXPLICIT_TIP = 1;

    private final Activity activity;
    private CharSequence content;
    private boolean cancelEnabled = true;
    private int model = MODEL_NOTICE;
    private SimpleBottomDialogListener listener;
    private Dialog dialog;

    public BottomDialog(Activity activity) {
        this.activity = activity;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setEnabledCancel(boolean enabled) {
        this.cancelEnabled = enabled;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setBottomDialogListener(SimpleBottomDialogListener listener) {
        this.listener = listener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pickup_bottom);
        dialog.setCancelable(cancelEnabled);
        TextView title = dialog.findViewById(R.id.tvBottomTitle);
        title.setText(model == MODEL_EXPLICIT_TIP ? R.string.pickup_bottom_warning : R.string.pickup_bottom_notice);
        ((TextView) dialog.findViewById(R.id.tvBottomContent)).setText(content);
        View cancel = dialog.findViewById(R.id.tvBottomCancel);
        cancel.setVisibility(cancelEnabled ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        dialog.findViewById(R.id.tvBottomOk).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onOkClick();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

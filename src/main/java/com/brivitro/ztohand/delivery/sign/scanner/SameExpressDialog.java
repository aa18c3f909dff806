/*
 * Shows a non-cancelable dialog that tells the courier how many other parcels share the scanned
 * parcel's receiver, offers three choices and records the one picked. show2 inflates the layout,
 * routes the three option views to this class's onClick and sizes the window to 85% of the screen
 * width. onClick closes the dialog and stores the chosen option in ShareManager; for the "today"
 * option it also stores today's date. SignScanFragment reads both values back before deciding
 * whether to show the dialog again. It then notifies the listener set by the most recent show2
 * call, which must therefore happen before any click.
 */
package com.brivitro.ztohand.delivery.sign.scanner;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.base.utils.DensityUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.toolbox.utils.DateUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

@NBSInstrumented
public class SameExpressDialog implements View.OnClickListener {

    private AlertDialog dialog;

    /**
     * These codes are persisted in ShareManager and compared by SignScanFragment, so changing
     * their values makes previously stored choices stop matching.
     */
    public interface OptionListener {
        int OPTION_EVERY_TIME = 1048577;
        int OPTION_TODAY_NOT_HIDE = 1048578;
        int OPTION_CANCEL = 1048579;
        void onOptionSelected(int option);
    }

    /**
     * Set only by show2 and read in onClick.
     */
    private OptionListener listener;

    /**
     * The sign scanners' form: "take them all out" (every time) is the whole-receiver handling,
     * "not today" the batch scan; cancel goes on scanning.
     */
    public interface OnClickListener {
        void onBatchBtnClick();

        void onWholeBtnClick();

        default void onCancelBtnClick() {
        }
    }

    /**
     * Adapter overload: OPTION_EVERY_TIME maps to onWholeBtnClick and OPTION_TODAY_NOT_HIDE to
     * onBatchBtnClick. Any other code, including OPTION_CANCEL, maps to onCancelBtnClick, which
     * does nothing unless overridden.
     */
    public void show2(Activity act, int sameExpressCount, final OnClickListener clickListener) {
        show2(act, sameExpressCount, new OptionListener() {
            @Override
            public void onOptionSelected(int option) {
                if (option == OPTION_EVERY_TIME) {
                    clickListener.onWholeBtnClick();
                } else if (option == OPTION_TODAY_NOT_HIDE) {
                    clickListener.onBatchBtnClick();
                } else {
                    clickListener.onCancelBtnClick();
                }
            }
        });
    }

    public SameExpressDialog() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public void show2(Activity act, int sameExpressCount, OptionListener listener) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            // When the activity is finishing, no dialog is shown, the listener is not stored and
            // no option callback will follow.
            if (Util.isActivityFinish(act)) {
                return;
            }
            this.listener = listener;
            View v = LayoutInflater.from(act).inflate(R.layout.sign_dialog_same_express, null);
            TextView tvTip = v.findViewById(com.brivitro.sso.R.id.tvTitle);
            // The count is inserted as given; a caller passing 2 produces a tip saying the
            // receiver has 2 other parcels.
            tvTip.setText("该收件人还有其余" + sameExpressCount + "个件，是否确认一起带出？");
            v.findViewById(R.id.tv_out_everyTime).setOnClickListener(this);
            v.findViewById(R.id.tv_out_todayNotHide).setOnClickListener(this);
            v.findViewById(com.brivitro.sso.R.id.tvCancel).setOnClickListener(this);
            dialog = new AlertDialog.Builder(v.getContext())
                    .setView(v)
                    .setCancelable(false)
                    .show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            int width = DensityUtil.getScreenWidth(v.getContext());
            // Window width is 85% of the screen; for example, a 1080 px wide screen gives 918 px.
            params.width = (int) (width * 0.85);
            dialog.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The dialog is null until a show2 call gets past the finishing check, so dismissing
        // earlier does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dialog closes before the choice is stored and the listener runs.
        dismiss();
        // A view id outside these three cases stores nothing and does not notify the listener.
        switch (v.getId()) {
            case R.id.tv_out_everyTime:
                ShareManager.getInstance().putInt("KEY_IDENTICAL_RECEIVER_CLICL_TYPE", OptionListener.OPTION_EVERY_TIME);
                listener.onOptionSelected(OptionListener.OPTION_EVERY_TIME);
                break;
            case R.id.tv_out_todayNotHide:
                ShareManager.getInstance().putInt("KEY_IDENTICAL_RECEIVER_CLICL_TYPE", OptionListener.OPTION_TODAY_NOT_HIDE);
                // Stored as a "yyyy-MM-dd" string. SignScanFragment compares it as text with
                // today's date to decide whether to skip the dialog.
                String today = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
                ShareManager.getInstance().putString("KEY_IDENTICAL_RECEIVER_CLICL_TIME", today);
                listener.onOptionSelected(OptionListener.OPTION_TODAY_NOT_HIDE);
                break;
            case com.brivitro.sso.R.id.tvCancel:
                ShareManager.getInstance().putInt("KEY_IDENTICAL_RECEIVER_CLICL_TYPE", OptionListener.OPTION_CANCEL);
                listener.onOptionSelected(OptionListener.OPTION_CANCEL);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}

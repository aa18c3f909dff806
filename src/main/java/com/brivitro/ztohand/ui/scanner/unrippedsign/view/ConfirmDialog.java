/*
 * Shows a non-cancelable confirmation dialog with confirm, don't-remind-again and cancel choices,
 * and reports the choice to a ConfirmListener as 0, 1 or 2. The constructor inflates the layout,
 * routes all three text views to this class's onClick and reads the online user's employee code.
 * show() then wraps that view in an AlertDialog and widens it to 85% of the screen width. Every
 * click dismisses the dialog first; the don't-remind choice also stores a per-employee flag
 * through ShareManager before the listener runs. setListener returns this, so it can be chained
 * before show().
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DensityUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

/**
 * 确认对话框
 */
public class ConfirmDialog implements View.OnClickListener {

    private View contentView;
    private AlertDialog dialog;
    TextView titleView;
    TextView confirmView;
    TextView notRemindView;
    TextView cancelView;

    /**
     * Stays empty when no user is online, so the preference key then has no employee suffix.
     */
    private String employeeCode = "";

    private ConfirmListener listener;


    public interface ConfirmListener {

        /**
         * @param result 0 确定, 1 确定且不再提示, 2 取消
         */
        void onResult(int result);
    }

    public ConfirmDialog(@NonNull Context context) {

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_unripped_confirm, null);
        // Title, confirm and cancel ids come from another module's R class, while tvNotRemind
        // comes from this module's. The inflated layout must contain all of them, otherwise
        // findViewById returns null and the setOnClickListener calls below throw.
        titleView = contentView.findViewById(com.brivitro.sso.R.id.tvTitle);
        confirmView = contentView.findViewById(com.brivitro.sso.R.id.tvConfirm);
        notRemindView = contentView.findViewById(R.id.tvNotRemind);
        cancelView = contentView.findViewById(com.brivitro.sso.R.id.tvCancel);
        confirmView.setOnClickListener(this);
        notRemindView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Read once, at construction, so a user change after the dialog is built is not reflected
        // in the preference key.
        UserManager userManager = ManagerContainer.get(UserManager.class);
        User user = userManager.getOnLineUser();
        if (user != null) {
            employeeCode = user.getEmpCode();
        }
    }


    public void show() {

        // Because the dialog is not cancelable, back presses and outside taps do not close it; the
        // listener is reached only through the three buttons.
        dialog = new AlertDialog.Builder(contentView.getContext())
                .setView(contentView)
                .setCancelable(false)
                .show();
        // The window attributes are changed after show(), when the dialog's window exists. For
        // example, a 1080 px wide screen gives 1080 * 0.85 = 918 px.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (DensityUtil.getScreenWidth(contentView.getContext()) * 0.85);
        dialog.getWindow().setAttributes(params);
    }


    public ConfirmDialog setListener(ConfirmListener listener) {

        this.listener = listener;
        return this;
    }

    public void dismiss() {

        // dialog is null until show() has run, so calling dismiss() before that does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

        // Dismissing before notifying means the dialog is already closed when the listener reacts,
        // even if the listener opens another dialog.
        dismiss();

        switch (v.getId()) {

            case com.brivitro.sso.R.id.tvCancel:
                if (listener != null) {
                    listener.onResult(2);
                }
                break;
            // Covers tvConfirm and tvNotRemind. Any other id that reaches this handler also falls
            // through here and reports 0.
            default:
                //不再提示
                if (v.getId() == R.id.tvNotRemind) {
                    // The key combines the prefix and the employee code, so the flag is kept per
                    // user; for example, employee code A1 gives the key unripped_hintA1.
                    ShareManager.getInstance().putBoolean("unripped_hint" + employeeCode, true);
                }
                //确定
                if (listener != null) {
                    listener.onResult(v.getId() == R.id.tvNotRemind ? 1 : 0);
                }
        }
    }
}

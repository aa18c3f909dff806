package com.brivitro.ztohand.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 业务页 Fragment：在 BaseFragment 上加按钮点击为 View.OnClickListener 的两按钮提示框，
 * 由页面自己 dismissAlertDialog 关闭（按钮文字为空的不显示）
 */
public abstract class ZZTFragment extends BaseFragment {

    private ZTODialog alertDialog;

    public void showAlertDialog(boolean cancelable, String title, CharSequence message, String negativeText,
                                View.OnClickListener negativeListener, String positiveText,
                                View.OnClickListener positiveListener) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissAlertDialog();
        ZTODialog dialog = new ZTOAlertDialog(getActivity()).setCancelable(cancelable).setTitle(title).setMessage(message);
        if (negativeText != null && !negativeText.isEmpty()) {
            dialog.setNegativeCharSequence(negativeText).setOnNegativeListener(negativeListener);
        }
        if (positiveText != null && !positiveText.isEmpty()) {
            dialog.setPositiveCharSequence(positiveText).setOnPositiveListener(positiveListener);
        }
        alertDialog = dialog.show();
    }

    public void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    /**
     * 布局里标题栏（base_layout_title_bar）的底色
     */
    public void setTitleBarColor(int colorResId) {
        View toolbar = findViewById(com.brivitro.ui.R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), colorResId));
        }
    }

    /**
     * 标题栏右侧的文字按钮
     */
    public void setRightText(int textResId, View.OnClickListener listener) {
        TextView right = getRightTextView();
        right.setText(textResId);
        right.setOnClickListener(listener);
        right.setVisibility(View.VISIBLE);
    }

    public TextView getRightTextView() {
        return findViewById(com.brivitro.ui.R.id.toolbar_right);
    }

    public ZTODialog getShowingAlertDialog() {
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        dismissAlertDialog();
        super.onDestroyView();
    }
}

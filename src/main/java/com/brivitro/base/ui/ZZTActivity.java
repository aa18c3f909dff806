package com.brivitro.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivitro.ui.R;

/**
 * 带标题栏的页面：布局里的 toolbar / toolbar_title / toolbar_right 由 initTitleBar、setToolbarRight 设置；
 * 布局里没有标题栏时标题设到页面上。
 */
public abstract class ZZTActivity extends BaseActivity {

    /**
     * 为 true 时申请定位权限前先弹说明
     */
    protected boolean isUsePermissionDialog;

    /**
     * 对话框按钮回调（showAlertDialog、showInfo 的按钮）：按下时 onConfirm
     */
    public interface IDialogCallback extends com.brivitro.base.ui.widget.ZTODialog.OnClickListener,
            com.brivitro.base.ui.widget.CommonDialog.OnOKListener {
        void onConfirm();

        @Override
        default void onClick(com.brivitro.base.ui.widget.ZTODialog dialog, int which) {
            onConfirm();
        }

        @Override
        default void onClick(com.brivitro.base.ui.widget.CommonDialog dialog) {
            onConfirm();
        }
    }

    public void initTitleBar(int titleResId) {
        initTitleBar(getString(titleResId), true);
    }

    public void initTitleBar(String title) {
        initTitleBar(title, true);
    }

    public void initTitleBar(int titleResId, boolean showBack) {
        initTitleBar(getString(titleResId), showBack);
    }

    /**
     * showBack：标题栏左侧显示返回（点击同返回键）
     */
    public void initTitleBar(String title, boolean showBack) {
        View toolbarView = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            setTitle(title);
        }
        if (toolbarView instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) toolbarView;
            toolbar.setTitle(titleView != null ? "" : title);
            setSupportActionBar(toolbar);
            if (showBack) {
                toolbar.setNavigationIcon(R.drawable.base_ic_back);
                toolbar.setNavigationOnClickListener(v -> onBackPressed());
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
    }

    /**
     * 标题栏右侧的文字按钮；没有 toolbar_right 时为 null
     */
    public TextView getToolbarRight() {
        View view = findViewById(R.id.toolbar_right);
        return view instanceof TextView ? (TextView) view : null;
    }

    public void setToolbarRight(int textResId, View.OnClickListener listener) {
        setToolbarRight(getString(textResId), listener);
    }

    public void setToolbarRight(String text) {
        setToolbarRight(text, null);
    }

    public void setToolbarRight(String text, View.OnClickListener listener) {
        TextView right = getToolbarRight();
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
            if (listener != null) {
                right.setOnClickListener(listener);
            }
        }
    }

    /**
     * 标题栏左侧返回按钮换成给定的图标（如关闭）
     */
    public void initHomeAsUpIndicator(int drawableRes) {
        View toolbarView = findViewById(R.id.toolbar);
        if (toolbarView instanceof Toolbar) {
            ((Toolbar) toolbarView).setNavigationIcon(drawableRes);
        }
    }

    /**
     * 收起软键盘
     */
    public void closeKeyBoard() {
        com.brivitro.base.utils.KeyboardUtil.closeKeyBoard(this, getCurrentFocus());
    }

    public void dismissProgress() {
        dismiss();
    }


    /**
     * 返回（同返回键）
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * 返回键被页面处理时返回 true
     */
    protected boolean interceptBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 页面要的标题栏类型（如白色标题栏 66050）；0 为标准
     */
    protected int getTitleType() {
        return 0;
    }

    /**
     * 页面内操作的埋点：onPage 为 true 时记在本页 pageCode 之下（ACTION_CODE 为 code），否则 code 自成事件
     */
    public void speedStatisticEventCode(String code, boolean onPage) {
        if (onPage) {
            logPageAction(code);
        } else {
            com.brivitro.base.utils.UMLogEvent.onEvent(code);
        }
    }

    /**
     * 用本机电话拨打
     */
    public void startCall(String number) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * 长时间显示的提示
     */
    public void toastLong(String text) {
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_LONG).show();
    }
}

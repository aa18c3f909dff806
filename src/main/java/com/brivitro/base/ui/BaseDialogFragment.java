package com.brivitro.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitro.base.ui.widget.ZTODialog;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框样式的 Fragment：布局来自 getContentViewId，ButterKnife 绑定，窗口参数在 setWindowParams 里调整
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View mRootView;
    protected Unbinder unbinder;
    protected Context context;
    private ViewHelper viewHelper;

    protected abstract int getContentViewId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 视图建好后调用（ButterKnife 已绑定）；不需要时可不实现
     */
    protected void initView(@Nullable Bundle savedInstanceState) {
        // subclasses that set up their views here override it
    }

    /**
     * 调整对话框窗口；默认宽度铺满
     */
    protected void setWindowParams(WindowManager.LayoutParams attrs) {
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mRootView = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            setWindowParams(attrs);
            window.setAttributes(attrs);
        }
    }

    private ViewHelper viewHelper() {
        if (viewHelper == null) {
            viewHelper = new ViewHelper(getActivity());
        }
        return viewHelper;
    }

    public Activity obtainActivity() {
        return getActivity();
    }

    public void toast(String text) {
        viewHelper().showToast(text);
    }

    public void showProgress(int message, boolean cancelable) {
        viewHelper().showProgress(message, cancelable);
    }

    /**
     * 在 containerId 里显示 fragment（子 Fragment），隐藏列表里的其他页
     */
    public void selectFragment(List<Fragment> fragments, int containerId, Fragment fragment) {
        new FragmentManagerDelegateImpl(this::getChildFragmentManager).selectFragment(fragments, containerId, fragment);
    }

    public interface DialogOnClickLister {
        void onClickPositiveButton(Dialog dialog);
    }

    /**
     * 两个按钮的提示框（替换进度框）：点击后提示框关闭再回调
     */
    public void showAlertDialog(String message, String negative, DialogOnClickLister negativeListener, String positive, DialogOnClickLister positiveListener) {
        viewHelper().dismiss();
        viewHelper().showAlertDialog(false, null, message, negative, click(negativeListener), positive, click(positiveListener));
    }

    private static ZTODialog.OnClickListener click(DialogOnClickLister listener) {
        return listener == null ? null : (dialog, which) -> {
            dialog.dismiss();
            listener.onClickPositiveButton(dialog.getDialog());
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewHelper != null) {
            viewHelper.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

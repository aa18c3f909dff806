package com.brivitro.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框样式的 Fragment：布局来自 getContentViewId，ButterKnife 绑定，窗口参数在 setWindowParams 里调整
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected View mRootView;
    protected Unbinder unbinder;
    protected Context context;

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

package com.brivitro.ztohand.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 旧页面的 Fragment 基类：布局由 getLayoutId() 给出，initView(View) 拿到布局后初始化，
 * 随后 refreshData() 取首屏数据
 */
public abstract class BaseFragment extends com.brivitro.base.ui.BaseFragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    /** 取（或重新取）界面数据 */
    public abstract void refreshData();

    @Override
    protected int getContentViewId() {
        return getLayoutId();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initView(mRootView);
        refreshData();
    }

    /** 宿主 Activity */
    public Activity getHostActivity() {
        return getActivity();
    }
}

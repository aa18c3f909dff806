package com.brivitro.ztohand.ui.common_ugly;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 旧页面的 Fragment 基类：布局由 getLayoutId() 给出，initView(View) 拿到布局后初始化
 */
public abstract class BaseFragment extends com.brivitro.base.ui.BaseFragment {

    public abstract int getLayoutId();

    public abstract void initView(View layout);

    @Override
    protected int getContentViewId() {
        return getLayoutId();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initView(mRootView);
    }
}

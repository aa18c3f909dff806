package com.brivitro.ztohand.ui;

import com.brivitro.base.ui.ZZTActivity;

/**
 * 业务页（旧包名）：在 ZZTActivity 上可关掉侧滑返回（填写中的页面返回前要确认）
 */
public abstract class BaseActivity extends ZZTActivity {

    /**
     * 是否允许侧滑返回，默认允许
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}

package com.milavan.login.ui;

import workflow.ResultListener;

/**
 * The page is told whether the identity check passed.
 */
class CheckIvInfoSelectorActivity$4$1 implements ResultListener<Boolean> {
    final CheckIvInfoSelectorActivity$4 this$1;

    CheckIvInfoSelectorActivity$4$1(CheckIvInfoSelectorActivity$4 callback) {
        this.this$1 = callback;
    }

    @Override
    public void success(Boolean passed) {
        this$1.outer.onChecked(passed != null && passed, "支付宝账号与当前账号不一致");
    }

    @Override
    public void error(Throwable throwable) {
        this$1.outer.onChecked(false, "验证支付宝失败");
    }
}

package com.milavan.login.ui;

import workflow.transform.Transformer;

/**
 * The server's answer (same Alipay account or not) as the check's result.
 */
class CheckIvInfoSelectorActivity$4$2 implements Transformer<Boolean, Boolean> {
    final CheckIvInfoSelectorActivity$4 this$1;

    CheckIvInfoSelectorActivity$4$2(CheckIvInfoSelectorActivity$4 callback) {
        this.this$1 = callback;
    }

    @Override
    public Boolean call(Boolean same) {
        return same != null && same;
    }
}

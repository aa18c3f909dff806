package com.brivitro.ztohand.user.manager;

import com.security.inner.enhance.x;

import io.reactivex.functions.Consumer;

/**
 * Consumer whose accept takes Object. onResult is the Boolean-typed method beside it.
 */
class UserManagerImpl$1$1 implements Consumer {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "~";

    final UserManagerImpl$1 this$1;

    UserManagerImpl$1$1(UserManagerImpl$1 param1) {
        this.this$1 = param1;
    }

    public void onResult(Boolean success) {
        x.v(83886869, this, success);
    }

    @Override
    public void accept(Object o) throws Exception {
        x.v(83886870, this, o);
    }
}

/*
 * Final step of the user-info refresh: it receives the emitted Boolean on the main thread and
 * passes it to the caller's callback held in val$back.
 */
package com.brivitro.ztohand.user.manager;


import io.reactivex.functions.Consumer;

class UserManagerImpl$1$1 implements Consumer {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "~";

    final UserManagerImpl$1 this$1;

    UserManagerImpl$1$1(UserManagerImpl$1 param1) {
        this.this$1 = param1;
    }

    public void onResult(Boolean success) {
        this$1.val$back.onSuccess(success);
    }

    @Override
    public void accept(Object o) throws Exception {
        onResult((Boolean) o);
    }
}

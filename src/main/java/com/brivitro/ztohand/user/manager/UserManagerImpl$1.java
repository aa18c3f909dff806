package com.brivitro.ztohand.user.manager;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;

/**
 * Network callback that holds the manager and the caller's ICallBack. Both are final, set once at
 * construction and never reassigned.
 */
class UserManagerImpl$1 implements NetCallback {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "MA==~";

    final UserManagerImpl this$0;
    final ICallBack val$back;

    UserManagerImpl$1(final UserManagerImpl this$0, final ICallBack val$back) {
        this.this$0 = this$0;
        this.val$back = val$back;
    }

    /**
     * Takes the typed Response<User>, while onSuccess receives a plain Object.
     */
    public void handleResponse(final Response<User> response) {
        x.v(16777255, this, response);
    }

    @Override
    public void onSuccess(final Object data) {
        x.v(16777257, this, data);
    }

    @Override
    public void onFail(final int code, final String msg) {
        x.v(16777256, this, code, msg);
    }
}

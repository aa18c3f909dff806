/*
 * Network callback for a user-info request. A response counts as good only when it is non-null,
 * has status true and status code "0", and carries a result. A good response is saved off the main
 * thread and its outcome reaches the caller's callback; every other case goes to onError.
 */
package com.brivitro.ztohand.user.manager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ICallBack;
import com.brivitro.zto_hand_data_center.db.User;

class UserManagerImpl$1 implements NetCallback<Response<User>> {

    // 编码字符串表
    private static final String ENCODED_STRINGS = "MA==~";

    final UserManagerImpl this$0;
    final ICallBack val$back;

    UserManagerImpl$1(final UserManagerImpl this$0, final ICallBack val$back) {
        this.this$0 = this$0;
        this.val$back = val$back;
    }

    public void handleResponse(final Response<User> response) {
        if (response != null && response.isStatus() && "0".equals(response.getStatusCode()) && response.getResult() != null) {
            Observable.create(new UserManagerImpl$1$2(this, response))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserManagerImpl$1$1(this));
        } else {
            // A null response gives onError a null message. For a transport failure, onFail passes
            // on only the message and drops the code.
            val$back.onError(response == null ? null : response.getMessage());
        }
    }

    @Override
    public void onSuccess(final Response<User> data) {
        handleResponse(data);
    }

    @Override
    public void onFail(final int code, final String msg) {
        val$back.onError(msg);
    }
}

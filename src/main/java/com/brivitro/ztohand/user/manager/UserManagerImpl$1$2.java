package com.brivitro.ztohand.user.manager;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Source of Boolean emissions tied to the Response captured at construction. Each subscription
 * runs subscribe again on that same response.
 */
class UserManagerImpl$1$2 implements ObservableOnSubscribe<Boolean> {

    final UserManagerImpl$1 this$1;
    final Response val$response;

    UserManagerImpl$1$2(final UserManagerImpl$1 this$1, final Response val$response) {
        this.this$1 = this$1;
        this.val$response = val$response;
    }

    @Override
    public void subscribe(final ObservableEmitter<Boolean> e) {
        x.v(83886871, this, e);
    }
}

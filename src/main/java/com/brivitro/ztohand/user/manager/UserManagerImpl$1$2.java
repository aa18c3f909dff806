/*
 * Runs on the io thread to merge a fetched user into the stored online user. It emits true once
 * the user is saved, or false when no user is online, and then completes.
 */
package com.brivitro.ztohand.user.manager;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.base.net.Response;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class UserManagerImpl$1$2 implements ObservableOnSubscribe<Boolean> {

    final UserManagerImpl$1 this$1;
    final Response val$response;

    UserManagerImpl$1$2(final UserManagerImpl$1 this$1, final Response val$response) {
        this.this$1 = this$1;
        this.val$response = val$response;
    }

    @Override
    public void subscribe(final ObservableEmitter<Boolean> e) {
        // 服务端的用户信息覆盖本地，保留本地的 token
        UserManagerImpl manager = this$1.this$0;
        User online = manager.getOnLineUser();
        User fresh = (User) val$response.getResult();
        if (online == null) {
            e.onNext(false);
        } else {
            // The fetched data is merged into the existing online object rather than replacing it,
            // so fields that copyUser leaves alone keep their local values.
            online.copyUser(fresh);
            manager.updateOnLineUser(online);
            e.onNext(true);
        }
        e.onComplete();
    }
}

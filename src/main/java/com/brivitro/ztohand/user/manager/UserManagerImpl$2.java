/*
 * Main-thread subscriber for updateSwiftScan: it runs the caller's Runnable only when the save
 * emitted true and a Runnable was given; false or null skips it silently.
 */
package com.brivitro.ztohand.user.manager;


import io.reactivex.functions.Consumer;

class UserManagerImpl$2 implements Consumer {

    final UserManagerImpl this$0;
    final Runnable val$r;

    UserManagerImpl$2(final UserManagerImpl this$0, final Runnable val$r) {
        this.this$0 = this$0;
        this.val$r = val$r;
    }

    public void onResult(final Boolean replaceToken) {
        if (Boolean.TRUE.equals(replaceToken) && val$r != null) {
            val$r.run();
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        onResult((Boolean) o);
    }
}

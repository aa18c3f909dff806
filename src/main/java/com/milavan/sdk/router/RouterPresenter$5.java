package com.milavan.sdk.router;

/**
 * A remote load is over (applied or not): the caller is told.
 */
class RouterPresenter$5 implements Runnable {
    final RouterPresenter this$0;
    final ResultCallback val$callback;

    RouterPresenter$5(RouterPresenter presenter, ResultCallback callback) {
        this.this$0 = presenter;
        this.val$callback = callback;
    }

    @Override
    public void run() {
        if (val$callback != null) {
            val$callback.onComplete();
        }
    }
}

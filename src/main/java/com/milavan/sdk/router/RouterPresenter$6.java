package com.milavan.sdk.router;

import com.milavan.phoenix.Target;

import java.util.Map;

import workflow.SuccessListener;

/**
 * The routes a remote load applied go to the caller.
 */
class RouterPresenter$6 implements SuccessListener<Map<String, Target>> {
    final RouterPresenter this$0;
    final ResultCallback val$callback;

    RouterPresenter$6(RouterPresenter presenter, ResultCallback callback) {
        this.this$0 = presenter;
        this.val$callback = callback;
    }

    @Override
    public void onSuccess(Map<String, Target> maps) {
        if (val$callback != null) {
            val$callback.onResult(maps);
        }
    }
}

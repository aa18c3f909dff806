package com.milavan.sdk.router;

import com.milavan.phoenix.Target;

import java.util.Map;

/**
 * The end of a refresh started when the app came back: logs whether the route table changed
 * (its checksum differs from the one before the refresh).
 */
class RouterPresenter$4 implements ResultCallback {
    final RouterPresenter this$0;
    final String val$localMd5;

    RouterPresenter$4(RouterPresenter presenter, String localMd5) {
        this.this$0 = presenter;
        this.val$localMd5 = localMd5;
    }

    @Override
    public void onResult(Map<String, Target> maps) {
        boolean changed = maps != null && !android.text.TextUtils.equals(val$localMd5, RouterPresenter.access$400(this$0));
        RouterPresenter.access$1200(this$0, "router refreshed, changed: " + changed);
    }

    @Override
    public void onComplete() {
        RouterPresenter.access$1200(this$0, "router refresh finished");
    }
}

package com.milavan.sdk.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.milavan.sdk.CourierSDK;

/**
 * Keeps the activities seen; when one comes to the front while the app was not (its start, or back
 * from the background), the routes are refreshed from the server.
 */
class RouterPresenter$1 implements Application.ActivityLifecycleCallbacks {
    final RouterPresenter this$0;
    /** The app was not in front: it has just started, or it went to the background. */
    private boolean wasInBackground = true;

    RouterPresenter$1(RouterPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        RouterPresenter.access$000(this$0).put(activity, Boolean.TRUE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // once per coming to the front, as soon as a courier is logged in to load routes for
        if (wasInBackground && CourierSDK.instance().isLogin()) {
            wasInBackground = false;
            this$0.tryRefreshRouter(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (RouterPresenter.access$200(activity)) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        RouterPresenter.access$000(this$0).remove(activity);
    }
}

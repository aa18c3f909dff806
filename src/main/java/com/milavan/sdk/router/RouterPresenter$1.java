package com.milavan.sdk.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activities seen; when one comes back while the app was in the background, the routes
 * are refreshed from the server.
 */
class RouterPresenter$1 implements Application.ActivityLifecycleCallbacks {
    final RouterPresenter this$0;
    private boolean wasInBackground;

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
        if (wasInBackground) {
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

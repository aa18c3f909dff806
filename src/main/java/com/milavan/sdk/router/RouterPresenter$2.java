package com.milavan.sdk.router;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.milavan.phoenix.HttpTargetFoundObserver;

/**
 * A route that names a web page opens it in the H5 container.
 */
class RouterPresenter$2 implements HttpTargetFoundObserver {
    final RouterPresenter this$0;

    RouterPresenter$2(RouterPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onHttpTargetFound(@NonNull Context context, @NonNull Uri uri) {
        RouterPresenter.access$300(this$0, uri.toString());
    }
}

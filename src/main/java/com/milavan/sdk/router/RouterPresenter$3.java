package com.milavan.sdk.router;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.milavan.phoenix.Chain;
import com.milavan.phoenix.Interceptor;

/**
 * A Weex page whose bundle was downloaded opens from the downloaded file (see mapJsPath).
 */
class RouterPresenter$3 implements Interceptor {
    final RouterPresenter this$0;

    RouterPresenter$3(RouterPresenter presenter) {
        this.this$0 = presenter;
    }

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain chain) {
        Uri uri = chain.request();
        if ("cp".equals(uri.getScheme()) && "weex".equals(uri.getAuthority())) {
            String url = uri.getQueryParameter("url");
            if (url != null) {
                String local = this$0.mapJsPath(com.milavan.sdk.CourierSDK.instance().getApplicationContext(), url);
                if (!url.equals(local)) {
                    Uri.Builder builder = uri.buildUpon().clearQuery();
                    for (String key : uri.getQueryParameterNames()) {
                        builder.appendQueryParameter(key, "url".equals(key) ? local : uri.getQueryParameter(key));
                    }
                    return new Chain(builder.build());
                }
            }
        }
        return chain;
    }
}

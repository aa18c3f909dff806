package com.milavan.sdk.common.webview.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.milavan.phoenix.Chain;
import com.milavan.phoenix.Interceptor;
import com.milavan.phoenix.ParameterMaps;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.helper.WVNavhelper;
import com.milavan.sdk.common.util.H5Util;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.StringUtil;

import java.util.Map;

/**
 * H5容器业务相关协议处理器
 */
public class H5Interceptor implements Interceptor {
    @NonNull
    private final String tag;

    public static void setShouldIntercept(boolean shouldIntercept) {
        H5Interceptor.shouldIntercept = shouldIntercept;
    }

    /**
     * This flag is static, so it is shared by all instances, and any instance's next intercept
     * call consumes it.
     */
    private static boolean shouldIntercept = true;

    public H5Interceptor(@NonNull String tag) {
        this.tag = tag;
    }

    @Override
    @NonNull
    public Chain intercept(@NonNull Chain chain) {
        if (!shouldIntercept) {
            // Setting the flag to false skips exactly one interception, after which it is reset
            // and the next call is handled normally.
            shouldIntercept = true;
        } else {
            Log.d("H5Interceptor", tag + ": " + chain.request());
            Uri uri = chain.request();
            String scheme = uri.getScheme();
            String host = uri.getAuthority();
            if ("cp".equals(scheme) && "h5".equals(host) && uri.getQueryParameter("url") != null) {
                Map<String, String> mainQueryParameters = ParameterMaps.encodedQueryParameters(uri);
                String webviewOpetions = mainQueryParameters.get("__webview_options__");
                Uri.Builder uriBuilder = Uri.parse(uri.getQueryParameter("url")).buildUpon();
                for (String key : mainQueryParameters.keySet()) {
                    if (!key.equals("url")) {
                        // Values arrive still encoded, and appendQueryParameter encodes again, so
                        // decoding first keeps them from being double-encoded.
                        uriBuilder.appendQueryParameter(key, Uri.decode(mainQueryParameters.get(key)));
                    }
                }
                String wvUrl = uriBuilder.build().toString();
                // Options on the outer URI win; when they are blank, the copy carried on the
                // target URL is used.
                H5Util.showTitleBar(StringUtil.isBlank(webviewOpetions) ? Uri.parse(wvUrl).getQueryParameter("__webview_options__") : webviewOpetions);
                H5Util.startPage(wvUrl);
                chain = chain.abort();
            } else if ("cp".equals(scheme) && "windvane".equals(host)) {
                String targetUrl = uri.getQueryParameter("url");
                WVNavhelper.gotoWVWebView(CourierSDK.instance().getApplicationContext(), targetUrl);
            }
        }
        return chain;
    }
}

package com.milavan.one.hybrid.h5.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.milavan.one.hybrid.common.utils.Log;
import com.milavan.one.hybrid.common.utils.NebulaUtil;
import com.milavan.phoenix.Chain;
import com.milavan.phoenix.Interceptor;
import com.milavan.phoenix.ParameterMaps;

import java.util.Map;

public class H5Interceptor implements Interceptor {

    @NonNull
    private final String tag;
    /**
     * Static, so it is shared by all instances: setting it to false lets exactly the next
     * intercept call through untouched, after which it resets to true.
     */
    private static boolean shouldIntercept = true;

    public H5Interceptor(@NonNull final String tag) {
        this.tag = tag;
    }

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain chain) {
        if(!shouldIntercept){
            shouldIntercept = true;
        } else {
            Log.d("H5Interceptor", tag + ": " + chain.request());
            // intercept request
            Uri uri = chain.request();
            String scheme = uri.getScheme();
            String authority = uri.getAuthority();
            if ("cp".equals(scheme) && "h5".equals(authority) && uri.getQueryParameter("url") != null) {
                // Values are read still encoded and then decoded before appendQueryParameter,
                // which encodes them again, so they are not double-encoded.
                final Map<String, String> queryParams = ParameterMaps.encodedQueryParameters(uri);
                String title = queryParams.get("__webview_options__");
                Uri targetUri = Uri.parse(uri.getQueryParameter("url"));
                Uri.Builder builder = targetUri.buildUpon();
                for (String key : queryParams.keySet()) {
                    if (!key.equals("url")) {
                        builder.appendQueryParameter(key, Uri.decode(queryParams.get(key)));
                    }
                }
                String url = builder.build().toString();
                // A title in the outer link takes precedence; otherwise the one carried in the
                // target URL itself is used.
                if(TextUtils.isEmpty(title)){
                    title = Uri.parse(url).getQueryParameter("__webview_options__");
                }
                NebulaUtil.showTitleBar(title);
                NebulaUtil.startPage(null, url);

                chain = chain.abort();
            } else if ("cp".equals(scheme) && "windvane".equals(authority)) {
                // 暂不处理
            }
        }
        return chain;
    }

    public static void setShouldIntercept(boolean shouldIntercept) {
        H5Interceptor.shouldIntercept = shouldIntercept;
    }
}

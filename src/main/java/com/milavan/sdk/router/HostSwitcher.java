/*
 * Appends an environment suffix to router URLs whose key is in a set, when the SDK runs in the
 * daily or pre-release environment. intercept derives the key with RouterConfig.toKey and, on a
 * match, rewrites the URL through getURLWithEnv and splitURL. The result is parsed into a new
 * Chain. The set is seeded from a fixed list and can grow through putSwitchKey.
 */
package com.milavan.sdk.router;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.milavan.phoenix.Chain;
import com.milavan.phoenix.Interceptor;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.router.config.RouterConfig;

import java.util.HashSet;

public class HostSwitcher implements Interceptor {
    private HashSet<String> hostKey =new HashSet<>();
    private String[] shouldSwitches=new String[]{
            "change_mobile_verify_new_phone",
            "taking_beginner_guide",
            "taking_bill_edit_insure",
            "order-sop-list",
            "order-sop-detail",
            "taking_select_cp",
    };
    public static final String SUFFIX_DAILY = "_daily";
    public static final String SUFFIX_PRE_ONLINE = "_prerelease";
    public void putSwitchKey(String key){
        synchronized (this){
            hostKey.add(key);
        }
    }
    public HostSwitcher() {
        init();
    }

    private void init(){
        for (String key: shouldSwitches) {
            hostKey.add(key);
        }

    }

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain chain) {
        String url = chain.request().toString();
        //检查是此URL是否属于需要切换域名的，条件：路由的key在[hostKey]里面。
        String key = RouterConfig.toKey(url);
        // Unmatched URLs pass through unchanged but are still re-parsed into a new Chain.
        if (hostKey.contains(key)) {
            url = getURLWithEnv(url);
        }
        Uri uri = Uri.parse(url);
        return new Chain(uri);
    }

    @NonNull
    private String getURLWithEnv(@NonNull String url) {
        String urls[] = splitURL(url);
        if (CourierSDK.instance().getSdkEnv().isDaily()) {
            url = urls[0] + SUFFIX_DAILY + urls[1];
        } else if (CourierSDK.instance().getSdkEnv().isPreOnline()) {
            url = urls[0] + SUFFIX_PRE_ONLINE + urls[1];
        }
        return url;
    }

    @NonNull
    @VisibleForTesting
    String[] splitURL(@NonNull String url) {
        String urls[] = new String[2];
        // Splits at the first '?' and keeps it in the second part, so concatenation restores the
        // query. Without a '?' the second part is empty.
        int i = url.indexOf("?");
        if (i != -1) {
            urls[0] = url.substring(0, i);
            urls[1] = url.substring(i);
        } else {
            urls[0] = url;
            urls[1] = "";
        }
        return urls;
    }
}

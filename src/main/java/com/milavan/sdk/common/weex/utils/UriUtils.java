package com.milavan.sdk.common.weex.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Page names derived from page URLs.
 */
public class UriUtils {

    /**
     * A UserTrack page name for a URL no route names: its host and path with every character
     * other than letters and digits turned into "_", e.g. "https://h5.cn/order/list.html?a=1" gives
     * "h5_cn_order_list_html". "" for an empty URL.
     */
    public static String handleUTPageNameScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String name = (uri.getHost() == null ? "" : uri.getHost()) + (uri.getPath() == null ? "" : uri.getPath());
        if (name.isEmpty()) {
            name = url;
        }
        return name.replaceAll("[^A-Za-z0-9]+", "_").replaceAll("^_+|_+$", "");
    }
}

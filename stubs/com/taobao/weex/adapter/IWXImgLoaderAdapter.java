/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}

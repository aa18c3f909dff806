package com.milavan.sdk.common.weex.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

/**
 * The page of a Weex bundle (cp://weex?url=...): renders the bundle and answers its modules'
 * questions about the page (its name, the session type it asks under) and its result.
 */
public class WXContainerActivity extends AppCompatActivity {
    private WXSDKInstance instance;
    private String bundleUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        Uri data = getIntent().getData();
        bundleUrl = data == null ? null : data.getQueryParameter("url");
        instance = new WXSDKInstance(this);
        if (bundleUrl != null) {
            instance.renderByUrl(getPageName(), bundleUrl, null, null, WXRenderStrategy.APPEND_ASYNC);
        }
    }

    public WXSDKInstance getWXSDKInstance() {
        return instance;
    }

    /** The bundle's file name without its extension, e.g. "order-list" for .../order-list.js. */
    public String getPageName() {
        if (bundleUrl == null) {
            return getClass().getSimpleName();
        }
        String path = Uri.parse(bundleUrl).getLastPathSegment();
        if (path == null) {
            return bundleUrl;
        }
        int dot = path.lastIndexOf('.');
        return dot > 0 ? path.substring(0, dot) : path;
    }

    /** The account (session type) the page asks under: the bizSessionType of its url; "" for the default one. */
    public String getSessionType() {
        String type = null;
        if (bundleUrl != null) {
            type = Uri.parse(bundleUrl).getQueryParameter("bizSessionType");
        }
        if (type == null && getIntent().getData() != null) {
            type = getIntent().getData().getQueryParameter("bizSessionType");
        }
        return type == null ? "" : type;
    }

    /** The page ends with a result for the page that opened it. */
    public void handleResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instance != null) {
            instance.onActivityDestroy();
        }
        super.onDestroy();
    }
}

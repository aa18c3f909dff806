/*
 * Intercepts H5 container navigation and page lifecycle events before normal handling, so that
 * pages can be routed to native screens and pop chains can be unwound. On page resume it checks
 * Otto's pop target. If the current page is the target, it clears the target and hands any stored
 * pop result to the page through "resumeFromNative". If it is not the target, the activity
 * finishes itself, so each resumed non-target page closes in turn. Push and pop actions whose URL
 * is not web are routed through Phoenix and consumed. Returning false lets the container carry on
 * with its own handling.
 */
package com.milavan.sdk.common.webview.plugin;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;
import com.milavan.phoenix.IntentReceiver;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.router.Otto;

public class H5EventPlugin extends H5SimplePlugin {
    private static final String TAG = "H5EventPlugin";

    @Override
    public void onPrepare(H5EventFilter filter) {
        // Only these five actions ever reach interceptEvent.
        filter.addAction("pushWindow");
        filter.addAction("popTo");
        filter.addAction("popWindow");
        filter.addAction("h5PageResume");
        filter.addAction("h5PageFinished");
    }

    @Override
    public boolean interceptEvent(final H5Event event, H5BridgeContext context) {
        final String action = event.getAction();

        if ("h5PageResume".equals(action)) {
            String pageUrl = CourierSDK.instance().getH5Service().getTopH5Page().getUrl();
            // startCheck runs on every resume, before the pop-target test, just as it does on
            // h5PageFinished.
            Otto.startCheck(event.getActivity(), pageUrl);
            if (Otto.isHasPopTarget()) {
                Log.d(TAG, "_pageURL~~: " + pageUrl + " event.getParam(): " + event);
                if (Otto.isPopTarget(pageUrl)) { // 打开时页面就是目标页面，不自己关闭，手动重新加载页面
                    // The target is cleared first so that pages resumed later are not also treated
                    // as the target.
                    Otto.setPopTarget(null);
                    H5Page h5Page = CourierSDK.instance().getH5Service().getTopH5Page();
                    if (h5Page != null) {
                        JSONObject result = new JSONObject();
                        result.put("success", true);
                        if (Otto.getPopResult() != null) {
                            // The stored result is a JSON string and is cleared once sent, so it
                            // reaches the page only once; for example, a stored {"a":1} yields
                            // {"success":true,"data":{"a":1}}.
                            result.put("data", JSON.parseObject(Otto.getPopResult()));
                            Otto.setPopResult(null);
                        }
                        h5Page.getBridge().sendToWeb("resumeFromNative", result, null);
                    }
                    return true;
                } else {
                    event.getActivity().finish();
                    return true;
                }
            }
        }

        if ("pushWindow".equals(action) || "popTo".equals(action) || "popWindow".equals(action)) {
            String url = H5Utils.getString(event.getParam(), "url");
            Log.e(TAG, "我拦截到URL了：" + url);

            // A URL starting with "http" hits the empty branch and falls through to the final
            // return false, so the container opens it as a web page; blank URLs go to Phoenix
            // instead.
            if (StringUtil.isNotBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {
                // 网页地址，手机端用H5打开
            } else {
                // The receiver runs only when Phoenix resolves the URL to an intent.
                Phoenix.navigation(event.getActivity(), url)
                        .ifIntentNonNullSendTo(new IntentReceiver() {
                            @Override
                            public void onReceived(@NonNull Intent intent) { // 如果不为null执行
                                Log.d(TAG, "ifIntentNonNullSendTo: " + intent.getDataString());
                                if ("popTo".equals(action)) {
                                    // CLEAR_TOP makes Android reuse an existing instance of the
                                    // target activity and close the activities above it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                                event.getActivity().startActivity(intent);
                            }
                        });

                // Only the pop actions notify the current page that it is closing; pushWindow
                // leaves it open underneath.
                if ("popTo".equals(action) || "popWindow".equals(action)) {
                    H5Page h5Page = CourierSDK.instance().getH5Service().getTopH5Page();
                    h5Page.sendEvent("h5PageClose", null);//通知h5 页面关闭

                }

                return true;

            }

        }

        // Page-finished runs the same check but never consumes the event.
        if ("h5PageFinished".equals(action)) {
            String pageUrl = CourierSDK.instance().getH5Service().getTopH5Page().getUrl();
            Otto.startCheck(event.getActivity(), pageUrl);
        }
        return false;

    }
}

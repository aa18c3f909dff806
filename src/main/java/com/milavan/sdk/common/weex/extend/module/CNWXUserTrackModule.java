/*
 * Records Weex user-tracking events. log, hit and hitWithPageName all funnel into utHitEvent,
 * differing only in whether a callback is passed and whether the dict's pageName is honoured.
 * utHitEvent reads the action, the upload flag and the param map from the dict, resolves a page
 * name, and sends a custom hit through CNStatisticHelper. When upload is true it also reports the
 * event to Locus. The outcome goes to the optional callback through a single invoke.
 */
package com.milavan.sdk.common.weex.extend.module;

import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.weex.base.WXContainerActivity;
import com.milavan.sdk.common.weex.base.WeexManager;
import com.milavan.sdk.common.weex.model.CNWXResponse;
import com.milavan.wireless.locus.Locus;
import com.milavan.wireless.locus.TrackParams;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.ut.mini.UTPageHitHelper;

import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F688a5113;

public class CNWXUserTrackModule extends WXModule {

    private static final String TAG = "CNWXUserTrackModule";

    public CNWXUserTrackModule() {
        super();
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
    }

    /**
     * No callback is passed, so the page never learns whether the hit was accepted.
     */
    @JSMethod
    public void log(Map<String, Object> dict) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        utHitEvent(dict, null, false);
    }

    @JSMethod
    public void hit(Map<String, Object> dict, JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        utHitEvent(dict, jsCallback, false);
    }

    /**
     * Only this entry point reads pageName from the dict; the others go straight to the fallbacks.
     */
    @JSMethod
    public void hitWithPageName(Map<String, Object> dict, JSCallback jsCallback) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        utHitEvent(dict, jsCallback, true);
    }

    private void utHitEvent(Map<String, Object> dict, JSCallback jsCallback, boolean needPageName) {
        if (this == null) {
            F688a5113.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The action and upload values are cast directly, so a value of another type throws
        // ClassCastException.
        String action = (String) dict.get("action");
        Boolean hasObj = (Boolean) dict.get("upload");
        // A missing upload entry counts as false.
        boolean uploadToLocusFlag = hasObj != null && hasObj;
        Map<String, String> params = new HashMap<String, String>();
        // Every param value is stringified with String.valueOf, so 3 becomes "3" and null becomes
        // "null".
        if (dict.get("param") != null) {
            Map<String, Object> tempParams = (Map) dict.get("param");
            if (tempParams != null) {
                for (String key : tempParams.keySet()) {
                    params.put(key, String.valueOf(tempParams.get(key)));
                }
            }
        }

        String pageName = null;
        if (needPageName) {
            pageName = (String) dict.get("pageName");
        }
        // Fallback order: the dict's pageName (only for hitWithPageName), then the UT tracker's
        // current page, then the container activity's page name.
        if (StringUtil.isBlank(pageName)) {
            pageName = UTPageHitHelper.getInstance().getCurrentPageName();
        }
        if (StringUtil.isBlank(pageName) && (mWXSDKInstance.getContext() instanceof WXContainerActivity)) {
            pageName = ((WXContainerActivity) mWXSDKInstance.getContext()).getPageName();
        }
        CNWXResponse<Object> response = new CNWXResponse<Object>();
        // Both pageName and action must be non-blank; otherwise a failure response is built and no
        // hit is sent.
        if (!StringUtil.isBlank(pageName) && !StringUtil.isBlank(action)) {
            // A Locus failure is only printed: the custom hit is still sent and success stays
            // true.
            try {
                if (uploadToLocusFlag) {
                    TrackParams trackParams = new TrackParams();
                    // The Locus event id is the full control name built from the page name and the
                    // action.
                    trackParams.setEventId(CNStatisticHelper.UTControlHitBuilder.getFullControlName(pageName, action));
                    trackParams.setEventParams(params);
                    Locus.reportEventParams(mWXSDKInstance.getContext(), trackParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            CNStatisticHelper.customHit(pageName, action, params);
            response.success = true;
        } else {
            Log.e(TAG, "UT action error, pageName is " + pageName + " , action is " + action);
            response.success = false;
            response.error = "pageName or action is null.";
            response.message = "pageName or action is null.";
        }
        if (jsCallback != null) {
            jsCallback.invoke(WeexManager.getResponseMap(response));
        }
    }
}

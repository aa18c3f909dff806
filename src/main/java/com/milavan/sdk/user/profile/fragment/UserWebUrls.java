/*
 * Builds the full addresses of the courier help-center and prohibited-items web pages. Each public
 * method holds one page's daily, pre and online addresses and passes them to transform. transform
 * picks one address by the SDK environment and, when a session exists, appends the user's id,
 * session code and webview display options.
 */
package com.milavan.sdk.user.profile.fragment;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;

public class UserWebUrls {

    public static String agreement() {
        String daily = "http://daily.courier.example/courier-help-center/reward.html";
        String pre = "http://pre.courier.example/courier-help-center/reward.html";
        String online = "https://m.courier.example/courier-help-center/reward.html";

        return transform(daily, pre, online);
    }

    public static String reward() {
        String daily = "http://daily.courier.example/courier-help-center/reward.html";
        String pre = "http://pre.courier.example/courier-help-center/reward.html";
        String online = "https://m.courier.example/courier-help-center/reward.html";

        return transform(daily, pre, online);
    }

    public static String serviceIntro() {
        String daily = "http://daily.courier.example/courier-help-center/service-intro.html";
        String pre = "http://pre.courier.example/courier-help-center/service-intro.html";
        String online = "https://m.courier.example/courier-help-center/service-intro.html";

        return transform(daily, pre, online);
    }

    public static String helpCenter() {
        String daily = "http://daily.courier.example/courier-help-center/help-center.html";
        String pre = "http://pre.courier.example/courier-help-center/help-center.html";
        String online = "https://m.courier.example/courier-help-center/help-center.html";

        return transform(daily, pre, online);
    }

    public static String punish() {
        String daily = "http://daily.courier.example/courier-help-center/publishment.html";
        String pre = "http://pre.courier.example/courier-help-center/publishment.html";
        String online = "https://m.courier.example/courier-help-center/publishment.html";

        return transform(daily, pre, online);
    }

    public static String cabinetOrderDesc() {
        String daily = "http://daily.courier.example/prohibited-items.html";
        String pre = "http://pre.courier.example/prohibited-items.html";
        String online = "https://m.courier.example/prohibited-items.html";

        return transform(daily, pre, online);
    }


    /**
     * Returns online for any environment other than DAILY and PRE_ONLINE. For example, under DAILY
     * with no session, helpCenter() yields the daily help-center address with no query string.
     */
    public static String transform(String daily, String pre, String online) {
        String url = online;

        switch (CourierSDK.instance().getSdkEnv()) {
            case DAILY:
                url = daily;
                break;
            case PRE_ONLINE:
                url = pre;
                break;
        }

        // Both values are read fresh on each call, so a URL built while session() returns null
        // carries no credentials and a later one carries the current session.
        Session session = CourierSDK.instance().accountService().session();
        User userInfo = CourierSDK.instance().accountService().userInfo();
        if (session != null) {
            // The webview options are percent-encoded (%3d for '=', %26 for '&') so the whole
            // option list travels as one parameter value instead of splitting into separate query
            // parameters.
            url += "?open_id=" + userInfo.getUserId() + "&session_code=" + session.getSession() + "&__webview_options__=canPullDown%3dNO%26showOptionMenu%3dNO%26showTitleBar%3dYES%26showStatusBar%3dYES";
        }

        // log without the query, which carries the session code
        int queryStart = url.indexOf('?');
        // With a query appended, indexOf finds the '?' and only the page address is logged;
        // without one, queryStart is -1 and the URL is logged whole.
        Log.d("WEB ROUTE", queryStart >= 0 ? url.substring(0, queryStart) : url);
        return url;
    }

    /**
     * Private constructor: the class only offers static methods.
     */
    private UserWebUrls() {
    }

}

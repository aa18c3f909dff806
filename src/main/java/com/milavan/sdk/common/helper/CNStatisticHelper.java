/*
 * Wraps the UT analytics tracker to record page enter and leave, page names and page properties,
 * and custom and control events. The event helpers add the current user's company and id, and the
 * control helpers also add the latest location, both to the properties map and to a "_field_arg2"
 * text of key=value pairs. Several page methods catch and print exceptions so that tracking
 * failures do not reach the caller. The event methods instead return early when no tracker exists.
 * Control events go through the nested builder, which sets the page, event id 2101 and a
 * page-prefixed control name.
 */
package com.milavan.sdk.common.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.user.account.AccountService;
import com.milavan.sdk.user.entity.User;
import com.milavan.wireless.locus.SimpleLocation;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTPageHitHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 页面打点
 *
 *
 */
public class CNStatisticHelper {

    /**
     * Pairs with pageAppear; the UT helper keeps the current page between these calls, and the
     * one-argument UTControlHitBuilder constructor reads it.
     */
    public static void pageDisAppear(Activity activity) {
        try {
            UTPageHitHelper.getInstance().pageDisAppear(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pageAppear(Activity activity, String pageName) {
        try {
            UTPageHitHelper.getInstance().pageAppear(activity);
            // The page is marked as appeared first and then renamed, so the tracker records the
            // given name.
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void updatePageName(Activity activity, String pageName) {
        try {
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The memo itself becomes a property key with an empty value; a null or empty memo sends
     * nothing.
     */
    public static void updatePageProperties(String memo) {
        try {
            if (!TextUtils.isEmpty(memo)) {
                Map<String, String> map = new HashMap<>();
                map.put(memo, "");
                UTPageHitHelper.getInstance().updatePageProperties(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The key must be non-empty, while memo may be null and is stored as it is.
     */
    public static void updatePageProperties(String property, String memo) {
        try {
            if (!TextUtils.isEmpty(property)) {
                Map<String, String> map = new HashMap<>();
                map.put(property, memo);
                UTPageHitHelper.getInstance().updatePageProperties(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Properties of a page (an activity or fragment) for UserTrack. */
    public static void updatePageProperties(Object page, Map<String, String> properties) {
        // A null or empty map is ignored, and unlike the overloads around it this method has no
        // try/catch, so tracker exceptions reach the caller.
        if (properties != null && !properties.isEmpty()) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, properties);
        }
    }

    /**
     * The map is passed on unchecked, even when it is null or empty.
     */
    public static void updatePageProperties(HashMap<String, String> properties) {
        try {
            UTPageHitHelper.getInstance().updatePageProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义打点
     */
    public static void customHit(String eventName){
        // The event is silently dropped when there is no analytics instance or default tracker.
        if(UTAnalytics.getInstance() == null || UTAnalytics.getInstance().getDefaultTracker() == null) return;

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
    /**
     * 自定义打点
     */
    public static void customEvent(String eventName,Map<String,String> params){
        if(UTAnalytics.getInstance() == null || UTAnalytics.getInstance().getDefaultTracker() == null) return;
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        // Each entry adds "key=value, " to the arg2 text, with a null key or value written as
        // empty; for example {a=1} gives "a=1, ".
        StringBuilder sbArg2 = new StringBuilder();
        if(params != null){
            Set<Map.Entry<String,String>> entrySet = params.entrySet();
            for(Map.Entry<String,String> entry:entrySet){
                sbArg2.append((entry.getKey() == null ? "" : entry.getKey() ) + "=" + (entry.getValue() == null ? "" : entry.getValue()) + ", ");
            }
        }
        // A null map is replaced so the puts below can run; a map passed in by the caller gets
        // cp_name and userId added to it directly.
        if (params == null) params = new HashMap<>();
        User user = CourierSDK.instance().accountService().userInfo();
        // User fields are added only when the company is non-empty; with company "X" and user id
        // "7", {a=1} gives the arg2 text "a=1, cp_name=X,userId=7".
        if (user != null && !TextUtils.isEmpty(user.getCompany())) {
            sbArg2.append("cp_name="+user.getCompany());
            params.put("cp_name", user.getCompany());
            sbArg2.append(",userId="+user.getUserId());
            params.put("userId", user.getUserId());
        }
        builder.setProperties(params);
        builder.setProperty("_field_arg2",sbArg2.toString());
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 自定义控件打点
     */
    public static void customHit(String pageName, String controlName,Map<String,String> params,long log) {
        if(UTAnalytics.getInstance() == null||UTAnalytics.getInstance().getDefaultTracker() == null) return;
        // The builder throws IllegalArgumentException for an empty page or control name, and
        // nothing here catches it.
        UTControlHitBuilder builder = new UTControlHitBuilder(pageName,controlName);
        StringBuilder sbArg2 = new StringBuilder();
        if(params != null){
            Set<Map.Entry<String,String>> entrySet = params.entrySet();
            for(Map.Entry<String,String> entry:entrySet){
                sbArg2.append((entry.getKey() == null ? "" : entry.getKey() ) + "=" + (entry.getValue() == null ? "" : entry.getValue()) + ", ");
            }
        }
        if (params == null) params = new HashMap<>();
        User user = CourierSDK.instance().accountService().userInfo();
        if (user != null && !TextUtils.isEmpty(user.getCompany())) {
            sbArg2.append("cp_name="+user.getCompany());
            params.put("cp_name", user.getCompany());
            sbArg2.append(",userId="+user.getUserId());
            params.put("userId", user.getUserId());
        }
        // Location is added only when one is known; with no user data the arg2 text then starts
        // with ",longitude=".
        SimpleLocation location = CourierSDK.instance().getLatestLocation();
        if(location != null){
            sbArg2.append(",longitude="+location.getLongitude());
            sbArg2.append(",latitude="+location.getLatitude());
            params.put("longitude", location.getLongitude()+"");
            params.put("latitude", location.getLatitude()+"");
        }
        builder.setProperty("_field_arg2",sbArg2.toString());
        builder.setProperties(params);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
    /**
     * 自定义控件打点
     */
    public static void customHit(String pageName, String controlName,Map<String,String> params) {
        // Delegates with 0 as the trailing long argument.
        customHit(pageName,controlName,params,0L);
    }

    /**
     * 自定义页面打点
     */
    public static void customPageHit(String pageName, String eventName){
        // The hit carries the page name and event id 2001, and only the company is added: no user
        // id, location or caller parameters.
        if(UTAnalytics.getInstance() == null || UTAnalytics.getInstance().getDefaultTracker() == null) return;

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        builder.setEventPage(pageName);
        builder.setProperty("_field_event_id","2001");
        User user = CourierSDK.instance().accountService().userInfo();
        if (user != null && !TextUtils.isEmpty(user.getCompany())) {
            builder.setProperty("cp_name", user.getCompany());
            builder.setProperty("_field_arg2", "cp_name="+user.getCompany());
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 自定义控件打点
     */
    public static void customHit(String pageName, String controlName){
        // Same enrichment as the map overload, but with a fresh map, so only user and location
        // fields are sent.
        if(UTAnalytics.getInstance() == null||UTAnalytics.getInstance().getDefaultTracker() == null) return;
        StringBuilder sbArg2=new StringBuilder();
        Map<String, String> params=new HashMap<>();
        UTControlHitBuilder builder = new UTControlHitBuilder(pageName,controlName);
        User user = CourierSDK.instance().accountService().userInfo();
        if (user != null && !TextUtils.isEmpty(user.getCompany())) {
            sbArg2.append("cp_name="+user.getCompany());
            params.put("cp_name", user.getCompany());
            sbArg2.append(",userId="+user.getUserId());
            params.put("userId", user.getUserId());
        }
        SimpleLocation location = CourierSDK.instance().getLatestLocation();
        if(location != null){
            sbArg2.append(",longitude=" + location.getLongitude());
            sbArg2.append(",latitude=" + location.getLatitude());
            params.put("longitude", location.getLongitude() + "");
            params.put("latitude", location.getLatitude() + "");
        }
        builder.setProperty("_field_arg2", sbArg2.toString());
        builder.setProperties(params);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }


    /**
     * Builds a control event hit with the page, event id 2101 and the full control name set as
     * fixed properties.
     */
    public static class UTControlHitBuilder extends UTHitBuilders.UTHitBuilder {

        /**
         * The page name comes from the UT helper's current page, so this must be called between
         * pageAppear and pageDisAppear or it throws. The control name is always prefixed here.
         */
        public UTControlHitBuilder(@NonNull String controlName) {
            if (TextUtils.isEmpty(controlName)) {
                throw new IllegalArgumentException("Control name can not be empty");
            }
            String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            if (TextUtils.isEmpty(pageName)) {
                throw new IllegalArgumentException("Please call in at PageAppear and PageDisAppear");
            }
            String fullControlName = pageName + "-" + controlName;

            super.setProperty("_field_page", pageName);
            super.setProperty("_field_event_id", "2101");
            super.setProperty("_field_arg1", fullControlName);
        }

        public UTControlHitBuilder(@NonNull String pageName,@NonNull String controlName) {
            if (TextUtils.isEmpty(controlName)) {
                throw new IllegalArgumentException("Control name can not be empty");
            }
            if(TextUtils.isEmpty(pageName)){
                throw new IllegalArgumentException("Page name can not be empty");
            }
            // Unlike the one-argument constructor, this avoids prefixing a control name that
            // already starts with the page name.
            String fullControlName = getFullControlName(pageName, controlName);

            super.setProperty("_field_page", pageName);
            super.setProperty("_field_event_id", "2101");
            super.setProperty("_field_arg1", fullControlName);
        }

        /**
         * Page "Home" with control "btn" gives "Home-btn", while control "Home-btn" comes back
         * unchanged. The test is a plain prefix check, so control "Homepage" with page "Home" is
         * also left unchanged.
         */
        public static String getFullControlName(String pageName, String controlName) {
            if (!controlName.startsWith(pageName)) {
                return pageName + "-" + controlName;
            } else {
                return controlName;
            }
        }

    }

    /**
     * 统计weex页面打点
     */
    public static void onWeexPageShow(Context context,String pageUrl){
        try {
            // The URL path becomes the page name, so an address whose path is /a/b.html yields
            // "/a/b.html", without host or query.
            Uri url = Uri.parse(pageUrl);
            String pageName = url.getPath();
            HashMap<String, String> pageProperties = new HashMap<>();
            AccountService accountService = CourierSDK.instance().accountService();
            // The account service is null-checked here, unlike in the event helpers.
            if(accountService != null){
                User user = accountService.userInfo();
                if (user != null && !TextUtils.isEmpty(user.getCompany())) {
                    pageProperties.put("cp_name", user.getCompany());
                    pageProperties.put("userId",user.getUserId());
                }
            }
            // No spm is passed, so enter leaves the page URL unchanged.
            enter(context, pageName, (String) null, pageProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the name first, then applies properties only if the map is non-empty, and updates the
     * page URL only when spm is non-empty.
     */
    private static void enter(Context context, String pageName, String spm, Map<String, String> properties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(context, pageName);
        if (properties != null && properties.size() > 0) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(context, properties);
        }

        // 没有spm时不更新页面url
        if (!TextUtils.isEmpty(spm)) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageUrl(context, Uri.parse(spm));
        }
    }
}

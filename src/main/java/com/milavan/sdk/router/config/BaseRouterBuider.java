/*
 * Collects route keys mapped to Phoenix Target objects into the map given to the constructor, then
 * hands that map to Phoenix.apply in build. Subclasses supply the three URL builders for relative
 * Weex paths. The switcher methods read RouterConfig.env, append "_daily" or "_prerelease" to the
 * key outside online, and resolve the URL with the version for that environment. They then store
 * the entry through putAndReturnKey and register the plain key with RouterConfig.putSwitcher.
 * Every map write locks on the builder. setSessionType must be called before pages are added for
 * their URLs to carry bizSessionType.
 */
package com.milavan.sdk.router.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.milavan.android.log.CNLog;
import com.milavan.phoenix.Phoenix;
import com.milavan.phoenix.Target;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.SDKEnv;
import com.milavan.sdk.common.ut.UTPageConfig;

import java.util.Map;

/**
 * App开发中的路由配置
 */
public abstract class BaseRouterBuider {

    public static final String TAG = "RouterBuilder";

    /**
     * Holds the caller's map by reference, so every add writes straight into it and build returns
     * that same instance.
     */
    private Map<String, Target> targetsMap = null;
    protected String versionOnline = null;
    protected String versionDaily = null;
    protected String versionPre = null;
    protected String sessionType = null;

    /**
     * A null mapping is rejected, but the version strings are stored as given, even when null.
     */
    public BaseRouterBuider(@NonNull Map<String, Target> mapping, String versionOnline, String versionPre, String versionDaily) {
        if (mapping == null) {
            throw new IllegalArgumentException("TargetMap or Config is empty!");
        }
        this.targetsMap = mapping;
        this.versionOnline = versionOnline;
        this.versionPre = versionPre;
        this.versionDaily = versionDaily;
    }

    public BaseRouterBuider(@NonNull Map<String, Target> mapping, String versionOnline) {
        // One version serves online, pre-release and daily alike.
        this(mapping, versionOnline, versionOnline, versionOnline);
    }

    /**
     * Example: with env DAILY, key "order" and subUrl "list.js", the entry goes under
     * "order_daily" with the URL from getWeexUrlDaily("list.js", versionDaily). In every
     * environment putSwitcher receives the unsuffixed "order".
     */
    public final void addWeexPageWithSwitcher(@NonNull String key, @NonNull String subUrl) {
        if (RouterConfig.env == SDKEnv.DAILY) {
            addWeexPage(key + "_daily", toAbsoluteWeexUrl(subUrl, SDKEnv.DAILY, versionDaily));
        } else if(RouterConfig.env == SDKEnv.PRE_ONLINE){
            addWeexPage(key + "_prerelease", toAbsoluteWeexUrl(subUrl, SDKEnv.PRE_ONLINE, versionPre));
        } else{
            addWeexPage(key, toAbsoluteWeexUrl(subUrl, SDKEnv.ONLINE, versionOnline));
        }
        RouterConfig.putSwitcher(key);
    }

    /**
     * Same key handling as above, but the one explicit version replaces all three version fields.
     */
    public final void addWeexPageWithSwitcher(@NonNull String key, @NonNull String subUrl, @NonNull String version) {
        if (RouterConfig.env == SDKEnv.DAILY) {
            addWeexPage(key + "_daily", toAbsoluteWeexUrl(subUrl, SDKEnv.DAILY, version));
        } else if(RouterConfig.env == SDKEnv.PRE_ONLINE){
            addWeexPage(key + "_prerelease", toAbsoluteWeexUrl(subUrl, SDKEnv.PRE_ONLINE, version));
        } else {
            addWeexPage(key, toAbsoluteWeexUrl(subUrl, SDKEnv.ONLINE, version));
        }
        RouterConfig.putSwitcher(key);
    }

    /**
     * Each environment gets its own explicitly passed version instead of the fields.
     */
    public final void addWeexPageWithSwitcher(@NonNull String key, @NonNull String subUrl, @NonNull String _daily,
                                              @NonNull String _prerelease, @NonNull String _online) {
        if (RouterConfig.env == SDKEnv.DAILY) {
            addWeexPage(key + "_daily", toAbsoluteWeexUrl(subUrl, SDKEnv.DAILY, _daily));
        } else if(RouterConfig.env == SDKEnv.PRE_ONLINE){
            addWeexPage(key + "_prerelease", toAbsoluteWeexUrl(subUrl, SDKEnv.PRE_ONLINE, _prerelease));
        } else {
            addWeexPage(key, toAbsoluteWeexUrl(subUrl, SDKEnv.ONLINE, _online));
        }
        RouterConfig.putSwitcher(key);
    }

    /**
     * 普通页面
     */
    public final void addWeexPage(@NonNull String key, @NonNull String subUrl) {
        // The subUrl is used exactly as given; only the switcher variants resolve it against an
        // environment host.
        Target target = RouterConfig.weex(subUrl);
        putAndReturnKey(key, target);
    }

    public final void addSingleWeexPageWithSwitcher(@NonNull String key, @NonNull String subUrl) {
        // Passes versionOnline for every environment, unlike the two-argument
        // addWeexPageWithSwitcher, which picks the version field for the current environment.
        addSingleWeexPageWithSwitcher(key, subUrl, versionOnline);
    }

    public final void addSingleWeexPageWithSwitcher(@NonNull String key, @NonNull String subUrl, String version) {
        if (RouterConfig.env == SDKEnv.DAILY) {
            addSingleWeexPage(key + "_daily", toAbsoluteWeexUrl(subUrl, SDKEnv.DAILY, version));
        } else if(RouterConfig.env == SDKEnv.PRE_ONLINE){
            addSingleWeexPage(key + "_prerelease", toAbsoluteWeexUrl(subUrl, SDKEnv.PRE_ONLINE, version));
        } else {
            addSingleWeexPage(key, toAbsoluteWeexUrl(subUrl, SDKEnv.ONLINE, version));
        }
        RouterConfig.putSwitcher(key);
    }

    /**
     * 单实例的页面
     */
    public final void addSingleWeexPage(@NonNull String key, @NonNull String subUrl) {
        Target target = RouterConfig.singleTaskWeex(subUrl);
        putAndReturnKey(key, target);
    }

    public abstract String getWeexUrlOnline(String subUrl, String version);

    public abstract String getWeexUrlPre(String subUrl, String version);

    public abstract String getWeexUrlDaily(String subUrl, String version);

    /**
     * The three URLs are stored as given, so there is no host resolution and no bizSessionType is
     * appended.
     */
    public final void addH5PageWithSwitcher(@NonNull String key,
                                            @NonNull String urlOnline,
                                            @NonNull String urlPre,
                                            @NonNull String urlDaily) {
        if (RouterConfig.env == SDKEnv.DAILY) {
            addH5Page(key + "_daily", urlDaily);
        } else if(RouterConfig.env == SDKEnv.PRE_ONLINE){
            addH5Page(key + "_prerelease", urlPre);
        } else {
            addH5Page(key, urlOnline);
        }
        RouterConfig.putSwitcher(key);
    }

    public final void addH5Page(@NonNull String key, @NonNull String path) {
        Target target = RouterConfig.h5(path);
        putAndReturnKey(key, target);
    }

    /**
     * 自定义的页面
     */
    public void addPage(@NonNull String key, @NonNull String target) {
        putAndReturnKey(key, RouterConfig.toTarget(target));
    }

    public String getSessionType() {
        return sessionType;
    }

    /**
     * Returns this for chaining; the value affects only Weex URLs resolved after the call, and
     * entries already added keep their URLs.
     */
    public BaseRouterBuider setSessionType(String sessionType) {
        this.sessionType = sessionType;
        return this;
    }

    /**
     * A null or empty subUrl yields null. An already absolute URL, with its scheme checked
     * case-insensitively, is kept unchanged, so env and version are then ignored.
     */
    private String toAbsoluteWeexUrl(String subUrl, SDKEnv env, String version) {
        if (TextUtils.isEmpty(subUrl)) {
            return null;
        }
        String url = subUrl;
        if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
            switch (env) {
                case DAILY:
                    url = getWeexUrlDaily(subUrl, version);
                    break;
                case PRE_ONLINE:
                    url = getWeexUrlPre(subUrl, version);
                    break;
                case ONLINE:
                    url = getWeexUrlOnline(subUrl, version);
                    break;
            }
        }
        // Example: sessionType "abc" turns ".../page.js?x=1" into
        // ".../page.js?x=1&bizSessionType=abc" and ".../page.js" into
        // ".../page.js?bizSessionType=abc". Nothing is added if "bizSessionType" appears anywhere
        // in the URL.
        if (sessionType != null) {
            if (!url.contains("bizSessionType")) {
                if (url.contains("?")) {
                    url = url + "&bizSessionType=" + sessionType;
                } else {
                    url += "?bizSessionType=" + sessionType;
                }
                CNLog.i(TAG, "url add session type: " + url);
            } else {
                CNLog.i(TAG, "url already has session type: " + url);
            }
        }
        return url;
    }

    @NonNull
    private
    String putAndReturnKey(@NonNull String key, @NonNull Target target) {
        // The lock on this covers the map write and the UT registration together, and it is the
        // same lock used by addAllTargets and addTarget.
        synchronized (this) {
            // Duplicate keys are only detected in debug and only logged; the put below still
            // overwrites the earlier target.
            if(CourierSDK.instance().isDebug()){
                checkHasKey(key);
            }
            targetsMap.put(key, target);
            // Records the reverse mapping from the target's page URL to its route key in
            // UTPageConfig's page map.
            putUTConfig(target, key);
        }
        return key;
    }

    /**
     * Skips the debug duplicate check and the UT page registration that putAndReturnKey performs.
     */
    public void addAllTargets(@NonNull Map<String, Target> targetMap) {
        synchronized (this) {
            this.targetsMap.putAll(targetMap);
        }
    }

    /**
     * Also skips the duplicate check and the UT registration, and overwrites any existing key.
     */
    public void addTarget(@NonNull String key, @NonNull Target targetMap) {
        synchronized (this) {
            this.targetsMap.put(key, targetMap);
        }
    }

    private void checkHasKey(String key){
        if(targetsMap.containsKey(key)){
            Log.e(TAG,"route  key  is more than one:"+key);
        }
    }

    private void putUTConfig(Target target, @NonNull String key) {
        UTPageConfig.pageMap().put(target.getPageUrl(), key);
    }

    /**
     * Returns the constructor's map instance, which now holds every entry added so far.
     */
    public final Map<String, Target> build() {
        Phoenix.apply(targetsMap);
        CNLog.v("router build :" + targetsMap.size());
        return targetsMap;
    }
}

/*
 * Manages the route table that Phoenix uses to resolve URLs into targets. initAndLoadCache sets up
 * Phoenix's interceptors, merges the preset routes from URLMaps with a cached remote map, and
 * applies the result. It then registers activity lifecycle callbacks. loadMapsFromRemote sends the
 * users' cpCodes and saved diff version through a workflow whose steps are the numbered companion
 * classes, and those classes reach back through the access$ methods. The cached map, diff version
 * and last user id share one preferences file per constructor user id, which is wiped when the set
 * of logged-in users changes. The class also downloads Weex JS files into a per-user directory and
 * maps URLs to their local copies.
 */
package com.milavan.sdk.router;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.util.MD5Util;
import com.milavan.downloadlibrary.DataFetcher;
import com.milavan.downloadlibrary.UrlConnectionDataFetcher;
import com.milavan.phoenix.Phoenix;
import com.milavan.phoenix.Target;
import com.milavan.phoenix.TargetMapParser;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.LogInterceptor;
import com.milavan.sdk.common.ut.UTPageConfig;
import com.milavan.sdk.common.util.H5Util;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.webview.interceptor.H5Interceptor;
import com.milavan.sdk.router.api.RouterRequest;
import com.milavan.sdk.router.config.RouterConfig;
import com.milavan.sdk.router.routes.URLMaps;
import com.milavan.sdk.user.account.AccountService;
import com.milavan.sdk.user.entity.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

import workflow.WorkflowConfig;

public class RouterPresenter {

    /**
     * Preference key for the merged remote route map, stored as TargetMapParser JSON passed
     * through Ciphers.toBlack64.
     */
    private static final String KEY_CACHE_REMOTE_MERGED_MAPS = "cache_remote_merged_maps";
    /**
     * Preference key for the diff version string sent with the next remote request; while it is
     * absent, formatVersions supplies one.
     */
    private static final String KEY_DIFF_MUTI_VERSION_REMOTE = "diff_muti_version_remote";
    /**
     * Preference key holding the getCurrentUserId() value from the last save, which isUserChanged
     * compares against.
     */
    private static final String KEY_LAST_USER_ID = "current_user_id";
    /**
     * Prefix of the preferences file name; the constructor appends "_" and the user id.
     */
    private static final String PHOENIX_URL_ROUTER = "phoenix_url_router";

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    final static String TAG = RouterPresenter.class.getSimpleName();
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Set only by downloadJSFiles; until then mapJsPath never returns a local path, because it
     * needs the fetcher to confirm a download.
     */
    private DataFetcher fetcher;

    /**
     * Static accessors through which the numbered companion classes reach this presenter's fields
     * and methods; each one only forwards to the member named in its body.
     */
    static WeakHashMap access$000(RouterPresenter presenter) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return presenter.activitiesHistory;
    }

    static String access$100() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return TAG;
    }

    static boolean access$1000(RouterPresenter presenter, Map maps, boolean isRemote) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return presenter.applyMaps(maps, isRemote);
    }

    static void access$1100(RouterPresenter presenter) {
        Exist.started();
        presenter.downloadJSFiles();
    }

    static void access$1200(RouterPresenter presenter, String message) {
        Exist.started();
        presenter.logI(message);
    }

    static boolean access$200(Context context) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isBackground(context);
    }

    static void access$300(RouterPresenter presenter, String routeUrl) {
        Exist.started();
        presenter.startH5Page(routeUrl);
    }

    static String access$400(RouterPresenter presenter) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return presenter.currentMd5;
    }

    static Map access$500(RouterPresenter presenter) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return presenter.getMapsFromPreset();
    }

    static void access$600(RouterPresenter presenter, String diffVersion) {
        Exist.started();
        presenter.saveDiffVersion(diffVersion);
    }

    static Map access$700(RouterPresenter presenter, Map base, Map additional) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return presenter.mergeTargets(base, additional);
    }

    static void access$800(RouterPresenter presenter, String tag, Map map) {
        Exist.started();
        presenter.logD(tag, map);
    }

    static void access$900(RouterPresenter presenter) {
        Exist.started();
        presenter.saveCurrentUserId();
    }

    /**
     * Each userId opens its own preferences file, e.g. "42" opens "phoenix_url_router_42", so one
     * account's cached maps and versions live apart from another's.
     */
    public RouterPresenter(Context context, String userId) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.context = context;
        preferences = context.getSharedPreferences(PHOENIX_URL_ROUTER + "_" + userId, Context.MODE_PRIVATE);
    }

    /**
     * Counts as background only when the most recent task's top activity belongs to another
     * package; an empty task list counts as foreground.
     */
    static boolean isBackground(Context context) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> listRunningTask = manager.getRunningTasks(1);
        return !listRunningTask.isEmpty()
                && !listRunningTask.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * URLMaps.init() runs before applyCacheRoutes reads URLMaps.targetMap(), and the callbacks are
     * registered last, so anything they start runs after the local routes are applied.
     */
    public void initAndLoadCache() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Phoenix.configuration()
                // use true to show log and false to hide log
                .setDebugMode(true)
                .addRequestInterceptor(new LogInterceptor("Request"))
                .addRequestInterceptor(new RouterPresenter$3(this))
                .addRequestInterceptor(RouterConfig.routeSwitcher)
                .addTargetInterceptor(new LogInterceptor("Target"))
                .addTargetInterceptor(new H5Interceptor("H5"))
                .addHttpTargetFoundObserver(new RouterPresenter$2(this));
        // init targetMap from default config targetMap
        URLMaps.init();
        // load cached targetMap
        applyCacheRoutes();
        // remote routes: refreshed when the app comes to the front (lifecycleCallbacks)
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Weakly keyed, so destroyed activities drop out without explicit removal; companion classes
     * read it through access$000.
     */
    WeakHashMap<Activity, Boolean> activitiesHistory = new WeakHashMap<>();

    /**
     * Field initializers run before the constructor body, so this is already set when
     * initAndLoadCache registers it.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new RouterPresenter$1(this);
    /**
     * Starts as null; tryRefreshRouter hands a snapshot of it to RouterPresenter$4, and companions
     * read it through access$400.
     */
    String currentMd5 = null;

    /**
     * Cached remote entries override presets key by key, and a cached "<delete>" entry removes the
     * preset; a missing or unreadable cache yields the presets alone.
     */
    private void applyCacheRoutes() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, Target> defRoutes = getMapsFromPreset();
        Map<String, Target> cacheRoutes = getRemoteMergedMapsFromCache();
        Map<String, Target> mergedRoutes = mergeTargets(defRoutes, cacheRoutes);
        applyMaps(mergedRoutes, false);
    }

    /**
     * Logs the map at error level, one line per key in sorted key order: key, handle name and page
     * URL, separated by tabs.
     */
    private void sort(Map<String, Target> maps) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Set<String> keySet = maps.keySet();
        List<String> list = new ArrayList<>(keySet);
        Collections.sort(list);
        StringBuilder builder = new StringBuilder();
        for (String key : list) {
            builder.append(key).append("\t").append(maps.get(key).getHandleName()).append("\t").append(maps.get(key).getPageUrl()).append("\n");
        }
        String sortStr = builder.toString();
        Log.e(TAG, sortStr);
    }

    /**
     * Overlays maps onto the cached remote map, with the incoming entries winning on equal keys;
     * with no cache, a copy of maps is returned. Unlike mergeTargets, no "<delete>" handling is
     * done.
     */
    private Map<String, Target> mergeRemoteIntoCache(Map<String, Target> maps) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, Target> mergedMaps = getRemoteMergedMapsFromCache();
        if (mergedMaps == null || mergedMaps.isEmpty()) {
            mergedMaps = new HashMap<>(maps);
        } else {
            mergedMaps.putAll(maps);
        }
        return mergedMaps;
    }

    private boolean isNeedReset() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isUserChanged();
    }

    /**
     * Does nothing when there is no account service or no users. Any Exception, including one from
     * the account service, is logged instead of reaching the calling activity.
     */
    public void tryRefreshRouter(final Activity activity) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            final String localMd5 = currentMd5;
            AccountService accountService = CourierSDK.instance().accountService();
            if (accountService != null) {
                List<User> users = accountService.getAllUserInfos();
                if (users != null && !users.isEmpty()) {
                    // includeAge is false for this refresh path.
                    loadMapsFromRemote(users, false, new RouterPresenter$4(this, localMd5));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e);
        }
    }


    /**
     * Joins the non-empty cpCodes with commas and drops the trailing comma, e.g. "A", "" and "B"
     * give "A,B,", then "A,B". It returns null when no user has one, which makes
     * loadMapsFromRemote stop.
     */
    private String formatCpcodes(List<User> users) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String cpcodes = "";
        for (User user : users) {
            if (!TextUtils.isEmpty(user.getCpCode())) {
                cpcodes += user.getCpCode() + ",";
            }
        }
        return TextUtils.isEmpty(cpcodes) ? null : cpcodes.substring(0, cpcodes.length() - 1);
    }

    /**
     * Builds the first version JSON with "0" for each cpCode, e.g. {"A":"0","B":"0"}; users
     * sharing a cpCode collapse into one key.
     */
    private String formatVersions(List<User> users) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        JSONObject json = new JSONObject();
        for (User user : users) {
            json.put(user.getCpCode(), "0");
        }
        return json.toJSONString();
    }

    /**
     * Returns false without any request when users is empty or no user has a cpCode. True only
     * means the workflow was started; its results reach the caller through callback.
     */
    public boolean loadMapsFromRemote(@NonNull final List<User> users
            , final boolean includeAge
            , final ResultCallback callback) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // User null or empty: won't trigger load map api
        if (users == null || users.isEmpty()) {
            return false;
        }

        // The reset comes before the saved diff version is read, so after a user change the
        // cleared preferences force formatVersions to build the versions. The cleared cache also
        // makes applyCacheRoutes reapply only the presets.
        if (isNeedReset()) {
            clear();
            applyCacheRoutes();
        }
        String versions = getSavedDiffVersion();
        if (TextUtils.isEmpty(versions)) {
            versions = formatVersions(users);
        }
        // Captured in a final copy because versions is reassigned above and could not be handed to
        // the companion class as is.
        final String diffVersion = versions;
        String cpcodes = formatCpcodes(users);

        if (TextUtils.isEmpty(cpcodes)) {
            return false;
        }

        // diffVersion and includeAge go to RouterPresenter$7, and the callback goes to both
        // RouterPresenter$6 and RouterPresenter$5.
        WorkflowConfig
                .newFlow()
                .begin(new RouterRequest(cpcodes, versions).startAction())
                .process(new RouterPresenter$8(this))
                .next(new RouterPresenter$7(this, diffVersion, includeAge))
                .consume(new RouterPresenter$6(this, callback))
                .onFinish(new RouterPresenter$5(this, callback))
                .run();
        return true;
    }

    /**
     * Wipes the whole preferences file, meaning the cached maps, diff version and last user id;
     * downloaded JS files stay on disk.
     */
    public void clearDataFileCache() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        clear();
    }

    /**
     * getRemoteMergedMapsFromCache reverses this with Ciphers.fromBlack64 and the same parser. It
     * locks on this, as applyMaps does.
     */
    public void saveRemoteMergedMaps(@NonNull Map<String, Target> maps) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            TargetMapParser parser = new TargetMapParser();
            String json = parser.toJson(maps);
            String encrypt = Ciphers.toBlack64(json);
            preferences.edit().putString(KEY_CACHE_REMOTE_MERGED_MAPS, encrypt).apply();
        }
    }

    /**
     * Returns "" when nothing is saved, which loadMapsFromRemote treats as absent.
     */
    public final String getSavedDiffVersion() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return preferences.getString(KEY_DIFF_MUTI_VERSION_REMOTE, "");
    }

    final void saveDiffVersion(String diffVersion) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        preferences.edit().putString(KEY_DIFF_MUTI_VERSION_REMOTE, diffVersion).apply();
    }

    /**
     * Returns a new map and leaves both inputs unchanged. Each additional entry is put over a copy
     * of base, except that a Target whose handle name is "<delete>" removes its key instead. E.g.
     * base {a:X, b:Y} with additional {b:<delete>, c:Z} gives {a:X, c:Z}. A null additional
     * returns a copy of base, and a null value is stored as null.
     */
    final Map<String, Target> mergeTargets(Map<String, Target> base, Map<String, Target> additional) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, Target> target = new HashMap<>(base);
        if (additional != null) {
            for (String key : additional.keySet()) {
                Target targetValue = additional.get(key);
                if (targetValue != null && "<delete>".equals(targetValue.getHandleName())) {
                    target.remove(key);
                    continue;
                }
                target.put(key, targetValue);
            }
        }
        return target;
    }

    private void clear() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // apply() updates the in-memory values at once, so a read straight after, as in
        // applyCacheRoutes, already sees the empty file.
        preferences.edit().clear().apply();
    }

    /**
     * Hands the same map to UTPageConfig and to Phoenix under the presenter lock, so concurrent
     * calls cannot interleave the two updates; the result is always true.
     */
    final boolean applyMaps(Map<String, Target> maps, boolean isRemote) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            UTPageConfig.savePageMap(maps);
            Phoenix.apply(maps);
        }
        return true;
    }

    /**
     * The first run, with no stored id, counts as changed, because getCurrentUserId never returns
     * null (with no users it returns ""). So the first remote load after a fresh install clears
     * the preferences.
     */
    private boolean isUserChanged() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String lastUserId = preferences.getString(KEY_LAST_USER_ID, null);
        String currentUserId = getCurrentUserId();
        return lastUserId == null ? currentUserId != null : !lastUserId.equals(currentUserId);
    }

    /**
     * Records the current id so that isUserChanged reports false until the set of users changes
     * again.
     */
    final void saveCurrentUserId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        preferences.edit().putString(KEY_LAST_USER_ID, getCurrentUserId()).apply();
    }

    /**
     * Concatenates every user id, each followed by "_", e.g. users 7 and 9 give "7_9_". Order
     * follows getAllUserInfos, so the same users in a different order count as a change and get a
     * different Weex directory.
     */
    @NonNull
    private static String getCurrentUserId() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String userIds = "";
        List<User> userInfos = CourierSDK.instance().accountService().getAllUserInfos();
        if (userInfos != null) {
            for (User u : userInfos) {
                userIds += u.getUserId() + "_";
            }
        }
        return userIds;
    }

    @NonNull
    final Map<String, Target> getMapsFromPreset() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return URLMaps.targetMap();
    }

    @Nullable
    public Map<String, Target> getRemoteMergedMapsFromCache() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, Target> maps = null;
        // Returns null when nothing is cached, when fromBlack64 throws IllegalArgumentException,
        // or when jsonToMap swallows a JSONException.
        String encrypt = preferences.getString(KEY_CACHE_REMOTE_MERGED_MAPS, null);
        if (encrypt != null) {
            try {
                maps = jsonToMap(Ciphers.fromBlack64(encrypt));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "[getMapsFromCacheFile]", e);
            }
        }
        return maps;
    }

    @Nullable
    private Map<String, Target> jsonToMap(@NonNull String json) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Map<String, Target> maps = null;
        try {
            TargetMapParser parser = new TargetMapParser();
            maps = parser.fromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maps;
    }

    final void logI(@NonNull String message) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i(TAG, message);
    }

    /**
     * The log tag is always TAG; the tag argument only prefixes the message.
     */
    final void logD(@NonNull String tag, @NonNull Map<String, Target> map) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, tag + ": " + JSON.toJSONString(map));
    }

    /**
     * Every call replaces fetcher, so mapJsPath checks download state only against the newest
     * fetcher.
     */
    final void downloadJSFiles() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String destDir = getWeexCacheDir(context);
        File file = new File(destDir);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        // RouterPresenter$9 names each file MD5(url) + ".js", the same name mapJsPath looks for.
        fetcher = new UrlConnectionDataFetcher(destDir, new RouterPresenter$9(this));

        List<String> list = Routers.getWeexJsList();

        // Loads every URL from Routers.getWeexJsList() into destDir; RouterPresenter$10 receives
        // the result.
        fetcher.loadData(list, new RouterPresenter$10(this));
    }

    /**
     * Returns "" for an empty url. It returns the local path only when the file exists and the
     * current fetcher reports that url done, and otherwise the url itself, so callers can use the
     * remote copy until the download completes.
     */
    public String mapJsPath(Context context, String url) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String jsPath = url;
        if (TextUtils.isEmpty(url)) {
            jsPath = "";
        } else {
            String md5 = MD5Util.encrypt(url);
            String destDir = getWeexCacheDir(context);
            // Plain concatenation works because getWeexCacheDir always ends in "/".
            File file = new File(destDir + md5 + ".js");
            if (file.exists() && fetcher != null && fetcher.isDownloadDone(url)) {
                jsPath = file.getPath();
            }
        }
        return jsPath;
    }

    @NonNull
    private static String getWeexCacheDir(@NonNull Context context) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // E.g. users 7 and 9 give <filesDir>/weex/7_9_/, so each user set gets its own directory.
        return context.getFilesDir().getAbsolutePath().concat("/weex/" + getCurrentUserId() + "/");
    }

    final void startH5Page(@NonNull String routeUrl) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // getQueryParameter returns null when __webview_options__ is absent, so showTitleBar may
        // get null.
        Uri uri = Uri.parse(routeUrl);
        String option = uri.getQueryParameter("__webview_options__");
        H5Util.showTitleBar(option);
        H5Util.startPage(routeUrl);
    }

}

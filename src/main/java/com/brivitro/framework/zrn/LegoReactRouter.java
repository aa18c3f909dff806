package com.brivitro.framework.zrn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.utils.RNUtil;

/**
 * RN 页面统一打开工具类
 * <p>
 * 可打开 RN 页面和 Native 页面
 * <p>
 * 目前仅支持 Activity 打开
 */
public class LegoReactRouter {

    /**
     * This is created eagerly. The class has no other fields, so all callers share one stateless
     * router.
     */
    private static final LegoReactRouter instance = new LegoReactRouter();

    private LegoReactRouter() {
    }

    public static LegoReactRouter getInstance() {
        return instance;
    }

    /**
     * 打开 ZRN 页面
     *
     * @param activity 上下文
     * @param url      页面路由地址
     */
    public void open(@NonNull Activity activity,
                     @Nullable String url) {
        open(activity, url, null, null, null);
    }

    /**
     * 打开 ZRN 页面
     *
     * @param activity 上下文
     * @param url      页面路由地址
     * @param listener 打开动作监听器
     */
    public void open(@NonNull Activity activity,
                     @Nullable String url,
                     @Nullable RouterListener listener) {
        open(activity, url, null, null, listener);
    }

    /**
     * 打开 ZRN 页面
     *
     * @param activity 上下文
     * @param url      页面路由地址
     * @param option   页面配置选项，可覆盖路由地址中的相关配置
     * @param listener 打开动作监听器
     */
    public void open(@NonNull Activity activity,
                     @Nullable String url,
                     @Nullable OpenOption option,
                     @Nullable RouterListener listener) {
        open(activity, url, option, null, listener);
    }

    /**
     * 打开 ZRN 页面
     *
     * @param activity 上下文
     * @param url      页面路由地址
     * @param option   页面配置选项，可覆盖路由地址中的相关配置
     * @param callback RN 上下文相关回调，可通过 callback 返回结果给RN
     * @param listener 打开动作监听器
     */
    private void open(@NonNull Activity activity,
                      @Nullable String url,
                      @Nullable OpenOption option,
                      @Nullable Callback callback,
                      @Nullable RouterListener listener) {
        // Empty input fails with 98 before any callback is registered. Codes used in this method:
        // 98 for an empty URL and 96 for a missing native adapter; other codes come from the
        // bundle manager.
        if (TextUtils.isEmpty(url)) {
            LRNLog.e("LegoReactRouter, open url is empty");
            if (listener != null) {
                listener.onFailure(98, ResourceHelper.getString(R.string.lego_zrn_url_empty));
            }
            return;
        }
        OpenOption finalOption = option == null ? new OpenOption() : option;
        Callback finalCallback = callback == null ? createDefaultCallback(activity) : callback;
        // The callback is keyed by the hash code of the activity that opens the page, not of the
        // page being opened. It is registered before routing, so it stays registered even when a
        // later branch reports failure.
        LegoReactPageCallbacks.getInstance().add(activity.hashCode(), finalCallback);

        // 如果是 lego.zrn.com 则优先判断为宝盒进入的
        Uri uri = Uri.parse(url);
        // The query is taken from the URL as passed in, before any rewriting. Both the
        // lego.zrn.com branch and the route branch reuse it.
        String queryString = uri.getQuery();
        // The host is checked before isRouteUrl, so a lego.zrn.com URL never reaches the version
        // lookup, even if it is also a route URL.
        if (TextUtils.equals(uri.getHost(), "lego.zrn.com")) {
            LRNLog.d("LegoReactRouter, open react-native page for baohe and url=" + url);
            url = RNUtil.convertUrlForBaoHe(url, queryString);
            if (listener != null) {
                // Success is reported before the activity is started, and the page opens with a
                // null version result.
                listener.onSuccess();
            }
            startReactActivity(activity, url, null, finalOption);
        }
        // 判断 RN 路由地址
        else if (RNUtil.isRouteUrl(url)) {
            LRNLog.d("LegoReactRouter, open react-native page and url=" + url);
            // These are copied into final locals for the anonymous listener. The url inside
            // onSuccess shadows the outer one.
            final String realUrl = url;
            final String realQueryString = queryString;
            // This branch is asynchronous. The listener hears success or failure only when the
            // bundle manager answers, and no page opens on failure.
            LegoJSBundleManager.getInstance().getDownloadUrl(url, new RN.PathListener() {
                @Override
                public void onSuccess(RnVersionResult result) {
                    String url = RNUtil.createRealRedirectUrl(realUrl, realQueryString, result);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    startReactActivity(activity, url, result, finalOption);
                }

                @Override
                public void onFailure(int code, String msg) {
                    LRNLog.d("LegoReactRouter, open failure code=" + code + " msg=" + msg);
                    if (listener != null) {
                        listener.onFailure(code, msg);
                    }
                }
            });
        }
        // 打开 Native 页面
        else {
            LRNLog.d("LegoReactRouter, open primitive activity and url=" + url);
            // Without a registered native adapter, a URL that is neither a lego.zrn.com URL nor a
            // route URL cannot be opened and fails with 96.
            if (LegoReactAdapter.getInstance().getRnOpenAdapter() != null) {
                if (listener != null) {
                    listener.onSuccess();
                }
                LegoReactAdapter.getInstance().getRnOpenAdapter().open(activity, url);
            } else {
                if (listener != null) {
                    listener.onFailure(96, "Failed to open native page because it didn't come true");
                }
            }
        }
    }

    /**
     * 通过业务包指定路径和RN组件来打开 RN 页面
     *
     * @param activity   上下文
     * @param filePath   本地业务包下载路径
     * @param moduleName RN 组件名称
     * @param listener   打开动作监听器
     */
    public void openFromFile(@NonNull Activity activity,
                             @Nullable String filePath,
                             @Nullable String moduleName,
                             @Nullable RouterListener listener) {
        openFromFile(activity, filePath, moduleName, null, null, listener);
    }

    /**
     * 通过业务包指定路径和RN组件来打开 RN 页面
     *
     * @param activity   上下文
     * @param filePath   本地业务包下载路径
     * @param moduleName RN 组件名称
     * @param option     页面配置选项，可覆盖路由地址中的相关配置
     * @param listener   打开动作监听器
     */
    public void openFromFile(@NonNull Activity activity,
                             @Nullable String filePath,
                             @Nullable String moduleName,
                             @Nullable OpenOption option,
                             @Nullable RouterListener listener) {
        openFromFile(activity, filePath, moduleName, option, null, listener);
    }

    /**
     * 通过业务包指定路径和RN组件来打开 RN 页面
     *
     * @param activity   上下文
     * @param filePath   本地业务包下载路径
     * @param moduleName RN 组件名称
     * @param option     页面配置选项，可覆盖路由地址中的相关配置
     * @param callback   RN 上下文相关回调，可通过 callback 返回结果给RN
     * @param listener   打开动作监听器
     */
    private void openFromFile(@NonNull Activity activity,
                              @Nullable String filePath,
                              @Nullable String moduleName,
                              @Nullable OpenOption option,
                              @Nullable Callback callback,
                              @Nullable RouterListener listener) {
        // The path is checked before the module name, so when both are empty only 98 is reported.
        if (TextUtils.isEmpty(filePath)) {
            LRNLog.e("LegoReactRouter, openFromFile filePath is empty");
            if (listener != null) {
                listener.onFailure(98, ResourceHelper.getString(R.string.lego_zrn_url_empty));
            }
            return;
        }
        if (TextUtils.isEmpty(moduleName)) {
            LRNLog.e("LegoReactRouter, openFromFile moduleName is empty");
            if (listener != null) {
                listener.onFailure(97, ResourceHelper.getString(R.string.lego_zrn_module_empty));
            }
            return;
        }
        final OpenOption finalOption = option == null ? new OpenOption() : option;
        final Callback finalCallback = callback == null ? createDefaultCallback(activity) : callback;
        LegoReactPageCallbacks.getInstance().add(activity.hashCode(), finalCallback);

        LRNLog.d("LegoReactRouter, openFromFile and filePath=" + filePath);
        // For example, moduleName "Home" gives "moduleName=Home". The value is not encoded here.
        String moduleNameParam = "moduleName=" + moduleName;
        String url = RNUtil.createStandardRouteUrl(filePath, moduleNameParam);
        // Success is reported synchronously before the start. This method does not check whether a
        // bundle exists at filePath.
        if (listener != null) {
            listener.onSuccess();
        }
        startReactActivity(activity, url, null, finalOption);
    }

    /**
     * 通过基准包和RN组件来打开 RN 页面
     *
     * @param activity   上下文
     * @param assetUrl   基准包资源文件路径
     * @param moduleName RN 组件名称
     * @param listener   打开动作监听器
     */
    public void openFromAssets(@NonNull Activity activity,
                               @Nullable String assetUrl,
                               @Nullable String moduleName,
                               @NonNull RouterListener listener) {
        openFromAssets(activity, assetUrl, moduleName, null, null, listener);
    }

    /**
     * 通过基准包和RN组件来打开 RN 页面
     *
     * @param activity   上下文
     * @param assetUrl   基准包资源文件路径
     * @param moduleName RN 组件名称
     * @param option     页面配置选项，可覆盖路由地址中的相关配置
     * @param listener   打开动作监听器
     */
    public void openFromAssets(@NonNull Activity activity,
                               @Nullable String assetUrl,
                               @Nullable String moduleName,
                               @Nullable OpenOption option,
                               @NonNull RouterListener listener) {
        openFromAssets(activity, assetUrl, moduleName, option, null, listener);
    }

    /**
     * 通过基准包和RN组件来打开 RN 页面
     *
     * @param activity   上下文
     * @param assetUrl   基准包资源文件路径
     * @param moduleName RN 组件名称
     * @param option     页面配置选项，可覆盖路由地址中的相关配置
     * @param callback   RN 上下文相关回调，可通过 callback 返回结果给RN
     * @param listener   打开动作监听器
     */
    private void openFromAssets(@NonNull Activity activity,
                                @Nullable String assetUrl,
                                @Nullable String moduleName,
                                @Nullable OpenOption option,
                                @Nullable Callback callback,
                                @NonNull RouterListener listener) {
        if (TextUtils.isEmpty(assetUrl)) {
            LRNLog.e("LegoReactRouter, openFromAssets assetURL is empty");
            if (listener != null) {
                listener.onFailure(98, ResourceHelper.getString(R.string.lego_zrn_url_empty));
            }
            return;
        }
        if (TextUtils.isEmpty(moduleName)) {
            LRNLog.e("LegoReactRouter, openFromAssets moduleName is empty");
            if (listener != null) {
                listener.onFailure(97, ResourceHelper.getString(R.string.lego_zrn_module_empty));
            }
            return;
        }
        final OpenOption finalOption = option == null ? new OpenOption() : option;
        final Callback finalCallback = callback == null ? createDefaultCallback(activity) : callback;
        LegoReactPageCallbacks.getInstance().add(activity.hashCode(), finalCallback);

        LRNLog.d("LegoReactRouter, openFromAssets and assetURL=" + assetUrl);
        String moduleNameParam = "moduleName=" + moduleName;
        // The asset path goes through RNUtil.getAssetUrl, the same helper LegoScriptLoader uses
        // when loading assets.
        String url = RNUtil.createStandardRouteUrl(RNUtil.getAssetUrl(assetUrl), moduleNameParam);
        if (listener != null) {
            listener.onSuccess();
        }
        startReactActivity(activity, url, null, finalOption);
    }

    /**
     * 在其他业务启动前，提前预加载该业务 bundle 包到内存中
     *
     * @param appKey com.demo.test
     */
    public void prepareLoadBusinessBundle(@Nullable String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            LRNLog.e("LegoReactRouter, appKey is empty");
            return;
        }

        // The result only feeds the host cache. Failures are logged and never reported to the
        // caller.
        LegoJSBundleManager.getInstance().downloadBundle(appKey, new RN.PathListener() {
            @Override
            public void onSuccess(RnVersionResult result) {
                // androidUrl becomes part of the cache key, so a later lookup must pass the same
                // appKey and URL to find this host.
                String key = result.androidUrl;
                String bundleFilePath = result.getBundleFilePath();
                LegoReactManager.getInstance().prepareLoadBusinessBundleHost(appKey, key, bundleFilePath);
            }

            @Override
            public void onFailure(int code, String msg) {
                LRNLog.d("LegoReactRouter, prepare open failure code=" + code + " msg=" + msg);
            }
        });
    }

    /**
     * 启动 RN 页面
     * <p>
     * 该方法需结合宝盒框架由拼装好的 URL 和 RnVersionResult 等才能成功启动 RN 页面
     * <p>
     * 一般建议使用 open() 方法来打开 RN 页面
     *
     * @param context 上下文
     * @param url     RN 路由拼装地址
     * @param result  RN 版本信息，由宝盒框架下发至本地
     */
    public void startReactActivity(@NonNull Context context,
                                   @NonNull String url,
                                   @Nullable RnVersionResult result) {
        startReactActivity(context, url, result, null);
    }

    /**
     * 启动 RN 页面
     * <p>
     * 该方法需结合宝盒框架由拼装好的 URL 和 RnVersionResult 等才能成功启动 RN 页面
     * <p>
     * 一般建议使用 open() 方法来打开 RN 页面
     *
     * @param context 上下文
     * @param url     RN 路由拼装地址
     * @param result  RN 版本信息，由宝盒框架下发至本地
     * @param option  页面配置选项，可覆盖路由地址中的相关配置
     */
    public void startReactActivity(@NonNull Context context,
                                   @NonNull String url,
                                   @Nullable RnVersionResult result,
                                   @Nullable OpenOption option) {
        // Debug builds open the dev activity. Both activities get the same arguments, and a null
        // option is passed through without being replaced by defaults.
        if (LegoReactManager.getInstance().debuggable()) {
            context.startActivity(LegoDevReactActivity.newIntent(context, url, result, option));
        } else {
            context.startActivity(LegoReactActivity.newIntent(context, url, result, option));
        }
    }

    /**
     * 创建 ReactRootView
     *
     * @param context 上下文
     * @param width   创建 RN 视图宽度
     * @param height  创建 RN 视图高度
     * @return 返回 RN 视图应用层抽象类
     */
    public LegoReactRootView createLegoReactRootView(@NonNull Context context, int width, int height) {
        LegoReactRootView rootView;
        if (LegoReactManager.getInstance().debuggable()) {
            rootView = new LegoDevReactRootView(context);
        } else {
            rootView = new LegoReactRootView(context);
        }

        // Layout params are set only when both sizes are positive. With 300 x 0, for example, the
        // view keeps no explicit layout params.
        if (width > 0 && height > 0) {
            rootView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
        return rootView;
    }

    @NonNull
    private Callback createDefaultCallback(Activity activity) {
        ReactContext reactContext;
        // Only an opener that is a LegoReactActivity can supply a React context. The context is
        // captured when the callback is created, not when it is invoked.
        if (activity instanceof LegoReactActivity) {
            reactContext = ((LegoReactActivity) activity).getCurrentReactContext();
        } else {
            reactContext = null;
        }

        // With a context, invoking the callback ignores its arguments and emits page_back to the
        // opening page. Without one, the callback does nothing.
        return reactContext != null ? new Callback() {
            @Override
            public void invoke(Object... args) {
                String eventName = RNEvents.page_back.name();
                LegoReactEventEmitter.emit(reactContext, eventName, null);
            }
        } : new Callback() {
            @Override
            public void invoke(Object... args) {
            }
        };
    }

    /**
     * RN 开始打开页面监听
     */
    public interface RouterListener {

        /**
         * 通知监听器打开 RN 页面成功
         */
        void onSuccess();

        /**
         * 通知监听器打开 RN 页面失败
         *
         * @param code RN 错误码
         * @param msg  RN 错误文案信息
         */
        void onFailure(int code, String msg);
    }
}

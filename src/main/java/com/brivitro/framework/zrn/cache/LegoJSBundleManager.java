package com.brivitro.framework.zrn.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.zrn.LegoReactManager;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.util.Map;

/**
 * RN 业务包管理：按路由地址查询业务包版本、下载业务包到本地缓存。业务包服务的地址为设置
 * courier.server（系统属性）给出的服务，未设置时为 {@link RNService#PRO_URL}
 */
public class LegoJSBundleManager {

    public static final String SERVER_PROPERTY = "courier.server";
    /** 同一业务包两次版本查询的最短间隔（毫秒），间隔内用缓存的版本 */
    public static final long DEFAULT_INTERVAL_TIME = 5 * 60 * 1000L;

    private static final LegoJSBundleManager instance = new LegoJSBundleManager();

    private BundleDispatcher mDispatcher;
    private String mUserCode;
    private Map<String, Object> mTag;
    private long mIntervalTime = DEFAULT_INTERVAL_TIME;

    public static LegoJSBundleManager getInstance() {
        return instance;
    }

    private synchronized BundleDispatcher getDispatcher() {
        if (mDispatcher == null) {
            mDispatcher = new BundleDispatcher(getBaseUrl(), LegoReactManager.getInstance().debuggable());
        }
        return mDispatcher;
    }

    static String getBaseUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.trim().isEmpty()) {
            return server.trim();
        }
        return RNService.PRO_URL;
    }

    /**
     * 查询路由地址对应业务包的版本（非路由地址时结果为 null）
     */
    public void getDownloadUrl(@Nullable String url, @NonNull final RN.PathListener listener) {
        getDispatcher().getDownloadUrl(url, new RN.DownloadListener() {
            @Override
            public void onSuccess(String downloadUrl, @Nullable RnVersionResult rn) {
                listener.onSuccess(rn);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onFailure(code, msg);
            }
        });
    }

    /**
     * 查询路由地址对应业务包的下载地址与版本
     */
    public void getDownloadUrl(@Nullable String url, @Nullable RN.DownloadListener listener) {
        getDispatcher().getDownloadUrl(url, listener);
    }

    /**
     * 下载业务包：有版本信息时按版本下载（已是本地版本则不下载），否则直接下载该地址
     */
    public void downloadBundle(@Nullable String downloadUrl, @Nullable RnVersionResult result, @Nullable RN.PathListener listener) {
        getDispatcher().downloadBundle(downloadUrl, result, listener);
    }

    /**
     * 查询业务包的最新版本并下载
     */
    public void downloadBundle(@Nullable String appKey, @Nullable RN.PathListener listener) {
        getDispatcher().downloadBundle(appKey, listener);
    }

    public long getIntervalTime() {
        return mIntervalTime;
    }

    /**
     * 当前用户（工号），随版本查询上送，用于灰度
     */
    @Nullable
    public String getUserCode() {
        return mUserCode;
    }

    public void setUserCode(@Nullable String userCode) {
        mUserCode = userCode;
    }

    /**
     * 随版本查询上送的标签（如网点），用于灰度
     */
    @Nullable
    public Map<String, Object> getTag() {
        return mTag;
    }

    public void setTag(@Nullable Map<String, Object> tag) {
        mTag = tag;
    }
}

/*
 * Describes one tracking event for an RN page: a page view, a render result, or a load success or
 * failure, each tagged with url, module and version. Static factories fill the fields for each
 * event kind, and toMap flattens them into a map for reporting.
 */
package com.brivitro.framework.zrn.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

@Keep
public class TrackInfo {

    /**
     * 页面加载页面访问埋点信息
     */
    public static final int TYPE_PAGE_VIEW = 1;
    /**
     * 页面渲染页面信息
     */
    public static final int TYPE_PAGE_RENDER = 2;
    /**
     * 页面加载成功
     */
    public static final int TYPE_LOAD_SUCCESS = 3;
    /**
     * 页面加载失败
     */
    public static final int TYPE_LOAD_FAILED = 4;

    /**
     * One of the TYPE_ constants; render success and render failure share TYPE_PAGE_RENDER and
     * differ only in success and reason.
     */
    public int type;
    public String url;
    public String module;
    public String version;
    /**
     * Every factory leaves this at "Android".
     */
    public String platform = "Android";
    /**
     * No factory sets this, so it stays 0 unless the caller assigns it after creation.
     */
    public long elapsed_time;
    public boolean success = true;
    public String reason;

    @NonNull
    public static TrackInfo pageView(String url, String module, String version) {
        TrackInfo info = new TrackInfo();
        info.type = TrackInfo.TYPE_PAGE_VIEW;
        info.url = url;
        info.module = module;
        info.version = version;
        return info;
    }

    @NonNull
    public static TrackInfo pageRenderSuccess(String url, String module, String version) {
        TrackInfo info = new TrackInfo();
        info.type = TrackInfo.TYPE_PAGE_RENDER;
        info.url = url;
        info.module = module;
        info.version = version;
        return info;
    }

    @NonNull
    public static TrackInfo pageRenderFail(String url, String module, String version, String reason) {
        TrackInfo info = new TrackInfo();
        info.type = TrackInfo.TYPE_PAGE_RENDER;
        info.url = url;
        info.module = module;
        info.version = version;
        // Marks the render as failed, with reason carrying the cause.
        info.success = false;
        info.reason = reason;
        return info;
    }

    @NonNull
    public static TrackInfo loadSuccess(String url, String module, String version) {
        TrackInfo info = new TrackInfo();
        info.type = TrackInfo.TYPE_LOAD_SUCCESS;
        info.url = url;
        info.module = module;
        info.version = version;
        return info;
    }

    @NonNull
    public static TrackInfo loadFail(String url, String module, String version, String reason) {
        // The failure is identified by TYPE_LOAD_FAILED together with reason.
        TrackInfo info = new TrackInfo();
        info.type = TrackInfo.TYPE_LOAD_FAILED;
        info.url = url;
        info.module = module;
        info.version = version;
        info.reason = reason;
        return info;
    }

    @NonNull
    @Override
    public String toString() {
        return "TrackInfo{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", module='" + module + '\'' +
                ", version='" + version + '\'' +
                ", platform='" + platform + '\'' +
                ", elapsed_time='" + elapsed_time + '\'' +
                ", success='" + success + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }

    @NonNull
    public Map<String, Object> toMap() {
        // type is left out of the map; the remaining fields are copied as they are.
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("module", module);
        map.put("version", version);
        map.put("platform", platform);
        map.put("elapsed_time", elapsed_time);
        map.put("success", success);
        // A null reason becomes "", so the map's reason entry is never null, e.g. for pageView
        // events.
        map.put("reason", reason != null ? reason : "");
        return map;
    }
}

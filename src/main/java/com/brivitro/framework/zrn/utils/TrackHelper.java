package com.brivitro.framework.zrn.utils;

import androidx.annotation.NonNull;

import com.brivitro.framework.tools.JsonUtil;
import com.brivitro.framework.zrn.LRNLog;
import com.brivitro.framework.zrn.bean.TrackInfo;

/**
 * RN 页面的埋点：记下页面访问、脚本加载、页面渲染的开始时间，结束时算出耗时写入埋点信息并记录
 */
public class TrackHelper {

    private final long mCreateTime = System.currentTimeMillis();
    private long mPageViewStart;
    private long mJsLoadStart;

    public void recordPageViewStart() {
        mPageViewStart = System.currentTimeMillis();
    }

    public void recordPageViewEnd(@NonNull TrackInfo info) {
        record(info, mPageViewStart);
    }

    public void recordJsLoadStart() {
        mJsLoadStart = System.currentTimeMillis();
    }

    public void recordJsLoadEnd(@NonNull TrackInfo info) {
        record(info, mJsLoadStart);
    }

    /**
     * 渲染耗时从页面创建算起
     */
    public void recordPageRenderEnd(@NonNull TrackInfo info) {
        record(info, mCreateTime);
    }

    private void record(TrackInfo info, long start) {
        info.elapsed_time = start > 0 ? System.currentTimeMillis() - start : 0;
        LRNLog.d("TrackHelper, " + JsonUtil.toJson(info));
    }
}

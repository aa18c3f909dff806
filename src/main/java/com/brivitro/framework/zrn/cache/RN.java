package com.brivitro.framework.zrn.cache;

import androidx.annotation.Nullable;

import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

/**
 * RN 业务包查询与下载的监听
 */
public interface RN {

    /**
     * 业务包版本（及本地文件）结果；非路由地址时版本结果为 null
     */
    interface PathListener {
        void onSuccess(@Nullable RnVersionResult result);

        void onFailure(int code, String msg);
    }

    /**
     * 业务包下载地址结果：url 为下载地址，rn 为版本信息（非路由地址时为 null，url 为原地址）
     */
    interface DownloadListener {
        void onSuccess(String url, @Nullable RnVersionResult rn);

        void onFailure(int code, String msg);
    }
}

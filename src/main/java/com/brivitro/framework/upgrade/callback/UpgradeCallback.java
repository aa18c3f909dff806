package com.brivitro.framework.upgrade.callback;

import com.brivitro.framework.upgrade.entity.HotFix;

import java.util.List;

public interface UpgradeCallback {

    /**
     * 有新版本需要更新。 用于展示弹框
     *
     * @param mustUpdate    是否强制升级
     * @param needUpdate    是否需要升级
     * @param versionStr    升级的版本
     * @param versionDesc   升级描述
     * @param downloadUrl   升级下载地址
     * @param hotFixList    热修复列表
     */
    void onUpgradeAvailable(boolean mustUpdate, boolean needUpdate, String versionStr, String versionDesc, String downloadUrl,
                            List<HotFix> hotFixList);

    /**
     * 接收消息。
     *
     * @param msg 服务器端发送的消息
     */
    void onMessage(String msg);
}

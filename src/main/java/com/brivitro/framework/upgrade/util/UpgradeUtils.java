package com.brivitro.framework.upgrade.util;

import com.brivitro.framework.upgrade.install.CacheUtils;
import com.brivitro.framework.upgrade.install.UpgradeHelper;

/**
 * 升级流程用到的工具（在 {@link UpgradeHelper} 之上）：服务地址可由设置 courier.server 指向别处，记录已上报的版本
 */
public class UpgradeUtils extends UpgradeHelper {

    /** 指向升级服务的设置（系统属性），有值时替代各环境地址 */
    public static final String SERVER_PROPERTY = "courier.server";

    public static String getServerUrl(int envFlag) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.trim().isEmpty()) {
            return server.trim();
        }
        return UpgradeHelper.getServerUrl(envFlag);
    }

    /**
     * 下载次数上报成功后记下当前版本，同一版本不再上报
     */
    public static void saveUploadVersion(String json) {
        logEventWithParam("上报安装包信息", json);
        CacheUtils.putString("UPLOAD_VERSION", com.brivitro.framework.tools.AppUtils.getVersionName());
    }
}

package com.brivitro.framework.upgrade.entity;

import androidx.annotation.Keep;

import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.upgrade.BundleIdProvider;

import java.util.Map;

/**
 * 检测新版本的请求：应用（bundleId）、平台、当前版本、用户与灰度条件
 */
@Keep
public class UpgradeRequest {
    private String bundleId;
    private String platform;
    private String version;
    private String userCode;
    private Map<String, Object> tag;

    public UpgradeRequest() {
        this.bundleId = BundleIdProvider.getInstance().getBundleId();
        this.platform = "Android";
        this.version = ResourceHelper.getVersion();
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setTag(Map<String, Object> tag) {
        this.tag = tag;
    }
}

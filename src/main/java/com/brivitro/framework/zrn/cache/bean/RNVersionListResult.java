/*
 * Bean pairing an app key with its list of per-bundle version results; toJson serializes the
 * object through JsonUtil, and toString gives a readable dump for logs.
 */
package com.brivitro.framework.zrn.cache.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivitro.framework.tools.JsonUtil;

import java.util.List;

@Keep
public class RNVersionListResult {
    public String appKey;

    public List<RnVersionResult> rnVersions;

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    @NonNull
    @Override
    public String toString() {
        return "RNVersionListResult{" +
                "appKey='" + appKey + '\'' +
                ", rnVersions=" + rnVersions +
                '}';
    }
}

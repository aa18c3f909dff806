/*
 * Plain data bean describing a React Native bundle version: app key, user code, platform, bundle
 * id and version, plus a free-form tag map. The constructor fills platform with "Android", bundle
 * id from the static package name and version from the app's version name, and the caller sets the
 * rest.
 */
package com.brivitro.framework.zrn.cache.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.brivitro.framework.tools.ResourceHelper;

import java.util.Map;

@Keep
public class RNVersion {
    public String appKey;
    public String userCode;
    public String plateForm;
    public String bundleId;
    public String version;

    public Map<String, Object> tag;

    static {
        // Runs once at class load, before any constructor, so every instance reads the package
        // name resolved here.
        pkName = ResourceHelper.getPackageName();
    }

    public static String pkName;

    public RNVersion() {
        this.plateForm = "Android";
        this.bundleId = pkName;
        this.version = ResourceHelper.getVersionName();
    }

    @NonNull
    @Override
    public String toString() {
        return "RNVersion{" +
                "appKey='" + appKey + '\'' +
                ", userCode='" + userCode + '\'' +
                ", plateForm='" + plateForm + '\'' +
                ", bundleId='" + bundleId + '\'' +
                ", version='" + version + '\'' +
                ", tag=" + tag +
                '}';
    }
}

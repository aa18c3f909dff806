/*
 * Holds the parameters for launching an RN page: string identifiers, an optional version result
 * and open option, and a Bundle of extra values read back through typed getters. The getters read
 * the Bundle's string entries and fall back to the caller's default when a key is absent, and
 * closeNumber is parsed to an int only when requested.
 */
package com.brivitro.framework.zrn.bean;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import java.util.Locale;

@Keep
public class LaunchOption {

    public static final String APP_KEY = "appKey";
    public static final String DOWNLOAD_URL = "url";
    public static final String MODULE_NAME = "moduleName";
    public static final String VERSION = "version";
    public static final String CLOSE_NUMBER = "closeNumber";
    public String appKey = "";
    public String loadUrl = "";
    public String moduleName = "";
    public String downloadUrl = "";
    public String version = "";
    public String closeNumber = "";
    @Nullable
    public RnVersionResult rnVersionResult;
    @Nullable
    public OpenOption openOption;
    /**
     * Final and created with the object, so the getters never see a null bundle; getBoolean reads
     * string entries only, so a value stored with putBoolean reads as absent there.
     */
    @NonNull
    public final Bundle bundle = new Bundle();

    /**
     * get string by key
     *
     * @param key       Bundle key
     * @param defaultVT default value
     * @return String
     */
    public String getString(@Nullable String key, String defaultVT) {
        return bundle.getString(key, defaultVT);
    }

    /**
     * get boolean by key
     *
     * @param key       Bundle key
     * @param defaultVT default value
     * @return boolean
     */
    public boolean getBoolean(@Nullable String key, boolean defaultVT) {
        // When the key is missing the caller's default is returned unchanged.
        String value = bundle.getString(key);
        if (value != null) {
            String lValue = value.toLowerCase(Locale.ROOT);
            // Case-insensitive: "false" in any case and "0" give false, while every other string,
            // including "" and "no", gives true; e.g. "FALSE" gives false and "yes" gives true.
            defaultVT = !"false".equals(lValue) && !"0".equals(lValue);
        }
        return defaultVT;
    }

    public int getCloseNumber() {
        // An empty or null closeNumber yields 0 without parsing.
        if (!TextUtils.isEmpty(closeNumber)) {
            try {
                return Integer.parseInt(closeNumber);
            } catch (NumberFormatException e) {
                // Non-numeric or out-of-int-range text such as "abc" or "99999999999" is logged
                // and also falls back to 0.
                e.printStackTrace();
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "LaunchOption{" +
                "appKey='" + appKey + '\'' +
                ", loadUrl='" + loadUrl + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", version='" + version + '\'' +
                ", closeNumber='" + closeNumber + '\'' +
                ", rnVersionResult=" + rnVersionResult +
                ", openOption=" + openOption +
                ", bundle=" + bundle +
                '}';
    }
}

/*
 * Builds the file locations used for bundles. Downloaded archives go in a download folder under
 * the app cache, unpacked bundles in a separate cache folder, and packaged assets under an rn
 * folder. Names come either from an app key and version or from a URL turned into a file name by
 * UrlUtils.
 */
package com.brivitro.framework.zrn.cache;

import androidx.annotation.NonNull;

import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.tools.UrlUtils;

import java.io.File;

public class PathProvider {

    public static final String NAME_VERSION_SEPARATOR_IN_ASSET = "_";
    public static final String RN_FOLDER_NAME_IN_ASSET = "rn";

    public static final String RN_FOLDER = "lego_rn";
    public static final String RN_DOWNLOAD_FOLDER = "lego_rn_download";
    public static final String ZIP_SUFFIX = ".gz";

    /**
     * Ends with a separator, so callers append a bare file name.
     */
    public static String getCacheDirPath() {
        return ResourceHelper.getContext().getCacheDir().getAbsolutePath() + File.separator + RN_FOLDER + File.separator;
    }

    public static String getDownloadDirPath() {
        return ResourceHelper.getContext().getCacheDir().getAbsolutePath() + File.separator + RN_DOWNLOAD_FOLDER + File.separator;
    }

    /**
     * For example, key home and version 3 give home_3, and the zip name becomes home_3.gz.
     */
    public static String getName(String appKey, String version) {
        return appKey + NAME_VERSION_SEPARATOR_IN_ASSET + version;
    }

    public static String getZipFileName(String appKey, String version) {
        return getName(appKey, version) + ZIP_SUFFIX;
    }

    public static String getRNFileDownloadPath(String appKey, String version) {
        return getDownloadDirPath() + getZipFileName(appKey, version);
    }

    public static String getRNFileDownloadPath(@NonNull String url) {
        return getDownloadDirPath() + UrlUtils.toFileName(url);
    }

    public static String getRNFileCachePath(@NonNull String url) {
        return getCacheDirPath() + UrlUtils.toFileName(url);
    }

    public static String getRNFileAssetPath(@NonNull String file) {
        return "assets://" + RN_FOLDER_NAME_IN_ASSET + File.separator + file;
    }

}

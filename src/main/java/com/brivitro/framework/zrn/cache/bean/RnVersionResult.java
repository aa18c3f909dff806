/*
 * Describes one remote React Native bundle version and decides whether it must be downloaded.
 * isNeedDownload compares versionCode with the locally stored version for the same appKey and
 * checks that the cached bundle file exists. The file path comes from the Android URL, resolved
 * through RNUtil and mapped to a cache location by PathProvider. Instances move as JSON through
 * JsonUtil or between components as a Parcelable.
 */
package com.brivitro.framework.zrn.cache.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.framework.tools.FileUtil;
import com.brivitro.framework.tools.JsonUtil;
import com.brivitro.framework.zrn.cache.DataProvider;
import com.brivitro.framework.zrn.cache.PathProvider;
import com.brivitro.framework.zrn.utils.RNUtil;

@Keep
public class RnVersionResult implements Parcelable {
    public String androidUrl;

    public String appKey;

    public String iosUrl;

    public boolean preLoad;

    public long updateTime;

    public String versionCode;

    public String versionDesc;
    public String previousCacheFile;

    public static RnVersionResult fromJson(String json) {
        return JsonUtil.fromJson(json, RnVersionResult.class);
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }


    /**
     * Copies all eight fields one by one from the source; a null source leaves this object
     * unchanged.
     */
    public void copyOf(@Nullable RnVersionResult result) {
        if (result != null) {
            this.androidUrl = result.androidUrl;
            this.appKey = result.appKey;
            this.iosUrl = result.iosUrl;
            this.preLoad = result.preLoad;
            this.updateTime = result.updateTime;
            this.versionCode = result.versionCode;
            this.versionDesc = result.versionDesc;
            this.previousCacheFile = result.previousCacheFile;
        }
    }

    public boolean isNeedDownload() {
        String localVersion = DataProvider.getInstance().getVersion(appKey);
        // A download is needed unless versionCode is non-empty, equals the stored local version,
        // and the bundle file exists. Example: remote "12", local "12" and the file present gives
        // false; an empty versionCode or a missing file gives true.
        return !(!TextUtils.isEmpty(versionCode) && versionCode.equals(localVersion))
                || !isBundleFileExist();
    }

    @Nullable
    public String getDownloadUrl() {
        return RNUtil.getRealUrl(androidUrl);
    }

    @Nullable
    public String getBundleFilePath() {
        String downloadUrl = getDownloadUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            return PathProvider.getRNFileCachePath(downloadUrl);
        }
        return null;
    }

    public boolean isBundleFileExist() {
        // A missing path counts as no file, which makes isNeedDownload report true.
        String path = getBundleFilePath();
        if (path == null) {
            return false;
        }
        return FileUtil.isFileExists(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, so adding a field means
        // updating both; preLoad is stored as a single byte, 1 or 0.
        dest.writeString(this.androidUrl);
        dest.writeString(this.appKey);
        dest.writeString(this.iosUrl);
        dest.writeByte(this.preLoad ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updateTime);
        dest.writeString(this.versionCode);
        dest.writeString(this.versionDesc);
        dest.writeString(this.previousCacheFile);
    }

    public RnVersionResult() {
    }

    protected RnVersionResult(Parcel in) {
        this.androidUrl = in.readString();
        this.appKey = in.readString();
        this.iosUrl = in.readString();
        this.preLoad = in.readByte() != 0;
        this.updateTime = in.readLong();
        this.versionCode = in.readString();
        this.versionDesc = in.readString();
        this.previousCacheFile = in.readString();
    }

    /**
     * Creator required by Parcelable to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RnVersionResult> CREATOR = new Parcelable.Creator<RnVersionResult>() {
        @Override
        public RnVersionResult createFromParcel(Parcel source) {
            return new RnVersionResult(source);
        }

        @Override
        public RnVersionResult[] newArray(int size) {
            return new RnVersionResult[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "RnVersionResult{" +
                "androidUrl='" + androidUrl + '\'' +
                ", appKey='" + appKey + '\'' +
                ", iosUrl='" + iosUrl + '\'' +
                ", preLoad=" + preLoad +
                ", updateTime=" + updateTime +
                ", versionCode='" + versionCode + '\'' +
                ", versionDesc='" + versionDesc + '\'' +
                ", previousCacheFile='" + previousCacheFile + '\'' +
                '}';
    }
}

/*
 * Holds one upgrade answer: the download address, flags for forced and weak update, a description,
 * a version, an app key and a list of HotFix entries, each with a plain getter and setter. The
 * mobile background download flag is a public field with no accessor and starts false. toString
 * prints every other field for logging.
 */
package com.brivitro.framework.upgrade.entity;

import androidx.annotation.Keep;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Monitor;

@Keep
public class UpgradeBean {

    /**
     * 下载路径
     */
    private String downloadUrl;

    /**
     * 必须立即升级
     */
    private boolean mustUpdate;

    /**
     * 弱更新，不升级可以登录
     */
    private boolean weakUpdate;

    /**
     * 版本升级描述
     */
    private String versionDesc;

    /**
     * 版本号
     */
    private String version;

    /**
     * 应用包名
     */
    private String appKey;

    /**
     * 热修复列表
     */
    private List<HotFix> hotfixDtoList;

    /**
     * 是否允许移动网络下后台下载
     */
    public boolean allowMobileBackgroundDownload = false;

    /**
     * The constructor assigns nothing, so booleans start false and references start null until
     * setters or a field-based mapper fill them.
     */
    public UpgradeBean() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public String getDownloadUrl() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.downloadUrl = downloadUrl;
    }

    /**
     * This stays false unless it is set, so an answer that omits it is treated as not forced.
     */
    public boolean isMustUpdate() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.mustUpdate = mustUpdate;
    }

    public String getVersionDesc() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.versionDesc = versionDesc;
    }

    public String getVersion() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return version;
    }

    public void setVersion(String version) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.version = version;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show in this bean; null
     * when never set.
     */
    public List<HotFix> getHotFixList() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return hotfixDtoList;
    }

    /**
     * Stores the caller's list reference as given; later changes the caller makes to that list are
     * visible here.
     */
    public void setHotfixDtoList(List<HotFix> hotfixDtoList) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.hotfixDtoList = hotfixDtoList;
    }

    public String getAppKey() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return appKey;
    }

    public void setAppKey(String appKey) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.appKey = appKey;
    }

    /**
     * The weak and forced flags are separate booleans; nothing here stops both from being true at
     * once.
     */
    public boolean isWeakUpdate() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return weakUpdate;
    }

    public void setWeakUpdate(boolean weakUpdate) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.weakUpdate = weakUpdate;
    }

    /**
     * Leaves out allowMobileBackgroundDownload; the hotfix list is printed with the list's own
     * toString, or "null" when unset.
     */
    @Override
    public String toString() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "UpgradeBean{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", mustUpdate=" + mustUpdate +
                ", weakUpdate=" + weakUpdate +
                ", versionDesc='" + versionDesc + '\'' +
                ", version='" + version + '\'' +
                ", appKey='" + appKey + '\'' +
                ", hotfixDtoList=" + hotfixDtoList +
                '}';
    }
}

package com.brivitro.ztohand.api.entity.other;

import java.io.Serializable;

/**
 * 新版本信息：版本号与安装包下载地址
 */
public class UpdateEntity implements Serializable {
    private int versioncode;
    private String downloadurl;

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
}

/*
 * Carries one application record: a key, a raw content map, a description, a type and a nested
 * Version with ids, code, status and counts. Values are read only through getters; nothing in
 * these classes assigns the fields, so they stay null, zero or false unless filled from outside,
 * and both toString methods render them for logging.
 */
package com.brivitro.framework.zmas.zpackage.net.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so its field
 * names stay as declared.
 */
@Keep
public class ApplicationBean implements Serializable {

    private String appKey;
    /**
     * Raw Map; serializing the bean succeeds only if the actual map and its entries are
     * serializable.
     */
    private Map content;
    private String desc;
    private String type;
    private Version version;

    public String getAppKey() {
        return appKey;
    }

    public Map getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public Version getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // The null check prints an absent version as version='null' instead of calling toString on
        // it.
        return "ApplicationBean{" +
                "appKey='" + appKey + '\'' +
                ", content=" + content +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", version='" + (version == null ? null : version.toString()) + '\'' +
                '}';
    }

    @Keep
    public static class Version implements Serializable {
        private String appKey;
        private int appId;
        private int appType;
        private String code;
        private int status;
        private String downloadCount;
        private String lowestVersion;
        private String content;
        private boolean delete;
        private String desc;
        private String ext;

        public String getAppKey() {
            return appKey;
        }

        public int getAppId() {
            return appId;
        }

        public int getAppType() {
            return appType;
        }

        public String getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public String getDownloadCount() {
            return downloadCount;
        }

        public String getLowestVersion() {
            return lowestVersion;
        }

        public String getContent() {
            return content;
        }

        public boolean isDelete() {
            return delete;
        }

        public String getDesc() {
            return desc;
        }


        public String getExt() {
            return ext;
        }

        @Override
        public String toString() {
            // Text fields appear quoted, while numeric fields and the flag appear unquoted.
            return "Version{" +
                    "appKey='" + appKey + '\'' +
                    ", appId=" + appId +
                    ", appType=" + appType +
                    ", code='" + code + '\'' +
                    ", status=" + status +
                    ", downloadCount='" + downloadCount + '\'' +
                    ", lowestVersion='" + lowestVersion + '\'' +
                    ", content='" + content + '\'' +
                    ", delete=" + delete +
                    ", desc='" + desc + '\'' +
                    ", ext='" + ext + '\'' +
                    '}';
        }

    }

}

/*
 * Carries the description, download URL and two hash strings of a single hotfix as a plain mutable
 * bean, with one getter and one setter per field. The constructor fills three of the four fields.
 * rsaHash stays null until setRsaHash is called, and toString prints all four fields.
 */
package com.brivitro.framework.upgrade.entity;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

/**
 * The support-library Keep annotation marks the class so that code shrinking at build time leaves
 * it in place.
 */
@Keep
public class HotFix {

    /**
     * The field is named descript here, but it is read and written through getDescription and
     * setDescription, and toString labels it description.
     */
    private String descript;
    private String downloadUrl;
    private String hotfixHash;
    private String rsaHash;

    /**
     * Takes only three values, so rsaHash keeps its default of null.
     */
    public HotFix(String description, String downloadUrl, String hotfixHash) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.descript = description;
        this.downloadUrl = downloadUrl;
        this.hotfixHash = hotfixHash;
    }

    public String getDescription() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return descript;
    }

    public void setDescription(String description) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.descript = description;
    }

    public String getDownloadUrl() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.downloadUrl = downloadUrl;
    }

    public String getHotfixHash() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return hotfixHash;
    }

    public void setHotfixHash(String hotfixHash) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.hotfixHash = hotfixHash;
    }

    public String getRsaHash() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return rsaHash;
    }

    public void setRsaHash(String rsaHash) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.rsaHash = rsaHash;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A field that was never set prints as the word null inside the quotes. For example, an
        // object built only by the constructor shows rsaHash='null'.
        return "HotFix{" +
                "description='" + descript + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", hotfixHash='" + hotfixHash + '\'' +
                ", rsaHash='" + rsaHash + '\'' +
                '}';
    }
}

/*
 * Mutable holder for one signer entry: a selection flag, a signer name, and a flag that, per its
 * own comment, marks a custom tag. It has plain getters and setters and a toString that prints all
 * three fields.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.bean;

public class SignerInfo {
    private boolean isSelected;
    private String signerName;
    private boolean isCustomTag;//是否是自定义标签

    public SignerInfo(boolean isSelected, String signerName, boolean isCustomTag) {
        this.isSelected = isSelected;
        this.signerName = signerName;
        this.isCustomTag = isCustomTag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public boolean isCustomTag() {
        return isCustomTag;
    }

    public void setCustomTag(boolean customTag) {
        isCustomTag = customTag;
    }

    @Override
    public String toString() {
        // The name is wrapped in single quotes so an empty or null value stays visible in logs,
        // for example signerName='null'.
        return "SignerInfo{" +
                "isSelected=" + isSelected +
                ", signerName='" + signerName + '\'' +
                ", isCustomTag=" + isCustomTag +
                '}';
    }
}

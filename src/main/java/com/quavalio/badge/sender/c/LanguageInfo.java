package com.quavalio.badge.sender.c;

/**
 * One message id with its Chinese and English text; LanguageManager returns zhText when the
 * language contains "CN", otherwise usText.
 */
public class LanguageInfo {
    private int id;
    private String zhText;
    private String usText;

    /**
     * Leaves both texts null until the setters are called.
     */
    public LanguageInfo() {
    }

    public LanguageInfo(int id, String zh_CN, String US) {
        this.id = id;
        this.zhText = zh_CN;
        this.usText = US;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZhText() {
        return zhText;
    }

    public void setZhText(String zh_CN) {
        this.zhText = zh_CN;
    }

    public String getUsText() {
        return usText;
    }

    public void setUsText(String US) {
        this.usText = US;
    }

    @Override
    public String toString() {
        return "LanguageInfo{" +
                "id=" + id +
                ", zh_CN='" + zhText + '\'' +
                ", US='" + usText + '\'' +
                '}';
    }
}

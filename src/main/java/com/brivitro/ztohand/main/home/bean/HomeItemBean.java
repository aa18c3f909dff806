/*
 * A plain data holder, extending BaseEntity, for one item's routing, image, color, title and
 * ordering values, each read and written through a paired getter and setter. Besides the accessors
 * it has only two pieces of logic: the rnYztStatus getter passes the stored value through
 * StringUtil.handleEmptySting, and toString prints most of the fields.
 */
package com.brivitro.ztohand.main.home.bean;

import com.brivitro.base.api.BaseEntity;
import com.brivitro.base.utils.StringUtil;

public class HomeItemBean extends BaseEntity {
    /**
     * The fields from androidRouter through path start as "" rather than null, so their getters
     * return "" for any field that was never set; an explicit setter call with null still stores
     * null.
     */
    private String androidRouter = "";
    private String appid = "";
    private String bgPictureUrl = "";
    private String entryUrl = "";
    private String fontRgb = "";
    private String functionTypeCode = "";
    private String iconUrl = "";
    /**
     * The int fields id and sortCode default to 0 when the source data leaves them out, so 0
     * cannot be told apart from a missing value.
     */
    private int id;
    private String iosRouter = "";
    private String moduleName = "";
    private String originid = "";
    private String path = "";
    /**
     * From selectFontRgb onward the String fields have no initializer and stay null until set,
     * unlike the fields above.
     */
    private String selectFontRgb;
    private String selectIconUrl;
    private int sortCode;
    private String ssoUserUrl;
    private String subModuleTitle;
    private String topColumnRgb;

    /**
     * rn地址
     */
    private String rnUrl;


    /**
     * The value is stored exactly as set, and it is only read through getRnYztStatus below.
     */
    private String rnYztStatus;

    public String getRnUrl() {
        return rnUrl;
    }

    public void setRnUrl(String rnUrl) {
        this.rnUrl = rnUrl;
    }

    public String getRnYztStatus() {
        // The raw field goes through StringUtil.handleEmptySting instead of being returned
        // directly, so callers get that helper's result rather than the stored value.
        return StringUtil.handleEmptySting(rnYztStatus);
    }

    public void setRnYztStatus(String rnYztStatus) {
        this.rnYztStatus = rnYztStatus;
    }

    /**
     * The type codes "1" to "4" are strings, matching the String type of functionTypeCode, so
     * comparisons with them must use string equality, not number parsing or ==.
     */
    public static String FUNCTION_TYPE_CODE_H5 = "1";
    public static String FUNCTION_TYPE_CODE_NATIVE = "2";
    public static String FUNCTION_TYPE_CODE_RN = "3";
    public static String FUNCTION_TYPE_CODE_APPLET = "4";
    /**
     * This holds the same value "1" as FUNCTION_TYPE_CODE_H5, so the two can only be told apart by
     * which field they are compared with.
     */
    public static String ONE_ACCOUNT_STATUS = "1";

    public String getAndroidRouter() {
        return androidRouter;
    }

    public void setAndroidRouter(String androidRouter) {
        this.androidRouter = androidRouter;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBgPictureUrl() {
        return bgPictureUrl;
    }

    public void setBgPictureUrl(String bgPictureUrl) {
        this.bgPictureUrl = bgPictureUrl;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public String getFontRgb() {
        return fontRgb;
    }

    public void setFontRgb(String fontRgb) {
        this.fontRgb = fontRgb;
    }

    public String getFunctionTypeCode() {
        return functionTypeCode;
    }

    public void setFunctionTypeCode(String functionTypeCode) {
        this.functionTypeCode = functionTypeCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIosRouter() {
        return iosRouter;
    }

    public void setIosRouter(String iosRouter) {
        this.iosRouter = iosRouter;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getOriginid() {
        return originid;
    }

    public void setOriginid(String originid) {
        this.originid = originid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSelectFontRgb() {
        return selectFontRgb;
    }

    public void setSelectFontRgb(String selectFontRgb) {
        this.selectFontRgb = selectFontRgb;
    }

    public String getSelectIconUrl() {
        return selectIconUrl;
    }

    public void setSelectIconUrl(String selectIconUrl) {
        this.selectIconUrl = selectIconUrl;
    }

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public String getSsoUserUrl() {
        return ssoUserUrl;
    }

    public void setSsoUserUrl(String ssoUserUrl) {
        this.ssoUserUrl = ssoUserUrl;
    }

    public String getSubModuleTitle() {
        return subModuleTitle;
    }

    public void setSubModuleTitle(String subModuleTitle) {
        this.subModuleTitle = subModuleTitle;
    }

    public String getTopColumnRgb() {
        return topColumnRgb;
    }

    public void setTopColumnRgb(String topColumnRgb) {
        this.topColumnRgb = topColumnRgb;
    }

    /**
     * Prints the 18 fields in declaration order but leaves out rnUrl and rnYztStatus; a String
     * field that is still null prints as 'null' in quotes, for example selectFontRgb='null' on a
     * freshly built item.
     */
    @Override
    public String toString() {
        return "HomeItemBean{" +
                "androidRouter='" + androidRouter + '\'' +
                ", appid='" + appid + '\'' +
                ", bgPictureUrl='" + bgPictureUrl + '\'' +
                ", entryUrl='" + entryUrl + '\'' +
                ", fontRgb='" + fontRgb + '\'' +
                ", functionTypeCode='" + functionTypeCode + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", id=" + id +
                ", iosRouter='" + iosRouter + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", originid='" + originid + '\'' +
                ", path='" + path + '\'' +
                ", selectFontRgb='" + selectFontRgb + '\'' +
                ", selectIconUrl='" + selectIconUrl + '\'' +
                ", sortCode=" + sortCode +
                ", ssoUserUrl='" + ssoUserUrl + '\'' +
                ", subModuleTitle='" + subModuleTitle + '\'' +
                ", topColumnRgb='" + topColumnRgb + '\'' +
                '}';
    }
}

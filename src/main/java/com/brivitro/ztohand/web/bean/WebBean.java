package com.brivitro.ztohand.web.bean;

/**
 * H5 打开新页面的参数（creatDiscoveryWebView）
 */
public class WebBean {

    private int id;
    private String webTitle;
    private String webUrl;
    private String domainName;
    private boolean showNav;
    private boolean noNeedReadTitle;
    private boolean keepCookie;
    private String takePictureType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public boolean isShowNav() {
        return showNav;
    }

    public void setShowNav(boolean showNav) {
        this.showNav = showNav;
    }

    public boolean isNoNeedReadTitle() {
        return noNeedReadTitle;
    }

    public void setNoNeedReadTitle(boolean noNeedReadTitle) {
        this.noNeedReadTitle = noNeedReadTitle;
    }

    public boolean isKeepCookie() {
        return keepCookie;
    }

    public void setKeepCookie(boolean keepCookie) {
        this.keepCookie = keepCookie;
    }

    public String getTakePictureType() {
        return takePictureType;
    }

    public void setTakePictureType(String takePictureType) {
        this.takePictureType = takePictureType;
    }
}

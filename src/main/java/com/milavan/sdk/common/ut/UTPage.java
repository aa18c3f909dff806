package com.milavan.sdk.common.ut;

import java.io.Serializable;

/**
 * One page of the UserTrack page configuration: the name a page is tracked under and its URL.
 */
public class UTPage implements Serializable {
    private String pageName;
    private String url;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

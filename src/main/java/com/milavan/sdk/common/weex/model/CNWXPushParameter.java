/*
 * Holds the options for opening a page: its address, an animation flag and two boolean switches,
 * set directly on the public fields.
 */
package com.milavan.sdk.common.weex.model;

public class CNWXPushParameter {

    public String url;
    public String animated;
    public boolean closeSelf;
    public boolean isReuse;

    @Override
    public String toString() {
        return "CNWXPushParameter{" +
                "url='" + url + '\'' +
                ", animated='" + animated + '\'' +
                ", closeSelf=" + closeSelf +
                ", isReuse=" + isReuse +
                '}';
    }
}

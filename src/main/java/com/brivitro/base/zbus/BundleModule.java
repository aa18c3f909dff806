package com.brivitro.base.zbus;

import androidx.annotation.Keep;

@Keep
class BundleModule {

    private String host;

    private String busObjectClass;


    public BundleModule(String host, String busObjectClass) {
        this.host = host;
        this.busObjectClass = busObjectClass;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getBusObjectClass() {
        return busObjectClass;
    }

    public void setBusObjectClass(String busObjectClass) {
        this.busObjectClass = busObjectClass;
    }

    @Override
    public String toString() {
        return host + "://" + busObjectClass;
    }
}

package com.milavan.wireless.cdss;

/**
 * Refresh callback of a topic, called at most once per refreshTime() milliseconds.
 */
public interface DataUpdateRefreshListener {

    void onRefresh();

    int refreshTime();
}

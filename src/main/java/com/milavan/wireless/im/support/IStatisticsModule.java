package com.milavan.wireless.im.support;

import java.util.Map;

/**
 * The host app's user tracking.
 */
public interface IStatisticsModule {

    void customHit(String page, String eventAction);

    void updatePageProperties(Object context, Map<String, String> params);
}

package com.milavan.wireless.octans.config;

import java.util.List;
import java.util.Map;

/**
 * The channel trails are pushed down through.
 */
public interface ITrailWatcher {

    void init(List<String> bizTypes);

    void startPushTrail(String bizType, Map<String, String> extras);

    void stopPushTrail(String bizType, Map<String, String> extras);
}

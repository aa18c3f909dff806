package com.milavan.wireless.adapter.ut;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * User tracking and business monitoring for the SDK's libraries.
 */
public interface IUserTrackAdapter {

    void init(Context context, HashMap<String, Object> envParams);

    void event(String eventId, UserTrackBehavior behavior);

    void updatePageName(Object activity, String pageName);

    void commitKeyBizTrace(String module, String monitorPoint, Map<String, String> dimensionMap, Map<String, String> measureMap);

    void commitSuccess(String module, String monitorPoint, String measuerKey, Map<String, String> dimensionMap);

    void commitFail(String module, String monitorPoint, String measureValue, String errorCode, String errorMsg, Map<String, String> dimensionMap);

    void commitCount(String module, String monitorPoint, String measureValue, double count, Map<String, String> dimensionMap);

    void updateUserAccount(String usernickString, String userIdString);

    void pageAppear(Object page);

    void pageDisAppear(Object page);

    void updatePageProperties(Object page, Map<String, String> properties);

    void updateNextPageProperties(Map<String, String> properties);
}

/*
 * Callback receiving reported data, either alone or with string extras.
 */
package com.brivitro.framework.smartscanner.listener;

import java.util.Map;

public interface ReportListener {

    void onData(String data);

    void onDataWithExtras(String data, Map<String, String> extras);
}

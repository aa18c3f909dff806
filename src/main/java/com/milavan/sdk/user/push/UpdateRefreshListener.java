package com.milavan.sdk.user.push;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.DataUpdateRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A topic's refresh, told the sync state's key-values (such as delivery_course); at most once a
 * second.
 */
public abstract class UpdateRefreshListener implements DataUpdateRefreshListener {

    public abstract void onUpdateRefresh(Map<String, String> map);

    @Override
    public void onRefresh() {
        Map<String, String> state;
        synchronized (CDSSContext.kvParams) {
            state = new HashMap<>(CDSSContext.kvParams);
        }
        onUpdateRefresh(state);
    }

    @Override
    public int refreshTime() {
        return 1000;
    }
}

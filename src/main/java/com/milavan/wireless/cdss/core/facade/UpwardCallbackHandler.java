package com.milavan.wireless.cdss.core.facade;

import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponse;
import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponseDataRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands each row of an upward result to the callback waiting for it; a callback is called once.
 */
public class UpwardCallbackHandler {

    private final List<UpwardCallback> mCallbacks = new ArrayList<>();

    public void addUpwardCallback(UpwardCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    public void handlerUpwardCallback(UpwardRequestResponse response) {
        List<UpwardCallback> matched = new ArrayList<>();
        List<UpwardRequestResponseDataRow> rows = new ArrayList<>();
        synchronized (mCallbacks) {
            for (UpwardRequestResponseDataRow row : response.getDataRows()) {
                Iterator<UpwardCallback> iterator = mCallbacks.iterator();
                while (iterator.hasNext()) {
                    UpwardCallback callback = iterator.next();
                    if (callback.getTopic() != null && callback.getTopic().equals(response.topic)
                            && callback.getLocalId() != null && callback.getLocalId().equals(row.localId)) {
                        iterator.remove();
                        matched.add(callback);
                        rows.add(row);
                    }
                }
            }
        }
        for (int i = 0; i < matched.size(); i++) {
            matched.get(i).onCallback(rows.get(i));
        }
    }
}

package com.milavan.wireless.im.support;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.Map;

/**
 * Broadcasts inside the app.
 */
public class LocalBroadcast implements Broadcast {

    private final Context context;

    public LocalBroadcast(Context context) {
        this.context = context;
    }

    @Override
    public void sendBroadcast(String action, Map<String, Serializable> extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            for (Map.Entry<String, Serializable> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

package com.milavan.sdk.user.push;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Station pushes (message type 20: a parcel left at or taken from a station): the delivery lists
 * refresh ("order_refresh").
 */
public class Station20PushListener implements IACCSListener {
    static final int TYPE_STATION = 20;

    private final Context context;

    public Station20PushListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onData(String data, String userId) throws Exception {
        JSONObject object = new JSONObject(data);
        int type = object.optInt("message_type", object.optInt("messageType", -1));
        if (type == TYPE_STATION) {
            context.sendBroadcast(new Intent("order_refresh"));
        }
    }
}

package com.brivitro.pda.device.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 扫描板广播的接收：按 action 分发给登记的 ActionReceiver
 */
public abstract class ScanEventBase {

    private Context context;
    private final Map<String, ActionReceiver> actions = new LinkedHashMap<>();
    private BroadcastReceiver receiver;

    protected void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    protected void addAction(String action, ActionReceiver actionReceiver) {
        actions.put(action, actionReceiver);
    }

    /**
     * 登记全部 action；已登记过时先注销，不会重复接收
     */
    protected void registerActions() {
        unregister();
        IntentFilter filter = new IntentFilter();
        for (String action : actions.keySet()) {
            filter.addAction(action);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ActionReceiver actionReceiver = actions.get(intent.getAction());
                if (actionReceiver != null) {
                    actionReceiver.onReceive(context, intent);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregister() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
        }
        receiver = null;
    }

    public void release() {
        unregister();
        actions.clear();
    }
}

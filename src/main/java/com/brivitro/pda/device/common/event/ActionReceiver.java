package com.brivitro.pda.device.common.event;

import android.content.Context;
import android.content.Intent;

/**
 * 某个广播 action 的处理者
 */
public interface ActionReceiver {

    void onReceive(Context context, Intent intent);
}

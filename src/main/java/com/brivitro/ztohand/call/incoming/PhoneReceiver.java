/*
 * Turns phone broadcasts into numeric status events for the shared PhoneStatusObservable, but only
 * when the device check passes and an online user with an employee code exists. An outgoing-call
 * broadcast yields status 2 with the dialled number and ends there. Any other broadcast is read as
 * a call-state change: it first starts IncomingService, then maps ringing, idle and off-hook to 1,
 * 3 and 4. Broadcasts without a number are dropped.
 */
package com.brivitro.ztohand.call.incoming;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.toolbox.util.StackTraceUtil;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.service.IncomingService;

public class PhoneReceiver extends BroadcastReceiver {
    public PhoneReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || PadUtil.isOriginalPda()) {
            return;
        }
        final User entity = AccountUtil.getOnlineUser();
        if (entity == null || TextUtils.isEmpty(entity.getEmpCode())) {
            return;
        }
        String action = intent.getAction();

        //去电监听
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            PhoneStatusObservable.getInstance().notifyStatus(2, phoneNumber);
            return;
        }
        //来电监听
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Returning here also skips starting IncomingService, so a state change with no incoming
        // number starts nothing.
        if (TextUtils.isEmpty(incomingNumber)) {
            return;
        }
        LogUtil.d("====CallLogManager====", "action = " + action);
        LogUtil.d("====CallLogManager====", "onCallStateChanged state = " + state);
        LogUtil.d("====CallLogManager====", "incomingNumber = " + incomingNumber);

        // A failure to start the service is only logged, so the status notification below still
        // runs.
        try {
            // From API 26 a service started from the background has to go through
            // startForegroundService, while older versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //开启前台服务
                context.startForegroundService(new Intent(context, IncomingService.class));
            } else {
                context.startService(new Intent(context, IncomingService.class));
            }
        } catch (Throwable e) {
            LogUtil.e("====CallLogManager====", StackTraceUtil.getStackTrace(e));
        }

        //电话状态发生改变时监听
        if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_RINGING)) {
            PhoneStatusObservable.getInstance().notifyStatus(1, incomingNumber);
        } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_IDLE)) {
            PhoneStatusObservable.getInstance().notifyStatus(3, incomingNumber);
        } else if (TextUtils.equals(state, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            PhoneStatusObservable.getInstance().notifyStatus(4, incomingNumber);
        }
    }
}

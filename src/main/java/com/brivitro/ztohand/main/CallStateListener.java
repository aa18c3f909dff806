/*
 * Implements the incoming-call listener only by logging. Each callback writes one debug line under
 * TAG with the number, or with the error code and message, and changes no state. Callers get
 * nothing back, so handling a call event means adding code to these methods.
 */
package com.brivitro.ztohand.main;

import com.brivitro.base.app.Log;
import com.brivitro.framework.incoming.IncomingCallListener;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * <pre>
 *     desc      : 来电监听实现
 * </pre>
 */
public class CallStateListener implements IncomingCallListener {

    public static final String TAG = "====InComingListener====";
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public CallStateListener() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void onIncomingNumber(String number, boolean isaVolte) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null number does not throw here, because string concatenation prints it as "null".
        Log.d(TAG, "onIncomingNumber = > number = " + number + "\t是否支持VOLTE = " + isaVolte);
    }

    @Override
    public void onMissedCall(String number) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The missed-call log contains only the number, with the same marker format as the other
        // events.
        Log.d(TAG, "onMissedCall = > number = " + number);
    }

    @Override
    public void onCalling(String number) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "onCalling = > number = " + number);
    }

    @Override
    public void onRejected(String number) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "onRejected = > number = " + number);
    }

    @Override
    public void onError(int code, String codeString) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.d(TAG, "onError = > code = " + code + "\t msg = " + codeString);
    }
}

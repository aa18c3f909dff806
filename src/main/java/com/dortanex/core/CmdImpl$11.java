/*
 * Runnable that delivers a stored response string to the callback's onResponse on whatever thread
 * runs it. An exception from the callback is caught and logged as a warning with the
 * "responseCmd:" prefix, so it does not reach the executing thread.
 */
package com.dortanex.core;

import com.dortanex.core.CmdImpl.CmdCallback;

import com.common.log.CRLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CmdImpl$11 implements Runnable {
    final CmdCallback callback;
    final String response;
    final CmdImpl cmdImpl;

    CmdImpl$11(CmdImpl cmdImpl, CmdCallback cmdCallback, String str) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        this.cmdImpl = cmdImpl;
        this.callback = cmdCallback;
        this.response = str;
    }

    @Override
    public void run() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            this.callback.onResponse(this.response);
        } catch (Exception e) {
            CRLog.w("CmdImpl", "responseCmd:" + e.getMessage());
        }
    }
}

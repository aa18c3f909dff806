/*
 * Runnable that delivers a stored exception to the callback's onException on whatever thread runs
 * it. Anything the callback throws is caught and logged as a warning prefixed "responseCmdEx:", so
 * failures in the handler stay inside this runnable.
 */
package com.dortanex.core;

import com.dortanex.core.CmdImpl.CmdCallback;

import com.common.log.CRLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CmdImpl$12 implements Runnable {
    final CmdCallback callback;
    final Exception exception;
    final CmdImpl cmdImpl;

    CmdImpl$12(CmdImpl cmdImpl, CmdCallback cmdCallback, Exception exception) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        this.cmdImpl = cmdImpl;
        this.callback = cmdCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            this.callback.onException(this.exception);
        } catch (Exception e) {
            CRLog.w("CmdImpl", "responseCmdEx:" + e.getMessage());
        }
    }
}

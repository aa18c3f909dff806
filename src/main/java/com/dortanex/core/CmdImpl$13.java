/*
 * Runnable that passes a stored exception to the callback's onException. Unlike the otherwise
 * identical response-error runnable, a failure thrown by the callback is logged at info level with
 * the "sendCmdException:" prefix and is not rethrown.
 */
package com.dortanex.core;

import com.dortanex.core.CmdImpl.CmdCallback;

import com.common.log.CRLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CmdImpl$13 implements Runnable {
    final CmdCallback callback;
    final Exception exception;
    final CmdImpl cmdImpl;

    CmdImpl$13(CmdImpl cmdImpl, CmdCallback cmdCallback, Exception exception) {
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
            CRLog.i("CmdImpl", "sendCmdException:" + e.getMessage());
        }
    }
}

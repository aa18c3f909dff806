/*
 * Runnable that fetches CmdImpl's current adapter through the static getCmdAdapter accessor and
 * hands it back to setCmdAdapter, so the setter runs on the thread that executes this runnable.
 * Any exception is logged at info level and swallowed.
 */
package com.dortanex.core;

import com.common.log.CRLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CmdImpl$7 implements Runnable {
    final CmdImpl cmdImpl;

    CmdImpl$7(CmdImpl cmdImpl) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        this.cmdImpl = cmdImpl;
    }

    @Override
    public void run() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        try {
            this.cmdImpl.setCmdAdapter(CmdImpl.getCmdAdapter(this.cmdImpl));
        } catch (Exception e) {
            CRLog.i("CmdImpl", "setCmdAdapterAsync:" + e.getMessage());
        }
    }
}

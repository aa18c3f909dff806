/*
 * Runnable that marks CmdImpl's current server as busy for silentTime. If the stored address is
 * non-empty, it adds a BusyServer for it to the busy list and clears the address. A null or empty
 * address is only logged.
 */
package com.dortanex.core;

import android.text.TextUtils;

import com.common.log.CRLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CmdImpl$8 implements Runnable {
    final int silentTime;
    final CmdImpl cmdImpl;

    CmdImpl$8(CmdImpl cmdImpl, int i) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        this.cmdImpl = cmdImpl;
        this.silentTime = i;
    }

    @Override
    public void run() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CRLog.i("CmdImpl", "server busy, ignore Server addr:" + CmdImpl.getServerAddr(this.cmdImpl) + " silentTime:" + this.silentTime);
        if (!TextUtils.isEmpty(CmdImpl.getServerAddr(this.cmdImpl))) {
            CmdImpl.getBusyServers(this.cmdImpl).add(this.cmdImpl.new BusyServer(CmdImpl.getServerAddr(this.cmdImpl), this.silentTime));
            // Cleared only after the BusyServer has copied the address, so the entry keeps it.
            CmdImpl.setServerAddr(this.cmdImpl, null);
        }
    }
}

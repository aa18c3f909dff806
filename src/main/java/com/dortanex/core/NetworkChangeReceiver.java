/*
 * On each broadcast it receives, compares the network type reported by AndroidTools with the one
 * stored in Login. Only when they differ does it store the new type, refresh the login and notify
 * the Call singleton; broadcasts that leave the type unchanged do nothing.
 */
package com.dortanex.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.log.CRLog;
import com.common.tool.AndroidTools;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class NetworkChangeReceiver extends BroadcastReceiver
{
    /**
     * The Login whose stored network type is compared and updated.
     */
    final Login login;
    
    NetworkChangeReceiver(final Login login) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        this.login = login;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The text form of the network type is read only for the log line below.
        final String networkTypeStr = AndroidTools.getNetworkTypeStr(context);
        final int networkType = AndroidTools.getNetworkType(context);
        if (Login.getNetworkType(this.login) != networkType) {
            CRLog.d("Login", "NetChanged networkType:" + networkType + " oldNetworkType:" + Login.getNetworkType(this.login) + " typeStr:" + networkTypeStr);
            // Storing the new type before refreshing means a repeated broadcast with the same type
            // is skipped.
            Login.setNetworkType(this.login, networkType);
            Login.refreshLogin(this.login);
            Call.getInstance().onNetworkTypeChanged();
        }
    }
}

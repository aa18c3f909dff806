/*
 * Callback bound to a NetTestingActivity that displays a received IP: the sso_zto_ip label string
 * and the IP are concatenated and passed to the activity's setText with the tvSsoZtoIp id.
 */
package com.brivitro.ztohand.net.test;

import com.evrovel.zto.sys.R;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

class NetTestingActivity$5 implements NetTestCallback.IpCallback {
    /**
     * Activity holding the tvSsoZtoIp view; assigned in the constructor only.
     */
    final NetTestingActivity activity;

    NetTestingActivity$5(NetTestingActivity activity) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        this.activity = activity;
    }

    @Override // com.brivitro.ztohand.net.test.NetTestCallback.IpCallback
    public void onIpReceived(String ip) {
        if (this == null) {
            AccessGuard.onNullReference();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Concatenation means a null ip shows the label followed by null rather than failing.
        this.activity.setText(R.id.tvSsoZtoIp, this.activity.getString(R.string.sso_zto_ip) + ip);
    }
}

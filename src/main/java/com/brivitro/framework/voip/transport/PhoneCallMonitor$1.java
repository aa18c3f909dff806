/*
 * Listens for telephony call-state changes for one PhoneCallMonitor. It forwards them as
 * onCallEnded, onCallRinging and onCallOffHook calls on the object returned by access$3400, gated
 * by values read through the monitor's access methods.
 */
package com.brivitro.framework.voip.transport;

import android.telephony.PhoneStateListener;
import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class PhoneCallMonitor$1 extends PhoneStateListener {
	final PhoneCallMonitor this$0;

	PhoneCallMonitor$1(final PhoneCallMonitor this$0) {
		if (this == null) {
			Guard.access$0();
		}
		Exist.started();
		this.this$0 = this$0;
	}

	@Override
	public void onCallStateChanged(final int state, final String incomingNumber) {
		if (this == null) {
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		super.onCallStateChanged(state, incomingNumber);

		switch (state) {
			// 0 is TelephonyManager.CALL_STATE_IDLE. onCallEnded fires when access$4100 holds, or
			// when access$3800 holds and access$4200 does not; the second branch also passes true
			// to access$3900.
			case 0:
				Log.d("rece endcall:", PhoneCallMonitor.access$3400(this$0)+ "  incomingNumber" + incomingNumber);
				if (PhoneCallMonitor.access$3400(this$0) != null) {
					if (PhoneCallMonitor.access$4100(this$0)) {
						PhoneCallMonitor.access$3400(this$0).onCallEnded();
						break;
					}
					if (PhoneCallMonitor.access$3800(this$0) && !PhoneCallMonitor.access$4200(this$0)) {
						PhoneCallMonitor.access$3400(this$0).onCallEnded();
						PhoneCallMonitor.access$3900(this$0, true);
						break;
					}
				}
				break;

			// 1 is CALL_STATE_RINGING. access$3500 is given false even when access$3400 returns
			// null.
			case 1:
				PhoneCallMonitor.access$3500(this$0, false);
				if (PhoneCallMonitor.access$3400(this$0) != null) {
					PhoneCallMonitor.access$3400(this$0).onCallRinging();
					break;
				}
				break;

			// 2 is CALL_STATE_OFFHOOK. It needs access$3800 to be false, the opposite of the
			// second idle branch, and it calls access$3700 and access$3900 before onCallOffHook.
			case 2:
				if (PhoneCallMonitor.access$3600(this$0) && PhoneCallMonitor.access$3400(this$0) != null && !PhoneCallMonitor.access$3800(this$0)) {
					PhoneCallMonitor.access$3700(this$0, true);
					PhoneCallMonitor.access$3900(this$0, false);
					PhoneCallMonitor.access$3400(this$0).onCallOffHook(PhoneCallMonitor.access$4000(this$0));
					break;
				}
				break;

			default:
				break;
		}
	}
}

/*
 * Stand-in for the ieclipse pay library's Alipay helper (cn.ieclipse.pay.a.a_2, obfuscated), which
 * hands an order to the Alipay app. No payment can be made here: every order comes back unpaid
 * (status 6001, cancelled), on the calling thread.
 */
package cn.ieclipse.pay.a;

import android.app.Activity;

public class a_2 {

    /** Alipay's status for an order the user did not pay. */
    public static final int STATUS_CANCELLED = 6001;

    public interface payHandleListener {
        void onPayCallback(int status);
    }

    private final Activity activity;
    private payHandleListener listener;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(payHandleListener listener) {
        this.listener = listener;
    }

    /** Pays the order string. */
    public void c(String orderInfo) {
        if (listener != null) {
            listener.onPayCallback(STATUS_CANCELLED);
        }
    }
}

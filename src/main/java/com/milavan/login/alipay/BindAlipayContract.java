package com.milavan.login.alipay;

import android.app.Activity;

import com.milavan.login.api.AlipayAuthResult;

/**
 * The Alipay authorisation flow: the sign from the server, the Alipay SDK's authorisation with it,
 * and who is told the auth code.
 */
public interface BindAlipayContract {

    /** Told how an authorisation ended; an error is shown as a toast unless overridden. */
    abstract class GetAuthCallback {
        private Activity activity;

        public GetAuthCallback() {
        }

        public GetAuthCallback(Activity activity) {
            this.activity = activity;
        }

        public abstract void onAuthSuccess(AlipayAuthResult result);

        /** The sign could not be had or the user did not authorise (code 5: cancelled). */
        public void onRequestError(int errorCode, String errorMessage) {
            onErrorToast(errorMessage);
        }

        public void onErrorToast(String msg) {
            if (activity != null && msg != null) {
                android.widget.Toast.makeText(activity, msg, android.widget.Toast.LENGTH_SHORT).show();
            }
        }

        public Activity provideActivity() {
            return activity;
        }
    }
}

/*
 * Handles the reply to a withdrawal request made by TakeMoneyActivity. A true result posts a
 * refresh mail, shows a success toast and finishes the activity. A false result shows a failure
 * toast that includes cash_error_message when present. Both callbacks clear the request and
 * dismiss the progress dialog.
 */
package com.milavan.sdk.user.profile.statement;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.module.SimpleMsg;

import me.drakeet.mailotto.Mail;
import me.drakeet.mailotto.Mailbox;

import org.json.JSONException;
import org.json.JSONObject;

class TakeMoneyResponseHandler implements CPJsonObjectRequest.RequestHandler {
	final TakeMoneyActivity activity;

	TakeMoneyResponseHandler(TakeMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponseSuccess(JSONObject jsonObject) {
		// A reply without a result key shows no toast, and cleanup below still runs; a
		// JSONException is only printed.
		if (jsonObject.has("result")) {
			try {
				if (jsonObject.getBoolean("result")) {
					// The mail is addressed to StatementActivity, so the statement screen is told
					// to refresh its balance.
					Mail mMail = new Mail("Should refresh balance", StatementActivity.class);
					Mailbox.getInstance().post(mMail);
					Toast.makeText(activity, "提现成功", Toast.LENGTH_LONG).show();
					activity.finish();
				} else {
					Toast.makeText(
							activity,
							"提现失败"
									+ (jsonObject.has("cash_error_message") ? ":"
											+ jsonObject.getString("cash_error_message") : ""),
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The keyboard is hidden whatever the result, which still works after finish() because
		// finish() does not destroy the activity at once.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(TakeMoneyActivity.getInputView(activity).getWindowToken(), 0);
		activity.clearRequest(null);
		activity.dismissProgressDialog();
	}

	@Override
	public void onResponseFailed(SimpleMsg simpleMsg) {
		Toast.makeText(activity, "提现失败:" + simpleMsg.getMsg(), Toast.LENGTH_LONG).show();
		activity.clearRequest(null);
		activity.dismissProgressDialog();
	}
}

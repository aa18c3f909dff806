/*
 * Shows one SMS notification row, with the waybill number, send state, receiver name and address,
 * and offers resend and dial actions for failed sends. setData stores the info that the click
 * handlers read later. sendMessage posts a resend request to the SDK's Volley queue and, on
 * success, marks the info as not failed and redraws the state. makePhoneCall opens the dialer with
 * the receiver's number.
 */
package com.milavan.sdk.smsrecord;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.module.Result;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.SmsNotificationInfo;

import java.util.TreeMap;

public class SmsNotificationInfoViewHolder extends BaseViewHolder {
    /**
     * Null until setData runs; both action handlers check it for null before use.
     */
    SmsNotificationInfo mNotificationInfo;
    private TextView mMailNo;
    private TextView mNotifyState;
    private TextView mReceiverName;
    private TextView mReceiverAddress;
    /**
     * Holds the resend and dial buttons; setNotificationState shows it only for failed sends.
     */
    private View mActions;

    public SmsNotificationInfoViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
        setupViews();
    }

    private void setupViews() {
        mMailNo = (TextView) findViewById(R.id.mail_number);
        mNotifyState = (TextView) findViewById(R.id.notify_state);
        mReceiverName = (TextView) findViewById(R.id.receiver_name);
        mReceiverAddress = (TextView) findViewById(R.id.receiver_address);
        mActions = findViewById(R.id.actions_module);

        View actionSendMessage = findViewById(R.id.action_send_message);
        View actionMakePhoneCall = findViewById(R.id.action_make_phone_call);

        // The listeners are attached once, when the holder is created, and read mNotificationInfo
        // at click time, so they act on whichever item was bound last.
        actionSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        actionMakePhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePhoneCall();
            }
        });
    }

    public void setData(SmsNotificationInfo notificationInfo) {
        mNotificationInfo = notificationInfo;
        // The waybill number is prefixed with a fixed label.
        mMailNo.setText("运单号：" + notificationInfo.getMailNo());

        setNotificationState(mNotificationInfo);
        mReceiverName.setText(notificationInfo.getReceiverName());
        mReceiverAddress.setText(notificationInfo.getReceiverAddress());
    }

    /**
     * A failure shows its description, or a default text when that is empty, plus the failure
     * colour, a left icon and the actions; success shows a fixed text and colour, clears the icon
     * and hides the actions. Both branches set every property, so reused rows stay correct.
     */
    final void setNotificationState(SmsNotificationInfo notificationInfo) {
        if (notificationInfo.isFailed()) {
            String failedDesc = notificationInfo.getFailedDesc();
            mNotifyState.setText(StringUtil.isEmpty(failedDesc) ? "发送失败" : failedDesc);
            mNotifyState.setTextColor(getResources().getColor(R.color.cn_send_sms_failed_text));
            mNotifyState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cn_icon_send_sms_failed, 0, 0, 0);
            mActions.setVisibility(View.VISIBLE);
        } else {
            mNotifyState.setText("发送成功");
            mNotifyState.setTextColor(getResources().getColor(R.color.cn_send_sms_success_text));
            mNotifyState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mActions.setVisibility(View.GONE);
        }
    }

    final void sendMessage() {
        // A receiver phone is required here too, although the resend request itself sends only the
        // notification id.
        if (mNotificationInfo == null || StringUtil.isEmpty(mNotificationInfo.getReceiverPhone())) {
            Toast.makeText(getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // Keeps the info bound at send time, so the success flag is changed on that object.
        final SmsNotificationInfo sentInfo = mNotificationInfo;
        // The listener handles only the parsed Result; on success it flips the failed flag and
        // redraws the state.
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_sms_sendrepeat_response",
                getResendParams(), new Response.Listener<Result>() {

                    @Override
                    public void onResponse(Result result) {
                        if (result.isSuccess()) {
                            sentInfo.setFailed(false);
                            setNotificationState(mNotificationInfo);
                        }
                        // The progress dialog is dismissed here, whether the resend succeeded or failed.
                        dismissProgressDialog();
                    }
                });
        // Caching is off, so every tap sends a fresh resend request.
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
        // The dialog is shown right after the request is queued and stays up until onResponse
        // runs.
        showProgressDialog("发送中...");
    }

    /**
     * A TreeMap keeps the keys sorted, "method" before "repeat_id"; a notification id of 42 is
     * sent as repeat_id "42".
     */
    private TreeMap<String, String> getResendParams() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("method", "milavan.yima.sms.sendrepeat");
        params.put("repeat_id", Long.toString(mNotificationInfo.getSmsNotificationId()));
        return params;
    }

    final void makePhoneCall() {
        if (mNotificationInfo == null || StringUtil.isEmpty(mNotificationInfo.getReceiverPhone())) {
            Toast.makeText(getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and leaves
        // placing the call to the user.
        String phone = "tel:" + mNotificationInfo.getReceiverPhone();
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
        startActivityWithoutRouter(dialIntent);
    }


}

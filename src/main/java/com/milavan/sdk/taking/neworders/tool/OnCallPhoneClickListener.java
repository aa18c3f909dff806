/*
 * Click handler that opens the phone number set on it. On a click with a non-empty number it reads
 * a stored flag that defaults to true. While the flag is true it shows a notice dialog whose
 * confirm button clears the flag and then dials, so the notice appears until it is first confirmed
 * and later clicks dial at once. setPhone must be called before a click, otherwise only an error
 * is logged.
 */
package com.milavan.sdk.taking.neworders.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.PreferencesUtils;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.taking.R;

public class OnCallPhoneClickListener implements View.OnClickListener {
    private static final String TAG = OnCallPhoneClickListener.class.getSimpleName();

    private final Context context;
    /**
     * Read when the click happens, not when the listener is built, so the latest value given to
     * setPhone is the one dialed.
     */
    String phone;

    public OnCallPhoneClickListener(Context context) {
        this.context = context;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        if (phone != null && !phone.isEmpty()) {
            boolean aliPhoneTipsPresented = PreferencesUtils.getBoolean("is_ali_phone_first_use_for_orders", true);
            if (aliPhoneTipsPresented) {
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setTitle("沟通须知")
                        .setMessage(context.getString(R.string.cn_aliphone_tips))
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setTitleIcon(R.drawable.cn_icon_error)
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cleared only here; the dialog cannot be cancelled or closed by
                                // an outside touch, so the flag stays true until this button is
                                // pressed.
                                PreferencesUtils.putBoolean("is_ali_phone_first_use_for_orders", false);
                                callPhone(phone);
                            }
                        })
                        .create();
                dialog.show();
            } else {
                callPhone(phone);
            }
        } else {
            Log.e(TAG, "[3804] Phone number is null.");
        }
    }

    final void callPhone(String phoneNumber) {
        // ACTION_VIEW on a tel: URI hands the number to whichever app handles viewing it, such as
        // a dialer, rather than placing the call itself.
        Intent tel = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
        context.startActivity(tel);
    }
}

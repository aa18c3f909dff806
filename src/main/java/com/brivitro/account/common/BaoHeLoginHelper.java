package com.brivitro.account.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Login through the BaoHe app: the login screen hands over to BaoHe, which comes back to it with
 * the account and password the user picked there.
 */
public class BaoHeLoginHelper {

    public static final String LOGIN_URI = "ztobaohe://login";
    public static final String EXTRA_FROM = "from";
    public static final String FROM_BAOHE = "baohe";
    public static final String EXTRA_USER_CODE = "userCode";
    public static final String EXTRA_PASSWORD = "password";

    public interface Callback {
        void onLogin(String userCode, String password);
    }

    public static void startLogin(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LOGIN_URI + "?package=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装宝盒", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes on the account BaoHe sent back; any other intent is left alone.
     */
    public static void handleIntent(Activity activity, Intent intent, Callback callback) {
        if (intent == null || !FROM_BAOHE.equals(intent.getStringExtra(EXTRA_FROM))) {
            return;
        }
        String userCode = intent.getStringExtra(EXTRA_USER_CODE);
        String password = intent.getStringExtra(EXTRA_PASSWORD);
        if (!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(password)) {
            callback.onLogin(userCode, password);
        }
    }
}

/*
 * Activity started from a tapped push: onCreate takes the notificationExtras string from the
 * launching intent, wraps it in a PushNotificationMessage and passes it to the PushListener's
 * onNotificationClicked with this activity as context. onResume only adds FLAG_ACTIVITY_NEW_TASK
 * to the held intent and logs it.
 */
package com.brivitro.huawei.push;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.stetho.common.LogUtil;
import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.listener.PushListener;

public class HuaweiLoadActivity extends AppCompatActivity {
    private static final String TAG = "HuaweiLoadActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; the message is still delivered, carrying null extras.
        String notificationExtras = getIntent().getStringExtra("notificationExtras");
        LogUtil.d(TAG + "--", "onCreate---" + notificationExtras);

        PushNotificationMessage message = new PushNotificationMessage();
        message.notificationExtras = notificationExtras;
        PushListener pushListener = PushConfig.getInstance().getPushListener();
        if (pushListener != null) {
            pushListener.onNotificationClicked(HuaweiLoadActivity.this, message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Changes only the stored intent object; nothing is relaunched here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtil.d(TAG + "--", intent.toUri(1));
    }
}

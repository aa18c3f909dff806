package com.milavan.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.login.LoginManager;
import com.milavan.ui.BaseActivity;

/**
 * Confirms a login by scanning a QR code (the scanned milavan url): the user agrees and the url
 * is opened with the signed-in session, or declines.
 */
public class ScanAuthActivity extends BaseActivity {
    public static final String EXTRA_URL = "milavan_url";

    public static void action(Context context, String milavanUrl) {
        Intent intent = new Intent(context, ScanAuthActivity.class);
        intent.putExtra(EXTRA_URL, milavanUrl);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(this);
        tip.setText("确认在其他设备上登录？");
        Button confirm = new Button(this);
        confirm.setText("确认登录");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getIntent().getStringExtra(EXTRA_URL);
                String session = LoginManager.instance().getSessionCode();
                if (url != null && session != null) {
                    String target = url + (url.contains("?") ? "&" : "?") + "session_code=" + android.net.Uri.encode(session);
                    WebViewActivity.action(ScanAuthActivity.this, "扫码登录", target);
                }
                finish();
            }
        });
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(tip);
        layout.addView(confirm);
        layout.addView(cancel);
        setContentView(layout);
    }
}

package com.brivitro.ztohand.main.find.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.web.oldweb.WebActivity;

/**
 * 发现页的留言板（H5）：打开时没有指定地址就进留言板首页。
 */
public class LiuYanWebActivity extends WebActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LiuYanWebActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("url") == null) {
            intent.putExtra("url", AppConfig.getInstance().getBaseUrl() + "liuyan/index.html");
        }
        if (intent.getStringExtra("title") == null) {
            intent.putExtra("title", "留言板");
        }
        super.onCreate(savedInstanceState);
    }
}

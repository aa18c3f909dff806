package com.brivitro.ztohand.web;

import android.app.Activity;
import android.content.Intent;

import com.brivitro.ztohand.web.oldweb.WebActivity;
import com.evrovel.zto.sys.R;

/**
 * 每日答题（及错题回看）页：H5 页面，关闭时经 register_closeWindow 发出答题关闭、完成事件
 */
public class AnswerActivity extends WebActivity {

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("title", activity.getString(R.string.main_daily_answer));
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}

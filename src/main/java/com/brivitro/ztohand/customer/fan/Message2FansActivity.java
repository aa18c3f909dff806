package com.brivitro.ztohand.customer.fan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.toolbox.util.DateUtil;
import com.brivitro.ztohand.customer.api.CustomerApi;
import com.evrovel.zto.sys.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 给粉丝（微信下单的寄件人）发消息：收件任务、收件记录详情和单号详情里点粉丝图标打开，写一条消息发给
 * 寄件人；发送成功后关闭
 */
public class Message2FansActivity extends ZZTActivity {

    private static final String EXTRA_NAME = "EXTRA_NAME";
    private static final String EXTRA_MOBILE = "EXTRA_MOBILE";
    private static final String EXTRA_SEND_ID = "EXTRA_SEND_ID";
    private static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";

    private EditText etMessage;

    /**
     * sendId：粉丝（寄件人）的用户 id；orderCode：订单号，没有时为空串
     */
    public static void start(Context context, String name, String mobile, String sendId, String orderCode) {
        Intent intent = new Intent(context, Message2FansActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_MOBILE, mobile);
        intent.putExtra(EXTRA_SEND_ID, sendId);
        intent.putExtra(EXTRA_ORDER_CODE, orderCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_to_fans;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("给粉丝发消息");
        String name = getIntent().getStringExtra(EXTRA_NAME);
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        ((TextView) findViewById(R.id.tv_fan_name)).setText((name == null ? "" : name) + " " + (mobile == null ? "" : mobile));
        etMessage = findViewById(R.id.et_fan_message);
        findViewById(R.id.btn_fan_send).setOnClickListener(v -> send());
    }

    final void send() {
        String content = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入消息内容");
            return;
        }
        Map<String, String> message = new HashMap<>();
        message.put("sendUserID", getIntent().getStringExtra(EXTRA_SEND_ID));
        message.put("userName", getIntent().getStringExtra(EXTRA_NAME));
        message.put("orderCode", getIntent().getStringExtra(EXTRA_ORDER_CODE));
        message.put("content", content);
        message.put("sendDate", DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        showWaiting();
        CustomerApi.sendFanMessage(message, (success, msg) -> {
            dismiss();
            toast(msg);
            if (success) {
                finish();
            }
        });
    }
}

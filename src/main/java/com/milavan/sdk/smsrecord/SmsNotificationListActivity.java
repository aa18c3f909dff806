package com.milavan.sdk.smsrecord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.milavan.sdk.module.SendRecord;

/**
 * The notifications of one send record (cp://smsnotificationlist, route
 * milavan_sms_notification_list, the record under SendRecord.KEY_SEND_RECORD): the record, the
 * failed/sent count, then each notification with a resend and a call for the failed ones.
 */
public class SmsNotificationListActivity extends AppCompatActivity {
    SmsNotificationDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SendRecord record = getIntent().getParcelableExtra(SendRecord.KEY_SEND_RECORD);
        if (record == null) {
            finish();
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        adapter = new SmsNotificationDetailAdapter(record);
        list.setAdapter(adapter);
    }
}

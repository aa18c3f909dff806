package com.milavan.sdk.sendrecord;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.adapter.ListRecyclerViewAdapter;
import com.milavan.sdk.common.base.adapter.VolleyLoader;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.module.SendRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The courier's SMS send records (cp://sendrecord, route delivery_sms_send_record), newest first,
 * each day under its caption; a record opens its notifications.
 */
public class SendRecordActivity extends AppCompatActivity {
    public static final String METHOD = "milavan.yima.sms.sendrecord.list";
    ListRecyclerViewAdapter<SendRecord> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        adapter = new ListRecyclerViewAdapter<SendRecord>() {
            @Override
            public VolleyLoader getNetworkLoader() {
                return new VolleyLoader<SendRecord[]>(SendRecord.class, METHOD, null) {
                    @Override
                    protected void onResponse(SendRecord[] records) {
                        markSections(records, new Date());
                    }
                };
            }

            @Override
            protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent) {
                SendRecordStatusViewHolder holder = new SendRecordStatusViewHolder(context, parent, R.layout.cn_sendrecord_item);
                holder.needStatus(true);
                return holder;
            }

            @Override
            protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
                ((SendRecordStatusViewHolder) holder).setRecord(getList().get(position));
            }
        };
        list.setAdapter(adapter);
    }

    /** The first record of each day starts a section: "今天" for today, else the date. */
    static void markSections(SendRecord[] records, Date now) {
        if (records == null) {
            return;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(now);
        String previous = null;
        for (SendRecord record : records) {
            String date = day.format(new Date(record.getCreateTime()));
            record.setSection(!date.equals(previous));
            record.setTimeDesc(date.equals(today) ? "今天" : date);
            previous = date;
        }
    }
}

package com.brivitro.ztohand.smssend.record;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.request.SMSTimingRecordRequest;
import com.brivitro.ztohand.smssend.api.entity.response.SMSTimingRecordResponse;
import com.brivitro.ztohand.smssend.send.SmsTimingActivity;
import com.evrovel.zto.sys.R;

/**
 * 定时短信任务（NEW_SMS_TIMING_SEARCH）：发送时间、内容、执行状态；点开看详情，改时间或删除后重新查询
 */
public class SMSTimingRecordActivity extends ZZTActivity {

    private static final int REQUEST_DETAIL = 101;
    private TimingRecordAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sms_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.sms_timing_record));
        pageCode = "sms_timing_page";
        adapter = new TimingRecordAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                SmsTimingActivity.startForResult(this, adapter.getItem(position), REQUEST_DETAIL));
        load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL && resultCode == SmsTimingActivity.RESULT_CHANGED) {
            load();
        }
    }

    private void load() {
        SMSTimingRecordRequest request = new SMSTimingRecordRequest();
        request.setPageIndex(1);
        request.setPageSize(100);
        SmsApi.getInstance().queryTimingRecords(request, new NetCallback<Response<SMSTimingRecordResponse>>() {
            @Override
            public void onSuccess(Response<SMSTimingRecordResponse> response) {
                if (response.isStatus() && response.getResult() != null) {
                    adapter.setNewData(response.getResult().getItems());
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                toast(message);
            }
        });
    }
}

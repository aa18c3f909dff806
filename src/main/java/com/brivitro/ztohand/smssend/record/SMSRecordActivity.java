package com.brivitro.ztohand.smssend.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.SendLogsEntity;
import com.brivitro.ztohand.smssend.api.entity.request.SMSQueryRequest;
import com.brivitro.ztohand.smssend.api.entity.request.SMSReSendRequest;
import com.brivitro.ztohand.smssend.api.entity.response.SMSRetryResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信发送记录（全部、成功或失败的）；失败的可勾选后重发
 */
public class SMSRecordActivity extends ZZTActivity {

    private static final String EXTRA_STATUS = "gateway_status";

    private SMSRecordAdapter adapter;
    private int status;

    public static void start(Activity activity, @GateWayType int status) {
        Intent intent = new Intent(activity, SMSRecordActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sms_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.sms_record));
        pageCode = "sms_record_page";
        status = getIntent().getIntExtra(EXTRA_STATUS, GateWayType.SELECT_ALL);
        adapter = new SMSRecordAdapter();
        adapter.setShowCheckBox(status == GateWayType.SELECT_ERROR);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                SendLogsEntity record = adapter.getItem(position);
                record.setSelect(!record.isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        TextView retry = findViewById(R.id.tv_retry);
        retry.setVisibility(status == GateWayType.SELECT_ERROR ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(v -> retrySelected());
        load();
    }

    private void load() {
        SMSQueryRequest request = new SMSQueryRequest();
        request.setPageIndex(1);
        request.setPageSize(100);
        request.setStatus(status);
        showProgress(getString(R.string.sms_loading));
        SmsApi.getInstance().querySendRecords(request, new NetCallback<Response<List<SendLogsEntity>>>() {
            @Override
            public void onSuccess(Response<List<SendLogsEntity>> response) {
                dismiss();
                if (response.isStatus()) {
                    adapter.setNewData(response.getResult());
                } else {
                    toast(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String message) {
                dismiss();
                toast(message);
            }
        });
    }

    private void retrySelected() {
        List<String> ids = new ArrayList<>();
        for (SendLogsEntity record : adapter.getData()) {
            if (record.isSelect()) {
                ids.add(record.getId());
            }
        }
        if (ids.isEmpty()) {
            toast(getString(R.string.sms_select_record));
            return;
        }
        SMSReSendRequest request = new SMSReSendRequest();
        request.setIds(ids);
        SmsApi.getInstance().retrySend(request, new NetCallback<Response<List<SMSRetryResponse>>>() {
            @Override
            public void onSuccess(Response<List<SMSRetryResponse>> response) {
                toast(response.getMessage());
                load();
            }

            @Override
            public void onFail(int code, String message) {
                toast(message);
            }
        });
    }
}

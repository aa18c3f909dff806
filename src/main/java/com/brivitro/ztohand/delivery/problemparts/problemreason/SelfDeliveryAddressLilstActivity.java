package com.brivitro.ztohand.delivery.problemparts.problemreason;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.delivery.problemparts.api.ProblemReasonApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.SelfDeliveryAddressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已保存的自提地址（GET_SELF_PICKUP_ADDR_LIST），上方是要填写的原因；点一条返回给填写页（KEY_ADDRESS_DATA）
 */
public class SelfDeliveryAddressLilstActivity extends ZZTActivity {

    public static final String EXTRA_REASON = "EXTRA_REASON";

    @Override
    public int getContentViewId() {
        return R.layout.activity_self_delivery_address_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.self_delivery_address_title);
        ((android.widget.TextView) findViewById(R.id.tvReason)).setText(getIntent().getStringExtra(EXTRA_REASON));
        final View empty = findViewById(R.id.tvEmpty);
        final BaseQuickAdapter<SelfDeliveryAddressBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<SelfDeliveryAddressBean, BaseViewHolder>(R.layout.item_self_delivery_address, new ArrayList<>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, SelfDeliveryAddressBean item) {
                        helper.setText(R.id.tvAddress, item.getAddress())
                                .setText(R.id.tvPickupTime, item.getPickupTime())
                                .setText(R.id.tvContract, item.getContract());
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("KEY_ADDRESS_DATA", adapter.getItem(position)));
            finish();
        });
        RecyclerView list = findViewById(R.id.rvSelfDeliveryAddress);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        showWaiting();
        new ProblemReasonApi().querySelfPickupAddresses(new NetCallback<Response<List<SelfDeliveryAddressBean>>>() {
            @Override
            public void onSuccess(Response<List<SelfDeliveryAddressBean>> response) {
                dismiss();
                if (!response.isStatus()) {
                    toast(response.getMessage());
                    return;
                }
                List<SelfDeliveryAddressBean> addresses = response.getResult() == null ? new ArrayList<>() : response.getResult();
                adapter.setNewData(addresses);
                empty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String message) {
                dismiss();
                toast(message);
            }
        });
    }
}

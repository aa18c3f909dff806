package com.brivitro.ztohand.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.ZZTActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.api.CustomerApi;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

import java.util.List;

/**
 * 常用客户：列出保存过的客户（CUSTOMER_LIST），点一位即把他作为寄/收件人带回（结果码 1100，"data" 为
 * CustomerEditRequest，与寄件人编辑页返回的相同）
 */
public class CustomerListActivity extends ZZTActivity {

    public static final int RESULT_CUSTOMER = 1100;

    private CustomerAdapter adapter;
    private View emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.customer_list_title);
        emptyView = findViewById(R.id.tv_customer_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_customer_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SimpleCustomerAdapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.con_customer_item) {
                    selectCustomer(adapter.getItem(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadCustomers();
    }

    private void loadCustomers() {
        showProgress("正在加载");
        CustomerApi.queryCustomers(new CustomerApi.OnResult<List<CustomerInfo>>() {
            @Override
            public void onResult(boolean success, List<CustomerInfo> data, String msg) {
                dismiss();
                if (!success) {
                    toast(msg);
                }
                adapter.setNewData(data);
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void selectCustomer(CustomerInfo info) {
        if (info == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("data", toRequest(info));
        setResult(RESULT_CUSTOMER, data);
        finish();
    }

    /**
     * 列表里的客户转为寄/收件人信息（id 保留，再保存时是修改）
     */
    static CustomerEditRequest toRequest(CustomerInfo info) {
        CustomerEditRequest request = new CustomerEditRequest();
        request.setId(info.getId());
        request.setName(info.getName());
        request.setPhone(info.getPhone());
        request.setProfullname(info.getProfullname());
        request.setCityfullname(info.getCityfullname());
        request.setCountyfullname(info.getCountyfullname());
        request.setCustomerAddress(info.getCustomerAddress());
        request.setUsertype(info.getUsertype());
        return request;
    }
}

package com.brivitro.ztohand.main.voip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.customer.api.CustomerApi;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络电话首页的“常用客户”页（应用经 zapp/data/getContactsForVoip 提供）：客户列表（CUSTOMER_LIST），
 * 点一位客户拨打他的电话
 */
public class VoipCustomersFragment extends Fragment {

    private final List<CustomerInfo> customers = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CustomerInfo customer = customers.get(position);
            Map<String, Object> map = new HashMap<>();
            map.put("_called_number", customer.getPhone());
            map.put("_called_name", customer.getName());
            ZBus.asyncCallData(getActivity(), "zvoip/action/startVoip", null, map);
        });
        CustomerApi.queryCustomers((success, data, msg) -> {
            if (adapter == null || getContext() == null) {
                return;
            }
            if (!success) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                return;
            }
            customers.clear();
            adapter.clear();
            if (data != null) {
                customers.addAll(data);
                for (CustomerInfo customer : data) {
                    adapter.add(customer.getName() + "  " + customer.getPhone());
                }
            }
        });
        return listView;
    }
}

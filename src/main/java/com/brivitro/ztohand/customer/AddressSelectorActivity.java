package com.brivitro.ztohand.customer;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.ui.ZZTActivity;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：逐级选省、市、区（地址库 address_library），选到区（或没有下级时）把结果
 * （SelectAddressResult，放在 RouterUtil.EXTRA_RESULT 里）带回；返回键回上一级
 */
@Route(path = "/selector/province")
public class AddressSelectorActivity extends ZZTActivity {

    private final List<AddressLibrary.Region> path = new ArrayList<>();
    private final List<AddressLibrary.Region> regions = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView selectedView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_selector;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar("选择地区");
        selectedView = findViewById(R.id.tv_address_selected);
        ListView listView = findViewById(R.id.lv_address_regions);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> select(regions.get(position)));
        show(null);
    }

    final void select(AddressLibrary.Region region) {
        path.add(region);
        List<AddressLibrary.Region> children = AddressLibrary.children(this, region.getCode());
        if (children.isEmpty() || path.size() == 3) {
            finishWithResult();
        } else {
            show(region.getCode());
        }
    }

    private void show(String parentCode) {
        regions.clear();
        regions.addAll(AddressLibrary.children(this, parentCode));
        names.clear();
        for (AddressLibrary.Region region : regions) {
            names.add(region.getName());
        }
        adapter.notifyDataSetChanged();
        StringBuilder selected = new StringBuilder();
        for (AddressLibrary.Region region : path) {
            selected.append(selected.length() == 0 ? "" : "-").append(region.getName());
        }
        selectedView.setText(selected);
    }

    private void finishWithResult() {
        String province = path.get(0).getCode();
        String city = path.size() > 1 ? path.get(1).getCode() : null;
        String area = path.size() > 2 ? path.get(2).getCode() : null;
        SelectAddressResult result = AddressLibrary.findByCode(this, province, city, area);
        Intent data = new Intent();
        data.putExtra(RouterUtil.EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (path.isEmpty()) {
            super.onBackPressed();
            return;
        }
        path.remove(path.size() - 1);
        show(path.isEmpty() ? null : path.get(path.size() - 1).getCode());
    }
}

package com.brivitro.ztohand.pickup.collection.historyquery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;

import java.util.List;

/**
 * 揽件记录查询：输入运单号或寄收件人姓名、电话查揽件记录，可选时段（近一月或前几个月）
 */
public class PickupHistoryQueryActivity extends ZZTActivity {

    private PickupHistoryFragment fragment;
    private EditText etKeyword;
    private List<SearchDate> searchDates;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pickup_history_query;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("揽件记录查询");
        etKeyword = findViewById(R.id.etKeyword);
        Spinner spDate = findViewById(R.id.spDate);
        searchDates = SearchDateHelper.buildSearchDates();
        spDate.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, searchDates));
        fragment = new PickupHistoryFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.historyContainer, fragment).commitNow();
        findViewById(R.id.tvSearch).setOnClickListener(v -> search());
        spDate.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                fragment.searchByDate(searchDates.get(position));
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                fragment.searchByDate(searchDates.get(0));
            }
        });
    }

    /** 运单号按单号查，其余按姓名、电话查 */
    void search() {
        String text = etKeyword.getText().toString().trim();
        if (!TextUtils.isEmpty(text) && RuleUtil.allBillRule(text)) {
            fragment.searchBillCode(text);
        } else {
            fragment.searchKeyword(text);
        }
    }
}

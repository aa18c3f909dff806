package com.brivitro.ztohand.pickup.collection.historyquery;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.RuleUtil;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 揽件记录查询：PickupHistoryFragment 的宿主（该列表只在本页里取数）。按运单号（合运单规则时）
 * 或姓名、电话查，时段为近一月或之前四个月之一。
 */
public class PickupHistoryQueryActivity extends ZZTActivity {

    private PickupHistoryFragment fragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pickup_history_query;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.pickup_history_query_title));
        fragment = new PickupHistoryFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.flHistoryQuery, fragment).commitNowAllowingStateLoss();
        EditText input = findViewById(R.id.etHistoryQuery);
        findViewById(R.id.tvHistoryQuery).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (RuleUtil.allBillRule(text)) {
                fragment.searchBillCode(text);
            } else {
                fragment.searchKeyword(text);
            }
        });
        TextView date = findViewById(R.id.tvHistoryQueryDate);
        date.setText(SearchDateHelper.buildRecentMonthDate().getDisplayText());
        date.setOnClickListener(v -> {
            List<SearchDate> dates = SearchDateHelper.buildSearchDates();
            String[] names = new String[dates.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = dates.get(i).getDisplayText();
            }
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                date.setText(names[which]);
                fragment.searchByDate(dates.get(which));
            }).show();
        });
    }

    public PickupHistoryFragment getFragment() {
        return fragment;
    }
}

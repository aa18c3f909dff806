package com.brivitro.ztohand.asset.wallet.bill;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.WalletApi;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包账单：入账与出账两页（EXTRA_LOOK_RECORD_INDEX 0 入账、1 出账，推送打开时为入账），
 * 收款类记录（10~12）点开收款凭证
 */
public class BillActivity extends BaseActivity {

    public static final String EXTRA_LOOK_RECORD_INDEX = "EXTRA_LOOK_RECORD_INDEX";

    private final List<EnchashRecordData> records = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "bill_page";
        ListView listView = findViewById(R.id.lv_bill);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.tv_bill_empty));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EnchashRecordData record = records.get(position);
            switch (String.valueOf(record.getTransType())) {
                case "10":
                case "11":
                case "12":
                    //收款凭证
                    WebLauncher.open(this, getString(R.string.receiptDetail), WebUrls.RECEIPT_DETAIL + record.getTransCode());
                    break;
                default:
                    break;
            }
        });
        int index = getIntent().getIntExtra(EXTRA_LOOK_RECORD_INDEX, 0);
        RadioGroup tabs = findViewById(R.id.rg_bill);
        tabs.check(index == 1 ? R.id.rb_bill_out : R.id.rb_bill_in);
        tabs.setOnCheckedChangeListener((group, checkedId) -> load(checkedId == R.id.rb_bill_out ? 1 : 0));
        load(index);
    }

    private void load(int index) {
        showProgress(R.string.wait);
        String empCode = ShareManager.getInstance().getUserInfo().getEmpCode();
        WalletApi.getInstance().queryPurseRecords(empCode, index == 1 ? "out" : "in", new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                dismiss();
                records.clear();
                adapter.clear();
                Response<List<EnchashRecordData>> response = (Response<List<EnchashRecordData>>) result;
                if (response == null || !response.isStatus()) {
                    toast("" + (response == null ? "" : response.getMessage()));
                } else if (response.getResult() != null) {
                    for (EnchashRecordData record : response.getResult()) {
                        records.add(record);
                        adapter.add(getString(index == 1 ? R.string.wallet_out : R.string.wallet_in, record.getTransMoney())
                                + "  " + record.getTransTime() + "\n" + record.getTransCode());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String info) {
                dismiss();
                toast("" + info);
            }
        });
    }
}

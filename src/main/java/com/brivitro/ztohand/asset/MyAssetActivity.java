package com.brivitro.ztohand.asset;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.asset.wallet.MyWalletActivity;
import com.brivitro.ztohand.main.mine.MenuItem;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产：钱包与预付款余额两项，点开钱包页或预付款余额页
 */
public class MyAssetActivity extends BaseActivity implements AssetView {

    private ListView listView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_asset;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "my_asset_page";
        listView = findViewById(R.id.lv_asset);
        loadItems();
    }

    @Override
    public void loadItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(R.string.gr_zto_qianbao));
        items.add(new MenuItem(R.string.pre_deposits_balance));
        showItems(items);
        hideLoading();
    }

    @Override
    public void showItems(List<MenuItem> menuItems) {
        List<String> titles = new ArrayList<>();
        for (MenuItem item : menuItems) {
            titles.add(getString(item.getTitleId()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int titleId = menuItems.get(position).getTitleId();
            if (titleId == R.string.gr_zto_qianbao) {
                startActivity(MyWalletActivity.class);
            } else if (titleId == R.string.pre_deposits_balance) {
                WebLauncher.launch(this, getString(R.string.pre_deposits_balance), WebUrls.ADVANCE_PAY_URL);
            }
        });
    }

    @Override
    public void hideLoading() {
        dismiss();
    }
}

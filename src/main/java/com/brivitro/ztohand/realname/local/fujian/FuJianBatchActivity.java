package com.brivitro.ztohand.realname.local.fujian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.ui.adapter.bean.DaiChuliInnerItem;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 福建批量补录：福建地区已实名的揽件缺少物品名称时，逐单填写物品名称，全部填好后交回调用方
 * (the pickup it interrupted goes on with the names filled in).
 */
public class FuJianBatchActivity extends ZZTActivity {

    /** The goods names were filled in for every item of the list given to {@link #start}. */
    public interface Callback2 {
        void onResult(List<DaiChuliInnerItem> items);
    }

    // the callback and the items cannot travel in the intent: one batch at a time is held here
    private static Callback2 pendingCallback;
    private static List<DaiChuliInnerItem> pendingItems;

    private final List<EditText> goodsInputs = new ArrayList<>();
    private Callback2 callback;
    private List<DaiChuliInnerItem> items;

    public static void start(Context context, Callback2 callback, List<DaiChuliInnerItem> items) {
        pendingCallback = callback;
        pendingItems = items;
        Intent intent = new Intent(context, FuJianBatchActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_realname_fujian_batch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.realname_fujian_batch_title);
        callback = pendingCallback;
        items = pendingItems == null ? new ArrayList<DaiChuliInnerItem>() : pendingItems;
        pendingCallback = null;
        pendingItems = null;

        LinearLayout container = findViewById(R.id.ll_items);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (DaiChuliInnerItem inner : items) {
            DaiChuLiItem item = inner.getDaiChuLiItem();
            View row = inflater.inflate(R.layout.item_realname_fujian_batch, container, false);
            ((TextView) row.findViewById(R.id.tv_billcode)).setText(item == null ? "" : item.getBillCode());
            ((TextView) row.findViewById(R.id.tv_sender)).setText(item == null ? "" : item.getSendName());
            EditText goods = row.findViewById(R.id.et_goods_name);
            goods.setText(item == null ? "" : item.getGoodName());
            goodsInputs.add(goods);
            container.addView(row);
        }
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        for (EditText input : goodsInputs) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                input.requestFocus();
                toast(R.string.realname_fujian_goods_hint);
                return;
            }
        }
        for (int i = 0; i < items.size(); i++) {
            DaiChuLiItem item = items.get(i).getDaiChuLiItem();
            if (item != null) {
                item.setGoodName(goodsInputs.get(i).getText().toString().trim());
            }
        }
        if (callback != null) {
            callback.onResult(items);
        }
        finish();
    }
}

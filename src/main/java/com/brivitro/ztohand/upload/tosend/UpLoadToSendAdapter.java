/*
 * Binds each UpLoadToSendItem to a row of the upload item layout, showing bill code and salesman
 * name in place of the scan time and marking rows with a failure reason. converts casts every row
 * item and hands it to bindItem, while replaceItems refills the list kept from the constructor and
 * notifies that the whole data set changed.
 */
package com.brivitro.ztohand.upload.tosend;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.UpLoadToSendItem;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class UpLoadToSendAdapter extends BaseAdapter {
    /**
     * The constructor's own list, changed in place by replaceItems; a null argument makes that
     * method throw NullPointerException.
     */
    private List<UpLoadToSendItem> dataList;

    public UpLoadToSendAdapter(@Nullable List data) {
        super(R.layout.item_upload_data_layout, data);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.dataList = data;
    }

    /**
     * Items here must be UpLoadToSendItem rather than DataItem, or the cast throws
     * ClassCastException.
     */
    @Override
    public void converts(ViewHolder holder, Object o) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        bindItem(holder, (UpLoadToSendItem) o);
    }

    public void bindItem(ViewHolder helper, UpLoadToSendItem item) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The time view is hidden and the salesman name shown on every row; a non-empty failure
        // reason switches the bill code from UI_C_333333 to C_FFA800 and reveals the reason line.
        helper.setText(R.id.tv_billcode, item.getBillCode())
                .setText(R.id.tv_salesman_name, item.getSalesManName())
                .setVisibility(R.id.tv_time, false)
                .setVisibility(R.id.tv_salesman_name, true)
                .setVisibility(R.id.tv_wrong_reason, !TextUtils.isEmpty(item.getFailReason()))
                .setTextColor(R.id.tv_billcode, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : R.color.C_FFA800))
                .setText(R.id.tv_wrong_reason, "失败原因：" + item.getFailReason())
                .addOnClickListener(R.id.iv_delete_upload_data);
    }

    public void replaceItems(List<UpLoadToSendItem> itemList) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dataList.clear();
        dataList.addAll(itemList);
        notifyDataSetChanged();
    }

}

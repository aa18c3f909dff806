/*
 * Binds to-send records into the same upload item layout as the signed list, showing bill code and
 * salesman name instead of scan time and highlighting failed rows. setItems replaces the contents
 * in place and redraws.
 */
package com.brivitro.ztohand.upload.tosend;

import android.support.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.UpLoadToSendItem;

import java.util.List;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

public class ToSendUploadAdapter extends BaseAdapter {
    private static final String encodedText = "5aSx6LSl5Y6f5Zug77ya~";
    private List<UpLoadToSendItem> items;

    public ToSendUploadAdapter(@Nullable List list) {
        super(R.layout.item_upload_data_layout, list);
        this.items = list;
    }

    public void convertItem(ViewHolder viewHolder, UpLoadToSendItem upLoadToSendItem) {
        // Both visibilities are set on every bind, so a recycled row never keeps a state from
        // another record. A non-empty fail reason shows the reason line and switches the bill code
        // color to C_FFA800. A null reason leaves the hidden label ending in null.
        viewHolder.setText(R.id.tv_billcode, upLoadToSendItem.getBillCode())
                .setText(R.id.tv_salesman_name, upLoadToSendItem.getSalesManName())
                .setVisibility(R.id.tv_time, false)
                .setVisibility(R.id.tv_salesman_name, true)
                .setVisibility(R.id.tv_wrong_reason, !TextUtils.isEmpty(upLoadToSendItem.getFailReason()))
                .setTextColor(R.id.tv_billcode, ContextCompat.getColor(viewHolder.itemView.getContext(), TextUtils.isEmpty(upLoadToSendItem.getFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : R.color.C_FFA800))
                .setText(R.id.tv_wrong_reason, "失败原因：" + upLoadToSendItem.getFailReason())
                .addOnClickListener(R.id.iv_delete_upload_data);
    }

    @Override
    public void converts(ViewHolder viewHolder, Object obj) {
        convertItem(viewHolder, (UpLoadToSendItem) obj);
    }

    public void setItems(List<UpLoadToSendItem> list) {
        // Clearing runs first, so passing the adapter's own list would leave it empty.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}

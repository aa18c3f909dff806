/*
 * Binds DataItem rows into item_upload_data_layout and lets callers swap the whole list in place.
 * converts fills bill code and scan time, shows the failure reason and switches the bill code
 * color only when a reason exists, and registers the delete icon for the adapter's child click
 * handling.
 */
package com.brivitro.ztohand.upload.dealer;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.List;

public class UpLoadDealerAdapter extends BaseAdapter<DataItem> {
    private List<DataItem> items;

    public UpLoadDealerAdapter(@Nullable List<DataItem> data) {
        super(R.layout.item_upload_data_layout, data);
        this.items = data;
    }

    @Override
    public void converts(ViewHolder holder, DataItem dataItem) {
        // Empty covers both null and blank reasons; e.g. a null reason keeps the default color and
        // hides the reason view, so its "null" text is never seen.
        int tvBillCodeColorId = TextUtils.isEmpty(dataItem.getFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : R.color.C_FFA800;
        holder.setText(R.id.tv_billcode, dataItem.getyD_number()) // 运单号
              .setText(R.id.tv_time, dataItem.getSaoMiaoTime()) // 扫描时间
              .setVisibility(R.id.tv_wrong_reason, !TextUtils.isEmpty(dataItem.getFailReason()))
              .setTextColor(R.id.tv_billcode,
                      ContextCompat.getColor(holder.itemView.getContext(), tvBillCodeColorId))
              .setText(R.id.tv_wrong_reason, "失败原因：" + dataItem.getFailReason())
              .addOnClickListener(R.id.iv_delete_upload_data);
    }

    /**
     * Works on the list passed to the constructor, so that list must be non-null and data must be
     * a different list, since clearing first would empty data too.
     */
    public void replaceItems(List<DataItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
}

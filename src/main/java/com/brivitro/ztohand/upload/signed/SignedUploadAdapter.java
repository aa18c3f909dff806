/*
 * Binds scanned-record DataItem rows into the shared upload item layout, showing bill code and
 * scan time and marking failed rows. Callers replace the whole list through setItems, which
 * triggers a full redraw.
 */
package com.brivitro.ztohand.upload.signed;

import android.support.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.List;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

public class SignedUploadAdapter extends BaseAdapter {
    private static final String encodedText = "5aSx6LSl5Y6f5Zug77ya~";
    /**
     * The same list object passed to the superclass constructor. setItems edits it in place and
     * does not replace the reference.
     */
    private List<DataItem> items;

    public SignedUploadAdapter(@Nullable List list) {
        super(R.layout.item_upload_data_layout, list);
        this.items = list;
    }

    public void convertItem(ViewHolder viewHolder, DataItem dataItem) {
        // A non-empty fail reason shows the reason line and turns the bill code from UI_C_333333
        // to C_FFA800. With a null reason the label still gets text ending in null, but it stays
        // hidden.
        viewHolder.setText(R.id.tv_billcode, dataItem.getyD_number())
                .setText(R.id.tv_time, dataItem.getSaoMiaoTime())
                .setVisibility(R.id.tv_wrong_reason, !TextUtils.isEmpty(dataItem.getFailReason()))
                .setTextColor(R.id.tv_billcode, ContextCompat.getColor(viewHolder.itemView.getContext(), TextUtils.isEmpty(dataItem.getFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : R.color.C_FFA800))
                .setText(R.id.tv_wrong_reason, "失败原因：" + dataItem.getFailReason())
                .addOnClickListener(R.id.iv_delete_upload_data);
    }

    @Override
    public void converts(ViewHolder viewHolder, Object obj) {
        convertItem(viewHolder, (DataItem) obj);
    }

    public void setItems(List<DataItem> list) {
        // Clearing runs first, so passing this adapter's own list would leave it empty.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}

/*
 * Turns each DataItem into a row of the upload item layout with bill code and scan time,
 * highlighting entries that failed. converts is the per-row hook: it casts the item and forwards
 * it to bindItem, and replaceItems empties the list kept from the constructor, refills it and
 * notifies that the whole data set changed.
 */
package com.brivitro.ztohand.upload.problem;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class UpLoadProblemAdapter extends BaseAdapter {
    /**
     * The very list passed in at construction; edits made by replaceItems reach the caller too.
     */
    private List<DataItem> dataList;

    public UpLoadProblemAdapter(@Nullable List data) {
        super(R.layout.item_upload_data_layout, data);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.dataList = data;
    }

    /**
     * Every item in the list must be a DataItem or this cast throws ClassCastException.
     */
    @Override
    public void converts(ViewHolder holder, Object o) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        bindItem(holder, (DataItem) o);
    }

    public void bindItem(ViewHolder helper, DataItem item) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // TextUtils.isEmpty treats null and "" alike, so both give colour UI_C_333333 and a hidden
        // reason line; a reason such as "timeout" gives C_FFA800 and a visible line.
        helper.setText(R.id.tv_billcode, item.getyD_number())
                .setText(R.id.tv_time, item.getSaoMiaoTime())
                .setVisibility(R.id.tv_wrong_reason, !TextUtils.isEmpty(item.getFailReason()))
                .setTextColor(R.id.tv_billcode, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : R.color.C_FFA800))
                .setText(R.id.tv_wrong_reason, "失败原因：" + item.getFailReason())
                .addOnClickListener(R.id.iv_delete_upload_data);
    }

    public void replaceItems(List<DataItem> itemList) {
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

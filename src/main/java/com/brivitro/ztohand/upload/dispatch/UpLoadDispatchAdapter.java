/*
 * Binds each DataItem to a row of the upload item layout, showing its bill code and scan time and
 * flagging rows that carry a failure reason. The base adapter calls converts for each row, which
 * casts the item and hands it to bindItem, while replaceItems refills the list kept from the
 * constructor and reports the whole data set as changed.
 */
package com.brivitro.ztohand.upload.dispatch;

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

public class UpLoadDispatchAdapter extends BaseAdapter {
    /**
     * Holds the constructor's list itself, not a copy, so replaceItems changes the caller's list
     * in place.
     */
    private List<DataItem> dataList;

    public UpLoadDispatchAdapter(@Nullable List data) {
        super(R.layout.item_upload_data_layout, data);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.dataList = data;
    }

    /**
     * A row item that is not a DataItem fails the cast here with ClassCastException.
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
        // A null or empty failure reason keeps the bill code in UI_C_333333 and hides the reason
        // line; any other reason switches the code to C_FFA800 and shows the line.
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

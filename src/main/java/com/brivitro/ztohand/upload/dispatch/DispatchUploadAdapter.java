/*
 * Binds DataItem rows into item_upload_data_layout cards showing bill code, scan time and an
 * optional failure reason. One backing list is shared with the base adapter; setItems refills it
 * in place and converts dispatches each element to bindItem.
 */
package com.brivitro.ztohand.upload.dispatch;

import android.support.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.List;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

public class DispatchUploadAdapter extends BaseAdapter {
	private static final String encodedText = "5aSx6LSl5Y6f5Zug77ya~";
	/**
	 * Holds the very reference given to super, which lets setItems change what the base adapter
	 * displays without handing it a new list.
	 */
	private List<DataItem> items ;

	public DispatchUploadAdapter(@Nullable List items) {
		super(R.layout.item_upload_data_layout, items);
		this.items = items;
	}

	/**
	 * With a null or empty fail reason the reason view is hidden and the bill code uses
	 * UI_C_333333; with any other reason, for example "timeout", the view shows the prefixed text
	 * and the bill code turns C_FFA800. The delete icon's click listener is added on each bind.
	 */
	public void bindItem(ViewHolder holder, DataItem item) {
            holder.setText(R.id.tv_billcode, item.getyD_number())
                    .setText(R.id.tv_time, item.getSaoMiaoTime())
                    .setVisibility(R.id.tv_wrong_reason, !TextUtils.isEmpty(item.getFailReason()))
                    .setTextColor(R.id.tv_billcode, ContextCompat.getColor(holder.itemView.getContext(), TextUtils.isEmpty(item.getFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : R.color.C_FFA800))
                    .setText(R.id.tv_wrong_reason, "失败原因：" + item.getFailReason())
                    .addOnClickListener(R.id.iv_delete_upload_data);
        }

	/**
	 * Clearing happens first, so passing this adapter's own list would leave it empty;
	 * notifyDataSetChanged then rebinds all rows.
	 */
	public void setItems(List<DataItem> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

	@Override
	public void converts(ViewHolder holder, Object data) {
            // The base adapter hands over Object; a non-DataItem element makes this cast fail.
            bindItem(holder, (DataItem) data);
        }
}

package com.brivitro.ztohand.upload.dispatch;

import android.support.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.List;

/**
 * Adapter binding DataItems to item_upload_data_layout rows for the dispatch upload page.
 */
public class DispatchUploadAdapter extends BaseAdapter {
	private static final String encodedText = "5aSx6LSl5Y6f5Zug77ya~";
	private List<DataItem> items ;

	/**
	 * The raw List is assigned unchecked, so only DataItem elements may be passed. The same list
	 * object goes to the superclass and to items.
	 */
	public DispatchUploadAdapter(@Nullable List items) {
		super(R.layout.item_upload_data_layout, items);
		this.items = items;
	}

	public void bindItem(ViewHolder holder, DataItem item) {	x.v(83886773, this, holder, item);	}

	public void setItems(List<DataItem> list) {	x.v(83886774, this, list);	}

	@Override
	public void converts(ViewHolder holder, Object data) {	x.v(83886775, this, holder, data);	}
}

package com.brivitro.ztohand.upload.signed;

import android.support.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.DataItem;

import java.util.List;

/**
 * Adapter for upload rows that keeps its own reference to the list it was built with.
 */
public class SignedUploadAdapter extends BaseAdapter {
    private static final String encodedText = "5aSx6LSl5Y6f5Zug77ya~";
    private List<DataItem> items;

    /**
     * list may be null, so items may be null too; items keeps the caller's reference.
     */
    public SignedUploadAdapter(@Nullable List list) {
        // Every row is drawn with the item_upload_data_layout layout.
        super(R.layout.item_upload_data_layout, list);
        this.items = list;
    }

    public void convertItem(ViewHolder viewHolder, DataItem dataItem) {
        x.v(83886802, this, viewHolder, dataItem);
    }

    @Override
    public void converts(ViewHolder viewHolder, Object obj) {
        x.v(83886804, this, viewHolder, obj);
    }

    public void setItems(List<DataItem> list) {
        x.v(83886803, this, list);
    }
}

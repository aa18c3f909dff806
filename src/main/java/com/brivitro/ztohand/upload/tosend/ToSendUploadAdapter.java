package com.brivitro.ztohand.upload.tosend;

import android.support.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.security.inner.enhance.x;
import com.brivitro.base.adapter.BaseAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.ztohand.ui.adapter.bean.UpLoadToSendItem;

import java.util.List;

/**
 * Adapter for to-send rows; it shares the row layout with the signed upload adapter.
 */
public class ToSendUploadAdapter extends BaseAdapter {
    private static final String encodedText = "5aSx6LSl5Y6f5Zug77ya~";
    private List<UpLoadToSendItem> items;

    /**
     * list may be null, so items may be null too; items keeps the caller's reference.
     */
    public ToSendUploadAdapter(@Nullable List list) {
        // Rows use the same item_upload_data_layout as the signed list, so layout changes affect
        // both pages.
        super(R.layout.item_upload_data_layout, list);
        this.items = list;
    }

    public void convertItem(ViewHolder viewHolder, UpLoadToSendItem upLoadToSendItem) {
        x.v(83886810, this, viewHolder, upLoadToSendItem);
    }

    @Override
    public void converts(ViewHolder viewHolder, Object obj) {
        x.v(83886812, this, viewHolder, obj);
    }

    public void setItems(List<UpLoadToSendItem> list) {
        x.v(83886811, this, list);
    }
}

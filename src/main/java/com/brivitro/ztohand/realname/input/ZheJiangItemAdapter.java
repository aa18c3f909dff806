package com.brivitro.ztohand.realname.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrovel.zto.sys.R;
import com.security.inner.enhance.x;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.adapter.AdapterViewHolder;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * List adapter for scanned items. Each row is inflated from item_realname_scan_gj.
 */
public class ZheJiangItemAdapter extends BaseListAdapter {
    private static final String STRING_POOL = "~";

    public ZheJiangItemAdapter(Context context, List<ZheJiangItemBean> list) {
        super(context, list, R.layout.item_realname_scan_gj);
    }

    public void convertItem(AdapterViewHolder holder, ZheJiangItemBean item) {
        x.v(83886181, this, holder, item);
    }

    /**
     * The base class is extended raw, so the item arrives as Object. At runtime it must be a
     * ZheJiangItemBean.
     */
    @Override
    public void convert(AdapterViewHolder holder, Object item) {
        x.v(83886182, this, holder, item);
    }

    /**
     * ListView may pass a recycled convertView or null. The returned view must never be null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (View) x.l(83886183, this, position, convertView, parent);
    }
}

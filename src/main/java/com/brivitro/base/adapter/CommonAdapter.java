package com.brivitro.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * 带位置回调的单一布局适配器：子类（多为匿名类）实现 convert(holder, item, position)
 */
public abstract class CommonAdapter<T> extends BaseAdapter<T> {
    protected final Context context;

    public CommonAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public CommonAdapter(List<T> data, Context context, int layoutResId) {
        this(context, layoutResId, data);
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public void converts(ViewHolder holder, T item) {
        convert(holder, item, holder.getAdapterPosition());
    }

    @Override
    public void converts(ViewHolder holder, int position, T item) {
        convert(holder, item, position);
    }
}

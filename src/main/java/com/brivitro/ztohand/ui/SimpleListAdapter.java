package com.brivitro.ztohand.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 不带类型参数的 BaseTemplateAdapter：子类覆盖 convert(ListItemViewHolder, Object)
 */
public abstract class SimpleListAdapter extends BaseTemplateAdapter<Object> {

    /**
     * 一行（同 BaseTemplateAdapter.ItemViewHolder）
     */
    public static class ListItemViewHolder extends BaseTemplateAdapter.ItemViewHolder {
        public ListItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("unchecked")
    public SimpleListAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, (List<Object>) data);
    }

    public abstract void convert(ListItemViewHolder holder, Object item);

    @Override
    public final void convert(BaseTemplateAdapter.ItemViewHolder holder, Object item) {
        convert((ListItemViewHolder) holder, item);
    }

    @Override
    protected BaseTemplateAdapter.ItemViewHolder createViewHolder(View itemView) {
        return new ListItemViewHolder(itemView);
    }
}

package com.milavan.sdk.common.base.MTSimpleAdapter.provider;

import android.content.Context;

import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;
import com.milavan.sdk.common.base.MTSimpleAdapter.viewholder.ViewHolder;

/**
 * Draws one kind of row of a multi-type list: its layout and how a bean fills it.
 */
public interface ViewProvider<T extends IItemBean> {
    int getLayoutId();

    void bindView(Context context, ViewHolder holder, int position, T bean);
}

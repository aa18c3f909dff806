package com.milavan.sdk.common.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.user.R;

/**
 * The last row of a list while its next page loads.
 */
public class LoadingViewHolder extends BaseViewHolder {
    public LoadingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cn_list_loading_item);
    }
}

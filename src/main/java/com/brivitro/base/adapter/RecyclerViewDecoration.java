package com.brivitro.base.adapter;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线（系统默认样式），orientation 为 LinearLayoutManager 的方向
 */
public class RecyclerViewDecoration extends DividerItemDecoration {
    public RecyclerViewDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

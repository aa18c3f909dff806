package com.milavan.sdk.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The SDK's list row: a RecyclerView holder made from a view or inflated from a layout into its
 * parent, with the lookups its subclasses use.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public LayoutInflater getLayoutInflate() {
        return LayoutInflater.from(getContext());
    }

    public View getView() {
        return itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}

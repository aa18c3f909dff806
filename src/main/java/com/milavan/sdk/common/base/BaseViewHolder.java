package com.milavan.sdk.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

    public Resources getResources() {
        return getContext().getResources();
    }

    /** Opens a page straight from the row, not through the SDK's router. */
    public void startActivityWithoutRouter(Intent intent) {
        getContext().startActivity(intent);
    }

    private ProgressDialog progressDialog;

    public void showProgressDialog(String message) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(getContext(), null, message);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

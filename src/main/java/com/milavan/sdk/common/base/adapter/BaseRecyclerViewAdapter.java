package com.milavan.sdk.common.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.user.R;

/**
 * Base of the SDK's list adapters: rows are BaseViewHolders, and a list shows an empty row or an
 * error row with retry when it has nothing to show.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /** The row of an empty list: a text, an optional picture and an optional button. */
    public static class EmptyViewHolder extends BaseViewHolder {
        private final TextView emptyText;
        private final ImageView emptyImage;
        private final Button emptyButton;

        public EmptyViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.cn_list_empty_item);
            emptyText = (TextView) findViewById(R.id.cn_list_empty_text);
            emptyImage = (ImageView) findViewById(R.id.cn_list_empty_image);
            emptyButton = (Button) findViewById(R.id.cn_list_empty_button);
        }

        public void setEmptyText(String text) {
            emptyText.setText(text);
        }

        public void setEmptyImageRes(int resId) {
            emptyImage.setImageResource(resId);
            emptyImage.setVisibility(View.VISIBLE);
        }

        public void setEmptyButton(int textResId, View.OnClickListener listener) {
            emptyButton.setText(textResId);
            emptyButton.setOnClickListener(listener);
            emptyButton.setVisibility(View.VISIBLE);
        }
    }

    /** The row of a list whose loading failed: the message and a retry action. */
    public static class ErrorViewHolder extends BaseViewHolder {
        private final TextView errorText;

        public ErrorViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.cn_list_error_item);
            errorText = (TextView) findViewById(R.id.cn_list_error_text);
        }

        public void setRetry(String message, View.OnClickListener retry) {
            if (message != null) {
                errorText.setText(message);
            }
            itemView.setOnClickListener(retry);
        }
    }
}

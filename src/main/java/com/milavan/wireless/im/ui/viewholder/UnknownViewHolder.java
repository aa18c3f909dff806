package com.milavan.wireless.im.ui.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.ui.R;

/**
 * A message of a kind this version cannot show: a notice in its place.
 */
public class UnknownViewHolder extends TextViewHolder {

    public UnknownViewHolder(LayoutInflater inflater, ViewGroup parent, boolean isSender) {
        super(inflater, parent, isSender, null);
    }

    @Override
    protected void bindModel(Message message) {
        textView.setText(R.string.im_message_unknown);
    }
}

package com.milavan.wireless.im.ui.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

/**
 * A system notice, in the middle of the conversation.
 */
public class CenterSystemViewHolder extends TextViewHolder {

    public CenterSystemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, false, null);
    }

    @Override
    protected void inflateLeftView(View convertView, ViewStub viewStub) {
        super.inflateLeftView(convertView, viewStub);
        ((LinearLayout) textView.getParent()).setGravity(Gravity.CENTER_HORIZONTAL);
    }
}

package com.milavan.wireless.im.ui.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.ui.MessageReadProxy;

/**
 * A public account's text and image card; shown means read.
 */
public class PaCardViewHolder extends TemplateCardViewHolder {
    private final MessageReadProxy reader;

    public PaCardViewHolder(LayoutInflater inflater, ViewGroup parent, boolean isSender, MessageReadProxy reader) {
        super(inflater, parent, isSender);
        this.reader = reader;
    }

    @Override
    protected void bindModel(Message message) {
        super.bindModel(message);
        reader.readMessage(message);
    }
}

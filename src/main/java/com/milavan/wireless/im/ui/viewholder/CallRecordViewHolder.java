package com.milavan.wireless.im.ui.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.creator.TextMessageContent;
import com.milavan.wireless.im.ui.R;

/**
 * A call between the courier and the customer, as the conversation records it.
 */
public class CallRecordViewHolder extends TextViewHolder {

    public CallRecordViewHolder(LayoutInflater inflater, ViewGroup parent, boolean isSender) {
        super(inflater, parent, isSender, null);
    }

    @Override
    protected void bindModel(Message message) {
        TextMessageContent content = message.getMessageContent(TextMessageContent.class);
        String text = content == null || content.getText() == null ? "" : content.getText();
        textView.setText(textView.getContext().getString(R.string.im_message_call_record, text));
    }
}

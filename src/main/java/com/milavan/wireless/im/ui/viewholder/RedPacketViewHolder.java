package com.milavan.wireless.im.ui.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.creator.TextMessageContent;
import com.milavan.wireless.im.ui.MessageReSendProxy;
import com.milavan.wireless.im.ui.R;

/**
 * A red packet message: the red packet mark and its wish.
 */
public class RedPacketViewHolder extends TextViewHolder {

    public RedPacketViewHolder(LayoutInflater inflater, ViewGroup parent, boolean isSender, MessageReSendProxy reSendProxy) {
        super(inflater, parent, isSender, reSendProxy);
    }

    @Override
    protected void bindModel(Message message) {
        TextMessageContent content = message.getMessageContent(TextMessageContent.class);
        String text = content == null || content.getText() == null ? "" : content.getText();
        textView.setText(textView.getContext().getString(R.string.im_message_red_packet, text));
    }
}

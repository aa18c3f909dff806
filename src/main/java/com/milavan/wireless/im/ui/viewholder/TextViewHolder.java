package com.milavan.wireless.im.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.creator.TextMessageContent;
import com.milavan.wireless.im.ui.MessageReSendProxy;
import com.milavan.wireless.im.ui.R;

/**
 * A text message.
 */
public class TextViewHolder extends UserViewHolder {
    protected TextView textView;

    public TextViewHolder(LayoutInflater inflater, ViewGroup parent, boolean isSender, MessageReSendProxy reSendProxy) {
        super(inflater, parent, isSender, reSendProxy);
    }

    @Override
    protected void inflateLeftView(View convertView, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.im_message_text);
        textView = (TextView) viewStub.inflate();
    }

    @Override
    protected void inflateRightView(View convertView, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.im_message_text);
        textView = (TextView) viewStub.inflate();
    }

    @Override
    protected void bindModel(Message message) {
        TextMessageContent content = message.getMessageContent(TextMessageContent.class);
        textView.setText(content == null ? null : content.getText());
    }
}

package com.milavan.wireless.im.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.creator.TemplateMessageContent;
import com.milavan.wireless.im.ui.R;

/**
 * A card message (a template's title and description).
 */
public class TemplateCardViewHolder extends UserViewHolder {
    private TextView title;
    private TextView desc;

    public TemplateCardViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater, parent, false);
    }

    protected TemplateCardViewHolder(LayoutInflater inflater, ViewGroup parent, boolean isSender) {
        super(inflater, parent, isSender, null);
    }

    @Override
    protected void inflateLeftView(View convertView, ViewStub viewStub) {
        inflateCard(viewStub);
    }

    @Override
    protected void inflateRightView(View convertView, ViewStub viewStub) {
        inflateCard(viewStub);
    }

    private void inflateCard(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.im_message_card);
        View card = viewStub.inflate();
        title = (TextView) card.findViewById(R.id.im_card_title);
        desc = (TextView) card.findViewById(R.id.im_card_desc);
    }

    @Override
    protected void bindModel(Message message) {
        TemplateMessageContent content = message.getMessageContent(TemplateMessageContent.class);
        title.setText(content == null ? null : content.getTitle());
        desc.setText(content == null ? null : content.getDesc());
    }
}

package com.milavan.wireless.im.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.ui.MessageReSendProxy;
import com.milavan.wireless.im.ui.R;
import com.milavan.wireless.im.ui.util.DateUtil;

/**
 * One message of a conversation: the time, and the message's own content on the left (from the
 * other side) or on the right (the courier's, with its sending state and a resend when it
 * failed). The content is inflated by the subclass into its side's stub at the first bind.
 */
public abstract class UserViewHolder extends RecyclerView.ViewHolder {

    public enum ViewDirection {
        Left, Right
    }

    protected final ViewDirection direction;
    protected final MessageReSendProxy reSendProxy;
    private boolean inflated;
    private final TextView time;
    private final View sending;
    private final View resend;

    public UserViewHolder(View itemView, ViewDirection direction, MessageReSendProxy reSendProxy) {
        super(itemView);
        this.direction = direction;
        this.reSendProxy = reSendProxy;
        time = (TextView) itemView.findViewById(R.id.im_message_time);
        sending = itemView.findViewById(R.id.im_message_sending);
        resend = itemView.findViewById(R.id.im_message_resend);
    }

    public UserViewHolder(LayoutInflater inflater, ViewGroup parent, boolean isSender, MessageReSendProxy reSendProxy) {
        this(inflate(inflater, parent), isSender ? ViewDirection.Right : ViewDirection.Left, reSendProxy);
    }

    /** The row every message holder starts from. */
    public static View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.im_message_item, parent, false);
    }

    protected abstract void inflateLeftView(View convertView, ViewStub viewStub);

    protected abstract void inflateRightView(View convertView, ViewStub viewStub);

    protected abstract void bindModel(Message message);

    public final void bind(final Message message) {
        if (!inflated) {
            inflated = true;
            if (direction == ViewDirection.Left) {
                itemView.findViewById(R.id.right_content_layout).setVisibility(View.GONE);
                inflateLeftView(itemView, (ViewStub) itemView.findViewById(R.id.im_left_stub));
            } else {
                itemView.findViewById(R.id.left_content_layout).setVisibility(View.GONE);
                inflateRightView(itemView, (ViewStub) itemView.findViewById(R.id.im_right_stub));
            }
        }
        time.setText(message.getGmtCreate() == null ? "" : DateUtil.getDateString(message.getGmtCreate().getTime()));
        boolean own = direction == ViewDirection.Right;
        sending.setVisibility(own && message.getStatus() == MessageStatus.SENDING ? View.VISIBLE : View.GONE);
        resend.setVisibility(own && reSendProxy != null && message.getStatus() == MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSendProxy.reSend(message);
            }
        });
        bindModel(message);
    }
}

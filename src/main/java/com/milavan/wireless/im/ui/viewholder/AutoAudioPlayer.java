package com.milavan.wireless.im.ui.viewholder;

import android.support.v7.widget.RecyclerView;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.MessageType;

import java.util.List;

/**
 * When a voice message has played, plays the next unheard voice message from the other side, as
 * a tap on it would.
 */
public class AutoAudioPlayer {
    private final RecyclerView list;
    private final List<Message> messages;

    public AutoAudioPlayer(RecyclerView list, List<Message> messages) {
        this.list = list;
        this.messages = messages;
    }

    public void playNext(Message current) {
        for (int i = messages.indexOf(current) + 1; i > 0 && i < messages.size(); i++) {
            Message next = messages.get(i);
            if (MessageType.isEquals(next.getMsgType(), MessageType.AUDIO) && !next.isMsgSender()
                    && next.getStatus() != MessageStatus.READ) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder instanceof AudioViewHolder) {
                    ((AudioViewHolder) holder).play();
                }
                return;
            }
        }
    }
}

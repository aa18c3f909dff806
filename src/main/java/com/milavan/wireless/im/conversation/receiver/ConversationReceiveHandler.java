package com.milavan.wireless.im.conversation.receiver;

import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.support.Action;

import java.util.List;

public interface ConversationReceiveHandler {
    void onReceive(List<Conversation> conversationList, Action<Boolean> complete);
}

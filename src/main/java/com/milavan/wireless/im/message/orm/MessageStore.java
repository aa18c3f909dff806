package com.milavan.wireless.im.message.orm;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;

import java.util.List;

public interface MessageStore {

    void markMessageStatus(long[] ids, MessageStatus status);

    void update(Message message);

    void replace(Message message);

    long replace(List<Message> messages);

    Message insert(Message message);

    List<Message> query(long sessionId, long timestamp, int limit);

    Message load(long msgId);

    Message queryByLocalKey(String localKey);

    int delete(List<Message> messages);

    void delete(Message message);
}

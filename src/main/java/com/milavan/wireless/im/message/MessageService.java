package com.milavan.wireless.im.message;

import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.message.orm.MessageStore;
import com.milavan.wireless.im.message.read.MessageReader;
import com.milavan.wireless.im.message.read.MessageReaderImpl;
import com.milavan.wireless.im.message.receiver.MessageReceiveHandler;
import com.milavan.wireless.im.message.receiver.MessageReceiveHandlerImpl;
import com.milavan.wireless.im.message.receiver.MessageReceiveListenerAdapter;
import com.milavan.wireless.im.message.rpc.MessageReadRPC;
import com.milavan.wireless.im.message.rpc.MessageSendRPC;
import com.milavan.wireless.im.message.send.BaseMessageSender;
import com.milavan.wireless.im.message.send.ImageMessageSender;
import com.milavan.wireless.im.message.send.MessageSender;
import com.milavan.wireless.im.module.upload.IFileUploadModule;
import com.milavan.wireless.im.support.Broadcast;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Supplier;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The current user's messages: sending (pictures are uploaded first), receiving, reading and the
 * stored history of a session.
 */
public class MessageService {

    private final MessageStore messageStore;
    private final ConversationStore conversationStore;
    private final Supplier<MessageSendRPC> sendRPC;
    private final Supplier<MessageReadRPC> readRPC;
    private final IFileUploadModule uploader;
    private final ExecutorService scheduler;
    private final Broadcast broadcast;
    private final L log;
    private final MessageReceiveListenerAdapter receiveListenerAdapter = new MessageReceiveListenerAdapter();

    public MessageService(MessageStore messageStore, ConversationStore conversationStore, Supplier<MessageSendRPC> sendRPC,
                          Supplier<MessageReadRPC> readRPC, IFileUploadModule uploader, ExecutorService scheduler,
                          Broadcast broadcast, L log) {
        this.messageStore = messageStore;
        this.conversationStore = conversationStore;
        this.sendRPC = sendRPC;
        this.readRPC = readRPC;
        this.uploader = uploader;
        this.scheduler = scheduler;
        this.broadcast = broadcast;
        this.log = log;
    }

    public MessageSender createSender(MessageType type) {
        if (type == MessageType.IMAGE) {
            return new ImageMessageSender(sendRPC, messageStore, conversationStore, uploader, log);
        }
        return new BaseMessageSender(sendRPC, messageStore, conversationStore, log);
    }

    public MessageReader createReader() {
        return new MessageReaderImpl(readRPC, messageStore, log);
    }

    public MessageReceiveHandler createReceiver() {
        return new MessageReceiveHandlerImpl(messageStore, receiveListenerAdapter, scheduler, log, broadcast);
    }

    public MessageReceiveListenerAdapter getReceiveListenerAdapter() {
        return receiveListenerAdapter;
    }

    /**
     * The session's messages before the time (now when 0), oldest first.
     */
    public List<Message> queryMessages(long sessionId, long beforeTime, int limit) {
        return messageStore.query(sessionId, beforeTime, limit);
    }

    public MessageStore getStore() {
        return messageStore;
    }
}

/*
 * Builds an outgoing local message for a conversation. A subclass supplies the content object and
 * the message type, and the content is serialized to JSON through Converter. The message is then
 * filled with the current user as author, the given session, a SENDING status and a creation time.
 * get() delegates to createMessage(), and an optional pipeline set through setPipeline may
 * transform the result before it is returned.
 */
package com.milavan.wireless.im.message.creator;

import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.data.Contact;
import com.milavan.wireless.im.data.MsgDisplayType;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.MessageType;

import java.util.Date;

public abstract class BaseMessageCreator implements MessageCreator {
    private Contact receiver;
    private long sessionId;
    /**
     * Optional post-processing step; when it is null, createMessage returns the built message
     * unchanged.
     */
    private MessageCreatePipeline pipeline;
    public BaseMessageCreator(Contact receiver, long sessionId) {
        this.receiver = receiver;
        this.sessionId = sessionId;
    }

    @Override
    public Message get() {
        return this.createMessage();
    }

    public void setPipeline(MessageCreatePipeline pipeline) {
        this.pipeline = pipeline;
    }
    /**
     * 创建一个本地消息,根据不同的消息调用不同的创建方式
     */
    public Message createMessage() {
        MessageContent messageContent = setupMessageContent();
        String jsonMessageContent = Converter.toJsonMessage(messageContent);
        // The local key is a fixed prefix followed by the current epoch milliseconds, while msgId
        // is set to 0.
        String localKey = "android_" + String.valueOf(System.currentTimeMillis());
        Message message = new Message();
        message.setMsgId(0L);
        // The receiver is optional: a null receiver leaves both receiver fields unset, and the
        // receiver user id is copied only when it is present.
        if (receiver != null && receiver.getUserId() != null) {
            message.setReceiverUserId(receiver.getUserId());//消息接收者的userId
        }
        if (receiver != null) {
            message.setReceiver(receiver);
        }
        message.setAuthorUserId(IMServiceEngine.getInstance().currentUserId());//消息发送者ID
        message.setSessionId(sessionId);//当前会话ID
        message.setContent(jsonMessageContent);//消息内容
        message.setLocalUniqueKey(localKey);//本地消息唯一标示
        message.setMsgType(getMessageType());
        message.setMsgDisplayType(MsgDisplayType.FLIGHT);//消息的展示类型，比如航班、物流
        message.setStatus(MessageStatus.SENDING);//设定消息状态，初始化为发送中
        message.setGmtCreate(new Date());
        message.setMsgSender(true);//标示本地消息通过当前用户发送
        // When a pipeline is set, callers get the message it returns, which need not be this
        // instance.
        return this.pipeline == null ? message : this.pipeline.apply(message);
    }

    /**
     * 获得消息类型
     */
    protected abstract MessageType getMessageType();

    /**
     * 设置消息内容
     */
    protected abstract MessageContent setupMessageContent();
}

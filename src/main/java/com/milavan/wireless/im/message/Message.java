package com.milavan.wireless.im.message;

import com.milavan.wireless.im.data.Contact;
import com.milavan.wireless.im.data.MsgDisplayType;
import com.milavan.wireless.im.message.creator.Converter;
import com.milavan.wireless.im.message.creator.MessageContent;

import java.io.Serializable;
import java.util.Date;

/**
 * A message of a conversation (session). Its content is the JSON of a MessageContent of its type;
 * msgId is the server's id (0 until the server took it), localUniqueKey identifies it on every
 * device.
 */
public class Message implements Serializable {
    private long msgId;
    private Long sessionId;
    private String authorUserId;
    private Long receiverUserId;
    private Contact receiver;
    private String content;
    private String localUniqueKey;
    private MessageType msgType;
    private MsgDisplayType msgDisplayType;
    private MessageStatus status;
    private Date gmtCreate;
    private Date sendTimestamp;
    private boolean msgSender;
    private Long isDelete = 0L;
    private String outBusinessId;
    private String displayName;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The conversation the message belongs to, as the conversation list names it.
     */
    public String getConversationId() {
        return sessionId == null ? null : String.valueOf(sessionId);
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    /**
     * The user the message was written by.
     */
    public long getOwnerUserId() {
        try {
            return authorUserId == null ? 0 : Long.parseLong(authorUserId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Long getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(Long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public Contact getReceiver() {
        return receiver;
    }

    public void setReceiver(Contact receiver) {
        this.receiver = receiver;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public <T extends MessageContent> T getMessageContent(Class<T> clazz) {
        return content == null ? null : Converter.toMessageContent(content, clazz);
    }

    public String getLocalUniqueKey() {
        return localUniqueKey;
    }

    public void setLocalUniqueKey(String localUniqueKey) {
        this.localUniqueKey = localUniqueKey;
    }

    public MessageType getMsgType() {
        return msgType;
    }

    public void setMsgType(MessageType msgType) {
        this.msgType = msgType;
    }

    public MsgDisplayType getMsgDisplayType() {
        return msgDisplayType;
    }

    public void setMsgDisplayType(MsgDisplayType msgDisplayType) {
        this.msgDisplayType = msgDisplayType;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getSendTimestamp() {
        return sendTimestamp;
    }

    public void setSendTimestamp(Date sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    public boolean isMsgSender() {
        return msgSender;
    }

    public Boolean getIsMsgSender() {
        return msgSender;
    }

    public void setMsgSender(boolean msgSender) {
        this.msgSender = msgSender;
    }

    public Long getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Long isDelete) {
        this.isDelete = isDelete;
    }

    public String getOutBusinessId() {
        return outBusinessId;
    }

    public void setOutBusinessId(String outBusinessId) {
        this.outBusinessId = outBusinessId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    void copyFrom(Message message) {
        msgId = message.msgId;
        sessionId = message.sessionId;
        authorUserId = message.authorUserId;
        receiverUserId = message.receiverUserId;
        receiver = message.receiver;
        content = message.content;
        localUniqueKey = message.localUniqueKey;
        msgType = message.msgType;
        msgDisplayType = message.msgDisplayType;
        status = message.status;
        gmtCreate = message.gmtCreate;
        sendTimestamp = message.sendTimestamp;
        msgSender = message.msgSender;
        isDelete = message.isDelete;
        outBusinessId = message.outBusinessId;
        displayName = message.displayName;
    }
}

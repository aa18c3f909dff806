package com.milavan.wireless.im.message.orm;

import com.milavan.wireless.im.message.Message;

/**
 * A message as the database keeps it (table MESSAGE_DO), with its row id.
 */
public class MessageDO extends Message {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public static MessageDO create(Message message) {
        MessageDO messageDO = new MessageDO();
        messageDO.copy(message);
        return messageDO;
    }

    private void copy(Message message) {
        setMsgId(message.getMsgId());
        setSessionId(message.getSessionId());
        setAuthorUserId(message.getAuthorUserId());
        setReceiverUserId(message.getReceiverUserId());
        setReceiver(message.getReceiver());
        setContent(message.getContent());
        setLocalUniqueKey(message.getLocalUniqueKey());
        setMsgType(message.getMsgType());
        setMsgDisplayType(message.getMsgDisplayType());
        setStatus(message.getStatus());
        setGmtCreate(message.getGmtCreate());
        setSendTimestamp(message.getSendTimestamp());
        setMsgSender(message.isMsgSender());
        setIsDelete(message.getIsDelete());
        setOutBusinessId(message.getOutBusinessId());
        setDisplayName(message.getDisplayName());
    }
}

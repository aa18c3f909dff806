/*
 * Drives one outgoing message from local storage through the server call to a final status. send
 * stores LOCAL and FLIGHT messages that are not yet in the store, marks FLIGHT ones as sending and
 * tells the listener the send started. It then runs the preSend hook and sendToServer, either
 * directly or through an action when isAsync is true. sendToServer sets SEND_SUCCESS or
 * SEND_FAILED, writes the status for stored types, clears the sending mark and notifies the
 * listener. Subclasses override preSend, postSendResult and isAsync.
 */
package com.milavan.wireless.im.message.send;

import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.data.MsgDisplayType;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.orm.MessageStore;
import com.milavan.wireless.im.message.rpc.MessageSendRPC;
import com.milavan.wireless.im.message.rpc.SendRPCListener;
import com.milavan.wireless.im.support.Action;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Supplier;

public class BaseMessageSender implements MessageSender {
    private static final String TAG = "IM_MESSAGE_SEND";
    protected Supplier<MessageSendRPC> sendServiceCreator;
    protected MessageStore messageStore;
    protected ConversationStore conversationStore;
    /**
     * Held in a field, so results of a send still in flight go to whatever listener the latest
     * send or unregisterListener left here.
     */
    protected MessageSendListener messageSendListener;
    protected L log;

    public BaseMessageSender(Supplier<MessageSendRPC> sendServiceCreator,
                             MessageStore messageStore, ConversationStore conversationStore, L log) {
        this.sendServiceCreator = sendServiceCreator;
        this.messageStore = messageStore;
        this.conversationStore = conversationStore;
        this.log = log;
    }

    @Override
    public void send(Message message, MessageSendListener messageSendListener) {
        // A null message only logs; the listener is neither stored nor called.
        if (message == null) {
            log.w(TAG, "start send target message is null");
            return;
        }

        this.messageSendListener = messageSendListener;
        // The lookup by local unique key keeps a resend from inserting a second row; the message
        // that insert returns is used from here on.
        if (messageStore.queryByLocalKey(message.getLocalUniqueKey()) == null) {
            MsgDisplayType displayType = message.getMsgDisplayType();
            if (displayType == MsgDisplayType.LOCAL || displayType == MsgDisplayType.FLIGHT) {
                message = messageStore.insert(message);
            }
        }

        if (message.getMsgDisplayType() == MsgDisplayType.FLIGHT) {
            SendingMessages.getInstance().putSendingMsg(message.getLocalUniqueKey());
        }

        if (this.messageSendListener != null) {
            this.messageSendListener.onStart(message);
        }

        // Async senders go on only when preSend calls the action, and send nothing if it never
        // does; sync senders run preSend and sendToServer back to back on this thread.
        if (isAsync()) {
            preSend(message, new Action<Message>() {
                @Override
                public void done(Message msg) {
                    sendToServer(msg);
                }
            });
        } else {
            preSend(message);
            sendToServer(message);
        }
    }

    @Override
    public void unregisterListener() {
        this.messageSendListener = null;
    }

    protected void sendToServer(final Message message) {
        log.i(TAG, "send message to server local unique key:" + message.getLocalUniqueKey());
        // DISPLAY and LOCAL messages never go to the server and count as sent at once
        if (message.getMsgDisplayType() != MsgDisplayType.DISPLAY && message.getMsgDisplayType() != MsgDisplayType.LOCAL) {
            sendServiceCreator.get().send(message, new SendRPCListener() {
                @Override
                public void onSuccess(Message msg) {
                    // msg is the message the RPC hands back; that object, not the original, is
                    // stored and passed to the listener.
                    log.i(TAG, "send message success,local unique key:" + msg.getLocalUniqueKey() + " msgId:" + msg.getMsgId());
                    msg.setStatus(MessageStatus.SEND_SUCCESS);
                    postSendResult(true, msg);
                    updateDb(msg);
                    SendingMessages.getInstance().deleteSendingMsg(msg.getLocalUniqueKey());

                    if (messageSendListener != null) {
                        messageSendListener.onSuccess(msg);
                    }
                }

                // The error branch marks the original message as failed and also reports a
                // failed-send click to the statistics module.
                @Override
                public void onError(String code, String error) {
                    log.e(TAG, "send message error local unique key:" + message.getLocalUniqueKey() + " code:" + code + " " + error);
                    message.setStatus(MessageStatus.SEND_FAILED);
                    postSendResult(false, message);
                    updateDb(message);
                    SendingMessages.getInstance().deleteSendingMsg(message.getLocalUniqueKey());

                    if (messageSendListener != null) {
                        messageSendListener.onError(message, code, error);
                    }
                    IMServiceEngine.getInstance().getStatisticsModule().ctrlClick("Page_CustomerInteraction_IMConversation", "Page_CustomerInteraction_IMConversation-failedtosend");
                }
            });
        } else {
            log.i(TAG, "send local message success,local unique key:" + message.getLocalUniqueKey() + " msgId:" + message.getMsgId());
            message.setStatus(MessageStatus.SEND_SUCCESS);
            postSendResult(true, message);
            // DISPLAY messages are never inserted by send, so only LOCAL ones get their status
            // written.
            if (message.getMsgDisplayType() == MsgDisplayType.LOCAL) {
                updateDb(message);
            }
            SendingMessages.getInstance().deleteSendingMsg(message.getLocalUniqueKey());
            if (messageSendListener != null) {
                messageSendListener.onSuccess(message);
            }
        }

    }

    /**
     * Only LOCAL and FLIGHT messages are written; a database failure is logged and swallowed so
     * the listener calls that follow still run.
     */
    final void updateDb(Message message) {
        try {
            if (message.getMsgDisplayType() == MsgDisplayType.LOCAL || message.getMsgDisplayType() == MsgDisplayType.FLIGHT) {
                messageStore.update(message);
            }
        } catch (Throwable throwable) {
            log.e(TAG, "update db is error");
        }
    }

    protected void preSend(Message message) {

    }

    protected void preSend(Message message, Action<Message> action) {
        action.done(message);
    }

    /**
     * Runs before the database write and the listener in each result path.
     */
    protected void postSendResult(boolean success, Message message) {

    }

    protected boolean isAsync() {
        return false;
    }
}

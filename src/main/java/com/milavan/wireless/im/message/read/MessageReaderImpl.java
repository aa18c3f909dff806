/*
 * Marks received messages of a session as read. read picks the messages that still need a server
 * acknowledgement, sets their in-memory status to READ, and sends their distinct ids in one RPC.
 * Only when the RPC listener reports success are the confirmed ids written to the MessageStore as
 * READ. Errors are only logged, which leaves the stored status unchanged.
 */
package com.milavan.wireless.im.message.read;

import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.orm.MessageStore;
import com.milavan.wireless.im.message.rpc.MessageReadRPC;
import com.milavan.wireless.im.message.rpc.ReadRPCListener;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Supplier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageReaderImpl implements MessageReader {

    private static final String TAG = "IM_MESSAGE_READ";

    /**
     * Resolved with get() on each read call, so the RPC instance is obtained at send time rather
     * than at construction.
     */
    Supplier<MessageReadRPC> rpc;
    private com.milavan.wireless.im.message.orm.MessageStore messageStore;
    private com.milavan.wireless.im.support.L log;

    public MessageReaderImpl(Supplier<MessageReadRPC> rpc,
                             com.milavan.wireless.im.message.orm.MessageStore messageStore,
                             L log) {

        this.rpc = rpc;
        this.messageStore = messageStore;
        this.log = log;
    }

    @Override
    public void read(long sessionId, List<Message> messages) {
        StringBuilder sb = new StringBuilder();
        // A set removes duplicate ids, so a message listed twice is sent only once.
        Set<Long> messageId = new HashSet<Long>();// rpc
        for (Message message : messages) {
            if (needCallServer(sessionId, message)) {
                messageId.add(message.getMsgId());
                sb.append(message.getMsgId()).append(",");
                // Only the passed objects change here; the database is updated later in onSuccess.
                message.setStatus(MessageStatus.READ);//改变本地状态
            }
        }

        log.i(TAG,"start message read ids:[" + sb.toString() + "]");
        if (messageId.size() > 0) {
            List<Long> list = new ArrayList(messageId);
            rpc.get().read(sessionId,list,readRPCListener);
        }

    }


    /**
     * True only for non-null messages of this same session that are not flagged as sent by the
     * current user and whose status is UNREAD or SEND_SUCCESS, so messages that are already READ
     * are skipped.
     */
    private boolean needCallServer(long sessionId, Message message) {
        return message != null
                && !message.isMsgSender()
                && (message.getStatus() == MessageStatus.UNREAD || message.getStatus() == MessageStatus.SEND_SUCCESS)
                && sessionId == message.getSessionId();
    }

    private ReadRPCListener readRPCListener = new ReadRPCListener() {
        @Override
        public void onSuccess(List<Long> readMsgIds) {
            StringBuilder sb = new StringBuilder();
            // Copies the boxed id list into a primitive array because markMessageStatus takes
            // long[].
            long[] msgIds = new long[readMsgIds.size()];
            for (int i = 0; i < readMsgIds.size(); i++) {
                msgIds[i] = readMsgIds.get(i);
                sb.append(msgIds[i]);
            }
            messageStore.markMessageStatus(msgIds, MessageStatus.READ);
            log.i(TAG,"success send message read ids [" + sb.toString()+"]");
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            log.e(TAG,"error send message read errorCode:" + errorCode + " errorMessage:" + errorMessage);
        }
    };

}

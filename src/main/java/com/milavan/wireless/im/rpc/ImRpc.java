package com.milavan.wireless.im.rpc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.rpc.ConversationReadRPC;
import com.milavan.wireless.im.data.MsgDisplayType;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.MessageType;
import com.milavan.wireless.im.message.rpc.MessageReadRPC;
import com.milavan.wireless.im.message.rpc.MessageSendRPC;
import com.milavan.wireless.im.message.rpc.ReadRPCListener;
import com.milavan.wireless.im.message.rpc.SendRPCListener;
import com.milavan.wireless.im.support.Action;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The IM's server methods, called through the host's RpcModule: sending and reading messages,
 * reading conversations, and pulling the user's conversations and new messages.
 */
public class ImRpc implements MessageSendRPC, MessageReadRPC, ConversationReadRPC {

    public static final String SEND = "milavan.im.message.send";
    public static final String READ_MESSAGES = "milavan.im.message.read";
    public static final String READ_CONVERSATION = "milavan.im.conversation.read";
    public static final String LIST_CONVERSATIONS = "milavan.im.conversation.list";
    public static final String LIST_MESSAGES = "milavan.im.message.list";

    private final RpcModule rpcModule;
    private final long userId;

    public ImRpc(RpcModule rpcModule, long userId) {
        this.rpcModule = rpcModule;
        this.userId = userId;
    }

    /**
     * The server's msgId and time are set on the message itself.
     */
    @Override
    public void send(final Message message, final SendRPCListener listener) {
        RequestEntity request = new RequestEntity(SEND)
                .put("userId", userId)
                .put("sessionId", message.getSessionId())
                .put("receiverUserId", message.getReceiverUserId())
                .put("msgType", message.getMsgType() == null ? MessageType.UNKNOWN.getValue() : message.getMsgType().getValue())
                .put("content", message.getContent())
                .put("localUniqueKey", message.getLocalUniqueKey());
        rpcModule.request(request, new CallListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = JSON.parseObject(result);
                message.setMsgId(data.getLongValue("msgId"));
                if (data.containsKey("sessionId")) {
                    message.setSessionId(data.getLong("sessionId"));
                }
                message.setSendTimestamp(new Date(data.getLongValue("gmtCreate")));
                listener.onSuccess(message);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void read(long sessionId, List<Long> msgIds, final ReadRPCListener listener) {
        RequestEntity request = new RequestEntity(READ_MESSAGES)
                .put("userId", userId)
                .put("sessionId", sessionId)
                .put("msgIds", JSON.toJSONString(msgIds));
        rpcModule.request(request, new CallListener() {
            @Override
            public void onSuccess(String result) {
                JSONArray ids = JSON.parseObject(result).getJSONArray("msgIds");
                listener.onSuccess(ids == null ? new ArrayList<Long>() : ids.toJavaList(Long.class));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void read(String sessionId, long userId) {
        rpcModule.request(new RequestEntity(READ_CONVERSATION).put("sessionId", sessionId).put("userId", userId),
                new CallListener() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                    }
                });
    }

    public void listConversations(final Action<List<Conversation>> action) {
        rpcModule.request(new RequestEntity(LIST_CONVERSATIONS).put("userId", userId), new CallListener() {
            @Override
            public void onSuccess(String result) {
                JSONArray list = JSON.parseObject(result).getJSONArray("conversations");
                action.done(list == null ? new ArrayList<Conversation>() : list.toJavaList(Conversation.class));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                action.done(null);
            }
        });
    }

    /**
     * The user's messages after the given server msgId, oldest first.
     */
    public void listMessages(long afterMsgId, final Action<List<Message>> action) {
        rpcModule.request(new RequestEntity(LIST_MESSAGES).put("userId", userId).put("afterMsgId", afterMsgId),
                new CallListener() {
                    @Override
                    public void onSuccess(String result) {
                        JSONArray list = JSON.parseObject(result).getJSONArray("messages");
                        List<Message> messages = new ArrayList<>();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                messages.add(toMessage(list.getJSONObject(i)));
                            }
                        }
                        action.done(messages);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        action.done(null);
                    }
                });
    }

    private Message toMessage(JSONObject item) {
        Message message = new Message();
        message.setMsgId(item.getLongValue("msgId"));
        message.setSessionId(item.getLong("sessionId"));
        message.setAuthorUserId(item.getString("authorUserId"));
        message.setReceiverUserId(item.getLong("receiverUserId"));
        message.setContent(item.getString("content"));
        message.setLocalUniqueKey(item.getString("localUniqueKey"));
        message.setMsgType(MessageType.get(item.getInteger("msgType")));
        message.setMsgDisplayType(MsgDisplayType.FLIGHT);
        message.setGmtCreate(new Date(item.getLongValue("gmtCreate")));
        message.setSendTimestamp(message.getGmtCreate());
        message.setMsgSender(String.valueOf(userId).equals(message.getAuthorUserId()));
        message.setStatus(item.getBooleanValue("read") ? MessageStatus.READ
                : (message.isMsgSender() ? MessageStatus.SEND_SUCCESS : MessageStatus.UNREAD));
        message.setOutBusinessId(item.getString("outBusinessId"));
        message.setDisplayName(item.getString("displayName"));
        return message;
    }
}

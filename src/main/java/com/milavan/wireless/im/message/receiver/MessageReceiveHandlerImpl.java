/*
 * Takes a batch of incoming messages and, on the executor, stores it, announces it and reports a
 * JSON result to the caller's action. handleReceive runs the steps in order: replace the batch in
 * the message store, then broadcast and call per-user listeners through notifyReceive, then build
 * the result. notifyReceive splits the batch into new messages (msgId at most zero) and updates.
 * sendNotify sends one app broadcast per group and then gives each concerned user's listener only
 * that user's messages.
 */
package com.milavan.wireless.im.message.receiver;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.orm.MessageStore;
import com.milavan.wireless.im.support.Action;
import com.milavan.wireless.im.support.Broadcast;
import com.milavan.wireless.im.support.Interact;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.Queryable;
import com.milavan.wireless.im.support.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class MessageReceiveHandlerImpl implements MessageReceiveHandler {
    private static final String TAG = "IM_MESSAGE_RECEIVER";
    private ExecutorService scheduler;
    private MessageStore messageStore;
    private MessageReceiveListenerAdapter receiveAdapter;
    private L log;
    private Broadcast broadcast;

    public MessageReceiveHandlerImpl(MessageStore messageStore,
                                     MessageReceiveListenerAdapter receiveAdapter, ExecutorService scheduler, L log, Broadcast broadcast) {
        this.messageStore = messageStore;
        this.scheduler = scheduler;
        this.receiveAdapter = receiveAdapter;
        this.log = log;
        this.broadcast = broadcast;
    }

    @Override
    public void onReceive(final List<Message> messages, final Action<JSONObject> action) {
        // A null or empty batch is answered at once on the caller's thread with a null result, and
        // nothing is stored or announced.
        if (messages == null) {
            action.done(null);
            return;
        }
        if (messages.size() <= 0) {
            action.done(null);
            return;
        }

        // The store write and notifications run on the scheduler, so the action is called from
        // that thread, not the caller's.
        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                handleReceive(messages, action);
            }
        });
    }

    final void handleReceive(final List<Message> messages, final Action<JSONObject> action) {
        try {
            log.i(TAG, "receive and persist " + messages.size() + " message");
            Queryable.select(messages,
                    new Transformer<Message, String>() {
                        @Override
                        public String result(Message parameter) {
                            return !TextUtils.isEmpty(parameter.getDisplayName()) ? parameter
                                    .getConversationId() : "";
                        }
                    });

            // Persisting comes first: if replace throws, the catch below reports failure and no
            // broadcast or listener call happens.
            messageStore.replace(messages);
            notifyReceive(messages);
            List<Long> receiveMsgIds = receiveMsgId(messages);
            // generateSuccess returns null when no message has a receiver id or no id passes
            // receiveMsgId's check, so the action can get null on this path too.
            action.done(generateSuccess(receiveIdFromMsg(messages), receiveMsgIds));
        } catch (Throwable throwable) {
            log.e(TAG, "persistMessage error", throwable);
            action.done(generateFail("persistMessage error " + throwable.toString()));
        }
    }


    /**
     * Maps each message to its msgId and runs the ids through a check that accepts only non-null
     * values above zero; that list becomes the uuids of the success JSON.
     */
    private List<Long> receiveMsgId(List<Message> messages) {
        return Queryable.select(messages, new Transformer<Message, Long>() {
            @Override
            public Long result(Message parameter) {
                return parameter.getMsgId();
            }
        }).each(new Interact<Long, Boolean>() {
            @Override
            public Boolean execute(Long resultItem) {
                return resultItem != null && resultItem > 0;
            }
        });
    }

    /**
     * Takes the receiver id of the first message whose receiver id is not zero, or 0 when there is
     * none; e.g. receivers 0, 42, 7 give 42.
     */
    private long receiveIdFromMsg(List<Message> messages) {
        Message message = Queryable.first(messages, new Interact<Message, Boolean>() {
            @Override
            public Boolean execute(Message resultItem) {
                return resultItem.getReceiverUserId() != 0;
            }
        });
        return message != null ? message.getReceiverUserId() : 0;
    }

    private JSONObject generateFail(String error) {
        JSONObject json = new JSONObject();
        json.put("domain", "msg");
        json.put("success", false);
        json.put("from", "android");
        json.put("error", error);
        return json;
    }

    /**
     * Builds a result only when a receiver id and at least one message id exist; e.g. uid 42 with
     * ids 5 and 9 gives domain msg, success true, from android, uid 42 and uuids [5, 9].
     */
    private JSONObject generateSuccess(long uid, List<Long> uuids) {
        if (uid != 0 && uuids != null && uuids.size() != 0) {
            JSONObject json = new JSONObject();
            json.put("domain", "msg");
            json.put("success", true);
            json.put("from", "android");
            json.put("uid", uid);
            JSONArray array = new JSONArray();
            array.addAll(uuids);
            json.put("uuids", array);
            return json;
        }
        return null;
    }

    /**
     * Messages with msgId zero or below go to the new list, the rest to the update list, each in
     * batch order; new messages are announced before updates.
     */
    private void notifyReceive(final List<Message> messages) {
        List<Message> insert = new ArrayList<Message>();
        List<Message> update = new ArrayList<Message>();
        Queryable.each(messages, new Action<Message>() {
            @Override
            public void done(Message param) {
                if (param.getMsgId() <= 0) {
                    insert.add(param);
                } else {
                    update.add(param);
                }
            }
        });

        if (insert.size() > 0) {
            sendNotify(insert, "com.milavan.wireless.im.MESSAGE_NEW");
            log.i(TAG, "receive " + insert.size() + " message");
        }

        if (update.size() > 0) {
            sendNotify(update, "com.milavan.wireless.im.MESSAGE_UPDATE");
            log.i(TAG, "receive " + update.size() + " message");
        }
    }


    /**
     * Sends one broadcast with the whole list under the messages extra, then calls the per-user
     * listeners; the cast holds for the ArrayLists notifyReceive passes.
     */
    private void sendNotify(List<Message> messages, String action) {
        Map<String, Serializable> extras = new HashMap<String, Serializable>();
        extras.put("messages", (Serializable) messages);

        broadcast.sendBroadcast(action, extras);

        // group the messages by every user they concern, so each user's listener gets its own list
        Map<Long, List<Message>> orderByUser = new HashMap<Long, List<Message>>();
        Queryable.each(messages, new Action<Message>() {
            @Override
            public void done(Message param) {
                // Each message goes into its owner's list and its receiver's list; when both ids
                // are equal it is added once to that one list.
                List<Message> sender = orderByUser.get(param.getOwnerUserId());
                if (sender == null) {
                    sender = new ArrayList<Message>();
                    orderByUser.put(param.getOwnerUserId(), sender);
                }

                sender.add(param);

                List<Message> receiver = orderByUser.get(param.getReceiverUserId());
                if (receiver == null) {
                    receiver = new ArrayList<Message>();
                    orderByUser.put(param.getReceiverUserId(), receiver);
                }

                // Lists are compared by identity, which works because equal user ids map to the
                // same list instance; e.g. owner 1 and receiver 2 put the message in lists 1 and
                // 2.
                if (receiver != sender) {
                    receiver.add(param);
                }
            }
        });

        // Users with no registered listener are skipped, and HashMap order means users are called
        // in no fixed order; any action other than the new-message one calls onUpdateMessage.
        for (Map.Entry<Long, List<Message>> entry : orderByUser.entrySet()) {
            long userId = entry.getKey();
            MessageReceiveListener listener = receiveAdapter.getMessageReceiveListener(userId);
            if (listener != null) {
                if ("com.milavan.wireless.im.MESSAGE_NEW".equals(action)) {
                    listener.onNewMessage(entry.getValue());
                    log.i(TAG, "send new message callback at " + entry.getKey());
                } else {
                    listener.onUpdateMessage(entry.getValue());
                    log.i(TAG, "send message update callback at " + entry.getKey());
                }

            }
        }
    }
}

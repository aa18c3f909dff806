package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Courier server stand-in, wireless part: the server end of the SDK's instant messaging, from
 * the users, conversations and messages seeded in data/wireless.json "im". A message is unread for
 * each participant of its conversation but its author until that participant reads it.
 *
 * <ul>
 * <li>milavan.im.message.send (userId, sessionId, receiverUserId, msgType, content,
 * localUniqueKey): keeps the message, answers its msgId and time</li>
 * <li>milavan.im.message.list (userId, afterMsgId): the user's messages after that id</li>
 * <li>milavan.im.message.read (userId, sessionId, msgIds): marks them read for the user</li>
 * <li>milavan.im.conversation.read (userId, sessionId): marks the conversation read</li>
 * <li>milavan.im.conversation.list (userId): the user's conversations with summary and unread
 * count</li>
 * </ul>
 */
final class ImHandler {

    static final String[] ACTIONS = {"milavan.im.message.send", "milavan.im.message.list",
            "milavan.im.message.read", "milavan.im.conversation.read", "milavan.im.conversation.list"};

    private static final class Msg {
        long msgId;
        long sessionId;
        String authorUserId;
        Long receiverUserId;
        String content;
        int msgType;
        String localUniqueKey;
        long gmtCreate;
        final Set<String> readBy = new HashSet<>();
    }

    private final JsonObject users;
    private final JsonArray conversations;
    private final List<Msg> messages = new ArrayList<>();
    private long nextMsgId = 1;

    ImHandler(JsonObject seed) {
        users = seed.getAsJsonObject("users");
        conversations = seed.getAsJsonArray("conversations");
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("messages")) {
            JsonObject item = element.getAsJsonObject();
            Msg msg = new Msg();
            msg.msgId = nextMsgId++;
            msg.sessionId = item.get("sessionId").getAsLong();
            msg.authorUserId = item.get("authorUserId").getAsString();
            msg.receiverUserId = item.get("receiverUserId").getAsLong();
            msg.content = item.get("content").toString();
            msg.msgType = item.get("msgType").getAsInt();
            msg.localUniqueKey = "server_" + msg.msgId;
            msg.gmtCreate = now - item.get("minutesAgo").getAsLong() * 60000L;
            msg.readBy.add(msg.authorUserId);
            messages.add(msg);
        }
    }

    /**
     * Answers one action with its parameters; throws IllegalArgumentException for a bad call.
     */
    synchronized JsonObject handle(String action, JsonObject params) {
        String userId = string(params, "userId");
        if (userId == null || !users.has(userId)) {
            throw new IllegalArgumentException("unknown user " + userId);
        }
        switch (action) {
            case "milavan.im.message.send":
                return send(userId, params);
            case "milavan.im.message.list":
                return list(userId, params.has("afterMsgId") ? params.get("afterMsgId").getAsLong() : 0);
            case "milavan.im.message.read":
                return readMessages(userId, params);
            case "milavan.im.conversation.read":
                return readConversation(userId, params.get("sessionId").getAsLong());
            case "milavan.im.conversation.list":
                return conversations(userId);
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
    }

    private static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : null;
    }

    private JsonObject conversation(long sessionId) {
        for (JsonElement element : conversations) {
            if (element.getAsJsonObject().get("conversationId").getAsLong() == sessionId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean participates(String userId, JsonObject conversation) {
        for (JsonElement member : conversation.getAsJsonArray("members")) {
            if (member.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject send(String userId, JsonObject params) {
        long sessionId = params.get("sessionId").getAsLong();
        JsonObject conversation = conversation(sessionId);
        if (conversation == null || !participates(userId, conversation)) {
            throw new IllegalArgumentException("no conversation " + sessionId + " of user " + userId);
        }
        String content = string(params, "content");
        if (content == null || content.isEmpty()) {
            throw new IllegalArgumentException("empty message");
        }
        String key = string(params, "localUniqueKey");
        for (Msg existing : messages) {
            if (key != null && key.equals(existing.localUniqueKey)) {
                return sent(existing);
            }
        }
        Msg msg = new Msg();
        msg.msgId = nextMsgId++;
        msg.sessionId = sessionId;
        msg.authorUserId = userId;
        msg.receiverUserId = params.has("receiverUserId") && !params.get("receiverUserId").isJsonNull()
                ? params.get("receiverUserId").getAsLong() : null;
        msg.content = content;
        msg.msgType = params.get("msgType").getAsInt();
        msg.localUniqueKey = key != null ? key : "server_" + msg.msgId;
        msg.gmtCreate = System.currentTimeMillis();
        msg.readBy.add(userId);
        messages.add(msg);
        return sent(msg);
    }

    private static JsonObject sent(Msg msg) {
        JsonObject result = new JsonObject();
        result.addProperty("msgId", msg.msgId);
        result.addProperty("sessionId", msg.sessionId);
        result.addProperty("gmtCreate", msg.gmtCreate);
        return result;
    }

    private JsonObject list(String userId, long afterMsgId) {
        JsonArray list = new JsonArray();
        for (Msg msg : messages) {
            JsonObject conversation = conversation(msg.sessionId);
            if (msg.msgId > afterMsgId && conversation != null && participates(userId, conversation)) {
                JsonObject item = new JsonObject();
                item.addProperty("msgId", msg.msgId);
                item.addProperty("sessionId", msg.sessionId);
                item.addProperty("authorUserId", msg.authorUserId);
                item.addProperty("receiverUserId", msg.receiverUserId);
                item.addProperty("content", msg.content);
                item.addProperty("msgType", msg.msgType);
                item.addProperty("localUniqueKey", msg.localUniqueKey);
                item.addProperty("gmtCreate", msg.gmtCreate);
                item.addProperty("read", msg.readBy.contains(userId));
                item.addProperty("displayName", users.getAsJsonObject(msg.authorUserId).get("name").getAsString());
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("messages", list);
        return result;
    }

    private JsonObject readMessages(String userId, JsonObject params) {
        long sessionId = params.get("sessionId").getAsLong();
        JsonArray ids = JsonParser.parseString(params.get("msgIds").getAsString()).getAsJsonArray();
        JsonArray read = new JsonArray();
        for (JsonElement id : ids) {
            for (Msg msg : messages) {
                if (msg.msgId == id.getAsLong() && msg.sessionId == sessionId) {
                    msg.readBy.add(userId);
                    read.add(msg.msgId);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("msgIds", read);
        return result;
    }

    private JsonObject readConversation(String userId, long sessionId) {
        for (Msg msg : messages) {
            if (msg.sessionId == sessionId) {
                msg.readBy.add(userId);
            }
        }
        return new JsonObject();
    }

    private JsonObject conversations(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : conversations) {
            JsonObject conversation = element.getAsJsonObject();
            if (!participates(userId, conversation)) {
                continue;
            }
            long sessionId = conversation.get("conversationId").getAsLong();
            JsonObject item = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : conversation.entrySet()) {
                if (!"members".equals(entry.getKey())) {
                    item.add(entry.getKey(), entry.getValue());
                }
            }
            String other = null;
            for (JsonElement member : conversation.getAsJsonArray("members")) {
                if (!member.getAsString().equals(userId)) {
                    other = member.getAsString();
                }
            }
            if (!item.has("title") && other != null) {
                item.addProperty("title", users.getAsJsonObject(other).get("name").getAsString());
                item.addProperty("sessionIcon", users.getAsJsonObject(other).get("avatar").getAsString());
            }
            int unread = 0;
            Msg last = null;
            for (Msg msg : messages) {
                if (msg.sessionId == sessionId) {
                    if (!msg.readBy.contains(userId)) {
                        unread++;
                    }
                    last = msg;
                }
            }
            item.addProperty("unReadCount", unread);
            if (last != null) {
                item.addProperty("summary", summary(last));
                item.addProperty("gmtModified", last.gmtCreate);
                item.addProperty("showTime", last.gmtCreate);
            }
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("conversations", list);
        return result;
    }

    private static String summary(Msg msg) {
        JsonObject content = JsonParser.parseString(msg.content).getAsJsonObject();
        if (content.has("text")) {
            return content.get("text").getAsString();
        }
        return msg.msgType == 2 ? "[图片]" : msg.msgType == 3 ? "[语音]" : "[消息]";
    }
}

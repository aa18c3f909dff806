package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Courier server stand-in, wireless part: the server end of the SDK's CDSS ("dorado") topic sync.
 * It takes one csp request frame, as the keep-alive channel carries it, and answers with the csp
 * frames the server sends back, from its topics (seeded from data/wireless.json "dorado"): their
 * version, schema (db info), sequence and rows.
 *
 * <ul>
 * <li>1 init: the topics' sequences with their schemas (response type 1)</li>
 * <li>3 sync sequence: the topics' sequences (response type 1)</li>
 * <li>2 sync data: the rows after the device's sequence (response type 2)</li>
 * <li>4 upward rows: each row becomes the topic's next row (response type 3, a result per row)</li>
 * <li>5 upward data (a device's report): kept as the topic's next row, no answer</li>
 * <li>6 uninit: taken, no answer</li>
 * <li>7 rpc: refused, this server has no device-callable methods (response type 4)</li>
 * </ul>
 */
final class DoradoSyncHandler {

    private static final class TopicData {
        String version;
        JsonArray dbInfo;
        long sequence;
        final List<JsonObject> rows = new ArrayList<>();
    }

    private final Map<String, TopicData> topics = new LinkedHashMap<>();

    DoradoSyncHandler(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("topics").entrySet()) {
            JsonObject source = entry.getValue().getAsJsonObject();
            TopicData topic = new TopicData();
            topic.version = source.get("version").getAsString();
            topic.dbInfo = source.has("dbInfo") ? source.getAsJsonArray("dbInfo") : null;
            for (JsonElement row : source.getAsJsonArray("rows")) {
                addRow(topic, row.getAsJsonObject().deepCopy());
            }
            topics.put(entry.getKey(), topic);
        }
    }

    private static void addRow(TopicData topic, JsonObject row) {
        topic.sequence++;
        row.addProperty("sequence", String.valueOf(topic.sequence));
        if (row.has("data") && !row.get("data").isJsonPrimitive()) {
            row.addProperty("data", row.get("data").toString());
        }
        topic.rows.add(row);
    }

    synchronized List<String> handle(String frame) {
        JsonObject request = JsonParser.parseString(frame).getAsJsonObject();
        JsonObject content = request.getAsJsonObject("content");
        int type = content.get("request_type").getAsInt();
        String requestId = content.has("request_id") ? content.get("request_id").getAsString() : null;
        JsonObject params = content.getAsJsonObject("request_parameter");
        String userId = params != null && params.has("user_id") ? params.get("user_id").getAsString() : null;
        List<String> answers = new ArrayList<>();
        switch (type) {
            case 1:
                answers.add(answer(1, requestId, sequences(userId, params.getAsJsonArray("data"), true)));
                break;
            case 3:
                answers.add(answer(1, requestId, sequences(userId, params.getAsJsonArray("data"), false)));
                break;
            case 2:
                answers.add(answer(2, requestId, rows(userId, params.getAsJsonArray("data"))));
                break;
            case 4:
                answers.add(answer(3, requestId, upward(userId, params)));
                break;
            case 5:
                upwardData(params, requestId);
                break;
            case 7:
                JsonObject failure = new JsonObject();
                failure.addProperty("is_success", false);
                failure.addProperty("error_code", "NO_METHOD");
                failure.addProperty("error_msg", "no such method");
                answers.add(answer(4, requestId, failure));
                break;
            default:
                break;
        }
        return answers;
    }

    private JsonObject sequences(String userId, JsonArray asked, boolean withSchema) {
        JsonArray data = new JsonArray();
        for (JsonElement element : asked) {
            String name = element.getAsJsonObject().get("topic").getAsString();
            TopicData topic = topics.get(name);
            if (topic == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("topic", name);
            item.addProperty("version", topic.version);
            item.addProperty("sequence", String.valueOf(topic.sequence));
            if (withSchema && topic.dbInfo != null) {
                item.addProperty("dbInfo", topic.dbInfo.toString());
                item.addProperty("storeType", 2);
            }
            data.add(item);
        }
        JsonObject result = responseContent(userId);
        result.add("data", data);
        return result;
    }

    private JsonObject rows(String userId, JsonArray asked) {
        JsonArray data = new JsonArray();
        for (JsonElement element : asked) {
            JsonObject item = element.getAsJsonObject();
            String name = item.get("topic").getAsString();
            TopicData topic = topics.get(name);
            if (topic == null) {
                continue;
            }
            long after = item.has("sequence") ? Long.parseLong(item.get("sequence").getAsString()) : 0;
            JsonArray childList = new JsonArray();
            for (JsonObject row : topic.rows) {
                if (Long.parseLong(row.get("sequence").getAsString()) > after) {
                    childList.add(row);
                }
            }
            JsonObject update = new JsonObject();
            update.addProperty("topic", name);
            update.addProperty("sequence", String.valueOf(topic.sequence));
            update.add("childList", childList);
            data.add(update);
        }
        JsonObject result = responseContent(userId);
        result.add("data", data);
        return result;
    }

    private JsonObject upward(String userId, JsonObject params) {
        String name = params.get("topic").getAsString();
        TopicData topic = topics.get(name);
        JsonArray data = new JsonArray();
        for (JsonElement element : params.getAsJsonArray("data")) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject result = new JsonObject();
            String uuid = sent.has("uuid") && !sent.get("uuid").isJsonNull() && !sent.get("uuid").getAsString().isEmpty()
                    ? sent.get("uuid").getAsString() : name + "-" + System.nanoTime();
            if (topic == null) {
                result.addProperty("is_success", false);
                result.addProperty("error_code", 404);
                result.addProperty("error_msg", "no such topic");
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("uuid", uuid);
                row.addProperty("method", sent.get("method").getAsInt());
                row.add("data", sent.get("data"));
                addRow(topic, row);
                result.addProperty("is_success", true);
            }
            JsonObject answer = new JsonObject();
            answer.add("local_id", sent.get("local_id"));
            answer.addProperty("uuid", uuid);
            answer.add("result", result);
            data.add(answer);
        }
        JsonObject result = responseContent(userId);
        result.addProperty("topic", name);
        result.add("data", data);
        return result;
    }

    /** Data a device reports on a topic (e.g. its track) is kept as the topic's next row. */
    private void upwardData(JsonObject params, String requestId) {
        TopicData topic = topics.get(params.get("topic").getAsString());
        if (topic != null) {
            JsonObject row = new JsonObject();
            row.addProperty("uuid", requestId);
            row.addProperty("method", 1);
            row.add("data", params.get("data"));
            addRow(topic, row);
        }
    }

    private static JsonObject responseContent(String userId) {
        JsonObject content = new JsonObject();
        if (userId != null) {
            content.addProperty("user_id", userId);
        }
        content.addProperty("source", 0);
        return content;
    }

    private static String answer(int responseType, String requestId, JsonObject responseContent) {
        JsonObject content = new JsonObject();
        content.addProperty("response_type", responseType);
        if (requestId != null) {
            content.addProperty("request_id", requestId);
        }
        content.add("response_content", responseContent);
        JsonObject frame = new JsonObject();
        frame.addProperty("protocol", "csp");
        frame.addProperty("version", "1.0");
        frame.add("content", content);
        return frame.toString();
    }
}

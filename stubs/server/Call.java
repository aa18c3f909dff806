package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;

/**
 * One request to the courier server stand-in (see CourierServer): the action, the form or JSON
 * fields as sent, the headers, and whether its gateway sign checked out.
 */
public final class Call {
    public final String action;
    public final String path;
    public final String method;
    public final Map<String, String> fields;
    final Map<String, List<String>> headers;
    final boolean signed;

    Call(String action, String path, String method, Map<String, String> fields,
         Map<String, List<String>> headers, boolean signed) {
        this.action = action;
        this.path = path;
        this.method = method;
        this.fields = fields;
        this.headers = headers;
        this.signed = signed;
    }

    public String field(String name) {
        return fields.get(name);
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * The action's payload: the {@code data} field as JSON (JSON null when absent or empty; a JSON
     * string when it is plain text such as APP_SYSTEM's environment name).
     */
    public JsonElement data() {
        String data = fields.get("data");
        if (data == null || data.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(data);
        } catch (JsonSyntaxException e) {
            return new com.google.gson.JsonPrimitive(data);
        }
    }

    /** The payload as an object (empty when it is none). */
    public JsonObject dataObject() {
        JsonElement data = data();
        return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** The caller's open id: the open_id field the signer adds, else the X-OpenId header. */
    public String openId() {
        String openId = fields.get("open_id");
        return openId != null && !openId.isEmpty() ? openId : header("X-OpenId");
    }
}

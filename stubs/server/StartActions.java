package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Courier server stand-in: the actions the program's start and its main screens post (start part),
 * answered from stubs/server/data/start.json.
 */
final class StartActions implements CourierServer.Part {

    private JsonObject data;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("start");
        server.on("INFO_USER", this::userInfo);
        server.on("GET_BILL_RULE", call -> data.get("billRule"));
        server.on("APP_SYSTEM", this::appSystem);
        server.on("GET_OTHER_CONFIG_METHOD", call -> switches());
        server.on("GET_CLIENT_INFO_CONFIG", call -> data.get("clientConfig"));
    }

    /** The user whose open id and access token the call carries (body first, then headers). */
    private Object userInfo(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        String openId = body.has("openid") ? body.get("openid").getAsString() : call.header("X-OpenId");
        String token = body.has("accesstoken") ? body.get("accesstoken").getAsString() : call.header("X-Token");
        JsonObject user = user(openId);
        if (user == null || token == null || !token.equals(user.get("token").getAsString())) {
            throw new CourierServer.Refusal("401", "登录已失效，请重新登录");
        }
        return user;
    }

    /** The online user of a call, by its open id; null when it names none. */
    JsonObject user(String openId) {
        if (openId == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (openId.equals(user.get("openId").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** APP_SYSTEM sends the environment name as plain data ("pro" for a release build). */
    private Object appSystem(Call call) throws CourierServer.Refusal {
        JsonElement env = call.data();
        JsonObject systems = data.getAsJsonObject("appSystem");
        if (env.isJsonPrimitive() && systems.has(env.getAsString())) {
            return systems.get(env.getAsString());
        }
        throw new CourierServer.Refusal("400", "未知环境: " + env);
    }

    /** Each switch goes out as the JSON text of a SwitchResponse (flag, key, data). */
    private Map<String, String> switches() {
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("switches").entrySet()) {
            JsonObject value = e.getValue().getAsJsonObject().deepCopy();
            value.addProperty("key", e.getKey());
            result.put(e.getKey(), value.toString());
        }
        return result;
    }
}

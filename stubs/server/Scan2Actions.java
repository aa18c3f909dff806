package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Courier server stand-in: the scan2 part's actions (stubs/server/data/scan2.json).
 * <p>
 * AGENT_STATION_LIST answers the agent stations of the delivery scan in two groups: type 1 the
 * stations the courier chose (newest first, at most historyShowNum) and type 2 the stations of the
 * data file. AGENT_STATION_SELECT puts the chosen station first in the history.
 */
final class Scan2Actions implements CourierServer.Part {

    private JsonObject data;
    private final List<JsonObject> history = new ArrayList<>();

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("scan2");
        server.on("AGENT_STATION_LIST", call -> stationList());
        server.on("AGENT_STATION_SELECT", this::select);
    }

    private Object stationList() {
        int showNum = data.get("historyShowNum").getAsInt();
        JsonArray groups = new JsonArray();
        if (!history.isEmpty()) {
            JsonArray chosen = new JsonArray();
            for (JsonObject station : history.subList(0, Math.min(showNum, history.size()))) {
                chosen.add(station);
            }
            groups.add(group(1, "当前/历史", chosen));
        }
        groups.add(group(2, data.get("stationGroupName").getAsString(), data.getAsJsonArray("stations")));
        JsonObject result = new JsonObject();
        result.addProperty("historyShowNum", showNum);
        result.add("list", groups);
        return result;
    }

    private static JsonObject group(int type, String name, JsonArray stations) {
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.addProperty("name", name);
        group.add("stationDTOList", stations);
        return group;
    }

    private Object select(Call call) throws CourierServer.Refusal {
        JsonObject station = PickupActions.body(call);
        String code = PickupActions.text(station, "stationCode");
        if (code.isEmpty()) {
            throw new CourierServer.Refusal("1", "请选择代理点");
        }
        JsonObject chosen = new JsonObject();
        for (String key : new String[]{"stationId", "stationCode", "stationName", "comCode", "address"}) {
            chosen.addProperty(key, PickupActions.text(station, key));
        }
        history.removeIf(s -> code.equals(PickupActions.text(s, "stationCode"))
                && PickupActions.text(chosen, "comCode").equals(PickupActions.text(s, "comCode")));
        history.add(0, chosen);
        return "ok";
    }
}

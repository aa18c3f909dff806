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
 * <p>
 * Unripped sign: QUERY_SAFE_ORDER answers the electronic waybill (receiver) of the asked bills that
 * are delivery tasks (stubs/server/data/delivery.json); UPLOAD_SIGN_IMAGE keeps the signed
 * waybill's image per bill; the signer tags (SIGN_USER_TAG_LIST/ADD/DELETE) are the data file's
 * fixed ones (flag "1") plus the courier's own (flag "2").
 */
final class Scan2Actions implements CourierServer.Part {

    private JsonObject data;
    private final List<JsonObject> history = new ArrayList<>();
    private final List<String> ownTags = new ArrayList<>();
    /** bill code -> size of its signed waybill image (base64 characters) */
    private final java.util.Map<String, Integer> signImages = new java.util.concurrent.ConcurrentHashMap<>();
    private JsonObject delivery;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("scan2");
        server.on("AGENT_STATION_LIST", call -> stationList());
        server.on("AGENT_STATION_SELECT", this::select);
        delivery = CourierServer.seed("delivery");
        server.on("QUERY_SAFE_ORDER", this::safeOrders);
        server.on("UPLOAD_SIGN_IMAGE", this::signImage);
        server.on("SIGN_USER_TAG_LIST", call -> tags());
        server.on("SIGN_USER_TAG_ADD", this::addTag);
        server.on("SIGN_USER_TAG_DELETE", call -> {
            ownTags.remove(PickupActions.text(PickupActions.body(call), "userTag"));
            return "已删除";
        });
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

    private Object safeOrders(Call call) {
        JsonArray result = new JsonArray();
        JsonObject body = PickupActions.body(call);
        if (!body.has("billCodes")) {
            return result;
        }
        for (JsonElement bill : body.getAsJsonArray("billCodes")) {
            for (JsonElement e : delivery.getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (bill.getAsString().equals(PickupActions.text(task, "billCode"))) {
                    String mobile = PickupActions.text(task, "consigneeMobile");
                    JsonObject order = new JsonObject();
                    order.addProperty("billCode", bill.getAsString());
                    order.addProperty("receiveName", PickupActions.text(task, "consigneeName"));
                    order.addProperty("receiveMobile", mobile);
                    order.addProperty("insensitivityReceiveMobile",
                            mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                    order.addProperty("receiveAddress", PickupActions.text(task, "consigneeAddress"));
                    result.add(order);
                }
            }
        }
        return result;
    }

    private Object signImage(Call call) throws CourierServer.Refusal {
        JsonObject body = PickupActions.body(call);
        String billCode = PickupActions.text(body, "billCode");
        String image = PickupActions.text(body, "image");
        if (billCode.isEmpty() || image.isEmpty()) {
            throw new CourierServer.Refusal("1", "图片为空");
        }
        signImages.put(billCode, image.length());
        return "ok";
    }

    private Object tags() {
        JsonArray result = new JsonArray();
        for (JsonElement tag : data.getAsJsonArray("signTags")) {
            result.add(tag(tag.getAsString(), "1"));
        }
        for (String own : ownTags) {
            result.add(tag(own, "2"));
        }
        return result;
    }

    private static JsonObject tag(String name, String flag) {
        JsonObject tag = new JsonObject();
        tag.addProperty("userTag", name);
        tag.addProperty("flag", flag);
        return tag;
    }

    private Object addTag(Call call) throws CourierServer.Refusal {
        String name = PickupActions.text(PickupActions.body(call), "userTag");
        if (name.isEmpty()) {
            throw new CourierServer.Refusal("1", "签收人为空");
        }
        if (!ownTags.contains(name)) {
            ownTags.add(name);
        }
        return "已添加";
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Courier server stand-in, devices part: the scan-service licence server (licenseapi/*, the last
 * path segment is the action) and the device registration check (/Callback/Post). They answer in
 * their own JSON, not in the gateway envelope.
 * <p>
 * The licence server holds the members seeded in data/devices.json and grants nothing else: an
 * unknown user is not authorised, an unknown device does not exist, and no plan or key is handed
 * out. The device check knows the serial numbers registered with "appinput"; an unknown one gets
 * code 4.
 */
final class DevicesActions implements CourierServer.Part {

    private JsonObject data;
    private final JsonObject devices = new JsonObject();
    private final JsonObject wifiPrinters = new JsonObject();

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("devices");
        server.onUnsigned("authorization", call -> licence(call, "账号未授权"));
        server.onUnsigned("getMember", call -> licence(call, "设备不存在"));
        server.onUnsigned("addDevice", call -> licence(call, "账号未授权"));
        server.onUnsigned("apply", call -> licence(call, "账号未授权"));
        server.onUnsigned("getPrice", call -> licence(call, "账号未授权"));
        server.onUnsigned("createOrder", call -> licence(call, "账号未授权"));
        server.onUnsigned("getMyOrder", call -> licence(call, "账号未授权"));
        server.onUnsigned("exchangeBind", call -> licence(call, "没有可换绑的设备"));
        server.onUnsigned("sendVerCode", call -> licence(call, "没有可换绑的设备"));
        server.onUnsigned("verCode", call -> licence(call, "验证码错误"));
        server.onUnsigned("alltel", call -> licence(call, "账号未授权"));
        server.onUnsigned("resetUuid", call -> licence(call, "设备不存在"));
        server.onUnsigned("deviceUse", call -> licence(call, "设备不存在"));
        server.onUnsigned("plan", call -> noPlan());
        server.onUnsigned("Post", this::deviceCheck);
        server.on("BIND_EPRINT_DEVICE", this::bindWifiPrinter);
    }

    /**
     * A Wi-Fi cloud printer bound under the name the courier gave it; binding the same device id again
     * renames it.
     */
    private synchronized Object bindWifiPrinter(Call call) throws CourierServer.Refusal {
        JsonObject printer = call.dataObject();
        if (!printer.has("ePrintDeviceId") || printer.get("ePrintDeviceId").getAsString().trim().isEmpty()) {
            throw new CourierServer.Refusal("1008", "打印机编号不能为空");
        }
        if (!printer.has("ePrintDeviceTag") || printer.get("ePrintDeviceTag").getAsString().trim().isEmpty()) {
            throw new CourierServer.Refusal("1008", "请输入打印机名称");
        }
        wifiPrinters.add(printer.get("ePrintDeviceId").getAsString(), printer);
        return printer;
    }

    /** The envelope's postData names the user; only a seeded member is known, and then unlicensed. */
    private Object licence(Call call, String unknown) {
        JsonObject post = JsonParser.parseString(call.field("postData")).getAsJsonObject();
        String user = post.has("userName") && !post.get("userName").isJsonNull() ? post.get("userName").getAsString() : "";
        JsonArray members = data.getAsJsonArray("members");
        for (JsonElement member : members) {
            if (member.getAsString().equals(user)) {
                return refusal("该设备未购买扫描服务");
            }
        }
        return refusal(unknown);
    }

    private static CourierServer.Raw refusal(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("errorMessage", message);
        reply.addProperty("message", message);
        reply.add("data", null);
        reply.addProperty("signature", "");
        return CourierServer.raw(reply);
    }

    /** No emergency plan: closed, and no key in it. */
    private static CourierServer.Raw noPlan() {
        JsonObject plan = new JsonObject();
        plan.addProperty("isOpen", false);
        plan.add("hwKey", null);
        JsonObject reply = refusal("没有应急方案").body.getAsJsonObject();
        reply.add("data", plan);
        return CourierServer.raw(reply);
    }

    /**
     * {"api":"postgetstatus","sncode"} or {"api":"appinput","data":{...}}, posted as JSON text under a
     * form content type (so it arrives as the one form key).
     */
    private synchronized Object deviceCheck(Call call) {
        JsonObject body = JsonParser.parseString(call.fields.keySet().iterator().next()).getAsJsonObject();
        JsonObject reply = new JsonObject();
        if ("appinput".equals(body.get("api").getAsString())) {
            JsonObject device = body.getAsJsonObject("data");
            devices.addProperty(device.get("SNCode").getAsString(), String.valueOf(device.get("DStatusEnum").getAsInt()));
            reply.addProperty("code", "1");
            reply.addProperty("msg", "OK");
        } else {
            String sn = body.get("sncode").getAsString();
            if (devices.has(sn)) {
                reply.addProperty("code", "1");
                reply.addProperty("msg", "OK");
                reply.addProperty("data", devices.get(sn).getAsString());
            } else {
                reply.addProperty("code", "4");
                reply.addProperty("msg", "无此SN记录");
            }
        }
        return CourierServer.raw(reply);
    }
}

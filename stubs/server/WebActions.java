package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Courier server stand-in: the actions of the web part (H5, React Native, push, upgrade): the
 * upgrade service's version check by bundle id (the newest release of the app above the version
 * the client runs, with its download address on this server) and its download count; the React
 * Native bundle service (/version/rn/query: the newest version of a business bundle with its
 * download address on this server; /version/rn/query/app: the bundles of a group) and the bundle
 * download. Data from stubs/server/data/web.json.
 */
final class WebActions implements CourierServer.Part {

    private JsonObject data;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("web");
        server.onUnsigned("queryByBundleIdAndPlatform", this::queryUpgrade);
        server.onUnsigned("count", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("version", call.field("version"));
            return result;
        });
        server.onUnsigned("query", this::rnQuery);
        server.onUnsigned("app", this::rnQueryApp);
        server.onUnsigned("index.android.bundle", this::rnBundle);
        server.onUnsigned("pushRegister", this::pushRegister);
        server.onUnsigned("pushUnregister", call -> {
            registrations.remove(call.field("registerId"));
            return null;
        });
        server.onUnsigned("pushSetBadge", call -> {
            registration(call).addProperty("badge", Integer.parseInt(call.field("badge")));
            registration(call).addProperty("lastUpdateTime", System.currentTimeMillis());
            return null;
        });
        server.onUnsigned("pushGetBadge", call -> {
            JsonObject badge = new JsonObject();
            badge.add("badge", registration(call).get("badge"));
            badge.add("lastUpdateTime", registration(call).get("lastUpdateTime"));
            return badge;
        });
        server.onUnsigned("pushReceipt", call -> null);
        server.onUnsigned("pushMqttToken", call -> {
            // no MQTT broker runs beside this server
            JsonObject token = new JsonObject();
            token.addProperty("status", false);
            token.addProperty("errorMsg", "MQTT 服务不可用");
            return token;
        });
    }

    private final java.util.Map<String, JsonObject> registrations = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Registers a device for the push server: one registration id per device and app, kept with
     * the user, brand ids and tags it was registered with; a device without any push brand id is
     * refused.
     */
    private Object pushRegister(Call call) throws CourierServer.Refusal {
        JsonObject device = call.dataObject();
        String deviceId = call.field("deviceId");
        if (deviceId == null || deviceId.isEmpty() || !device.has("brandRegId") || device.getAsJsonObject("brandRegId").size() == 0) {
            throw new CourierServer.Refusal("PARAM_ERROR", "缺少设备或推送通道");
        }
        String registerId = "zp-" + Integer.toHexString((call.field("appName") + "/" + deviceId).hashCode());
        device.addProperty("badge", 0);
        registrations.put(registerId, device);
        JsonObject result = new JsonObject();
        result.addProperty("registerId", registerId);
        return result;
    }

    private JsonObject registration(Call call) throws CourierServer.Refusal {
        JsonObject device = registrations.get(call.field("registerId"));
        if (device == null) {
            throw new CourierServer.Refusal("NOT_REGISTERED", "设备未注册");
        }
        return device;
    }

    /**
     * The newest release of the bundle above the client's version, or, when there is none, the
     * client's own version without a download address (the client then reports "already latest").
     */
    private Object queryUpgrade(Call call) throws CourierServer.Refusal {
        String bundleId = call.field("bundleId");
        String version = call.field("version");
        if (bundleId == null || version == null) {
            throw new CourierServer.Refusal("PARAM_ERROR", "缺少应用标识或版本号");
        }
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("releases")) {
            JsonObject release = e.getAsJsonObject();
            if (bundleId.equals(release.get("bundleId").getAsString())
                    && compare(release.get("version").getAsString(), version) > 0
                    && (newest == null || compare(release.get("version").getAsString(), newest.get("version").getAsString()) > 0)) {
                newest = release;
            }
        }
        JsonObject bean = new JsonObject();
        if (newest == null) {
            bean.addProperty("version", version);
            bean.add("hotfixDtoList", new JsonArray());
            return bean;
        }
        for (String key : new String[]{"version", "versionDesc", "mustUpdate", "weakUpdate", "hotfixDtoList"}) {
            bean.add(key, newest.get(key).deepCopy());
        }
        // hot-fix patches are served by this server: their addresses are kept as paths
        for (JsonElement hotFix : bean.getAsJsonArray("hotfixDtoList")) {
            String url = hotFix.getAsJsonObject().get("downloadUrl").getAsString();
            hotFix.getAsJsonObject().addProperty("downloadUrl", CourierServer.get().url() + url);
        }
        bean.addProperty("downloadUrl", CourierServer.get().url() + "/version/apk/" + newest.get("apk").getAsString());
        return bean;
    }

    /** /version/rn/query: the newest version of the business bundle appKey */
    private Object rnQuery(Call call) throws CourierServer.Refusal {
        if (!call.path.startsWith("/version/rn/")) {
            throw new CourierServer.Refusal("404", "未知接口: " + call.path);
        }
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("rnBundles")) {
            JsonObject bundle = e.getAsJsonObject();
            if (bundle.get("appKey").getAsString().equals(call.field("appKey"))
                    && (newest == null || compare(bundle.get("versionCode").getAsString(), newest.get("versionCode").getAsString()) > 0)) {
                newest = bundle;
            }
        }
        if (newest == null) {
            throw new CourierServer.Refusal("RN_NOT_FOUND", "业务包不存在");
        }
        return rnVersion(newest);
    }

    /** /version/rn/query/app: the newest version of each bundle of the group appKey */
    private Object rnQueryApp(Call call) throws CourierServer.Refusal {
        if (!call.path.startsWith("/version/rn/")) {
            throw new CourierServer.Refusal("404", "未知接口: " + call.path);
        }
        java.util.Map<String, JsonObject> newest = new java.util.LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("rnBundles")) {
            JsonObject bundle = e.getAsJsonObject();
            String appKey = bundle.get("appKey").getAsString();
            if (bundle.get("group").getAsString().equals(call.field("appKey"))
                    && (!newest.containsKey(appKey) || compare(bundle.get("versionCode").getAsString(), newest.get(appKey).get("versionCode").getAsString()) > 0)) {
                newest.put(appKey, bundle);
            }
        }
        JsonArray versions = new JsonArray();
        for (JsonObject bundle : newest.values()) {
            versions.add(rnVersion(bundle));
        }
        JsonObject result = new JsonObject();
        result.addProperty("appKey", call.field("appKey"));
        result.add("rnVersions", versions);
        return result;
    }

    private static JsonObject rnVersion(JsonObject bundle) {
        JsonObject version = new JsonObject();
        for (String key : new String[]{"appKey", "versionCode", "versionDesc", "preLoad", "updateTime"}) {
            version.add(key, bundle.get(key));
        }
        version.addProperty("androidUrl", CourierServer.get().url() + "/rn/bundle/"
                + bundle.get("appKey").getAsString() + "/" + bundle.get("versionCode").getAsString() + "/index.android.bundle");
        return version;
    }

    /**
     * /rn/bundle/APPKEY/VERSION/index.android.bundle: the bundle's text. The server answers JSON
     * only, so the bundle is one JS string statement naming the bundle and its components.
     */
    private Object rnBundle(Call call) throws CourierServer.Refusal {
        String[] parts = call.path.split("/");
        if (parts.length == 6 && "rn".equals(parts[1]) && "bundle".equals(parts[2])) {
            for (JsonElement e : data.getAsJsonArray("rnBundles")) {
                JsonObject bundle = e.getAsJsonObject();
                if (bundle.get("appKey").getAsString().equals(parts[3]) && bundle.get("versionCode").getAsString().equals(parts[4])) {
                    return CourierServer.raw("ZRN bundle " + parts[3] + " " + parts[4] + ": " + bundle.get("modules"));
                }
            }
        }
        throw new CourierServer.Refusal("RN_NOT_FOUND", "业务包不存在");
    }

    /** Compares dotted version names number by number ("1.10.0" > "1.9.2"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

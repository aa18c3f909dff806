package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Courier server stand-in: the actions of the web part (H5, React Native, push, upgrade): the
 * upgrade service's version check by bundle id (the newest release of the app above the version
 * the client runs, with its download address on this server) and its download count; the React
 * Native bundle service (/version/rn/query: the newest version of a business bundle with its
 * download address on this server; /version/rn/query/app: the bundles of a group) and the bundle
 * download; the release packages (/version/apk/NAME: the file the release names) and the offline
 * H5 packages (/h5/hybrid/config?env=: the environment's package, /h5/hybrid/package/: its zip).
 * Data from stubs/server/data/web.json.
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
        server.onPath("/version/apk/", this::apk);
        server.onPath("/h5/hybrid/", this::hybrid);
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

    /** /version/apk/NAME: the package file of the release that names NAME. */
    private void apk(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/version/apk/".length());
        for (JsonElement e : data.getAsJsonArray("releases")) {
            Path file = Paths.get(e.getAsJsonObject().get("apkFile").getAsString());
            if (name.equals(e.getAsJsonObject().get("apk").getAsString()) && Files.isRegularFile(file)) {
                send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(file));
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    /**
     * /h5/hybrid/config?env=ENV: the offline package of that environment, as the bare
     * HybridConfigBean; /h5/hybrid/package/BIZ_VERSION.zip: that package, zipped from its files.
     */
    private void hybrid(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (JsonElement e : data.getAsJsonArray("hybridPackages")) {
            JsonObject pkg = e.getAsJsonObject();
            String zipName = pkg.get("domainName").getAsString() + "_" + pkg.get("packageVersion").getAsInt() + ".zip";
            if ("/h5/hybrid/config".equals(path) && ("env=" + pkg.get("env").getAsString()).equals(exchange.getRequestURI().getQuery())) {
                JsonObject config = new JsonObject();
                config.add("domainName", pkg.get("domainName"));
                config.add("packageVersion", pkg.get("packageVersion"));
                config.addProperty("packageUrl", CourierServer.get().url() + "/h5/hybrid/package/" + zipName);
                send(exchange, 200, "application/json;charset=UTF-8", config.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (("/h5/hybrid/package/" + zipName).equals(path)) {
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    for (Map.Entry<String, JsonElement> file : pkg.getAsJsonObject("files").entrySet()) {
                        out.putNextEntry(new ZipEntry(file.getKey()));
                        out.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                send(exchange, 200, "application/zip", zip.toByteArray());
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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

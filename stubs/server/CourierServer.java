package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands for the courier server (its gateway and the hosts beside it), which cannot be had: a small
 * HTTP server on a loopback port that speaks the app's gateway protocol and answers each action
 * from its own in-memory data, seeded from a small data file.
 *
 * <h3>Starting it</h3>
 * {@code CourierServer.start()} starts it once per JVM (on a free loopback port, or on
 * {@code -Dcourier.server.port=N}) and sets the system property {@value #URL_PROPERTY} to its base
 * URL ({@code http://127.0.0.1:PORT}). The app reads that property for all its base URLs
 * ({@code com.brivitro.ztohand.app.AppConfig}); the start command and the tests call
 * {@code start()} before the Application starts.
 *
 * <h3>The protocol (what the app's network code sends)</h3>
 * <ul>
 * <li>Gateway form posts to {@code <server>/appInterface}: form fields {@code msg_type} (the action),
 * {@code data} (its JSON text), and those SignRequestInterceptor adds ({@code company_id},
 * {@code data_digest}, {@code version}, {@code open_id}, {@code timestamp}).</li>
 * <li>Path posts ({@code HandRequestApi.toNewRequest}/{@code toNewJsonRequest}): the action is the
 * last path segment, e.g. {@code <host>/QUERY_STAFF_WORK_CLOTHES_VERIFICATION}; the body is a form
 * or a JSON object ({@code application/json; charset=utf-8}) with a {@code data} field, or the
 * payload itself.</li>
 * <li>Sign check: a request carrying {@code X-Timestamp} must carry {@code X-Sign} =
 * Base64(MD5-hex(timestamp + fields + salt)), fields being {@code k=v} joined by {@code &} in the order
 * sent (form) or the exact JSON body text (JSON). A wrong or missing sign is refused.</li>
 * <li>Answer: HTTP 200 with the Response envelope
 * {@code {"status":true,"statusCode":"0","message":"成功","result":...}}; a refusal is
 * {@code status:false} with its code and message; an action nobody serves is refused with code
 * {@code "404"}; a call carrying an expired access token ({@code X-Token}) gets HTTP 401.</li>
 * </ul>
 *
 * <h3>How a part adds its actions (one place per part)</h3>
 * A part writes ONE class of its own here, {@code stubs/server/<Name>Actions.java}, implementing
 * {@link Part}: its {@code addTo(server)} seeds its data with {@code seed("<name>")} (from
 * {@code stubs/server/data/<name>.json}) and registers each action with
 * {@code server.on("ACTION", call -> result)}. Then it adds ONE line right under its own marker in
 * {@link #PARTS} below: {@code new <Name>Actions(),}. Nothing else in this file changes.
 */
public final class CourierServer {

    public static final String URL_PROPERTY = "courier.server";

    /** The salt SignRequestInterceptor signs with; the gateway checks with the same value. */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /** The parts' action classes: one line per part, right under its marker. */
    private static Part[] parts() {
        return new Part[]{
                // part: base
                // part: start
                new StartActions(),
                // part: account
                new AccountActions(),
                // part: pickup
                new PickupActions(),
                // part: delivery
                new DeliveryActions(),
                // part: realname
                new RealnameActions(),
                // part: sms
                new SmsActions(),
                // part: web
                new WebActions(),
                // part: utils
                new UtilsActions(),
                // part: sdk
                new SdkActions(),
                // part: wireless
                new WirelessActions(),
                // part: devices
                new DevicesActions(),
                // part: scan
                new ScanActions(),
                // part: scan2
                new Scan2Actions(),
        };
    }

    /** One part's actions. */
    public interface Part {
        void addTo(CourierServer server);
    }

    /** Answers one action; the returned object becomes the envelope's result. */
    public interface Action {
        Object answer(Call call) throws Refusal;
    }

    /** A refused action: status false with this code and message. */
    public static class Refusal extends Exception {
        public final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A result sent as it is, without the envelope (for hosts that answer in their own form). */
    public static final class Raw {
        final JsonElement body;

        Raw(JsonElement body) {
            this.body = body;
        }
    }

    public static Raw raw(Object body) {
        return new Raw(GSON.toJsonTree(body));
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static CourierServer running;

    private final Map<String, Action> actions = new ConcurrentHashMap<>();
    private final Map<String, Boolean> unsigned = new ConcurrentHashMap<>();
    private final Map<String, HttpHandler> byMethod = new ConcurrentHashMap<>();
    /** Access tokens the SSO issued that have expired (AccountActions). */
    private final java.util.Set<String> expiredTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, HttpHandler> byPath = new ConcurrentHashMap<>();
    private HttpServer http;
    private String url;

    /** Starts the server once per JVM, points {@value #URL_PROPERTY} at it and returns its URL. */
    public static synchronized String start() {
        if (running == null) {
            CourierServer server = new CourierServer();
            for (Part part : parts()) {
                part.addTo(server);
            }
            server.listen(Integer.getInteger("courier.server.port", 0));
            running = server;
        }
        System.setProperty(URL_PROPERTY, running.url);
        return running.url;
    }

    /** The running server (started if needed). */
    public static CourierServer get() {
        start();
        return running;
    }

    public String url() {
        return url;
    }

    /** Registers a gateway action (signed requests only). */
    public void on(String action, Action answer) {
        actions.put(action, answer);
    }

    /** Registers an action of a host the gateway signer does not sign for (SSO, H5, file hosts). */
    public void onUnsigned(String action, Action answer) {
        actions.put(action, answer);
        unsigned.put(action, Boolean.TRUE);
    }

    /** An access token that has expired: a call carrying it (X-Token) is answered HTTP 401. */
    public void expire(String token) {
        expiredTokens.add(token);
    }

    /** Registers a handler of its own for an HTTP method the gateway does not use (OSS object PUTs). */
    public void onMethod(String method, HttpHandler handler) {
        byMethod.put(method, handler);
    }

    /** Registers a handler of its own for the paths under a prefix (answers in no envelope: files, raw JSON). */
    public void onPath(String prefix, HttpHandler handler) {
        byPath.put(prefix, handler);
    }

    /** Reads a part's data file stubs/server/data/NAME.json (folder: -Dcourier.server.data). */
    public static JsonObject seed(String name) {
        Path file = Paths.get(System.getProperty("courier.server.data", "stubs/server/data"), name + ".json");
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("courier server: no data file " + file.toAbsolutePath(), e);
        }
    }

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("courier server: cannot listen on port " + port, e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "courier-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (byMethod.containsKey(exchange.getRequestMethod())) {
            byMethod.get(exchange.getRequestMethod()).handle(exchange);
            return;
        }
        for (Map.Entry<String, HttpHandler> e : byPath.entrySet()) {
            if (exchange.getRequestURI().getPath().startsWith(e.getKey())) {
                e.getValue().handle(exchange);
                return;
            }
        }
        JsonElement reply;
        int httpStatus = 200;
        try {
            Call call = read(exchange);
            // an expired token is answered as the app's ApiInterceptor reads it: HTTP 401
            httpStatus = call.header("X-Token") != null && expiredTokens.contains(call.header("X-Token")) ? 401 : 200;
            reply = httpStatus == 401 ? envelope(false, "401", "登录已失效，请重新登录", null) : answer(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(false, "500", "服务异常: " + e, null);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonElement answer(Call call) {
        String name = call.action;
        Action action = actions.get(name);
        if (action == null) {
            return envelope(false, "404", "未知接口: " + name, null);
        }
        if (!unsigned.containsKey(name) && !call.signed) {
            return envelope(false, "SIGN_ERROR", "签名校验失败", null);
        }
        try {
            Object result = action.answer(call);
            if (result instanceof Raw) {
                return ((Raw) result).body;
            }
            return envelope(true, "0", "成功", GSON.toJsonTree(result));
        } catch (Refusal r) {
            return envelope(false, r.code, r.getMessage(), null);
        }
    }

    private static JsonObject envelope(boolean status, String code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        o.add("result", result);
        return o;
    }

    private static Call read(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, fields);
        }
        StringBuilder signed = new StringBuilder();
        boolean json = contentType != null && contentType.toLowerCase().contains("json");
        if (json && !body.trim().isEmpty()) {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            signed.append(body);
            if (!fields.containsKey("data")) {
                fields.put("data", body);
            }
        } else if (!body.isEmpty()) {
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(body, form);
            // signed over the pairs as sent: a field can come twice (open_id from the request
            // and from the signer when someone is logged in), which the map folds into one
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                Map<String, String> one = new LinkedHashMap<>();
                parseForm(pair, one);
                for (Map.Entry<String, String> e : one.entrySet()) {
                    if (signed.length() > 0) {
                        signed.append('&');
                    }
                    signed.append(e.getKey()).append('=').append(e.getValue());
                }
            }
            fields.putAll(form);
            if (form.isEmpty()) {
                fields.put("data", body);
            }
        }
        String path = exchange.getRequestURI().getPath();
        String action = fields.get("msg_type");
        if (action == null || action.isEmpty()) {
            action = path.substring(path.lastIndexOf('/') + 1);
        }
        // the open gateway (.../gateway.do/) names its operation in the X-Zop-Name header
        String zop = exchange.getRequestHeaders().getFirst("X-Zop-Name");
        if (zop != null && (action.isEmpty() || "gateway.do".equals(action))) {
            action = zop;
        }
        String timestamp = exchange.getRequestHeaders().getFirst("X-Timestamp");
        String sign = exchange.getRequestHeaders().getFirst("X-Sign");
        boolean signOk = timestamp != null && sign != null
                && signMatches(sign, timestamp + signed + SIGN_SALT);
        Map<String, List<String>> headers = exchange.getRequestHeaders();
        return new Call(action, path, exchange.getRequestMethod(), fields, headers, signOk);
    }

    /** Base64 of the MD5 hex text; hex case and line breaks in the Base64 are not significant. */
    static boolean signMatches(String sign, String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02x", b));
            }
            String given = sign.replaceAll("\\s", "");
            Base64.Encoder base64 = Base64.getEncoder();
            return given.equals(base64.encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8)))
                    || given.equals(base64.encodeToString(hex.toString().toUpperCase().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return false;
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Courier server stand-in: the actions the program's start and its main screens post (start part),
 * answered from stubs/server/data/start.json.
 */
final class StartActions implements CourierServer.Part {

    private JsonObject data;
    private CourierServer server;

    @Override
    public void addTo(CourierServer server) {
        this.server = server;
        data = CourierServer.seed("start");
        server.on("INFO_USER", this::userInfo);
        server.on("GET_BILL_RULE", call -> data.get("billRule"));
        server.on("APP_SYSTEM", this::appSystem);
        server.on("GET_OTHER_CONFIG_METHOD", call -> switches());
        server.on("GET_CLIENT_INFO_CONFIG", call -> data.get("clientConfig"));
        server.on("GET_ADIMG_LOCATION", this::ads);
        server.on("EXERCISE_SWITCH", call -> data.get("exercise"));
        server.on("GET_EXAM_GRADE", call -> ofUser(call, "examGrades"));
        server.on("CHECK_EMP_RED_PACKET_STATUS", call -> ofUser(call, "redPackets"));
        server.on("INDEX_SEARCH", this::search);
        server.on("MSG_TYPE_QUERY", call -> ofUser(call, "messageTypes"));
        server.on("TICKET_COUNT_QUERY", call -> ofUser(call, "tickets"));
        server.on("PICKUP_COUNT_QUERY", call -> PickupActions.running.counts(requireUser(call)));
        server.on("WEATHER_QUERY", this::weather);
        server.on("QUERY_REAL_PERSON_STATUS", call -> ofUser(call, "realPersonStatus"));
        server.on("QUERY_FUNCTION_MODULES", call -> ofUser(call, "functionModules"));
        server.on("REAL_PERSON_REMAINDAY", this::realPersonRemainDays);
        server.on("REPORT_EMPLOYEE_INFO", this::amounts);
        server.on("QUERY_SERVICE_POINTS_BIND", call -> ofUser(call, "servicePoints"));
        server.on("WORK_CLOTHES_PICTURE_CHECK", this::workClothes);
        server.on("QUERY_COURIER_RANK", call -> ofUser(call, "ranks"));
        server.on("SUBMIT_FEEDBACK", call -> keep(call, "feedback", "content"));
        server.on("GET_TMP_TOKEN", this::tmpToken);
        server.on("WALLET_BALANCE_AND_DISP", call -> ofUser(call, "wallets"));
        server.on("ALIPAY_AUTH_INFO", this::alipayAuthInfo);
        server.on("ALIPAY_ACCOUNT_BIND", this::bindAlipay);
        server.on("PURSE_WITHDRAW", this::withdraw);
        server.on("PURSE_ACCOUNT_UNBIND", this::unbindAccount);
        server.on("PURSE_RECORD", this::records);
        server.on("QUERY_NEARBY_EXPRESS_BOX", this::nearbyExpressBoxes);
        server.on("QUERY_SITE_NUM", this::siteNum);
        server.on("QUERY_ROUTE_PLAN_INFO", this::routePlan);
        server.onPath("/upload", this::storeFile);
    }

    /** The user whose open id and access token the call carries (body first, then headers). */
    private Object userInfo(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        String openId = body.has("openid") ? body.get("openid").getAsString() : call.header("X-OpenId");
        String token = body.has("accesstoken") ? body.get("accesstoken").getAsString() : call.header("X-Token");
        JsonObject user = user(openId);
        if (user == null || token == null
                || !token.equals(user.get("token").getAsString()) && !openId.equals(AccountActions.openIdOf(token))) {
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

    /** The entry of the calling user (by open id) in a per-user table of the data. */
    private JsonElement ofUser(Call call, String table) throws CourierServer.Refusal {
        JsonObject rows = data.getAsJsonObject(table);
        String openId = requireUser(call);
        return rows.has(openId) ? rows.get(openId) : JsonNull.INSTANCE;
    }

    /** The open id of the calling user; refused when the call names no user of the data. */
    private String requireUser(Call call) throws CourierServer.Refusal {
        String openId = call.openId();
        if (openId == null || user(openId) == null) {
            throw new CourierServer.Refusal("401", "登录已失效，请重新登录");
        }
        return openId;
    }

    /**
     * REPORT_EMPLOYEE_INFO (mine tab): the courier's amounts by type, the wallet's balance and the
     * deposit account's balance (the account DEPOSIT_ACCOUNT_FIND answers, pickup.json).
     */
    private Object amounts(Call call) throws CourierServer.Refusal {
        String openId = requireUser(call);
        Map<String, String> amounts = new LinkedHashMap<>();
        JsonObject wallets = data.getAsJsonObject("wallets");
        synchronized (data) {
            if (wallets.has(openId)) {
                amounts.put("amounttype_purse", wallets.getAsJsonObject(openId).get("balanceMoney").getAsString());
            }
        }
        double advance = CourierServer.seed("pickup").getAsJsonObject("preDeposit").get("balanceAmount").getAsDouble();
        amounts.put("amounttype_advance", String.format(java.util.Locale.ROOT, "%.2f", advance));
        return amounts;
    }

    /**
     * REAL_PERSON_REMAINDAY: the days left of the caller's real-person check (valid realPersonValidDays
     * days from the day it passed, realPersonVerified); 0 when it never passed or has run out.
     */
    private Object realPersonRemainDays(Call call) throws CourierServer.Refusal {
        JsonElement verified = data.getAsJsonObject("realPersonVerified").get(requireUser(call));
        if (verified == null) {
            return 0;
        }
        long passed = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(verified.getAsString()), java.time.LocalDate.now());
        return (int) Math.max(0, data.get("realPersonValidDays").getAsInt() - passed);
    }

    /**
     * WORK_CLOTHES_PICTURE_CHECK: a photo stored on the file service that shows something passes the
     * work-clothes check; a blank photo (one even shade: the lens covered, in the dark) or a name the
     * file service does not hold is refused.
     */
    private Object workClothes(Call call) throws CourierServer.Refusal {
        JsonObject user = user(requireUser(call));
        JsonElement fileName = call.dataObject().get("fileName");
        byte[] photo = fileName == null || fileName.isJsonNull() ? null : files.get(fileName.getAsString());
        if (photo == null || !showsSomething(photo)) {
            throw new CourierServer.Refusal("1201", "未识别到工服，请重新拍照");
        }
        JsonObject result = new JsonObject();
        result.addProperty("empCode", user.get("empCode").getAsString());
        result.addProperty("time", System.currentTimeMillis());
        result.addProperty("pass", true);
        return result;
    }

    /** Whether a photo is a picture whose grey levels spread (standard deviation of 8 or more). */
    private static boolean showsSomething(byte[] photo) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
            if (image == null) {
                return false;
            }
            double sum = 0;
            double squares = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    double grey = (((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255)) / 3.0;
                    sum += grey;
                    squares += grey * grey;
                }
            }
            double n = (double) image.getWidth() * image.getHeight();
            return squares / n - (sum / n) * (sum / n) >= 64;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The file service's files (UploadFileClient posts them to {@code <server>/upload}), by name. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /**
     * The file service: the multipart part {@code file} posted with the token of a user of the data
     * or of a login's session (X-Token) is kept under a new name, answered in the Response envelope
     * (url, group, fileName).
     */
    private void storeFile(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String token = exchange.getRequestHeaders().getFirst("X-Token");
        int part = text.indexOf("name=\"file\"");
        boolean known = AccountActions.openIdOf(token) != null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            known |= e.getAsJsonObject().get("token").getAsString().equals(token);
        }
        JsonObject answer = new JsonObject();
        if (!known || part < 0 || !type.contains("boundary=")) {
            answer.addProperty("status", false);
            answer.addProperty("statusCode", "401");
            answer.addProperty("message", "未登录或没有文件");
        } else {
            int start = text.indexOf("\r\n\r\n", part) + 4;
            int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
            String name;
            synchronized (files) {
                name = String.format(java.util.Locale.ROOT, "photo-%04d.jpg", files.size() + 1);
                files.put(name, java.util.Arrays.copyOfRange(body, start, end));
            }
            JsonObject result = new JsonObject();
            result.addProperty("url", server.url() + "/files/" + name);
            result.addProperty("group", "photo");
            result.addProperty("fileName", name);
            answer.addProperty("status", true);
            answer.addProperty("statusCode", "0");
            answer.addProperty("message", "成功");
            answer.add("result", result);
        }
        byte[] bytes = CourierServer.GSON.toJson(answer).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** GET_TMP_TOKEN (business service, own envelope): a ten-minute token for the caller's card. */
    private Object tmpToken(Call call) throws CourierServer.Refusal {
        requireUser(call);
        String pno = call.field("pno");
        if (pno == null || pno.isEmpty()) {
            throw new CourierServer.Refusal("400", "缺少手机号");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", "tmp-" + Integer.toHexString((call.openId() + pno + System.nanoTime()).hashCode()));
        token.addProperty("expireTime", System.currentTimeMillis() + 10 * 60 * 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("message", "成功");
        answer.add("data", token);
        return CourierServer.raw(answer);
    }

    /** The payload of a wallet request: the data of the request envelope (toJsonObject). */
    private static JsonObject envelopeData(Call call) {
        JsonElement inner = call.dataObject().get("data");
        return inner != null && inner.isJsonObject() ? inner.getAsJsonObject() : new JsonObject();
    }

    private JsonObject wallet(Call call) throws CourierServer.Refusal {
        String openId = requireUser(call);
        JsonObject wallets = data.getAsJsonObject("wallets");
        if (!wallets.has(openId)) {
            throw new CourierServer.Refusal("1101", "钱包未开通");
        }
        return wallets.getAsJsonObject(openId);
    }

    /** ALIPAY_AUTH_INFO: the auth string the Alipay SDK is started with, for the asked app. */
    private Object alipayAuthInfo(Call call) throws CourierServer.Refusal {
        wallet(call);
        JsonElement appId = envelopeData(call).get("appId");
        if (appId == null || appId.getAsString().isEmpty()) {
            throw new CourierServer.Refusal("400", "缺少应用标识");
        }
        return "apiname=com.alipay.account.auth&app_id=" + appId.getAsString() + "&target_id=" + call.openId();
    }

    /** ALIPAY_ACCOUNT_BIND: the authorised Alipay user becomes the wallet's withdrawal account. */
    private Object bindAlipay(Call call) throws CourierServer.Refusal {
        JsonObject wallet = wallet(call);
        JsonObject request = envelopeData(call);
        if (!request.has("authCode") || request.get("authCode").getAsString().isEmpty()
                || !request.has("userId") || request.get("userId").getAsString().isEmpty()) {
            throw new CourierServer.Refusal("400", "支付宝授权失败");
        }
        JsonObject account = new JsonObject();
        account.addProperty("bankUserName", user(call.openId()).get("empName").getAsString());
        account.addProperty("bankUserAccount", request.get("userId").getAsString());
        account.addProperty("bankType", "alipay");
        account.addProperty("bankName", "支付宝");
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        synchronized (data) {
            wallet.add("accounts", accounts);
        }
        return "绑定成功";
    }

    /** PURSE_RECORD: the wallet's incoming ("in") or outgoing ("out") records. */
    private Object records(Call call) throws CourierServer.Refusal {
        JsonObject wallet = wallet(call);
        JsonObject request = envelopeData(call);
        String direction = request.has("direction") ? request.get("direction").getAsString() : "";
        if (!"in".equals(direction) && !"out".equals(direction)) {
            throw new CourierServer.Refusal("400", "账单类型错误");
        }
        synchronized (data) {
            return wallet.has(direction + "Records") ? wallet.get(direction + "Records") : new JsonArray();
        }
    }

    /** QUERY_NEARBY_EXPRESS_BOX: the express boxes within about 3 km (0.03 degrees) of the asked position. */
    private Object nearbyExpressBoxes(Call call) throws CourierServer.Refusal {
        JsonObject request = envelopeData(call);
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(request.get("latitude").getAsString());
            lng = Double.parseDouble(request.get("longitude").getAsString());
        } catch (RuntimeException e) {
            throw new CourierServer.Refusal("400", "位置错误");
        }
        JsonArray near = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("expressBoxes")) {
            JsonObject box = e.getAsJsonObject();
            if (Math.abs(box.get("latitude").getAsDouble() - lat) <= 0.03
                    && Math.abs(box.get("longitude").getAsDouble() - lng) <= 0.03) {
                near.add(box);
            }
        }
        return near;
    }

    /** QUERY_SITE_NUM: the code of the first site whose code or name holds the keyword. */
    private Object siteNum(Call call) throws CourierServer.Refusal {
        JsonObject request = envelopeData(call);
        String keyword = request.has("keyword") ? request.get("keyword").getAsString().trim() : "";
        if (keyword.isEmpty()) {
            throw new CourierServer.Refusal("400", "请输入网点名称或编号");
        }
        for (JsonElement e : data.getAsJsonArray("sites")) {
            JsonObject site = e.getAsJsonObject();
            if (site.get("code").getAsString().contains(keyword) || site.get("name").getAsString().contains(keyword)) {
                return site.get("code").getAsString() + " " + site.get("name").getAsString();
            }
        }
        throw new CourierServer.Refusal("1201", "未查到网点");
    }

    /** PURSE_ACCOUNT_UNBIND: the wallet's withdrawal account is dropped. */
    private Object unbindAccount(Call call) throws CourierServer.Refusal {
        JsonObject wallet = wallet(call);
        synchronized (data) {
            if (wallet.getAsJsonArray("accounts").size() == 0) {
                throw new CourierServer.Refusal("1102", "未绑定提现账号");
            }
            wallet.add("accounts", new JsonArray());
        }
        return "解绑成功";
    }

    /** PURSE_WITHDRAW: to the bound account, at most the balance. */
    private Object withdraw(Call call) throws CourierServer.Refusal {
        JsonObject wallet = wallet(call);
        JsonObject request = envelopeData(call);
        JsonArray accounts = wallet.getAsJsonArray("accounts");
        String to = request.has("bankUserAccount") ? request.get("bankUserAccount").getAsString() : "";
        if (accounts.size() == 0 || !to.equals(accounts.get(0).getAsJsonObject().get("bankUserAccount").getAsString())) {
            throw new CourierServer.Refusal("1102", "请先绑定提现账号");
        }
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(request.get("amount").getAsString());
        } catch (RuntimeException e) {
            throw new CourierServer.Refusal("400", "提现金额错误");
        }
        synchronized (data) {
            java.math.BigDecimal balance = new java.math.BigDecimal(wallet.get("balanceMoney").getAsString());
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                throw new CourierServer.Refusal("1103", "提现金额超出余额");
            }
            wallet.addProperty("balanceMoney", balance.subtract(amount).toPlainString());
            wallet.addProperty("storeOutMoney", new java.math.BigDecimal(wallet.get("storeOutMoney").getAsString()).add(amount).toPlainString());
        }
        return "提现申请已提交";
    }

    /** The weather where the caller stands (it must send its position). */
    private Object weather(Call call) throws CourierServer.Refusal {
        JsonObject where = call.dataObject();
        if (!where.has("latitude") || !where.has("longitude")) {
            throw new CourierServer.Refusal("400", "缺少定位");
        }
        return data.get("weather");
    }

    /**
     * QUERY_ROUTE_PLAN_INFO (home tab's route entry): the day's deliveries of the courier in route
     * order, from the courier's fix; refused without a fix or without deliveries.
     */
    private Object routePlan(Call call) throws CourierServer.Refusal {
        requireUser(call);
        JsonObject where = call.dataObject();
        if (!where.has("latitude") || !where.has("longitude")) {
            throw new CourierServer.Refusal("400", "缺少定位");
        }
        JsonArray route = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("deliveries")) {
            JsonObject delivery = e.getAsJsonObject();
            JsonObject task = new JsonObject();
            task.add("billCode", delivery.get("billCode"));
            task.add("consigneeName", delivery.get("recName"));
            task.add("consigneeMobile", delivery.get("recMobile"));
            task.add("consigneeAddress", delivery.get("recAddress"));
            route.add(task);
        }
        if (route.size() == 0) {
            throw new CourierServer.Refusal("404", "今日暂无派件路线");
        }
        JsonObject result = new JsonObject();
        result.add("routeList", route);
        return result;
    }

    /** Stores what the caller sends (its user and the named field) in a list of the data. */
    private Object keep(Call call, String table, String field) throws CourierServer.Refusal {
        requireUser(call);
        JsonElement value = call.dataObject().get(field);
        if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
            throw new CourierServer.Refusal("400", "缺少" + field);
        }
        JsonObject row = new JsonObject();
        row.addProperty("openId", call.openId());
        row.add(field, value);
        synchronized (data) {
            data.getAsJsonArray(table).add(row);
        }
        return "成功";
    }

    /** The ads of the asked location (all when none is given), image and detail urls on this server. */
    private Object ads(Call call) {
        JsonElement location = call.dataObject().get("location");
        JsonArray ads = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            if (location == null || location.getAsString().equals(ad.get("location").getAsString())) {
                ad.addProperty("url", server.url() + ad.get("url").getAsString());
                ad.addProperty("detailUrl", server.url() + ad.get("detailUrl").getAsString());
                ads.add(ad);
            }
        }
        return ads;
    }

    /**
     * INDEX_SEARCH: the delivery whose bill code, receiver mobile or receiver name is the text, and
     * the pickup records that name it, ten a page.
     */
    private Object search(Call call) throws CourierServer.Refusal {
        JsonObject request = call.dataObject();
        String text = request.has("searchText") ? request.get("searchText").getAsString().trim() : "";
        if (text.isEmpty()) {
            throw new CourierServer.Refusal("400", "请输入搜索内容");
        }
        int page = request.has("pageNo") ? Math.max(1, request.get("pageNo").getAsInt()) : 1;
        JsonObject result = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("deliveries")) {
            JsonObject delivery = e.getAsJsonObject();
            if (text.equals(delivery.get("billCode").getAsString()) || text.equals(delivery.get("recMobile").getAsString())
                    || text.equals(delivery.get("recName").getAsString())) {
                JsonObject item = delivery.deepCopy();
                result.addProperty("billCode", item.get("billCode").getAsString());
                result.add("trackStatus", item.remove("trackStatus"));
                result.add("delivery", item);
                break;
            }
        }
        JsonArray matches = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("records")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("billCode").getAsString().contains(text) || text.equals(record.get("sendName").getAsString())
                    || text.equals(record.get("receiveName").getAsString())) {
                matches.add(record);
            }
        }
        JsonArray pageRecords = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(matches.size(), page * 10); i++) {
            pageRecords.add(matches.get(i));
        }
        result.addProperty("totalCount", matches.size());
        result.add("records", pageRecords);
        return result;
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

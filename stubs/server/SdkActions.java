package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Courier server stand-in, SDK part: the embedded courier SDK's TOP gateway (router/rest). A
 * request names its method ("method") and app key, and is signed: upper-case hex MD5 of secret +
 * key1value1key2value2... (keys sorted, "sign" left out) + secret, with the app's secret from
 * data/sdk.json. The answer is TOP's: {"<method with _>_response": {is_success, status_code,
 * status_message, request_id, data, ...the data's fields}} (the object alone with simplify=true),
 * or {"error_response": {code, msg, sub_code, sub_msg}} when refused. Logged-in couriers carry
 * the session code their login gave.
 */
final class SdkActions implements CourierServer.Part {

    interface Method {
        Object answer(Call call, JsonObject courier) throws CourierServer.Refusal;
    }

    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    /** Codes "sent" by SMS: security code -> {login_id, phone, code}. */
    private static final Map<String, String[]> SMS_CODES = new ConcurrentHashMap<>();
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
    private JsonObject data;
    private CourierServer server;

    /** The running server's SDK actions (for the tests' access). */
    private static volatile SdkActions running;

    @Override
    public void addTo(CourierServer server) {
        running = this;
        this.server = server;
        data = CourierServer.seed("sdk");
        server.onUnsigned("rest", this::top);
        methods.put("milavan.member.wireless.courier.cpregisterlogin", (call, c) -> cpLogin(call));
        methods.put("milavan.member.wireless.courier.employeeloginbyauthcode", (call, c) -> employeeLogin(call));
        methods.put("milavan.yima.time.get", (call, c) -> time());
        methods.put("milavan.yima.app.version.check", (call, c) -> list("model", data.getAsJsonArray("app_versions")));
        methods.put("milavan.yima.prevent.rule.get", (call, c) -> prevent());
        methods.put("milavan.yima.phone.decrypt", (call, c) -> decrypt(call));
        methods.put("milavan.yima.router.get", (call, c) -> new JsonPrimitive(data.getAsJsonObject("routes").toString()));
        methods.put("milavan.guoguo.delivery.userinfo", (call, c) -> data.getAsJsonObject("postman"));
        methods.put("milavan.guoguo.courier.online.query", (call, c) -> onlineState(requireLogin(c)));
        methods.put("milavan.guoguo.courier.online.update", (call, c) -> updateOnlineState(requireLogin(c), call.field("online_state")));
        methods.put("milavan.guoguo.delivery.punish.list", (call, c) -> list("punish_list", requireLogin(c).has("punishes") ? c.getAsJsonArray("punishes") : new JsonArray()));
        methods.put("milavan.yima.face.auth.status", (call, c) -> faceStatus());
        methods.put("milavan.member.wireless.courier.sendbindingcpmobilecode", (call, c) -> sendBindCode(requireLogin(c), call.field("cp_mobile")));
        methods.put("milavan.member.wireless.courier.checkcpmobilecode", (call, c) -> checkBindCode(requireLogin(c), call));
        methods.put("milavan.member.wireless.courier.sendunbindingmobilecode", (call, c) -> sendBoundCode(requireLogin(c)));
        methods.put("milavan.member.wireless.courier.checkunbindingmobilecode", (call, c) -> checkBoundCode(requireLogin(c), call));
        methods.put("milavan.yima.feedback.token.get", (call, c) -> feedbackToken(requireLogin(c)));
        methods.put("milavan.guoguo.graborder.applytask", this::grab);
        methods.put("milavan.guoguo.graborder.queryorderdetailinfo", (call, c) -> orderDetail(requireLogin(c), call.field("order_id")));
        methods.put("milavan.guoguo.order.unfinish.count", (call, c) -> count(c));
        methods.put("milavan.yima.dispatch.list.specified.get", (call, c) -> specifiedOrders(call));
        methods.put("milavan.yima.dispatch.order.status.update", (call, c) -> updateStatus(call.field("order_id"), call.field("status")));
        methods.put("milavan.yima.dispatch.orderlist.status.update", (call, c) -> updateStatus(call.field("order_id_list"), call.field("status")));
        methods.put("milavan.yima.dispatch.list.get", (call, c) -> list("order_list", data.getAsJsonArray("delivery_orders")));
        methods.put("milavan.yima.dispatch.search.historyorder", (call, c) -> searchOrders(call.field("keyword")));
        methods.put("milavan.yima.dispatch.updatereadstatus", (call, c) -> updateReadStatus(call.field("param_list")));
        methods.put("milavan.yima.dispatch.receiver.phone.update", (call, c) -> updatePhone(call.field("order_id"), call.field("receiver_phone")));
        methods.put("milavan.yima.sms.sendrepeat", (call, c) -> resend(call.field("repeat_id")));
        methods.put("milavan.yima.sms.sendrecord.list", (call, c) -> list("record_list", data.getAsJsonArray("send_records")));
        methods.put("milavan.yima.sms.notification.list", (call, c) -> notifications(call.field("request_id")));
        methods.put("milavan.yima.feedback.save", (call, c) -> new JsonObject());
        methods.put("milavan.yima.sms.template.list", (call, c) -> list("template_list", data.getAsJsonArray("sms_templates")));
        methods.put("milavan.yima.sms.send", (call, c) -> sendTemplate(call.field("template_id"), call.field("content"), call.field("receiver_phones")));
        methods.put("milavan.yima.sdklog.getossstsinfo", (call, c) -> ossSts());
        server.onMethod("PUT", this::ossPut);
        methods.put("milavan.member.wireless.courier.getalipaysigndata", (call, c) -> alipaySign(call));
        methods.put("milavan.member.wireless.courier.bindalipaybyauthcode", (call, c) -> bindAlipay(requireLogin(c), call.field("alipay_auth_code")));
        methods.put("milavan.member.wireless.is.same.alipay", (call, c) -> sameAlipay(requireLogin(c), call.field("alipay_auth_code")));
    }

    // ---- the gateway ----

    private Object top(Call call) {
        String method = call.field("method");
        String requestId = String.valueOf(ids.getAndIncrement());
        try {
            String secret = data.getAsJsonObject("apps").has(String.valueOf(call.field("app_key")))
                    ? data.getAsJsonObject("apps").get(call.field("app_key")).getAsString() : null;
            if (secret == null) {
                return CourierServer.raw(error(29, "Invalid app Key", null, null, requestId));
            }
            if (!sign(call.fields, secret).equals(call.field("sign"))) {
                return CourierServer.raw(error(25, "Invalid signature", null, null, requestId));
            }
            Method handler = methods.get(method);
            if (handler == null && method != null && !"rest".equals(method)) {
                JsonObject served = server.answer(new Call(method, call.path, call.method, call.fields, call.headers, true)).getAsJsonObject();
                handler = "404".equals(served.get("statusCode").getAsString()) ? null : forward(served);
            }
            if (handler == null) {
                return CourierServer.raw(error(22, "Invalid method", "isv.invalid-method", "未知接口: " + method, requestId));
            }
            JsonObject courier = courier(call.field("session_code"));
            Object payload = handler.answer(call, courier);
            JsonObject answer = new JsonObject();
            answer.addProperty("is_success", true);
            answer.addProperty("status_code", "0");
            answer.addProperty("status_message", "成功");
            answer.addProperty("request_id", requestId);
            JsonElement tree = CourierServer.GSON.toJsonTree(payload);
            answer.add("data", tree);
            if (tree.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                    if (!answer.has(e.getKey())) {
                        answer.add(e.getKey(), e.getValue());
                    }
                }
            }
            if ("true".equals(call.field("simplify"))) {
                return CourierServer.raw(answer);
            }
            JsonObject wrapped = new JsonObject();
            wrapped.add(method.replace('.', '_') + "_response", answer);
            return CourierServer.raw(wrapped);
        } catch (CourierServer.Refusal r) {
            return CourierServer.raw(error(15, "Remote service error", r.code, r.getMessage(), requestId));
        }
    }

    private static JsonObject error(int code, String msg, String subCode, String subMsg, String requestId) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("msg", msg);
        if (subCode != null) {
            error.addProperty("sub_code", subCode);
            error.addProperty("sub_msg", subMsg);
        }
        error.addProperty("request_id", requestId);
        JsonObject answer = new JsonObject();
        answer.add("error_response", error);
        return answer;
    }

    /**
     * A method another part serves as a server action (the IM's milavan.im.*, payload in the data
     * field), as that action answered it: its result becomes the TOP data, its refusal a TOP refusal.
     */
    private static Method forward(JsonObject envelope) {
        return (call, courier) -> {
            if (!envelope.get("status").getAsBoolean()) {
                throw new CourierServer.Refusal(envelope.get("statusCode").getAsString(), envelope.get("message").getAsString());
            }
            return envelope.get("result");
        };
    }

    static String sign(Map<String, String> fields, String secret) {
        StringBuilder text = new StringBuilder(secret);
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue() != null) {
                text.append(e.getKey()).append(e.getValue());
            }
        }
        text.append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The courier a session code belongs to (null: none, or not logged in). */
    private JsonObject courier(String sessionCode) {
        String loginId = sessionCode == null ? null : sessions.get(sessionCode);
        return loginId == null ? null : courierByLogin(loginId);
    }

    private JsonObject courierByLogin(String loginId) {
        for (JsonElement e : data.getAsJsonArray("couriers")) {
            if (e.getAsJsonObject().get("login_id").getAsString().equals(loginId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject requireLogin(JsonObject courier) throws CourierServer.Refusal {
        if (courier == null) {
            throw new CourierServer.Refusal("isv.session-expired", "登录已过期，请重新登录");
        }
        return courier;
    }

    // ---- login ----

    /** A courier's session: session code, user and scene, as the login answers carry it. */
    private JsonObject session(JsonObject courier, String scene) {
        String code = "S" + ids.getAndIncrement() + "_" + courier.get("login_id").getAsString();
        sessions.put(code, courier.get("login_id").getAsString());
        JsonObject session = new JsonObject();
        session.addProperty("session_code", code);
        session.addProperty("refresh_token", "R" + code);
        JsonObject user = new JsonObject();
        user.addProperty("cn_user_id", courier.get("cn_user_id").getAsString());
        user.addProperty("open_id", courier.get("cn_user_id").getAsString());
        for (String key : new String[]{"cp_code", "name", "company", "phone", "alipay_id", "identity_card"}) {
            user.add(key, courier.get(key));
        }
        user.addProperty("device_frozen", false);
        user.addProperty("expire_time", System.currentTimeMillis() + courier.get("session_days").getAsLong() * 24 * 3600 * 1000);
        user.addProperty("tag1", courier.get("alipay_id").getAsString().isEmpty() ? "" : "alipay:1");
        JsonObject scene0 = new JsonObject();
        scene0.addProperty("scene", scene);
        JsonObject answer = new JsonObject();
        answer.add("session", session);
        answer.add("user_info", user);
        answer.add("login_scene", scene0);
        return answer;
    }

    private JsonObject loginCourier(String loginId) throws CourierServer.Refusal {
        JsonObject courier = loginId == null ? null : courierByLogin(loginId);
        if (courier == null) {
            throw new CourierServer.Refusal("1001", "账号不存在");
        }
        if (courier.has("refuse")) {
            JsonObject refuse = courier.getAsJsonObject("refuse");
            throw new CourierServer.Refusal(refuse.get("code").getAsString(), refuse.get("msg").getAsString());
        }
        return courier;
    }

    private Object cpLogin(Call call) throws CourierServer.Refusal {
        String userInfo = call.field("user_info");
        JsonObject param = userInfo == null ? new JsonObject() : JsonParser.parseString(userInfo).getAsJsonObject();
        String loginId = param.has("login_id") ? param.get("login_id").getAsString() : null;
        return session(loginCourier(loginId), "cp_register_login");
    }

    private Object employeeLogin(Call call) throws CourierServer.Refusal {
        if (call.field("alipay_auth_code") == null || call.field("alipay_auth_code").isEmpty()) {
            throw new CourierServer.Refusal("383", "请先完成支付宝授权");
        }
        JsonObject courier = loginCourier(call.field("account_id"));
        JsonObject accounts = new JsonObject();
        accounts.add("cp", wrap(session(courier, "employee_login")));
        if (courier.has("kuaidi") && courier.get("kuaidi").getAsBoolean()) {
            accounts.add("kuaidi", wrap(session(courier, "kuaidi_login")));
        }
        JsonObject answer = new JsonObject();
        answer.add("accounts", accounts);
        return answer;
    }

    private static JsonObject wrap(JsonObject session) {
        JsonObject wrap = new JsonObject();
        wrap.addProperty("success", true);
        wrap.add("sessionDO", session.get("session"));
        wrap.add("userInfoDO", session.get("user_info"));
        wrap.add("loginSceneDO", session.get("login_scene"));
        return wrap;
    }

    // ---- account, time, version, security ----

    private static Object time() {
        JsonObject answer = new JsonObject();
        long now = System.currentTimeMillis();
        answer.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        answer.addProperty("millis", now);
        return answer;
    }

    private static JsonObject list(String key, JsonArray rows) {
        JsonObject answer = new JsonObject();
        answer.add(key, rows);
        return answer;
    }

    private Object prevent() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("ruleSet", data.getAsJsonArray("prevent_rules"));
        return answer;
    }

    private Object decrypt(Call call) throws CourierServer.Refusal {
        String phones = call.field("encrypt_phones");
        if (phones == null || phones.isEmpty()) {
            throw new CourierServer.Refusal("1002", "缺少加密号码");
        }
        JsonArray model = new JsonArray();
        JsonObject known = data.getAsJsonObject("phones");
        for (String encoded : phones.split(",")) {
            if (known.has(encoded)) {
                JsonObject one = new JsonObject();
                one.addProperty("encodedPhone", encoded);
                one.addProperty("realPhone", known.get(encoded).getAsString());
                model.add(one);
            }
        }
        return list("model", model);
    }

    // ---- mobile binding ----

    /** Sets a courier's phone (as another device binding or unbinding it would). */
    static void setPhone(String loginId, String phone) {
        synchronized (running) {
            running.courierByLogin(loginId).addProperty("phone", phone);
        }
    }

    /** Takes an order's receiver phone away again, as the seed data has it (tests put back what they added). */
    static void dropReceiverPhone(String orderId) {
        synchronized (running) {
            JsonObject order = running.deliveryOrder(orderId);
            order.remove("receiver_phone");
            order.addProperty("can_send_message", false);
        }
    }

    /** The SMS code last "sent" to a number (what the courier reads on the phone). */
    static String smsCodeSentTo(String phone) {
        for (String[] sent : SMS_CODES.values()) {
            if (sent[1].equals(phone)) {
                return sent[2];
            }
        }
        return null;
    }

    private Object sendBindCode(JsonObject courier, String phone) throws CourierServer.Refusal {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new CourierServer.Refusal("isv.invalid-mobile", "手机号格式不正确");
        }
        String securityCode = "SC" + ids.getAndIncrement();
        SMS_CODES.values().removeIf(sent -> sent[1].equals(phone));
        SMS_CODES.put(securityCode, new String[]{courier.get("login_id").getAsString(), phone,
                String.format("%06d", RANDOM.nextInt(1_000_000))});
        JsonObject answer = new JsonObject();
        answer.addProperty("security_code", securityCode);
        return answer;
    }

    /** A code to the number the courier has bound (to prove the courier holds it). */
    private Object sendBoundCode(JsonObject courier) throws CourierServer.Refusal {
        String phone = courier.get("phone").getAsString();
        JsonObject answer = (JsonObject) sendBindCode(courier, phone);
        answer.addProperty("mobile", phone);
        return answer;
    }

    private synchronized Object checkBoundCode(JsonObject courier, Call call) {
        String[] sent = SMS_CODES.get(String.valueOf(call.field("security_code")));
        JsonObject answer = new JsonObject();
        boolean valid = sent != null && sent[0].equals(courier.get("login_id").getAsString())
                && sent[1].equals(courier.get("phone").getAsString()) && sent[2].equals(call.field("check_code"));
        answer.addProperty("biz_success", valid);
        answer.addProperty("biz_data", valid);
        if (valid) {
            SMS_CODES.remove(call.field("security_code"));
        } else {
            answer.add("courier_error", highLightError(321, "验证码错误", null));
        }
        return answer;
    }

    private synchronized Object checkBindCode(JsonObject courier, Call call) {
        String[] sent = SMS_CODES.get(String.valueOf(call.field("security_code")));
        JsonObject answer = new JsonObject();
        if (sent == null || !sent[0].equals(courier.get("login_id").getAsString()) || !sent[2].equals(call.field("check_code"))) {
            answer.addProperty("biz_success", false);
            answer.add("courier_error", highLightError(321, "验证码错误", null));
            return answer;
        }
        for (JsonElement e : data.getAsJsonArray("couriers")) {
            JsonObject other = e.getAsJsonObject();
            if (other != courier && sent[1].equals(other.get("phone").getAsString()) && !"true".equals(call.field("is_overwrite"))) {
                answer.addProperty("biz_success", false);
                answer.add("courier_error", highLightError(322, "手机号" + sent[1] + "已绑定其他账号，继续绑定将解除原绑定", sent[1]));
                return answer;
            }
        }
        for (JsonElement e : data.getAsJsonArray("couriers")) {
            if (sent[1].equals(e.getAsJsonObject().get("phone").getAsString())) {
                e.getAsJsonObject().addProperty("phone", "");
            }
        }
        courier.addProperty("phone", sent[1]);
        SMS_CODES.remove(call.field("security_code"));
        answer.addProperty("biz_success", true);
        answer.addProperty("biz_data", true);
        return answer;
    }

    private static JsonObject highLightError(int code, String msg, String light) {
        JsonObject error = new JsonObject();
        error.addProperty("err_code", code);
        error.addProperty("err_msg", msg);
        if (light != null) {
            error.addProperty("light_err_msg", light);
        }
        return error;
    }

    /** The courier's token for the feedback center, one per login. */
    private Object feedbackToken(JsonObject courier) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", "FB" + ids.getAndIncrement() + "_" + courier.get("cn_user_id").getAsString());
        return answer;
    }

    private static Object faceStatus() {
        JsonObject answer = new JsonObject();
        answer.addProperty("enabled", false);
        answer.addProperty("forced", false);
        answer.addProperty("status", -1);
        return answer;
    }

    // ---- pickup (grab orders) ----

    private synchronized Object grab(Call call, JsonObject courier) throws CourierServer.Refusal {
        JsonArray groups = data.getAsJsonArray("grab_groups");
        String group = call.field("task_group");
        if (group == null) {
            JsonArray open = new JsonArray();
            for (JsonElement g : groups) {
                if (!g.getAsJsonObject().has("taken_by")) {
                    open.add(g);
                }
            }
            return open;
        }
        requireLogin(courier);
        JsonObject answer = new JsonObject();
        for (JsonElement g : groups) {
            JsonObject o = g.getAsJsonObject();
            if (o.get("task_group_id").getAsString().equals(group)) {
                if (o.has("taken_by")) {
                    return grabFailed("TASK_HAVE_BEEN_GRASPED", "手慢了，订单已被抢");
                } else {
                    o.addProperty("taken_by", courier.get("login_id").getAsString());
                    answer.addProperty("message", "success");
                }
                return answer;
            }
        }
        return grabFailed("GRASP_TASK_IS_NOT_EXITS", "订单不存在");
    }

    /** Whether the courier is on duty (online_state 1, the default) or off (0). */
    private static JsonObject onlineState(JsonObject courier) {
        JsonObject answer = new JsonObject();
        answer.addProperty("online_state", courier.has("online_state") ? courier.get("online_state").getAsInt() : 1);
        return answer;
    }

    /** The courier goes on duty (online_state 1) or off (0); the state is kept for the next query. */
    private static synchronized JsonObject updateOnlineState(JsonObject courier, String state) throws CourierServer.Refusal {
        if (!"0".equals(state) && !"1".equals(state)) {
            throw new CourierServer.Refusal("1003", "参数错误");
        }
        courier.addProperty("online_state", Integer.parseInt(state));
        return onlineState(courier);
    }

    /** A taken order's detail, for the courier who took it: the order and its punishments. */
    private synchronized Object orderDetail(JsonObject courier, String orderId) throws CourierServer.Refusal {
        for (JsonElement g : data.getAsJsonArray("grab_groups")) {
            JsonObject group = g.getAsJsonObject();
            if (!group.has("taken_by") || !group.get("taken_by").getAsString().equals(courier.get("login_id").getAsString())) {
                continue;
            }
            for (JsonElement t : group.getAsJsonObject("task_list").getAsJsonArray("task_dto")) {
                JsonObject task = t.getAsJsonObject();
                if (task.get("order_id").getAsString().equals(orderId)) {
                    JsonObject sender = new JsonObject();
                    sender.add("name", task.get("sender_user_name"));
                    sender.add("address", task.get("sender_address"));
                    JsonObject order = new JsonObject();
                    order.addProperty("order_id", orderId);
                    order.add("sender", sender);
                    order.add("receiver_address", task.get("receiver_address"));
                    order.add("package_type", task.get("package_type"));
                    order.addProperty("added_price", task.get("added_price").getAsDouble());
                    order.addProperty("pay_state", 0);
                    JsonObject punish = new JsonObject();
                    punish.add("punish_list", task.has("punishes") ? task.getAsJsonArray("punishes") : new JsonArray());
                    JsonObject answer = new JsonObject();
                    answer.add("order", order);
                    answer.add("punish", punish);
                    return answer;
                }
            }
        }
        throw new CourierServer.Refusal("1004", "订单不存在");
    }

    /** A refused grab: message "failed" with the reason as error_response inside the answer. */
    private static JsonObject grabFailed(String subCode, String subMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "failed");
        JsonObject error = new JsonObject();
        error.addProperty("sub_code", subCode);
        error.addProperty("sub_msg", subMsg);
        answer.add("error_response", error);
        return answer;
    }

    private synchronized Object count(JsonObject courier) throws CourierServer.Refusal {
        requireLogin(courier);
        int taken = 0;
        for (JsonElement g : data.getAsJsonArray("grab_groups")) {
            JsonObject o = g.getAsJsonObject();
            if (o.has("taken_by") && o.get("taken_by").getAsString().equals(courier.get("login_id").getAsString())) {
                taken++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", taken);
        return answer;
    }

    // ---- delivery ----

    private synchronized JsonObject deliveryOrder(String orderId) {
        for (JsonElement e : data.getAsJsonArray("delivery_orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Object specifiedOrders(Call call) {
        JsonArray rows = new JsonArray();
        String ids = call.field("order_ids");
        if (ids != null) {
            for (String id : ids.split(",")) {
                JsonObject order = deliveryOrder(id);
                if (order != null) {
                    rows.add(order);
                }
            }
        }
        return list("order_list", rows);
    }

    private synchronized Object updateStatus(String orderIds, String status) throws CourierServer.Refusal {
        if (orderIds == null || status == null) {
            throw new CourierServer.Refusal("1003", "参数错误");
        }
        int updated = 0;
        for (String id : orderIds.split(",")) {
            JsonObject order = deliveryOrder(id);
            if (order != null) {
                order.addProperty("status", Integer.parseInt(status));
                updated++;
            }
        }
        if (updated == 0) {
            throw new CourierServer.Refusal("1004", "派件不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("updated", updated);
        return answer;
    }

    /** The orders whose mail number, receiver name or address holds the keyword. */
    private synchronized Object searchOrders(String keyword) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("delivery_orders")) {
            JsonObject order = e.getAsJsonObject();
            for (String key : new String[] {"mail_no", "receiver_name", "receiver_address"}) {
                if (keyword != null && !keyword.isEmpty() && order.has(key) && order.get(key).getAsString().contains(keyword)) {
                    rows.add(order);
                    break;
                }
            }
        }
        return list("order_list", rows);
    }

    /** Marks orders read (read_action 1) or their receivers' words read (2). */
    private synchronized Object updateReadStatus(String paramList) throws CourierServer.Refusal {
        if (paramList == null) {
            throw new CourierServer.Refusal("1003", "参数错误");
        }
        int updated = 0;
        for (JsonElement e : JsonParser.parseString(paramList).getAsJsonArray()) {
            JsonObject status = e.getAsJsonObject();
            JsonObject order = deliveryOrder(status.get("order_id").getAsString());
            if (order != null) {
                order.addProperty(status.get("read_action").getAsInt() == 2 ? "user_word_read" : "order_read", true);
                updated++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("updated", updated);
        return answer;
    }

    private synchronized Object updatePhone(String orderId, String phone) throws CourierServer.Refusal {
        JsonObject order = orderId == null ? null : deliveryOrder(orderId);
        if (order == null || phone == null || !phone.matches("1\\d{10}")) {
            throw new CourierServer.Refusal("1003", "参数错误");
        }
        // kept encrypted as the seeded phones are, so that phone.decrypt answers it
        data.getAsJsonObject("phones").addProperty("ENC_" + phone, phone);
        order.addProperty("receiver_phone", "ENC_" + phone);
        order.addProperty("can_send_message", true);
        return order;
    }

    /** The notifications of one send record. */
    private synchronized Object notifications(String requestId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sms_notifications")) {
            if (e.getAsJsonObject().get("request_id").getAsString().equals(requestId)) {
                rows.add(e);
            }
        }
        return list("notification_list", rows);
    }

    /** A failed notification sent again goes out (its record counts one failure less). */
    private synchronized Object resend(String repeatId) {
        for (JsonElement e : data.getAsJsonArray("sms_notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("sms_notification_id").getAsString().equals(repeatId) && n.get("failed").getAsBoolean()) {
                n.addProperty("failed", false);
                for (JsonElement r : data.getAsJsonArray("send_records")) {
                    JsonObject record = r.getAsJsonObject();
                    if (record.get("request_id").equals(n.get("request_id"))) {
                        record.addProperty("failed_num", record.get("failed_num").getAsInt() - 1);
                    }
                }
            }
        }
        return new JsonObject();
    }

    /** SMS sent from a template: template id, content, receiver phones (comma-separated). */
    private static final java.util.List<String[]> SENT_SMS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A template sent to the phones given: the server takes it for sending. */
    private Object sendTemplate(String templateId, String content, String phones) throws CourierServer.Refusal {
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("sms_templates")) {
            known |= e.getAsJsonObject().get("template_id").getAsString().equals(templateId);
        }
        if (!known || phones == null || phones.isEmpty()) {
            throw new CourierServer.Refusal("isv.invalid-parameter", "模板或号码无效");
        }
        SENT_SMS.add(new String[]{templateId, content, phones});
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", "R" + ids.getAndIncrement());
        return answer;
    }

    static String[] lastSentSms() {
        return SENT_SMS.isEmpty() ? null : SENT_SMS.get(SENT_SMS.size() - 1);
    }

    Iterator<JsonElement> deliveryOrders() {
        return data.getAsJsonArray("delivery_orders").iterator();
    }

    // ---- OSS: the STS credentials of getossstsinfo and the object PUTs signed with them ----

    /** Objects put: "<bucket>/<key>" -> bytes. */
    private static final Map<String, byte[]> OSS_OBJECTS = new ConcurrentHashMap<>();

    /** The STS credentials of data "oss_sts", expiring duration_seconds from now (GMT). */
    private Object ossSts() {
        JsonObject sts = data.getAsJsonObject("oss_sts").deepCopy();
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        gmt.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        sts.addProperty("expiration", gmt.format(new Date(System.currentTimeMillis() + sts.remove("duration_seconds").getAsLong() * 1000)));
        return sts;
    }

    /**
     * An object PUT (path /key, or //key as OSS SDK 2.9.5 writes it for an IP endpoint): kept under
     * the bucket of data "oss_sts" whose STS signature "OSS <access key id>:<HMAC-SHA1>" it carries,
     * with their security token; else refused (403).
     */
    private void ossPut(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        JsonObject sts = data.getAsJsonObject("oss_sts");
        com.sun.net.httpserver.Headers headers = exchange.getRequestHeaders();
        String key = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        TreeMap<String, String> signed = new TreeMap<>();
        signed.put("content-md5", "");
        signed.put("content-type", "");
        for (Map.Entry<String, java.util.List<String>> e : headers.entrySet()) {
            String name = e.getKey().toLowerCase(Locale.US);
            if (name.startsWith("x-oss-")) {
                signed.put(name, name + ":" + e.getValue().get(0).trim());
            } else if (name.equals("content-md5") || name.equals("content-type") || name.equals("date")) {
                signed.put(name, e.getValue().get(0).trim());
            }
        }
        StringBuilder text = new StringBuilder(exchange.getRequestMethod()).append('\n');
        for (String value : signed.values()) {
            text.append(value).append('\n');
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status = 403;
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(sts.get("access_key_secret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            for (JsonElement bucket : sts.getAsJsonArray("buckets")) {
                String resource = "/" + bucket.getAsString() + "/" + key;
                String sign = java.util.Base64.getEncoder().encodeToString(mac.doFinal((text + resource).getBytes(StandardCharsets.UTF_8)));
                if (("OSS " + sts.get("access_key_id").getAsString() + ":" + sign).equals(headers.getFirst("Authorization"))
                        && sts.get("security_token").getAsString().equals(headers.getFirst("x-oss-security-token"))) {
                    OSS_OBJECTS.put(resource.substring(1), body);
                    StringBuilder md5 = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                        md5.append(String.format("%02X", b & 0xff));
                    }
                    exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
                    exchange.getResponseHeaders().set("x-oss-request-id", String.valueOf(ids.getAndIncrement()));
                    status = 200;
                }
            }
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /** The objects put to a bucket whose key starts so ("<bucket>/<key>" -> bytes). */
    static Map<String, byte[]> ossObjects(String bucketAndKeyStart) {
        Map<String, byte[]> found = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : OSS_OBJECTS.entrySet()) {
            if (e.getKey().startsWith(bucketAndKeyStart)) {
                found.put(e.getKey(), e.getValue());
            }
        }
        return found;
    }

    // ---- Alipay authorisation and binding ----

    /** target_ids of the signs given out, each good for one auth code. */
    private final java.util.Set<String> alipayTargets = ConcurrentHashMap.newKeySet();

    /** The auth info the Alipay SDK is handed: Alipay's fields for the target_id, signed for the app. */
    private Object alipaySign(Call call) throws CourierServer.Refusal {
        String target = call.field("target_id");
        if (target == null || target.isEmpty()) {
            throw new CourierServer.Refusal("isv.missing-parameter", "缺少target_id");
        }
        Map<String, String> info = new TreeMap<>();
        info.put("apiname", "com.alipay.account.auth");
        info.put("app_id", call.field("app_key"));
        info.put("method", "alipay.open.auth.sdk.code.get");
        info.put("target_id", target);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : info.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        alipayTargets.add(target);
        return new JsonPrimitive(text.append("sign=").append(sign(info, data.getAsJsonObject("apps").get(call.field("app_key")).getAsString())).toString());
    }

    /** The Alipay user an auth code stands for (user id "." target_id of a sign given out), used up; null: not one. */
    private JsonObject alipayUser(String authCode) {
        int dot = authCode == null ? -1 : authCode.indexOf('.');
        JsonObject users = data.getAsJsonObject("alipay_users");
        if (dot < 0 || !users.has(authCode.substring(0, dot)) || !alipayTargets.remove(authCode.substring(dot + 1))) {
            return null;
        }
        JsonObject user = users.getAsJsonObject(authCode.substring(0, dot)).deepCopy();
        user.addProperty("user_id", authCode.substring(0, dot));
        return user;
    }

    /** Binds the Alipay account of the auth code to the courier: its user id and identity card. */
    private synchronized Object bindAlipay(JsonObject courier, String authCode) {
        JsonObject user = alipayUser(authCode);
        JsonObject answer = new JsonObject();
        answer.addProperty("biz_success", user != null);
        if (user == null) {
            answer.add("courier_error", highLightError(331, "支付宝授权无效，请重新授权", null));
            return answer;
        }
        courier.addProperty("alipay_id", user.get("user_id").getAsString());
        courier.addProperty("identity_card", user.get("cert_no").getAsString());
        JsonObject info = new JsonObject();
        for (String key : new String[]{"cn_user_id", "cp_code", "name", "company", "phone", "alipay_id", "identity_card"}) {
            info.add(key, courier.get(key));
        }
        answer.add("biz_data", info);
        return answer;
    }

    /** Whether the auth code's Alipay account is the one bound to the courier. */
    private synchronized Object sameAlipay(JsonObject courier, String authCode) throws CourierServer.Refusal {
        JsonObject user = alipayUser(authCode);
        if (user == null) {
            throw new CourierServer.Refusal("isv.invalid-auth-code", "支付宝授权无效，请重新授权");
        }
        return new JsonPrimitive(user.get("user_id").getAsString().equals(courier.get("alipay_id").getAsString()));
    }
}

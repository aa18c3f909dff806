package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Courier server stand-in: the actions of the real-name part, answered from
 * stubs/server/data/realname.json: real-name lookups by phone and by the sender's QR code, sender
 * registration, binding bills to a registered sender, the unified real-name check, the real-name
 * history, the document types, the eID card service and the face service.
 */
final class RealnameActions implements CourierServer.Part {

    private JsonObject data;
    /** Registered senders by mobile. */
    private final Map<String, JsonObject> senders = new LinkedHashMap<>();
    /** Real-name records, newest first: billCode, senderName, senderMobile, checkDate, success. */
    private final List<JsonObject> records = new ArrayList<>();
    private int nextUserId = 1;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("realname");
        for (JsonElement e : data.getAsJsonArray("senders")) {
            JsonObject sender = e.getAsJsonObject();
            senders.put(sender.get("mobile").getAsString(), sender);
            nextUserId++;
        }
        server.on("MOBILE_USERINFO", this::senderByPhone);
        server.on("AL_REAL_NAME", this::senderByScan);
        server.on("COUNTY_USER_UPLOAD", this::registerSender);
        server.on("COUNTY_CHECK_UPLOAD_MULTI", this::bindBills);
        server.on("REALNAME_USERID_BILLCODE", this::bindBills);
        server.on("BASE_MSG_UPLOAD_MULTI", this::zhejiangUpload);
        server.on("FING_REC_MOBILE", this::receiverPhones);
        // FIND_RECEIVER by bill code is the delivery part's (registered before): by mobile it is ours
        receiverByBill = registered(server, "FIND_RECEIVER");
        server.on("FIND_RECEIVER", this::findReceiver);
        server.on("UNIFY_CHECK_REAL_NAME", this::unifyCheck);
        server.on("REAL_NAME_RECORD", this::history);
        server.on("CERTIFICATE_TYPE", call -> data.get("certificateTypes"));
        server.onUnsigned("identity_card_authentication", this::eidAuthorise);
        server.onUnsigned("authentication_login", this::eidReadCard);
        server.onUnsigned("certinfo", this::faceCertInfo);
        server.onUnsigned("idcard", this::faceIdCard);
        server.onUnsigned("idcard-confirm-submission", this::faceIdCardConfirm);
        server.onUnsigned("face", this::faceCertify);
        server.onUnsigned("face-verify", this::faceVerify);
        server.onUnsigned("biz-token", this::faceBizToken);
        server.onUnsigned("BCRSDK_Update_Usage_2", this::ocrLicence);
        server.onUnsigned("UploadWebFile", this::webFile);
        server.on("UPLOAD_SCAN_DATA", this::uploadScans);
        server.on("SCAN_RECORD", this::scanRecords);
        billRule = CourierServer.seed("start").getAsJsonObject("billRule").get("allBillRule").getAsString();
    }

    /** The ID-card OCR licence server: a licence server stand-in always refuses (102: key refused). */
    private int nextWebFile = 1;

    /** The file service (FileUploader): a file sent with the app key and a user token is kept under a new name. */
    private Object webFile(Call call) throws CourierServer.Refusal {
        String key = call.header("X-App-Key");
        String token = call.header("X-Token");
        if (key == null || key.isEmpty() || token == null || token.isEmpty()) {
            throw new CourierServer.Refusal("401", "未登录或应用未授权");
        }
        JsonObject answer = new JsonObject();
        String name = String.format(Locale.ROOT, "web-%04d", nextWebFile++);
        answer.addProperty("fileName", name);
        answer.addProperty("url", "/files/" + name);
        return CourierServer.raw(answer);
    }

    private Object ocrLicence(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", 102);
        answer.addProperty("secret", "");
        answer.addProperty("deadLine", 0);
        return CourierServer.raw(answer);
    }

    // ---- scan uploads: each scan accepted ("0") or refused ("1") with the reason, counted by type ----

    private String billRule;
    /** Scans accepted, by scan type; the same bill and type counts once. */
    private static final Map<String, java.util.Set<String>> uploaded = new java.util.concurrent.ConcurrentHashMap<>();

    private Object uploadScans(Call call) {
        JsonObject body = call.dataObject();
        List<JsonObject> results = new ArrayList<>();
        JsonArray scans = body.has("scanData") ? body.getAsJsonArray("scanData") : new JsonArray();
        for (JsonElement e : scans) {
            JsonObject entity = e.getAsJsonObject();
            JsonObject scan = entity.has("pdaScanData") ? entity.getAsJsonObject("pdaScanData") : new JsonObject();
            String billCode = str(scan, "billCode");
            JsonObject result = new JsonObject();
            result.addProperty("index", entity.has("index") ? entity.get("index").getAsInt() : 0);
            result.addProperty("billCode", billCode);
            if (!billCode.matches(billRule)) {
                result.addProperty("result", "1");
                result.addProperty("message", "单号不符合规则");
            } else if (str(scan, "empCode").isEmpty() || str(scan, "date").isEmpty()) {
                result.addProperty("result", "1");
                result.addProperty("message", "扫描数据不完整");
            } else {
                uploaded.computeIfAbsent(str(scan, "type"), k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(billCode);
                result.addProperty("result", "0");
                result.addProperty("message", "上传成功");
            }
            results.add(result);
        }
        return results;
    }

    private Object scanRecords(Call call) {
        JsonElement records = call.data();
        int count = 0;
        if (records.isJsonArray()) {
            for (JsonElement e : records.getAsJsonArray()) {
                JsonObject record = e.getAsJsonObject();
                uploaded.computeIfAbsent("record-" + str(record, "scanType"), k -> java.util.concurrent.ConcurrentHashMap.newKeySet())
                        .add(str(record, "billCode"));
                count++;
            }
        }
        return count;
    }

    /** Whether the upload accepted this bill under this scan type (the delivery tabs move it). */
    static boolean isUploaded(String type, String billCode) {
        java.util.Set<String> bills = uploaded.get(type);
        return bills != null && bills.contains(billCode);
    }

    /** How many different bills were accepted under this scan type (for the tests' checks). */
    static int uploadedCount(String type) {
        java.util.Set<String> bills = uploaded.get(type);
        return bills == null ? 0 : bills.size();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A resident identity number: 17 digits and its ISO 7064 MOD 11-2 check character. */
    static boolean isIdCardNumber(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private JsonObject senderByUserId(String userId) {
        for (JsonObject sender : senders.values()) {
            if (userId.equals(str(sender, "userid"))) {
                return sender;
            }
        }
        return null;
    }

    private void record(String billCode, JsonObject sender, boolean success) {
        JsonObject record = new JsonObject();
        record.addProperty("billCode", billCode);
        record.addProperty("senderName", str(sender, "name"));
        record.addProperty("senderMobile", str(sender, "mobile"));
        record.addProperty("checkDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        record.addProperty("success", success);
        records.add(0, record);
    }

    /** Type "1" looks up by mobile; no result (null) for an unregistered sender. */
    private Object senderByPhone(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        if (!"1".equals(str(body, "type"))) {
            throw new CourierServer.Refusal("400", "不支持的查询方式");
        }
        return senders.get(str(body, "content"));
    }

    private Object senderByScan(Call call) throws CourierServer.Refusal {
        String code = str(call.dataObject(), "data");
        JsonObject scanCodes = data.getAsJsonObject("scanCodes");
        if (!scanCodes.has(code)) {
            throw new CourierServer.Refusal("404", "实名码无效，请让寄件人重新出示");
        }
        return scanCodes.get(code);
    }

    /** Registers (or renews) a sender; the answer is the sender's user id. */
    private Object registerSender(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        String name = str(body, "senderName");
        String mobile = str(body, "senderMobile");
        String type = str(body, "typeOfId");
        String number = str(body, "numberOfId");
        if (name.isEmpty() || mobile.isEmpty() || number.isEmpty()) {
            throw new CourierServer.Refusal("400", "实名信息不完整");
        }
        if ("01".equals(type) && !isIdCardNumber(number)) {
            throw new CourierServer.Refusal("400", "身份证号码错误");
        }
        JsonObject sender = senders.get(mobile);
        if (sender == null) {
            sender = new JsonObject();
            sender.addProperty("userid", String.format(Locale.ROOT, "U%04d", nextUserId++));
            sender.addProperty("mobile", mobile);
            sender.addProperty("userType", "1");
            senders.put(mobile, sender);
        }
        sender.addProperty("name", name);
        sender.addProperty("typeofid", type);
        sender.addProperty("typeofidName", "01".equals(type) ? "居民身份证" : type);
        sender.addProperty("numberofid", number);
        sender.addProperty("ayduserID", str(body, "aydUserId"));
        return str(sender, "userid");
    }

    /** Binds each bill to the registered sender: status per bill, with the reason of a refusal. */
    private Object bindBills(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        JsonObject sender = senderByUserId(str(body, "userId"));
        JsonArray infos = body.has("infos") ? body.getAsJsonArray("infos") : new JsonArray();
        List<JsonObject> results = new ArrayList<>();
        for (JsonElement e : infos) {
            String billCode = str(e.getAsJsonObject(), "billCode");
            JsonObject result = new JsonObject();
            result.addProperty("billCode", billCode);
            boolean bound = false;
            for (JsonObject r : records) {
                if (billCode.equals(str(r, "billCode")) && r.get("success").getAsBoolean()) {
                    bound = true;
                }
            }
            if (sender == null) {
                result.addProperty("status", false);
                result.addProperty("reason", "寄件人未实名");
            } else if (bound) {
                result.addProperty("status", false);
                result.addProperty("reason", "运单已实名");
            } else {
                result.addProperty("status", true);
                result.addProperty("reason", "");
                record(billCode, sender, true);
            }
            results.add(result);
        }
        return results;
    }

    private Object zhejiangUpload(Call call) throws CourierServer.Refusal {
        JsonObject body = call.dataObject();
        String mobile = str(body, "senderMobile");
        String number = str(body, "senderIdNumber");
        if ("01".equals(str(body, "idType")) && !isIdCardNumber(number)) {
            throw new CourierServer.Refusal("400", "身份证号码错误");
        }
        JsonObject sender = new JsonObject();
        sender.addProperty("mobile", mobile);
        sender.addProperty("name", senders.containsKey(mobile) ? str(senders.get(mobile), "name") : "");
        for (JsonElement e : body.getAsJsonArray("receivers")) {
            record(str(e.getAsJsonObject(), "billCode"), sender, true);
        }
        return "";
    }

    private Object receiverPhones(Call call) {
        JsonObject bills = data.getAsJsonObject("bills");
        List<JsonObject> result = new ArrayList<>();
        JsonObject body = call.dataObject();
        if (body.has("billCodes")) {
            for (JsonElement e : body.getAsJsonArray("billCodes")) {
                String billCode = e.getAsString();
                if (bills.has(billCode)) {
                    JsonObject phone = new JsonObject();
                    phone.addProperty("billCode", billCode);
                    phone.addProperty("recMobile", str(bills.getAsJsonObject(billCode), "recMobile"));
                    result.add(phone);
                }
            }
        }
        return result;
    }

    private CourierServer.Action receiverByBill;

    /** The action another part registered under this name, else null. */
    @SuppressWarnings("unchecked")
    static CourierServer.Action registered(CourierServer server, String action) {
        try {
            java.lang.reflect.Field field = CourierServer.class.getDeclaredField("actions");
            field.setAccessible(true);
            return ((Map<String, CourierServer.Action>) field.get(server)).get(action);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private Object findReceiver(Call call) {
        String mobile = str(call.dataObject(), "mobile");
        if (mobile.isEmpty() && receiverByBill != null) {
            try {
                return receiverByBill.answer(call);
            } catch (CourierServer.Refusal unknownBill) {
                return null; // no receiver on record for this bill
            }
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("bills").entrySet()) {
            JsonObject bill = e.getValue().getAsJsonObject();
            if (mobile.equals(str(bill, "recMobile"))) {
                JsonObject receiver = new JsonObject();
                receiver.addProperty("mobile", mobile);
                receiver.addProperty("name", str(bill, "name"));
                receiver.addProperty("address", str(bill, "address"));
                return receiver;
            }
        }
        return null;
    }

    /**
     * actionType "0": the bill is already bound to a real name; "1": the sender is on record and
     * the courier confirms the record; "2": the sender must be registered first.
     */
    private Object unifyCheck(Call call) {
        JsonObject body = call.dataObject();
        String billCode = str(body, "billCode");
        JsonObject sender = senders.get(str(body, "mobile"));
        JsonObject answer = new JsonObject();
        boolean bound = false;
        for (JsonObject r : records) {
            if (!billCode.isEmpty() && billCode.equals(str(r, "billCode")) && r.get("success").getAsBoolean()) {
                bound = true;
            }
        }
        answer.addProperty("actionType", sender == null ? "2" : bound ? "0" : "1");
        if (sender != null) {
            JsonObject info = new JsonObject();
            info.addProperty("numberofid", str(sender, "numberofid"));
            info.addProperty("name", str(sender, "name"));
            info.addProperty("userType", str(sender, "userType"));
            info.addProperty("userid", str(sender, "userid"));
            info.addProperty("aydUserId", str(sender, "ayduserID"));
            info.addProperty("typeofid", str(sender, "typeofid"));
            answer.add("realNameInfo", info);
        }
        return answer;
    }

    /** Today's records, 20 a page (page from 1), filtered by bill code or sender mobile. */
    private Object history(Call call) {
        JsonObject body = call.dataObject();
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        String keyword = str(body, "keyword");
        List<JsonObject> found = new ArrayList<>();
        int failed = 0;
        for (JsonObject r : records) {
            if (!r.get("success").getAsBoolean()) {
                failed++;
            }
            if (keyword.isEmpty() || str(r, "billCode").contains(keyword) || str(r, "senderMobile").contains(keyword)) {
                found.add(r);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", records.size());
        answer.addProperty("failCount", failed);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < found.size() && i < page * 20; i++) {
            list.add(found.get(i));
        }
        answer.add("list", list);
        return answer;
    }

    // ---- eID card service (IdentityAuthClient): answers {code, msgCode, msg, data} ----

    /** The eID client posts JSON as text/xml; the fields it needs are read from the raw text. */
    private static String eidField(Call call, String name) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : call.fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(text);
        return m.find() ? m.group(1) : "";
    }

    private static JsonObject eidAnswer(String msgCode, String msg, String data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msgCode", msgCode);
        answer.addProperty("msg", msg);
        answer.addProperty("data", data);
        return answer;
    }

    /** S18: the account may read ID cards; S31: no balance left. */
    private Object eidAuthorise(Call call) {
        JsonObject accounts = data.getAsJsonObject("eidAccounts");
        String userName = eidField(call, "userName");
        String code = accounts.has(userName) ? accounts.get(userName).getAsString() : "S31";
        return CourierServer.raw(eidAnswer(code, "S31".equals(code) ? "余额不足" : "认证成功", ""));
    }

    /** The data of the card read under reqID, result "00", or result "01" for an unknown card. */
    private Object eidReadCard(Call call) {
        JsonObject cards = data.getAsJsonObject("eidCards");
        String reqId = eidField(call, "reqID");
        JsonObject result = new JsonObject();
        if (cards.has(reqId)) {
            result.addProperty("result", "00");
            result.addProperty("ciphertext", cards.get(reqId).toString());
            result.addProperty("picture", "00");
        } else {
            result.addProperty("result", "01");
            result.addProperty("result_detail", "E01");
            result.addProperty("result_msg", "未识别的证件");
        }
        return CourierServer.raw(eidAnswer("S18", "读卡成功", result.toString()));
    }

    // ---- face service: answers plain JSON, {"error", "message"} for a refusal ----

    private JsonObject faceUser(Call call) {
        String auth = call.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        String openId = AccountActions.openIdOf(token);
        JsonObject users = data.getAsJsonObject("faceUsers");
        return openId != null && users.has(openId) ? users.getAsJsonObject(openId) : null;
    }

    private static Object faceError(String error, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("message", message);
        return CourierServer.raw(answer);
    }

    private Object faceCertInfo(Call call) {
        JsonObject user = faceUser(call);
        if (user == null) {
            return faceError("unauthorized", "登录已失效，请重新登录");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("certified", user.get("certified").getAsBoolean());
        answer.addProperty("channel", str(user, "channel"));
        return CourierServer.raw(answer);
    }

    private Object faceIdCard(Call call) {
        JsonObject user = faceUser(call);
        JsonObject body = call.dataObject();
        if (user == null) {
            return faceError("unauthorized", "登录已失效，请重新登录");
        }
        if (str(body, "info_page").isEmpty() || str(body, "emblem_page").isEmpty()) {
            return faceError("idcard_missing", "请先拍摄身份证信息页和国徽页");
        }
        JsonObject answer = user.getAsJsonObject("idcard").deepCopy();
        answer.addProperty("idcard_uploaded", true);
        user.addProperty("idcardUploaded", true);
        return CourierServer.raw(answer);
    }

    private Object faceIdCardConfirm(Call call) {
        JsonObject user = faceUser(call);
        if (user == null || !user.has("idcardUploaded")) {
            return faceError("idcard_missing", "请先上传身份证");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return CourierServer.raw(answer);
    }

    /** The liveness images of a face verification, and whether they carry the best frame. */
    private static boolean hasBestFrame(JsonObject body) {
        if (!str(body, "biz_token").isEmpty()) {
            return true;
        }
        String images = str(body, "images");
        if (images.isEmpty()) {
            return false;
        }
        JsonObject map = JsonParser.parseString(images).getAsJsonObject();
        return !str(map, "best").isEmpty();
    }

    private Object faceCertify(Call call) {
        JsonObject user = faceUser(call);
        if (user == null || !user.has("idcardUploaded")) {
            return faceError("idcard_missing", "请先上传身份证");
        }
        if (!hasBestFrame(call.dataObject())) {
            return faceError("liveness_failed", "活体检测失败，请重新认证");
        }
        user.addProperty("certified", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("ticket", "cert-" + System.currentTimeMillis());
        return CourierServer.raw(answer);
    }

    private Object faceVerify(Call call) {
        JsonObject user = faceUser(call);
        if (user == null || !user.get("certified").getAsBoolean()) {
            return faceError("not_certified", "未完成实人认证，请先认证");
        }
        if (!hasBestFrame(call.dataObject()) || !user.get("faceMatch").getAsBoolean()) {
            return faceError("face_mismatch", "人脸比对不通过，请本人重新认证");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ticket", "verify-" + System.currentTimeMillis());
        return CourierServer.raw(answer);
    }

    private Object faceBizToken(Call call) {
        if (faceUser(call) == null) {
            return faceError("unauthorized", "登录已失效，请重新登录");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("biz_token", "biz-" + System.currentTimeMillis());
        return CourierServer.raw(answer);
    }
}

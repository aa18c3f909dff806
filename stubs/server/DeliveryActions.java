package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Courier server stand-in: the delivery part's actions (stubs/server/data/delivery.json).
 * <p>
 * The day's delivery tasks sit in five tabs (0 pending, 7 problem, 26 agent point, 5 signed,
 * 24 returned). A bill whose sign scan (type "05") or problem scan ("04") the scan upload
 * (UPLOAD_SCAN_DATA, served by the real-name part's actions) accepted moves to the signed or the
 * problem tab, in the lists, the counts and the bill status alike. Problem types and reasons,
 * sign types, self-pickup addresses and intercepted bills come from the data file.
 */
final class DeliveryActions implements CourierServer.Part {

    static final String SIGNED = "5";
    static final String PROBLEM = "7";

    private JsonObject data;
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> selfPickup = new ArrayList<>();
    private long nextAddressId = 100;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("delivery");
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            tasks.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("selfPickupAddresses")) {
            selfPickup.add(e.getAsJsonObject());
        }
        server.on("DELIVERY_TASK_LIST_V2", this::taskList);
        server.on("COUNT_DISP", call -> counts());
        server.on("DETAIL_AGENT_SIGN", this::taskDetail);
        server.on("CHECK_SIGN_CODE", this::checkSignCode);
        server.on("EBAY_SCAN_REC", this::ebayScans);
        server.on("EBAY_SCAN_SIGN", this::ebayScans);
        server.on("DISP_NO_PROBLEM", call -> "已提醒重新派件");
        server.on("PROBLEM_REPLY", this::problemReply);
        server.on("QUERY_DELIVERY_GROUP_INFO", this::groups);
        server.on("INTELL_IS_HOLIDAY", call -> data.get("holiday"));
        server.on("MESSAGE_INTELLIGENT_CALL", this::intelligentCall);
        server.on("LIST_INTERCEPT", call -> data.get("intercepts"));
        server.on("BILLS_STATUS", this::billsStatus);
        server.on("QUERY_SAME_REC", this::sameReceiver);
        server.on("FIND_RECEIVER", this::receiver);
        server.on("NEW_PROBLEM_TYPE", call -> data.get("problemTypes"));
        server.on("ZZT_FETCH_PROBLEM_CAUSES_V2_1", this::problemReasons);
        server.on("CHECK_PROBLEM_LIST", this::checkProblems);
        server.on("SIGN_TYPE_LIST", call -> data.get("signTypes"));
        server.on("BATCH_ORDER_WARN", this::orderWarn);
        server.on("QUERY_RETURN_ORDER", this::returnOrder);
        server.on("PRINT_REFUND", this::printRefund);
        server.on("INTELL_USER_WORDS", call -> words(call));
        server.on("INTELL_USER_WORDS_ADD", this::addWord);
        server.on("INTELL_USER_WORDS_DELETE", call -> words(call).remove(word(call, PickupActions.text(PickupActions.body(call), "id"))));
        server.on("GET_SELF_PICKUP_ADDR_LIST", call -> selfPickup);
        server.on("DEL_SELF_PICKUP_ADDR", this::deleteAddress);
        server.on("ADD_OR_MOD_SELF_PICKUP_ADDR", this::saveAddress);
        // The client configs of the start part's data, plus the delivery screens' own.
        server.on("GET_CLIENT_INFO_CONFIG", call -> {
            JsonObject config = CourierServer.seed("start").getAsJsonObject("clientConfig").deepCopy();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("clientConfig").entrySet()) {
                config.add(e.getKey(), e.getValue());
            }
            return config;
        });
    }

    // ---------------------------------------------------------------- tasks

    /** The tab a bill is in now: signed and problem scans accepted by the upload move it. */
    private static String tab(JsonObject task) {
        String billCode = PickupActions.text(task, "billCode");
        if (uploaded("05", billCode)) {
            return SIGNED;
        }
        if (uploaded("04", billCode)) {
            return PROBLEM;
        }
        return PickupActions.text(task, "tab");
    }

    private JsonObject task(String billCode) {
        for (JsonObject task : tasks) {
            if (PickupActions.text(task, "billCode").equals(billCode)) {
                return task;
            }
        }
        return null;
    }

    /** The tasks of one tab, filtered, sorted (flag 1: newest scan first) and cut to the rows asked. */
    private Object taskList(Call call) {
        JsonObject request = PickupActions.body(call);
        String status = PickupActions.text(request, "status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks) {
            if (status.equals(tab(task)) && matches(task, request)) {
                found.add(withState(task));
            }
        }
        if ("1".equals(PickupActions.text(request, "flag"))) {
            found.sort((a, b) -> PickupActions.text(b, "scanTimes").compareTo(PickupActions.text(a, "scanTimes")));
        }
        int begin = Math.max(1, request.has("beginRow") ? request.get("beginRow").getAsInt() : 1);
        int end = request.has("endRow") ? request.get("endRow").getAsInt() : found.size();
        if (begin > found.size()) {
            return Collections.emptyList();
        }
        return found.subList(begin - 1, Math.min(found.size(), Math.max(begin, end)));
    }

    /** Value-added types, customer tags ("1": frequent customer) and contact results, each a comma list. */
    private static boolean matches(JsonObject task, JsonObject request) {
        String valueAdded = PickupActions.text(request, "valueAddedType");
        if (!valueAdded.isEmpty()) {
            Set<String> wanted = codes(valueAdded);
            boolean any = false;
            JsonElement services = task.get("addService");
            if (services != null && services.isJsonArray()) {
                for (JsonElement s : services.getAsJsonArray()) {
                    any |= wanted.contains(PickupActions.text(s.getAsJsonObject(), "vaType"));
                }
            }
            if (!any) {
                return false;
            }
        }
        String tags = PickupActions.text(request, "customerTagType");
        if (!tags.isEmpty() && !codes(tags).contains(PickupActions.text(task, "highFrequency"))) {
            return false;
        }
        String contact = PickupActions.text(request, "telContactResult");
        return contact.isEmpty() || codes(contact).contains(PickupActions.text(task, "telContactResult"));
    }

    private static Set<String> codes(String list) {
        Set<String> codes = new HashSet<>();
        for (String code : list.split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        return codes;
    }

    /** A copy of the task as it stands now (a signed bill shows who signed it). */
    private static JsonObject withState(JsonObject task) {
        JsonObject copy = task.deepCopy();
        if (uploaded("05", PickupActions.text(task, "billCode")) && !copy.has("signerNick")) {
            copy.addProperty("cSign", true);
            copy.addProperty("signerLabel", "签收人");
            copy.addProperty("signerNick", PickupActions.text(task, "consigneeName"));
            copy.addProperty("signerMobile", PickupActions.text(task, "consigneeMobile"));
        }
        return copy;
    }

    private JsonObject counts() {
        int[] count = new int[5];
        String[] tabs = {"0", PROBLEM, "26", SIGNED, "24"};
        for (JsonObject task : tasks) {
            String tab = tab(task);
            for (int i = 0; i < tabs.length; i++) {
                if (tabs[i].equals(tab)) {
                    count[i]++;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("dispCount", count[0]);
        result.addProperty("problemCount", count[1]);
        result.addProperty("compSignCount", count[2]);
        result.addProperty("signCount", count[3]);
        result.addProperty("rejectCount", count[4]);
        return result;
    }

    /** CHECK_SIGN_CODE: the sign code the receiver gave must be the one stored with the task. */
    private Object checkSignCode(Call call) throws CourierServer.Refusal {
        JsonObject task = task(billCode(call));
        if (task == null) {
            throw new CourierServer.Refusal("1001", "运单不存在");
        }
        String given = PickupActions.text(call.dataObject(), "signCode");
        if (given.isEmpty() || !given.equals(PickupActions.text(task, "signCode"))) {
            throw new CourierServer.Refusal("1010", "签收码不正确");
        }
        return "校验通过";
    }

    /** EBAY_SCAN_REC / EBAY_SCAN_SIGN: one result a bill of {"ebayOrders": [...]}, a code that is no bill refused. */
    private Object ebayScans(Call call) {
        JsonArray results = new JsonArray();
        JsonArray orders = call.dataObject().getAsJsonArray("ebayOrders");
        for (JsonElement e : orders == null ? new JsonArray() : orders) {
            String billCode = PickupActions.text(e.getAsJsonObject(), "billCode");
            JsonObject result = new JsonObject();
            result.addProperty("billCode", billCode);
            boolean ok = billCode.matches("\\d{12,15}");
            result.addProperty("success", ok);
            result.addProperty("msg", ok ? "上传成功" : "单号不正确");
            results.add(result);
        }
        return results;
    }

    private Object taskDetail(Call call) throws CourierServer.Refusal {
        JsonObject task = task(billCode(call));
        if (task == null) {
            throw new CourierServer.Refusal("1001", "运单不存在");
        }
        return withState(task);
    }

    /** The bill code of a request: the payload itself, or its {@code data} (the gateway form). */
    private static String billCode(Call call) {
        JsonObject body = PickupActions.body(call);
        if (!body.has("billCode") && call.fields.containsKey("billCode")) {
            return call.field("billCode");
        }
        return PickupActions.text(body, "billCode");
    }

    /** The station's reply to a registered problem parcel (none yet: an empty reply). */
    private Object problemReply(Call call) throws CourierServer.Refusal {
        String billCode = PickupActions.text(PickupActions.body(call), "bills");
        JsonObject task = task(billCode);
        if (task == null) {
            throw new CourierServer.Refusal("1001", "运单不存在");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("billCode", billCode);
        reply.addProperty("problemName", PickupActions.text(task, "problemReason"));
        if (task.has("problemReply")) {
            reply.add("reply", task.get("problemReply"));
            reply.add("replyTime", task.get("problemReplyTime"));
        }
        return reply;
    }

    /** The pending tasks grouped by receiver address, in the order the first task of each group comes. */
    private Object groups(Call call) {
        JsonObject request = PickupActions.body(call);
        java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject task : tasks) {
            if (PickupActions.text(request, "status").equals(tab(task)) && matches(task, request)) {
                String address = PickupActions.text(task, "consigneeAddress");
                JsonObject group = groups.computeIfAbsent(address, a -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("addressGroup", a);
                    g.add("deliveryResponses", new JsonArray());
                    return g;
                });
                group.getAsJsonArray("deliveryResponses").add(withState(task));
            }
        }
        return new ArrayList<>(groups.values());
    }

    private Object intelligentCall(Call call) throws CourierServer.Refusal {
        JsonElement datas = PickupActions.body(call).get("datas");
        if (datas == null || !datas.isJsonArray() || datas.getAsJsonArray().size() == 0) {
            throw new CourierServer.Refusal("1002", "请选择外呼的运单");
        }
        for (JsonElement e : datas.getAsJsonArray()) {
            JsonObject task = task(PickupActions.text(e.getAsJsonObject(), "billCode"));
            if (task != null) {
                task.addProperty("callResultAndMessage", "已提交外呼");
            }
        }
        return "已提交" + datas.getAsJsonArray().size() + "票外呼";
    }

    // ---------------------------------------------------------------- bills

    /** The latest status text of a bill: its tab, or nothing for a bill this station does not hold. */
    private static String statusText(JsonObject task) {
        if (task == null) {
            return "";
        }
        switch (tab(task)) {
            case SIGNED:
                return "签收";
            case PROBLEM:
                return "问题件";
            case "26":
                return "代理点收入";
            case "24":
                return "退件";
            default:
                return "派件";
        }
    }

    private Object billsStatus(Call call) {
        JsonArray result = new JsonArray();
        for (String billCode : PickupActions.text(PickupActions.body(call), "bills").split(",")) {
            if (billCode.trim().isEmpty()) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("billCode", billCode.trim());
            bean.addProperty("status", statusText(task(billCode.trim())));
            result.add(bean);
        }
        return result;
    }

    /**
     * The status a sign scan warns about: none ("") while the bill is out for delivery, else its
     * latest status (signed, problem, returned...).
     */
    private String warnStatus(JsonObject task) {
        return task != null && "0".equals(tab(task)) ? "" : statusText(task);
    }

    /** The scanned bill and the other pending bills of the same receiver (by mobile). */
    private Object sameReceiver(Call call) {
        String billCode = billCode(call);
        JsonObject scanned = task(billCode);
        JsonArray result = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("billCode", billCode);
        first.addProperty("status", warnStatus(scanned));
        first.addProperty("scanCode", true);
        result.add(first);
        if (scanned != null) {
            String mobile = PickupActions.text(scanned, "consigneeMobile");
            for (JsonObject task : tasks) {
                String other = PickupActions.text(task, "billCode");
                if (!other.equals(billCode) && mobile.equals(PickupActions.text(task, "consigneeMobile")) && "0".equals(tab(task))) {
                    JsonObject same = new JsonObject();
                    same.addProperty("billCode", other);
                    same.addProperty("status", warnStatus(task));
                    same.addProperty("scanCode", false);
                    result.add(same);
                }
            }
        }
        return result;
    }

    private Object receiver(Call call) throws CourierServer.Refusal {
        JsonObject task = task(billCode(call));
        if (task == null) {
            throw new CourierServer.Refusal("1001", "运单不存在");
        }
        JsonObject receiver = new JsonObject();
        receiver.addProperty("billCode", PickupActions.text(task, "billCode"));
        receiver.addProperty("receiverName", PickupActions.text(task, "consigneeName"));
        receiver.addProperty("receiverMobile", PickupActions.text(task, "consigneeMobile"));
        receiver.addProperty("receiverAddress", PickupActions.text(task, "consigneeAddress"));
        return receiver;
    }

    /**
     * Warnings and value-added services of the asked bills (BATCH_ORDER_WARN): a task's services
     * (1 freight collect, 2 cash on delivery with the amount, paid or not, and the others by type)
     * and interception for the intercepted bills; bills with neither are left out.
     */
    private Object orderWarn(Call call) {
        JsonArray result = new JsonArray();
        JsonObject body = PickupActions.body(call);
        if (!body.has("bills") || !body.get("bills").isJsonArray()) {
            return result;
        }
        Set<String> intercepted = new HashSet<>();
        for (JsonElement e : data.getAsJsonArray("intercepts")) {
            intercepted.add(PickupActions.text(e.getAsJsonObject(), "billCode"));
        }
        for (JsonElement bill : body.getAsJsonArray("bills")) {
            String billCode = bill.getAsString();
            JsonArray warns = new JsonArray();
            JsonObject task = task(billCode);
            if (task != null && task.has("addService")) {
                for (JsonElement service : task.getAsJsonArray("addService")) {
                    JsonObject va = service.getAsJsonObject();
                    JsonObject warn = new JsonObject();
                    warn.addProperty("billCode", billCode);
                    int type = va.get("vaType").getAsInt();
                    warn.addProperty("type", type);
                    JsonObject extend = new JsonObject();
                    if (type == 1) {
                        extend.addProperty("topayment", PickupActions.text(va, "val"));
                    } else if (type == 2) {
                        extend.addProperty("goods_payment", PickupActions.text(va, "val"));
                    }
                    extend.addProperty("check_ok", va.has("payOk") ? va.get("payOk").getAsInt() : 0);
                    warn.add("extend", extend);
                    warns.add(warn);
                }
            }
            if (intercepted.contains(billCode)) {
                JsonObject warn = new JsonObject();
                warn.addProperty("billCode", billCode);
                warn.addProperty("type", 3);
                JsonObject extend = new JsonObject();
                extend.addProperty("intercepType", "1");
                extend.addProperty("intercepStatus", "1");
                extend.addProperty("intercepTip", "该件已拦截，请退回");
                warn.add("extend", extend);
                warns.add(warn);
            }
            if (warns.size() > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("billCode", billCode);
                item.add("warnList", warns);
                result.add(item);
            }
        }
        return result;
    }

    private Set<String> intercepted() {
        Set<String> bills = new HashSet<>();
        for (JsonElement e : data.getAsJsonArray("intercepts")) {
            bills.add(PickupActions.text(e.getAsJsonObject(), "billCode"));
        }
        return bills;
    }

    /** An intercepted bill goes back to its sender: it is a return order ("1"). */
    private Object returnOrder(Call call) {
        JsonObject result = new JsonObject();
        result.addProperty("isRtnOrder", intercepted().contains(billCode(call)) ? "1" : "0");
        return result;
    }

    /**
     * The return bill an intercepted parcel is reprinted with: the bill code with its first digit
     * replaced by 9, going back from the receiver to the sender (a bill that is not intercepted is
     * refused).
     */
    private Object printRefund(Call call) throws CourierServer.Refusal {
        String billCode = billCode(call);
        if (!intercepted().contains(billCode)) {
            throw new CourierServer.Refusal("1002", "该运单不是拦截件");
        }
        JsonObject order = new JsonObject();
        order.addProperty("billCode", "9" + billCode.substring(1));
        order.addProperty("sendName", "李四");
        order.addProperty("sendMobile", "13900000012");
        order.addProperty("sendProv", "上海市");
        order.addProperty("sendCity", "上海市");
        order.addProperty("sendCounty", "青浦区");
        order.addProperty("sendAddress", "华新镇华志路8号");
        order.addProperty("receivName", "王五");
        order.addProperty("receivMobile", "13900000013");
        order.addProperty("receivProv", "浙江省");
        order.addProperty("receivCity", "杭州市");
        order.addProperty("receivCounty", "西湖区");
        order.addProperty("receivAddress", "文三路100号");
        return order;
    }

    // ---------------------------------------------------------------- problem parcels

    private Object problemReasons(Call call) {
        JsonElement reasons = data.getAsJsonObject("problemReasons").get(PickupActions.text(PickupActions.body(call), "problemCode"));
        return reasons == null ? new JsonArray() : reasons;
    }

    /** A signed bill cannot be registered as a problem parcel. */
    private Object checkProblems(Call call) {
        JsonArray result = new JsonArray();
        JsonElement list = PickupActions.body(call).get("checkProblemListDTOS");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String billCode = PickupActions.text(e.getAsJsonObject(), "billCode");
                JsonObject check = new JsonObject();
                check.addProperty("billCode", billCode);
                boolean signed = task(billCode) != null && SIGNED.equals(tab(task(billCode)));
                check.addProperty("problemCode", PickupActions.text(e.getAsJsonObject(), "problemCode"));
                check.addProperty("checkStatus", !signed);
                check.addProperty("message", signed ? "运单已签收，不能登记问题件" : "");
                result.add(check);
            }
        }
        return result;
    }

    /** The AI call's phrases of a kind: "ask_address"/"add_address" name the address list, "..._reason" the reasons. */
    private JsonArray words(Call call) {
        String type = PickupActions.text(PickupActions.body(call), "type");
        return data.getAsJsonObject("userWords").getAsJsonArray(type.substring(type.indexOf('_') + 1));
    }

    private JsonElement word(Call call, String id) {
        for (JsonElement e : words(call)) {
            if (PickupActions.text(e.getAsJsonObject(), "id").equals(id)) {
                return e;
            }
        }
        return null;
    }

    private Object addWord(Call call) throws CourierServer.Refusal {
        String content = PickupActions.text(PickupActions.body(call), "content").trim();
        if (content.isEmpty()) {
            throw new CourierServer.Refusal("1003", "常用语不能为空");
        }
        JsonObject word = new JsonObject();
        word.addProperty("id", "w" + nextAddressId++);
        word.addProperty("userAddress", content);
        words(call).add(word);
        return PickupActions.text(word, "id");
    }

    private Object deleteAddress(Call call) {
        String id = PickupActions.text(PickupActions.body(call), "id");
        return selfPickup.removeIf(a -> PickupActions.text(a, "id").equals(id));
    }

    private Object saveAddress(Call call) throws CourierServer.Refusal {
        JsonObject address = PickupActions.body(call);
        if (PickupActions.text(address, "address").isEmpty()) {
            throw new CourierServer.Refusal("1003", "请填写自提地址");
        }
        String id = PickupActions.text(address, "id");
        selfPickup.removeIf(a -> !id.isEmpty() && PickupActions.text(a, "id").equals(id));
        if (id.isEmpty()) {
            address.addProperty("id", nextAddressId++);
        }
        // flag 1 makes it the default address (the only one)
        boolean asDefault = "1".equals(PickupActions.text(address, "flag"));
        if (asDefault) {
            selfPickup.forEach(a -> a.addProperty("defaultAddress", false));
        }
        address.addProperty("defaultAddress", asDefault);
        selfPickup.add(address);
        return true;
    }

    // ---------------------------------------------------------------- scan uploads

    /**
     * Whether the scan upload accepted this bill under this scan type. The uploads are kept by the
     * real-name part's actions (RealnameActions, which serves UPLOAD_SCAN_DATA); read there.
     */
    @SuppressWarnings("unchecked")
    static boolean uploaded(String type, String billCode) {
        try {
            Field field = RealnameActions.class.getDeclaredField("uploaded");
            field.setAccessible(true);
            Set<String> bills = ((Map<String, Set<String>>) field.get(null)).get(type);
            return bills != null && bills.contains(billCode);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}

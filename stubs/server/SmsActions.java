package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Courier server stand-in: the SMS part's actions (stubs/server/data/sms.json).
 * <p>
 * System templates and problem-parcel templates come from the data file; each employee's own
 * templates are stored and edited (INSERT_SMS_MESSAGE inserts, updates or deletes one). A sent
 * message (ZZT_SEND_SMS_OR_VOICE) is recorded per receiver, written into the receiver's reply
 * thread, and debited from the employee's balance (SMS_BALANCE): one SMS a receiver, two when the
 * filled content is longer than 64 characters, one voice message in voice mode; a message with a
 * send time becomes a timed task instead. Reply threads (REPLY_TOPIC, REPLY_MESSAGE_INFTO) are
 * listed from the seeded customer replies and what was sent. Bill codes resolve to the receiver's
 * phone (NEW_IS_TAOBAO), and content holding a sensitive word is refused. Voice messages: each
 * employee's common times and addresses (seeded, added and deleted), the voice templates a page at a
 * time, and the voice messages sent, by date.
 */
final class SmsActions implements CourierServer.Part {

    private JsonObject data;
    /** open id -> that employee's templates */
    private final Map<String, JsonArray> templates = new LinkedHashMap<>();
    /** open id -> {count, voiceCount} */
    private final Map<String, JsonObject> balances = new LinkedHashMap<>();
    /** open id -> sent records, newest last */
    private final Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
    /** open id -> timed tasks */
    private final Map<String, List<JsonObject>> timings = new LinkedHashMap<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final Map<String, JsonArray> preferences = new LinkedHashMap<>();
    /** open id -> common times (type 2), addresses (type 1) and phones (other types) */
    private final Map<String, JsonArray> constants = new LinkedHashMap<>();
    private long nextId = 1000;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("sms");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("templates").entrySet()) {
            templates.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("balances").entrySet()) {
            balances.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("speechConstants").entrySet()) {
            constants.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        for (JsonElement e : data.getAsJsonArray("topics")) {
            topics.add(e.getAsJsonObject());
        }
        server.on("SMS_SYS_TEMP", call -> data.get("systemTemplates"));
        server.on("SELECT_EMP_TEMP", call -> templatesOf(user(call)));
        server.on("INSERT_SMS_MESSAGE", this::editTemplate);
        server.on("EDIT_PROBLEM_SMS_TEMPS", this::editProblemTemplate);
        server.on("QUERY_PROBLEM_SMS_TEMPS", call -> data.get("problemTemplates"));
        server.on("NEW_IS_TAOBAO", this::phoneOfBill);
        server.on("ZZT_SEND_SMS_OR_VOICE", this::send);
        server.on("SMS_BALANCE", call -> balanceOf(user(call)));
        server.on("REPLY_TOPIC", this::topics);
        server.on("REPLY_MESSAGE_INFTO", this::replies);
        server.on("SERVER_TIME", call -> serverTime());
        server.on("NEW_SMS_TIMING_SEARCH", this::timingTasks);
        server.on("NEW_SMS_TIMING_ITEM_SEARCH", this::timingReceivers);
        server.on("NEW_SMS_TIMING_MODIFY", this::modifyTiming);
        server.on("SMS_FILTER_SENSITIVEWORD", this::filter);
        server.on("ADD_PREFERENCE", this::addPreference);
        server.on("RETRY_SEND_SMS", this::retry);
        server.on("QUERY_SEND_RECORD", this::sendRecords);
        server.on("STATISTIC_SEND_MESSAGE", this::statistics);
        server.on("QUERY_SPEECH_CONSTANT", this::speechConstants);
        server.on("ADD_SPEECH_CONSTANT", this::addSpeechConstant);
        server.on("DELETE_SPEECH_CONSTANT", call -> deleteConstant(call, true));
        server.on("DELETE_PHONE_INFO", call -> deleteConstant(call, false));
        server.on("QUERY_SPEECH_TEMPLATE", call -> page(data.getAsJsonArray("speechTemplates"), call.dataObject()));
        server.on("QUERY_SPEECH_RECORD", this::speechRecords);
        server.onUnsigned("applyCallSilk", this::applyCall);
        // the SMS home's tabs (sms_icon_client_config) join the client configs the parts before serve
        CourierServer.Action configs = RealnameActions.registered(server, "GET_CLIENT_INFO_CONFIG");
        server.on("GET_CLIENT_INFO_CONFIG", call -> {
            JsonObject config = configs == null ? new JsonObject() : ((JsonElement) configs.answer(call)).getAsJsonObject().deepCopy();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("clientConfig").entrySet()) {
                config.add(e.getKey(), e.getValue());
            }
            return config;
        });
    }

    /** The calling employee (open id); refused when the call names nobody. */
    private static String user(Call call) throws CourierServer.Refusal {
        String openId = call.openId();
        if (openId == null || openId.isEmpty()) {
            throw new CourierServer.Refusal("401", "登录已失效，请重新登录");
        }
        return openId;
    }

    private synchronized JsonArray templatesOf(String openId) {
        return templates.computeIfAbsent(openId, k -> new JsonArray());
    }

    private synchronized JsonObject balanceOf(String openId) {
        return balances.computeIfAbsent(openId, k -> data.getAsJsonObject("defaultBalance").deepCopy());
    }

    /** INSERT_SMS_MESSAGE: opt_insert a new template, opt_update one by id, opt_delete one by id. */
    private synchronized Object editTemplate(Call call) throws CourierServer.Refusal {
        JsonArray own = templatesOf(user(call));
        JsonObject request = call.dataObject();
        String operation = text(request, "operatType");
        String id = text(request, "id");
        if ("opt_insert".equals(operation)) {
            String name = text(request, "name");
            String content = text(request, "smsContent");
            if (name.isEmpty() || content.isEmpty()) {
                throw new CourierServer.Refusal("1001", "模板名称和内容不能为空");
            }
            if (find(own, "name", name) != null) {
                throw new CourierServer.Refusal("1002", "模板名称已存在");
            }
            JsonObject template = new JsonObject();
            template.addProperty("id", "T" + (nextId++));
            template.addProperty("name", name);
            template.addProperty("templateContent", content);
            template.addProperty("extendContext", text(request, "extendContext"));
            template.addProperty("sysMark", false);
            template.addProperty("status", 1);
            template.addProperty("defaultTemp", 0);
            own.add(template);
            return "添加成功";
        }
        JsonObject template = find(own, "id", id);
        if (template == null) {
            throw new CourierServer.Refusal("1003", "模板不存在");
        }
        if ("opt_delete".equals(operation)) {
            own.remove(template);
            return "删除成功";
        }
        if (!"opt_update".equals(operation)) {
            throw new CourierServer.Refusal("1004", "不支持的操作");
        }
        if (request.has("name") && !text(request, "name").isEmpty()) {
            template.addProperty("name", text(request, "name"));
        }
        if (request.has("smsContent") && !text(request, "smsContent").isEmpty()) {
            template.addProperty("templateContent", text(request, "smsContent"));
        }
        if (request.has("extendContext")) {
            template.addProperty("extendContext", text(request, "extendContext"));
        }
        if (request.has("defaultTemp")) {
            int defaultTemp = request.get("defaultTemp").getAsInt();
            if (defaultTemp == 1) {
                // only one default template
                for (JsonElement e : own) {
                    e.getAsJsonObject().addProperty("defaultTemp", 0);
                }
            }
            template.addProperty("defaultTemp", defaultTemp);
        }
        return "修改成功";
    }

    /** EDIT_PROBLEM_SMS_TEMPS: a problem template's content and extension, by id. */
    private synchronized Object editProblemTemplate(Call call) throws CourierServer.Refusal {
        JsonObject request = call.dataObject();
        String content = text(request, "tempContent");
        if (content.isEmpty()) {
            throw new CourierServer.Refusal("1001", "模板内容不能为空");
        }
        for (JsonElement type : data.getAsJsonArray("problemTemplates")) {
            JsonObject template = find(type.getAsJsonObject().getAsJsonArray("tempList"), "id", text(request, "tempId"));
            if (template != null) {
                template.addProperty("problemSmsTemp", content);
                template.addProperty("templateExtend", text(request, "templateExtend"));
                return "修改成功";
            }
        }
        throw new CourierServer.Refusal("1003", "模板不存在");
    }

    /** NEW_IS_TAOBAO: the receiver's phone of a bill code. */
    private Object phoneOfBill(Call call) throws CourierServer.Refusal {
        JsonObject waybill = find(data.getAsJsonArray("waybills"), "billCode", text(call.dataObject(), "billCode"));
        if (waybill == null) {
            throw new CourierServer.Refusal("1005", "未查到该单号的收件人手机号");
        }
        return waybill.get("phone").getAsString();
    }

    /**
     * ZZT_SEND_SMS_OR_VOICE: every receiver with a mobile gets the content (variables filled); the
     * balance pays for them all or the send is refused. A send time makes it a timed task.
     */
    private synchronized Object send(Call call) throws CourierServer.Refusal {
        String openId = user(call);
        JsonObject request = call.dataObject();
        String content = text(request, "content");
        if (content.isEmpty()) {
            throw new CourierServer.Refusal("1001", "短信内容不能为空");
        }
        JsonArray receivers = request.has("receiverParam") && request.get("receiverParam").isJsonArray()
                ? request.getAsJsonArray("receiverParam") : new JsonArray();
        List<JsonObject> valid = new ArrayList<>();
        for (JsonElement e : receivers) {
            String mobile = text(e.getAsJsonObject(), "mobile");
            if (mobile.length() == 11 && mobile.startsWith("1")) {
                valid.add(e.getAsJsonObject());
            }
        }
        if (valid.isEmpty()) {
            throw new CourierServer.Refusal("1006", "请添加收件人手机号");
        }
        boolean voice = request.has("transmitMode") && request.get("transmitMode").getAsInt() == 1;
        JsonObject balance = balanceOf(openId);
        String key = voice ? "voiceCount" : "count";
        int cost = 0;
        for (JsonObject receiver : valid) {
            cost += voice ? 1 : (fill(content, receiver).length() > 64 ? 2 : 1);
        }
        if (balance.get(key).getAsInt() < cost) {
            throw new CourierServer.Refusal("1007", voice ? "语音余量不足，请充值" : "短信余量不足，请充值");
        }
        balance.addProperty(key, balance.get(key).getAsInt() - cost);
        String executeTime = text(request, "executeTime");
        if (!executeTime.isEmpty()) {
            JsonObject task = new JsonObject();
            task.addProperty("id", "J" + (nextId++));
            task.addProperty("tempCode", text(request, "templateCode").isEmpty() ? "J" + nextId : text(request, "templateCode"));
            task.addProperty("title", titleOf(openId, text(request, "templateCode")));
            task.addProperty("content", content);
            // the task lists at the time it is to be sent
            task.addProperty("sendTime", executeTime);
            task.addProperty("executeTime", executeTime);
            task.addProperty("status", 0);
            task.addProperty("fCount", 0);
            task.addProperty("count", valid.size());
            task.addProperty("voice", voice);
            JsonArray list = new JsonArray();
            for (JsonObject receiver : valid) {
                list.add(receiver.deepCopy());
            }
            task.add("receivers", list);
            timings.computeIfAbsent(openId, k -> new ArrayList<>()).add(task);
            return new JsonArray();
        }
        deliver(openId, content, valid, voice);
        return new JsonArray();
    }

    /** The name of the employee's template a timed task was written from. */
    private String titleOf(String openId, String templateCode) {
        JsonObject template = find(templatesOf(openId), "id", templateCode);
        return template == null ? "定时短信" : text(template, "name");
    }

    /** Each receiver gets the content (variables filled): a send record and a message in the thread. */
    private void deliver(String openId, String content, List<JsonObject> valid, boolean voice) {
        List<JsonObject> own = logs.computeIfAbsent(openId, k -> new ArrayList<>());
        for (JsonObject receiver : valid) {
            String text = fill(content, receiver);
            JsonObject log = new JsonObject();
            log.addProperty("id", "L" + (nextId++));
            log.addProperty("mobile", text(receiver, "mobile"));
            log.addProperty("billCode", text(receiver, "billCode"));
            log.addProperty("time", now());
            log.addProperty("content", text);
            log.addProperty("gatawayStatus", "成功");
            log.addProperty("endPointCode", voice ? 2 : 0);
            own.add(log);
            addToThread(text(receiver, "mobile"), text(receiver, "billCode"), text);
        }
    }

    /** The message goes into the receiver's thread (a new thread when there is none). */
    private void addToThread(String mobile, String billCode, String content) {
        JsonObject topic = find(topics, "mobile", mobile);
        if (topic == null) {
            topic = new JsonObject();
            topic.addProperty("topicId", "P" + (nextId++));
            topic.addProperty("sessionId", "S" + (nextId++));
            topic.addProperty("mobile", mobile);
            topic.add("messages", new JsonArray());
            topics.add(topic);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", "M" + (nextId++));
        message.addProperty("mobile", mobile);
        message.addProperty("billCode", billCode);
        message.addProperty("content", content);
        message.addProperty("time", now());
        message.addProperty("type", 0);
        topic.getAsJsonArray("messages").add(message);
    }

    /** The variables a receiver fills: bill code and pickup code. */
    private static String fill(String content, JsonObject receiver) {
        return content.replace("${BillCode}", text(receiver, "billCode")).replace("${Code}", text(receiver, "code"));
    }

    /** REPLY_TOPIC: threads, a page of them. */
    private synchronized Object topics(Call call) throws CourierServer.Refusal {
        user(call);
        JsonObject request = call.dataObject();
        int index = request.has("pageIndex") ? Math.max(1, request.get("pageIndex").getAsInt()) : 1;
        int size = request.has("pageSize") && request.get("pageSize").getAsInt() > 0 ? request.get("pageSize").getAsInt() : 20;
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(topics.size(), index * size); i++) {
            JsonObject topic = topics.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("topicId", text(topic, "topicId"));
            item.addProperty("sessionId", text(topic, "sessionId"));
            item.addProperty("mobile", text(topic, "mobile"));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", topics.size());
        result.add("items", items);
        return result;
    }

    /** REPLY_MESSAGE_INFTO: the messages of a thread, oldest first. */
    private synchronized Object replies(Call call) throws CourierServer.Refusal {
        user(call);
        JsonObject topic = find(topics, "topicId", text(call.dataObject(), "topicId"));
        if (topic == null) {
            throw new CourierServer.Refusal("1008", "话题不存在");
        }
        return topic.getAsJsonArray("messages");
    }

    private static Object serverTime() {
        JsonObject result = new JsonObject();
        result.addProperty("time", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        result.addProperty("timestamp", System.currentTimeMillis());
        return result;
    }

    /** NEW_SMS_TIMING_SEARCH: the caller's timed tasks, newest first; tasks whose time has come are sent first. */
    private synchronized Object timingTasks(Call call) throws CourierServer.Refusal {
        String openId = user(call);
        List<JsonObject> own = timings.computeIfAbsent(openId, k -> new ArrayList<>());
        String now = now();
        for (JsonObject task : own) {
            if (task.get("status").getAsInt() == 0 && text(task, "executeTime").compareTo(now) <= 0) {
                List<JsonObject> receivers = new ArrayList<>();
                for (JsonElement e : task.getAsJsonArray("receivers")) {
                    receivers.add(e.getAsJsonObject());
                }
                deliver(openId, text(task, "content"), receivers, task.get("voice").getAsBoolean());
                task.addProperty("status", 1);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject task = own.get(i).deepCopy();
            task.remove("receivers");
            task.remove("voice");
            items.add(task);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", own.size());
        result.add("items", items);
        return result;
    }

    /** A timed task is named by its template code and its execute time. */
    private JsonObject timing(String openId, String tempCode, String executeTime) throws CourierServer.Refusal {
        for (JsonObject task : timings.computeIfAbsent(openId, k -> new ArrayList<>())) {
            if (text(task, "tempCode").equals(tempCode) && text(task, "executeTime").equals(executeTime)) {
                return task;
            }
        }
        throw new CourierServer.Refusal("1009", "定时任务不存在");
    }

    /** NEW_SMS_TIMING_ITEM_SEARCH: the receivers of one timed task, a page of them. */
    private synchronized Object timingReceivers(Call call) throws CourierServer.Refusal {
        JsonObject request = call.dataObject();
        JsonArray receivers = timing(user(call), text(request, "tempCode"), text(request, "executeTime")).getAsJsonArray("receivers");
        int page = request.has("pageNo") ? Math.max(1, request.get("pageNo").getAsInt()) : 1;
        int size = request.has("pageSize") && request.get("pageSize").getAsInt() > 0 ? request.get("pageSize").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(receivers.size(), page * size); i++) {
            list.add(receivers.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", receivers.size());
        result.addProperty("totalPage", (receivers.size() + size - 1) / size);
        result.add("list", list);
        return result;
    }

    /**
     * NEW_SMS_TIMING_MODIFY: a task not yet run (named by tempCode and originalTime) moves to
     * executeTime (opType UP) or is deleted and cancelled (opType DE, status -2, balance refunded).
     */
    private synchronized Object modifyTiming(Call call) throws CourierServer.Refusal {
        String openId = user(call);
        JsonObject request = call.dataObject();
        JsonObject task = timing(openId, text(request, "tempCode"), text(request, "originalTime"));
        if (task.get("status").getAsInt() != 0) {
            throw new CourierServer.Refusal("1010", "任务已执行，不能修改");
        }
        String operation = text(request, "opType");
        if ("DE".equals(operation)) {
            task.addProperty("status", -2);
            boolean voice = task.get("voice").getAsBoolean();
            JsonObject balance = balanceOf(openId);
            String key = voice ? "voiceCount" : "count";
            int refund = 0;
            for (JsonElement e : task.getAsJsonArray("receivers")) {
                refund += voice ? 1 : (fill(text(task, "content"), e.getAsJsonObject()).length() > 64 ? 2 : 1);
            }
            balance.addProperty(key, balance.get(key).getAsInt() + refund);
            return "删除成功";
        }
        if (!"UP".equals(operation)) {
            throw new CourierServer.Refusal("1004", "不支持的操作");
        }
        String executeTime = text(request, "executeTime");
        if (executeTime.compareTo(now()) <= 0) {
            throw new CourierServer.Refusal("1012", "定时时间须晚于当前时间");
        }
        task.addProperty("sendTime", executeTime);
        task.addProperty("executeTime", executeTime);
        return "修改成功";
    }

    /** SMS_FILTER_SENSITIVEWORD: refused when the content holds a sensitive word, else the content. */
    private Object filter(Call call) throws CourierServer.Refusal {
        JsonElement data = call.data();
        String content = data.isJsonObject() ? text(data.getAsJsonObject(), "content")
                : data.isJsonPrimitive() ? data.getAsString() : "";
        for (JsonElement word : this.data.getAsJsonArray("sensitiveWords")) {
            if (content.contains(word.getAsString())) {
                throw new CourierServer.Refusal("1011", "短信内容含有敏感词：" + word.getAsString());
            }
        }
        return content;
    }

    private synchronized Object addPreference(Call call) throws CourierServer.Refusal {
        String openId = user(call);
        JsonElement list = call.data();
        if (!list.isJsonArray()) {
            throw new CourierServer.Refusal("400", "缺少偏好设置");
        }
        preferences.put(openId, list.getAsJsonArray());
        return "成功";
    }

    /** RETRY_SEND_SMS: the failed records asked for are sent again. */
    private synchronized Object retry(Call call) throws CourierServer.Refusal {
        List<JsonObject> own = logs.computeIfAbsent(user(call), k -> new ArrayList<>());
        JsonArray result = new JsonArray();
        JsonElement ids = call.dataObject().get("ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject log = find(own, "id", id.getAsString());
                JsonObject one = new JsonObject();
                one.addProperty("id", id.getAsString());
                one.addProperty("success", log != null);
                if (log != null) {
                    log.addProperty("gatawayStatus", "成功");
                    log.addProperty("failureReason", "");
                }
                result.add(one);
            }
        }
        return result;
    }

    /** QUERY_SEND_RECORD: the caller's records of a gateway status (-1 all, 0 sending, 1 failed, 2 sent), newest first. */
    private synchronized Object sendRecords(Call call) throws CourierServer.Refusal {
        List<JsonObject> own = logs.computeIfAbsent(user(call), k -> new ArrayList<>());
        JsonObject request = call.dataObject();
        int status = request.has("status") ? request.get("status").getAsInt() : -1;
        JsonArray result = new JsonArray();
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject log = own.get(i);
            boolean sent = "成功".equals(text(log, "gatawayStatus"));
            if (status == -1 || (status == 2 && sent) || (status == 1 && !sent)) {
                result.add(log);
            }
        }
        return result;
    }

    /** STATISTIC_SEND_MESSAGE: success, failure and today's counts of the caller's records. */
    private synchronized Object statistics(Call call) throws CourierServer.Refusal {
        List<JsonObject> own = logs.computeIfAbsent(user(call), k -> new ArrayList<>());
        String today = now().substring(0, 10);
        int success = 0;
        int fail = 0;
        int ofToday = 0;
        for (JsonObject log : own) {
            if ("成功".equals(text(log, "gatawayStatus"))) {
                success++;
            } else {
                fail++;
            }
            if (text(log, "time").startsWith(today)) {
                ofToday++;
            }
        }
        JsonArray result = new JsonArray();
        result.add(count("success", success));
        result.add(count("fail", fail));
        result.add(count("today", ofToday));
        return result;
    }

    private static JsonObject count(String type, int count) {
        JsonObject one = new JsonObject();
        one.addProperty("type", type);
        one.addProperty("count", count);
        return one;
    }

    /**
     * The VoIP gateway (gateway.do, operation applyCallSilk): a call is applied for with the
     * employee (userId) and the called number; the answer (in the gateway's own form, data not
     * result) carries the account and password for the call server, the line to dial and the
     * minutes left; no minutes left is code 8701.
     */
    private Object applyCall(Call call) {
        JsonObject reply = new JsonObject();
        try {
            String calledNum = text(call.dataObject(), "calledNum");
            if (calledNum.isEmpty()) {
                throw new CourierServer.Refusal("1012", "被叫号码不能为空");
            }
            String employee = call.field("userId");
            JsonObject result = CallServer.start().issue(employee == null ? "" : employee, calledNum);
            reply.addProperty("status", true);
            reply.addProperty("statusCode", "0");
            reply.addProperty("message", "成功");
            reply.add("data", result);
        } catch (CourierServer.Refusal refusal) {
            reply.addProperty("status", false);
            reply.addProperty("statusCode", refusal.code);
            reply.addProperty("message", refusal.getMessage());
        }
        return CourierServer.raw(reply);
    }

    private synchronized JsonArray constantsOf(String openId) {
        return constants.computeIfAbsent(openId, k -> new JsonArray());
    }

    /** QUERY_SPEECH_CONSTANT: the caller's common times and addresses. */
    private synchronized Object speechConstants(Call call) throws CourierServer.Refusal {
        JsonArray list = new JsonArray();
        for (JsonElement e : constantsOf(user(call))) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            if (type == 1 || type == 2) {
                list.add(e);
            }
        }
        JsonObject result = new JsonObject();
        result.add("constantList", list);
        return result;
    }

    /** ADD_SPEECH_CONSTANT: a new common time (type 2) or address (type 1), at most 15 characters, not twice. */
    private synchronized Object addSpeechConstant(Call call) throws CourierServer.Refusal {
        JsonArray own = constantsOf(user(call));
        JsonObject request = call.dataObject();
        String type = text(request, "type");
        String content = text(request, "content").trim();
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new CourierServer.Refusal("1001", "常用项类型不正确");
        }
        if (content.isEmpty() || content.length() > 15) {
            throw new CourierServer.Refusal("1001", "内容为1到15个字");
        }
        for (JsonElement e : own) {
            if (type.equals(text(e.getAsJsonObject(), "type")) && content.equals(text(e.getAsJsonObject(), "content"))) {
                throw new CourierServer.Refusal("1002", "该常用项已存在");
            }
        }
        JsonObject constant = new JsonObject();
        constant.addProperty("id", "C" + (nextId++));
        constant.addProperty("type", Integer.parseInt(type));
        constant.addProperty("content", content);
        own.add(constant);
        return constant;
    }

    /** DELETE_SPEECH_CONSTANT (a time or address) and DELETE_PHONE_INFO (a common phone) by id. */
    private synchronized Object deleteConstant(Call call, boolean speech) throws CourierServer.Refusal {
        JsonArray own = constantsOf(user(call));
        JsonObject constant = find(own, "id", text(call.dataObject(), "id"));
        int type = constant == null ? 0 : constant.get("type").getAsInt();
        if (constant == null || speech != (type == 1 || type == 2)) {
            throw new CourierServer.Refusal("1003", "常用项不存在");
        }
        own.remove(constant);
        return "删除成功";
    }

    /** A page (pageIndex from 1, pageSize) of rows. */
    private static JsonArray page(JsonArray rows, JsonObject request) {
        int index = request.has("pageIndex") ? Math.max(1, request.get("pageIndex").getAsInt()) : 1;
        int size = request.has("pageSize") && request.get("pageSize").getAsInt() > 0 ? request.get("pageSize").getAsInt() : 20;
        JsonArray items = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            items.add(rows.get(i));
        }
        return items;
    }

    /** QUERY_SPEECH_RECORD: the caller's voice messages sent between startDate and endDate (days, either may be empty), newest first. */
    private synchronized Object speechRecords(Call call) throws CourierServer.Refusal {
        List<JsonObject> own = logs.computeIfAbsent(user(call), k -> new ArrayList<>());
        JsonObject request = call.dataObject();
        String start = text(request, "startDate");
        String end = text(request, "endDate");
        JsonArray voice = new JsonArray();
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject log = own.get(i);
            String day = text(log, "time").substring(0, 10);
            if ("2".equals(text(log, "endPointCode")) && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0)) {
                voice.add(log);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", page(voice, request));
        return result;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject find(Iterable<? extends JsonElement> rows, String key, String value) {
        for (JsonElement e : rows) {
            if (e.isJsonObject() && value.equals(text(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

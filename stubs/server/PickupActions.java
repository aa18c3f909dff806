package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Courier server stand-in: the pickup part's actions (stubs/server/data/pickup.json). Orders wait
 * as pickup tasks until a waybill is created for them (picked up) or they are refused; waybills
 * created by EXPRESS_CREATE_WAYBILL are stored and listed in the pickup history and detail;
 * freight and insurance come from the rules in the data file.
 */
final class PickupActions implements CourierServer.Part {

    /** Order status: waiting to be picked up, picked up, refused. */
    static final int PENDING = 0;
    static final int PICKED = 1;
    static final int REFUSED = 2;

    /** History filter "status" value listing the waybills not printed yet. */
    static final String STATUS_UNPRINTED = "3";

    /** The running instance (one server per JVM), for tests that look at the stored data. */
    static PickupActions running;

    private JsonObject data;
    private final List<JsonObject> waybills = new ArrayList<>();
    private final JsonArray printLogs = new JsonArray();
    private final JsonArray operationLogs = new JsonArray();
    private long nextBillCode;
    private int nextOrder = 1;

    @Override
    public void addTo(CourierServer server) {
        running = this;
        data = CourierServer.seed("pickup");
        nextBillCode = data.get("nextBillCode").getAsLong();
        server.on("EXPRESS_CREATE_WAYBILL", this::createWaybill);
        server.on("EXPRESS_CREATE_WAYBILL_PRE_INSPECTION", this::preInspect);
        server.on("EXPRESS_COLLECTION_BUSINESS_PRE_INSPECTION", this::businessPreInspect);
        server.on("QUERY_COLLECT_EXPRESS_RECORD", this::history);
        server.on("QUERY_ORDER_DETAIL", this::pickupDetail);
        server.on("REC_SINGLE_SURFACE_INFO", this::surfaceInfo);
        server.on("ORDER_DETAIL", call -> order(text(body(call), "orderCode")));
        server.on("ELE_COUNT_WITHHOLD", call -> data.get("eleCount"));
        server.on("GET_INSURANCE_PRICE", this::insurancePrice);
        server.on("RECEIVE_UNPROCESSED_LIST_L1", this::pendingSenders);
        server.on("RECEIVE_UNPROCESSED_LIST_L2", this::pendingOrdersOfSender);
        server.on("RECEIVE_UNPROCESSED_LIST_OPERATION", call -> data.get("taskFilters"));
        server.on("RECEIVE_PROTOCOL_CUSTOMER_PAGE", this::protocolCustomers);
        server.on("RECEIVE_PROTOCOL_ORDER_LIST", call -> protocolOrders(text(body(call), "customerCode")));
        server.on("RECEIVE_TWOHOURS_LIST", this::twoHourOrders);
        server.on("RECEIVE_TWOHOURS_NEW_GETFREIGHT", this::freight);
        server.on("RECEIVE_TWOHOURS_CHECKCODE", this::checkTwoHourCode);
        server.on("RECEIVE_TWOHOURS_UPDATEAPPOINTEDTIME", this::updateAppointedTime);
        server.on("HAS_MOD_SIGN_TOW_HOURS_TOW", this::hasModifiedTime);
        server.on("ORDER_OPERATE", this::operateOrder);
        server.on("ORDER_CANCLE_REASONS", call -> data.get("refuseReasons"));
        server.on("ORDER_SPLITTING", this::splitOrder);
        server.on("ORDER_PRINT_CALLBACK", this::printCallback);
        server.on("UPLOAD_PRINT_LOG", this::printLog);
        server.on("COLLECT_USER_OPERATION", call -> add(operationLogs, body(call)));
        server.on("QUERY_VIRTUAL_ACCOUNT_STATUS", call -> data.get("virtualAccount"));
        server.on("QUERY_GUST_TYPE", this::customerType);
        server.on("CREATE_ORUPDATE_GUST", this::saveCustomer);
        server.on("QUERY_PRO_CUSTOMER", this::protocolAccounts);
        server.on("BILLCODE_CANREALNAME", this::canRealName);
        server.on("SWITCH_OF_SEND_WECHAT", call -> true);
        server.on("OPEN_SPRING_FESTIVAL_PROMISE", call -> "");
        server.on("NOTICE_COUPON_STATE", this::noticeCoupon);
        server.on("QUERY_BILLCODE_REALNAME", this::billRealName);
        server.on("QUERY_FREIGHT_PAYMENT", this::payment);
        server.on("FREIGHT_ONLINE_REFUND", this::refund);
        server.on("FREIGHT_REFUND_AUDIT", this::refundAudit);
        server.on("QUERY_RECEIVE_PLACE", this::receivePlaces);
        server.on("DEPOSIT_ACCOUNT_FIND", call -> data.get("preDeposit"));
        server.on("BILL_CODE_OBSTRUCTED", this::obstructedBills);
        server.on("QUERY_INTERNATIONAL_EXPRESS_PRICE", this::internationalPrices);
        server.on("SYN_INTERNATIONAL_EXPRESS_INFO", this::syncInternational);
        server.on("BAG_MARK_V2", this::bagMark);
        server.on("INT_MARK", this::internationalMark);
        server.on("JUDGMENT_SAME_CITY_BAG", this::sameCity);
        server.on("QUERY_AREA", call -> data.get("areas"));
        server.on("ZZT_ADD_ORDER_REMARK", this::addRemark);
        server.on("ZZT_FETCH_ORDER_REMARKS", this::remarks);
        server.on("OPEN_BOX_CODE", this::openBoxCode);
        server.on("GET_EXPRESS_BOX_DETAIL", this::boxDetail);
        server.on("HAS_CONTRACT_RECORD", this::hasCalled);
        server.on("MODIFY_LAST_TAKING_TIME", this::modifyTakingTime);
        server.on("WHETHER_TO_APPEAL", this::canAppeal);
        server.on("GET_APPEAL_REASON", call -> data.get("appealReasons"));
        server.on("APPLY_TO_APPEAL", this::appeal);
    }

    /** An order's status (PENDING, PICKED, REFUSED), -1 when there is no such order. */
    int orderStatus(String orderCode) {
        JsonObject order = order(orderCode);
        return order == null ? -1 : order.get("status").getAsInt();
    }

    /** The stored waybill with this bill code, or null. */
    JsonObject storedWaybill(String billCode) {
        return waybill(billCode);
    }

    /**
     * A stored waybill as the express query answers it: picked up in the sending city when it was
     * created, or null when no waybill has this bill code.
     */
    synchronized JsonObject expressOf(String billCode) {
        JsonObject w = waybill(billCode);
        if (w == null) {
            return null;
        }
        JsonObject pickedUp = new JsonObject();
        pickedUp.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(w.get("createDate").getAsLong()));
        pickedUp.addProperty("desc", "【" + text(w, "sendCity") + "】快件已揽收");
        JsonArray traces = new JsonArray();
        traces.add(pickedUp);
        JsonObject express = new JsonObject();
        express.addProperty("billCode", billCode);
        express.addProperty("status", "已揽收");
        express.add("traces", traces);
        return express;
    }

    /**
     * The home's counts (PICKUP_COUNT_QUERY): the waybills the courier created on the host's day (the
     * bounds the history uses) and the orders still waiting to be picked up.
     */
    synchronized JsonObject counts(String openId) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date());
        long start = time(today + " 00:00:00", 0, TimeZone.getDefault());
        long end = time(today + " 23:59:59", Long.MAX_VALUE, TimeZone.getDefault());
        int received = 0;
        for (JsonObject w : waybills) {
            long created = w.get("createDate").getAsLong();
            received += openId.equals(text(w, "openId")) && created >= start && created <= end ? 1 : 0;
        }
        int waiting = 0;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            waiting += e.getAsJsonObject().get("status").getAsInt() == PENDING ? 1 : 0;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("receivedCount", received);
        counts.addProperty("waitCount", waiting);
        return counts;
    }

    /** The appeal sent for an order, or null. */
    JsonObject appealOf(String orderCode) {
        JsonObject order = order(orderCode);
        return order == null || !order.has("appeal") ? null : order.getAsJsonObject("appeal");
    }

    /** The print results the app uploaded. */
    JsonArray printLogs() {
        return printLogs;
    }

    // ---------------------------------------------------------------- waybills

    /**
     * Stores each sheet as a waybill: a bill code is taken from the number range when none is
     * given; sender, receiver and weight are required; an order named by the sheet is picked up.
     * Each sheet gets its own result.
     */
    private synchronized Object createWaybill(Call call) {
        JsonArray sheets = body(call).getAsJsonArray("waybillDTOList");
        JsonArray results = new JsonArray();
        if (sheets == null) {
            return results;
        }
        for (JsonElement e : sheets) {
            JsonObject sheet = e.getAsJsonObject();
            fillFromOrder(sheet);
            JsonObject one = new JsonObject();
            String refusal = checkSheet(sheet);
            if (refusal != null) {
                one.addProperty("status", false);
                one.addProperty("statusCode", "1101");
                one.addProperty("message", refusal);
                results.add(one);
                continue;
            }
            String billCode = text(sheet, "billCode");
            if (billCode.isEmpty()) {
                billCode = String.valueOf(nextBillCode++);
            }
            JsonObject waybill = toWaybill(sheet, billCode);
            waybill.addProperty("openId", call.openId());
            waybills.add(waybill);
            JsonObject order = order(text(waybill, "orderCode"));
            if (order != null) {
                order.addProperty("status", PICKED);
                order.addProperty("billCode", billCode);
            }
            JsonObject result = new JsonObject();
            result.addProperty("billCode", billCode);
            result.add("index", sheet.get("index"));
            JsonObject sheetData = new JsonObject();
            sheetData.addProperty("printType", 0);
            sheetData.add("valueAddedDTOList", sheet.get("valueAddedDTOList"));
            result.add("data", sheetData);
            one.addProperty("status", true);
            one.addProperty("statusCode", "0");
            one.addProperty("message", "成功");
            one.add("result", result);
            results.add(one);
        }
        return results;
    }

    /**
     * A sheet that names an order and leaves out its sender, receiver or goods (picking up from
     * the order detail sends only the order) takes them from the order.
     */
    private void fillFromOrder(JsonObject sheet) {
        JsonObject order = order(text(object(sheet, "orderDTO"), "orderCode"));
        if (order == null) {
            return;
        }
        String[][] people = {{"waybillSender", "send"}, {"waybillReceiver", "receiv"}};
        for (String[] person : people) {
            if (!text(object(sheet, person[0]), "name").isEmpty()) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("name", text(order, person[1] + "Name"));
            p.addProperty("mobile", text(order, person[1] + "Mobile"));
            p.addProperty("province", text(order, person[1] + "Prov"));
            p.addProperty("city", text(order, person[1] + "City"));
            p.addProperty("district", text(order, person[1] + "County"));
            p.addProperty("address", text(order, person[1] + "Address"));
            sheet.add(person[0], p);
        }
        if (number(object(sheet, "orderItemDTO"), "weight") <= 0) {
            JsonObject goods = object(sheet, "orderItemDTO");
            goods.addProperty("name", text(order, "goodName"));
            goods.add("weight", order.get("weight"));
            sheet.add("orderItemDTO", goods);
        }
    }

    /** Why a sheet cannot be saved, or null when it can. */
    private String checkSheet(JsonObject sheet) {
        JsonObject sender = object(sheet, "waybillSender");
        JsonObject receiver = object(sheet, "waybillReceiver");
        if (text(sender, "name").isEmpty() || text(sender, "mobile").isEmpty()) {
            return "寄件人信息不完整";
        }
        if (text(receiver, "name").isEmpty() || text(receiver, "mobile").isEmpty() || text(receiver, "province").isEmpty()) {
            return "收件人信息不完整";
        }
        double weight = number(object(sheet, "orderItemDTO"), "weight");
        if (weight <= 0) {
            return "请填写重量";
        }
        String billCode = text(sheet, "billCode");
        if (!billCode.isEmpty()) {
            if (!billCode.matches("^[0-9]{12}$")) {
                return "运单号不正确";
            }
            if (waybill(billCode) != null) {
                return "运单号已被使用";
            }
        }
        String orderCode = text(object(sheet, "orderDTO"), "orderCode");
        JsonObject order = orderCode.isEmpty() ? null : order(orderCode);
        if (order != null && order.get("status").getAsInt() != PENDING) {
            return "订单已处理";
        }
        return null;
    }

    private JsonObject toWaybill(JsonObject sheet, String billCode) {
        JsonObject sender = object(sheet, "waybillSender");
        JsonObject receiver = object(sheet, "waybillReceiver");
        JsonObject goods = object(sheet, "orderItemDTO");
        JsonObject orderDto = object(sheet, "orderDTO");
        JsonObject w = new JsonObject();
        w.addProperty("billCode", billCode);
        w.addProperty("orderCode", text(orderDto, "orderCode"));
        w.addProperty("partnerId", text(orderDto, "partnerId"));
        w.addProperty("sendId", text(orderDto, "sendId"));
        w.addProperty("orderType", text(orderDto, "orderType"));
        w.addProperty("orderPaymentType", text(orderDto, "orderPaymentType"));
        w.addProperty("createDate", System.currentTimeMillis());
        w.addProperty("sendName", text(sender, "name"));
        w.addProperty("sendMobile", text(sender, "mobile"));
        w.addProperty("sendProv", text(sender, "province"));
        w.addProperty("sendCity", text(sender, "city"));
        w.addProperty("sendDist", text(sender, "district"));
        w.addProperty("sendDistrict", text(sender, "address"));
        w.addProperty("sendAddr", text(sender, "province") + text(sender, "city") + text(sender, "district") + text(sender, "address"));
        w.addProperty("receiveName", text(receiver, "name"));
        w.addProperty("receiveMobile", text(receiver, "mobile"));
        w.addProperty("receivePro", text(receiver, "province"));
        w.addProperty("receiveCity", text(receiver, "city"));
        w.addProperty("receiveDist", text(receiver, "district"));
        w.addProperty("receiveDistrict", text(receiver, "address"));
        w.addProperty("reveiveAddr", text(receiver, "province") + text(receiver, "city") + text(receiver, "district") + text(receiver, "address"));
        w.addProperty("goodName", text(goods, "name"));
        w.addProperty("weight", number(goods, "weight"));
        double freight = number(goods, "freight");
        w.addProperty("shipment", freight);
        w.addProperty("carriage", String.format(Locale.ROOT, "%.2f", freight));
        String paymentMethod = text(sheet, "paymentMethod");
        w.addProperty("isMonthly", "3".equals(paymentMethod) ? "1" : "0");
        String realNameUserId = text(object(sheet, "realNameDTO"), "userId");
        w.addProperty("isVerfy", realNameUserId.isEmpty() ? "0" : "1");
        w.addProperty("realNameUserId", realNameUserId);
        w.addProperty("checkFlag", text(w, "isVerfy"));
        w.addProperty("isElec", "1");
        // the marks the sheet carries, else those of its route (as a reprint reads them back)
        JsonObject marks = routeMarks(text(receiver, "province"), text(receiver, "city"), text(receiver, "district"));
        w.addProperty("mark", text(sheet, "mark").isEmpty() ? text(marks, "mark") : text(sheet, "mark"));
        w.addProperty("bagAddr", text(sheet, "bagSize").isEmpty() ? text(marks, "bagAddr") : text(sheet, "bagSize"));
        w.addProperty("fourMark", text(sheet, "fourMark").isEmpty() ? text(marks, "fourMark") : text(sheet, "fourMark"));
        w.addProperty("status", 0);
        w.addProperty("printStatus", 0);
        w.addProperty("printStatusStr", "未打印");
        w.addProperty("channel", "0");
        // Sender pays at pickup ("1"): the freight is still to be collected ("0"); other ways
        // (monthly, receiver pays) have nothing to collect here.
        w.addProperty("payStatus", "1".equals(paymentMethod) ? "0" : "");
        w.add("valueAddedDTOList", sheet.get("valueAddedDTOList"));
        return w;
    }

    private JsonObject waybill(String billCode) {
        for (JsonObject w : waybills) {
            if (text(w, "billCode").equals(billCode)) {
                return w;
            }
        }
        return null;
    }

    /** The same checks as a save, without saving: null result when the sheet can be saved. */
    private Object preInspect(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonArray sheets = request.getAsJsonArray("waybillDTOList");
        if (sheets != null) {
            for (JsonElement e : sheets) {
                String refusal = checkSheet(e.getAsJsonObject());
                if (refusal != null) {
                    throw new CourierServer.Refusal("1101", refusal);
                }
            }
        }
        return "";
    }

    /** Per sheet: whether the pickup is obstructed (a refused or already used bill code). */
    private Object businessPreInspect(Call call) {
        JsonArray results = new JsonArray();
        JsonArray sheets = body(call).getAsJsonArray("waybillDTOList");
        if (sheets == null) {
            return results;
        }
        for (JsonElement e : sheets) {
            JsonObject sheet = e.getAsJsonObject();
            String billCode = text(sheet, "billCode");
            boolean used = !billCode.isEmpty() && waybill(billCode) != null;
            JsonObject r = new JsonObject();
            r.add("index", sheet.get("index"));
            r.addProperty("isObstructed", used);
            r.addProperty("obstructedErrorMsg", used ? "运单号已被使用" : "");
            r.addProperty("status", !used);
            r.addProperty("message", used ? "运单号已被使用" : "");
            r.addProperty("checkRealNameNumExceedsWarning", false);
            r.addProperty("checkRealNameNumExceedsMax", false);
            results.add(r);
        }
        return results;
    }

    /** The waybills of the day range, newest first, optionally of one print or pay status. */
    private Object history(Call call) {
        JsonObject request = body(call);
        // the app writes the day's bounds in the device's own zone
        long start = time(text(request, "startDate"), 0, TimeZone.getDefault());
        long end = time(text(request, "endDate"), Long.MAX_VALUE, TimeZone.getDefault());
        String status = text(request, "status");
        String payStatus = text(request, "payStatus");
        String keyword = text(request, "orderInfo");
        List<JsonObject> all = new ArrayList<>();
        for (int i = waybills.size() - 1; i >= 0; i--) {
            JsonObject w = waybills.get(i);
            long created = w.get("createDate").getAsLong();
            if (created < start || created > end) {
                continue;
            }
            if (STATUS_UNPRINTED.equals(status)) {
                if (w.get("printStatus").getAsInt() != 0) {
                    continue;
                }
            } else if (!status.isEmpty() && !status.equals(text(w, "status"))) {
                continue;
            }
            if (!payStatus.isEmpty() && !payStatus.equals(text(w, "payStatus"))) {
                continue;
            }
            if (!keyword.isEmpty() && !(text(w, "billCode") + text(w, "sendName") + text(w, "sendMobile")
                    + text(w, "receiveName") + text(w, "receiveMobile")).contains(keyword)) {
                continue;
            }
            all.add(w);
        }
        int pageNo = Math.max(1, (int) number(request, "pageNo"));
        int pageSize = number(request, "pageSize") > 0 ? (int) number(request, "pageSize") : 20;
        JsonArray items = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && items.size() < pageSize; i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("items", items);
        return page;
    }

    private Object pickupDetail(Call call) throws CourierServer.Refusal {
        JsonObject w = waybill(text(body(call), "billCode"));
        if (w == null) {
            throw new CourierServer.Refusal("1001", "未查询到该运单的揽件记录");
        }
        return w;
    }

    /** 三段码信息：按运单号（信封里的 data 即运单号）交回录过的面单 */
    private Object surfaceInfo(Call call) throws CourierServer.Refusal {
        JsonObject envelope = call.dataObject();
        JsonObject w = waybill(envelope.has("data") && envelope.get("data").isJsonPrimitive()
                ? envelope.get("data").getAsString() : text(envelope, "billCode"));
        if (w == null) {
            throw new CourierServer.Refusal("1001", "未查询到该运单");
        }
        return w;
    }

    private synchronized Object printCallback(Call call) {
        JsonObject request = body(call);
        JsonObject order = order(text(request, "orderCode"));
        if (order != null) {
            order.addProperty("printStatus", 1);
        }
        markPrinted(waybill(text(request, "billCode")));
        return "";
    }

    /** A print result: a successful print of a stored waybill marks it printed. */
    private synchronized Object printLog(Call call) {
        JsonObject request = body(call);
        add(printLogs, request);
        if (request.has("success") && request.get("success").getAsBoolean()) {
            markPrinted(waybill(text(request, "billCode")));
        }
        return "";
    }

    private static void markPrinted(JsonObject w) {
        if (w != null) {
            w.addProperty("printStatus", 1);
            w.addProperty("printStatusStr", "已打印");
        }
    }

    // ---------------------------------------------------------------- orders (pickup tasks)

    private JsonObject order(String orderCode) {
        if (orderCode == null || orderCode.isEmpty()) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("orders")) {
            if (orderCode.equals(text(e.getAsJsonObject(), "orderCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isTwoHour(JsonObject order) {
        return !text(order, "twoHourOrderType").isEmpty();
    }

    /** Pending orders (not two-hour ones) of the print group asked for, grouped by sender. */
    private Object pendingSenders(Call call) {
        JsonObject request = body(call);
        // groupFlag 1 is the printed group; anything else (-1, 0) the pending one
        int groupFlag = (int) number(request, "groupFlag") == 1 ? 1 : 0;
        Map<String, JsonObject> senders = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("status").getAsInt() != PENDING || isTwoHour(order) || (int) number(order, "printStatus") != groupFlag) {
                continue;
            }
            JsonObject sender = senders.get(text(order, "sendId"));
            if (sender == null) {
                sender = new JsonObject();
                sender.addProperty("sendId", text(order, "sendId"));
                sender.addProperty("sendName", text(order, "sendName"));
                sender.addProperty("sendMobile", text(order, "sendMobile"));
                sender.addProperty("sendAddress", text(order, "sendProv") + text(order, "sendCity") + text(order, "sendCounty") + text(order, "sendAddress"));
                sender.addProperty("parentid", text(order, "partnerId"));
                sender.addProperty("printStatus", groupFlag);
                sender.add("createDate", order.get("createDate"));
                sender.add("beDate", order.get("startTime"));
                sender.add("endDate", order.get("endTime"));
                sender.addProperty("orderCode", text(order, "orderCode"));
                sender.addProperty("count", 0);
                senders.put(text(order, "sendId"), sender);
            }
            sender.addProperty("count", sender.get("count").getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        for (JsonObject sender : senders.values()) {
            list.add(sender);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", Math.max(1, (int) number(request, "pageNo")));
        page.addProperty("pageSize", (int) number(request, "pageSize"));
        page.addProperty("pageCount", list.size());
        page.addProperty("totalPage", 1);
        page.add("list", list);
        return page;
    }

    private Object pendingOrdersOfSender(Call call) {
        JsonObject request = body(call);
        String sendId = text(request, "sendId");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("status").getAsInt() == PENDING && !isTwoHour(order) && sendId.equals(text(order, "sendId"))) {
                list.add(order);
            }
        }
        return list;
    }

    private Object twoHourOrders(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("status").getAsInt() == PENDING && isTwoHour(order)) {
                list.add(order);
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", Math.max(1, (int) number(body(call), "pageNo")));
        page.addProperty("total", list.size());
        page.add("list", list);
        return page;
    }

    /** Refuses (cancels) a pending order with a reason. */
    private synchronized Object operateOrder(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonObject order = order(text(request, "orderCode"));
        if (order == null) {
            throw new CourierServer.Refusal("1201", "订单不存在");
        }
        if (order.get("status").getAsInt() != PENDING) {
            throw new CourierServer.Refusal("1202", "订单已处理");
        }
        if (text(request, "reason").isEmpty()) {
            throw new CourierServer.Refusal("1203", "请选择取消原因");
        }
        order.addProperty("status", REFUSED);
        order.addProperty("reason", text(request, "reason"));
        return "";
    }

    /** Splits a pending order: a new pending order with the same sender and receiver. */
    private synchronized Object splitOrder(Call call) throws CourierServer.Refusal {
        JsonObject order = order(text(body(call), "orderCode"));
        if (order == null || order.get("status").getAsInt() != PENDING) {
            throw new CourierServer.Refusal("1201", "订单不存在或已处理");
        }
        JsonObject copy = order.deepCopy();
        String code = text(order, "orderCode") + "-" + nextOrder++;
        copy.addProperty("orderCode", code);
        data.getAsJsonArray("orders").add(copy);
        return code;
    }

    private Object protocolCustomers(Call call) {
        JsonArray result = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("protocolCustomers")) {
            JsonObject customer = p.getAsJsonObject();
            JsonArray orders = protocolOrdersOf(text(customer, "shopMobile"));
            if (orders.size() == 0) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("customerCode", text(customer, "customerId"));
            bean.addProperty("customerName", text(customer, "customerName"));
            bean.addProperty("status", "0");
            bean.addProperty("statusName", "待打印");
            bean.addProperty("orderCount", orders.size());
            bean.add("orderInfoBeanList", orders);
            result.add(bean);
        }
        return result;
    }

    private Object protocolOrders(String customerCode) {
        JsonArray result = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("protocolCustomers")) {
            if (customerCode.isEmpty() || customerCode.equals(text(p.getAsJsonObject(), "customerId"))) {
                result.addAll(protocolOrdersOf(text(p.getAsJsonObject(), "shopMobile")));
            }
        }
        return result;
    }

    private JsonArray protocolOrdersOf(String mobile) {
        JsonArray orders = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("status").getAsInt() == PENDING && mobile.equals(text(order, "sendMobile"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private Object checkTwoHourCode(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonObject order = order(text(request, "orderCode"));
        if (order == null) {
            throw new CourierServer.Refusal("1201", "订单不存在");
        }
        return text(order, "vericode").equals(text(request, "vericode"));
    }

    private synchronized Object updateAppointedTime(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonObject order = order(text(request, "orderCode"));
        if (order == null) {
            throw new CourierServer.Refusal("1201", "订单不存在");
        }
        for (String key : new String[]{"startTime", "endTime"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                order.add(key, request.get(key));
            }
        }
        // the app sends the window as text ("yyyy-MM-dd HH:mm:ss") in China time (TwoHourTimeDialog)
        long start = time(text(request, "parcelTakingStartTime"), 0, CHINA);
        long end = time(text(request, "parcelTakingEndTime"), 0, CHINA);
        if (start > 0 && end > 0) {
            if (end <= start) {
                throw new CourierServer.Refusal("1202", "上门时间不正确");
            }
            order.addProperty("startTime", start);
            order.addProperty("endTime", end);
        }
        order.addProperty("timeModified", true);
        return true;
    }

    private Object hasModifiedTime(Call call) {
        JsonObject order = order(text(body(call), "orderCode"));
        JsonObject result = new JsonObject();
        result.addProperty("updateResult", order != null && order.has("timeModified"));
        return result;
    }

    // ---------------------------------------------------------------- prices

    /** First weight price for up to 1 kg, then the extra-weight price for each started kg. */
    private Object freight(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        String from = text(request, "senderProvince");
        String to = text(request, "receiverProvince");
        if (from.isEmpty() || to.isEmpty()) {
            throw new CourierServer.Refusal("1301", "寄件人或收件人地址不完整");
        }
        double weight;
        try {
            weight = Double.parseDouble(text(request, "weight"));
        } catch (NumberFormatException e) {
            throw new CourierServer.Refusal("1302", "重量不正确");
        }
        JsonObject result = new JsonObject();
        result.addProperty("freightPrice", freightOf(from, to, weight));
        result.addProperty("discountPrice", 0.0);
        return result;
    }

    double freightOf(String from, String to, double weight) {
        for (JsonElement e : data.getAsJsonArray("freightRules")) {
            JsonObject rule = e.getAsJsonObject();
            boolean fromMatches = text(rule, "sendProvince").equals(from) || text(rule, "sendProvince").equals("*");
            boolean toMatches = text(rule, "receiveProvince").equals(to) || text(rule, "receiveProvince").equals("*");
            if (fromMatches && toMatches) {
                double extraKg = Math.max(0, Math.ceil(weight) - 1);
                return number(rule, "firstWeight") + extraKg * number(rule, "extraWeight");
            }
        }
        return 0;
    }

    /** Insurance fee: the declared value times the rate, at least one yuan. */
    private Object insurancePrice(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        double value = number(request, "insuredValue");
        if (value <= 0) {
            value = number(request, "price");
        }
        if (value <= 0) {
            value = number(request, "bagValue");
        }
        if (value <= 0) {
            throw new CourierServer.Refusal("1401", "请填写保价金额");
        }
        // PremiumResponse {premium} (the premium dialog of the delivery part reads it so).
        JsonObject premium = new JsonObject();
        premium.addProperty("premium", Math.max(1.0, Math.round(value * data.get("insuranceRate").getAsDouble() * 100) / 100.0));
        return premium;
    }

    // ---------------------------------------------------------------- customers and payment

    private Object customerType(Call call) {
        String phone = text(body(call), "phone");
        for (JsonElement e : data.getAsJsonArray("customers")) {
            if (phone.equals(text(e.getAsJsonObject(), "phone"))) {
                return e;
            }
        }
        JsonObject ordinary = new JsonObject();
        ordinary.addProperty("phone", phone);
        ordinary.addProperty("customerType", "1");
        ordinary.addProperty("monthlySettlement", false);
        return ordinary;
    }

    private synchronized Object saveCustomer(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        if (text(request, "phone").isEmpty()) {
            throw new CourierServer.Refusal("1501", "客户电话不能为空");
        }
        JsonArray customers = data.getAsJsonArray("customers");
        for (int i = 0; i < customers.size(); i++) {
            if (text(request, "phone").equals(text(customers.get(i).getAsJsonObject(), "phone"))) {
                JsonObject customer = customers.get(i).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : request.entrySet()) {
                    customer.add(field.getKey(), field.getValue());
                }
                return customer;
            }
        }
        request.addProperty("customerType", "1");
        customers.add(request);
        return request;
    }

    private Object protocolAccounts(Call call) {
        String mobile = text(body(call), "shopMobile");
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("protocolCustomers")) {
            if (mobile.isEmpty() || mobile.equals(text(e.getAsJsonObject(), "shopMobile"))) {
                result.add(e);
            }
        }
        return result;
    }

    /** The coupon of a saved waybill is marked used. */
    private Object noticeCoupon(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        if (waybill(text(request, "billCode")) == null) {
            throw new CourierServer.Refusal("1001", "运单不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("used", true);
        return result;
    }

    /** The real-name record of a saved waybill: its sender and the user id it was recorded with. */
    private Object billRealName(Call call) throws CourierServer.Refusal {
        JsonObject w = waybill(text(body(call), "billCode"));
        if (w == null || !"1".equals(text(w, "isVerfy"))) {
            throw new CourierServer.Refusal("1701", "该运单未实名");
        }
        JsonObject result = new JsonObject();
        result.addProperty("userId", text(w, "realNameUserId"));
        result.addProperty("senderName", text(w, "sendName"));
        result.addProperty("senderMobile", text(w, "sendMobile"));
        return result;
    }

    private Object canRealName(Call call) {
        JsonObject w = waybill(text(body(call), "billCode"));
        JsonObject result = new JsonObject();
        boolean can = w != null && !"1".equals(text(w, "isVerfy"));
        result.addProperty("canRealName", can);
        result.addProperty("message", w == null ? "运单不存在" : can ? "" : "该运单已实名");
        return result;
    }

    private Object payment(Call call) throws CourierServer.Refusal {
        JsonObject w = waybill(text(body(call), "billCode"));
        if (w == null) {
            throw new CourierServer.Refusal("1001", "运单不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("payStatus", text(w, "payStatus"));
        result.addProperty("payAmount", text(w, "carriage"));
        result.addProperty("payTime", text(w, "payTime"));
        result.addProperty("payDeadline", "");
        return result;
    }

    /** Refunds a paid freight: the refund then waits for the audit. */
    private synchronized Object refund(Call call) throws CourierServer.Refusal {
        JsonObject w = waybill(text(body(call), "billCode"));
        if (w == null || !"4".equals(text(w, "payStatus"))) {
            throw new CourierServer.Refusal("1601", "该运单未支付，无法退款");
        }
        w.addProperty("refundStatus", "2");
        w.addProperty("refundStatusDesc", "退款审核中");
        JsonObject result = new JsonObject();
        result.addProperty("billCode", text(w, "billCode"));
        result.addProperty("refundStatus", "2");
        return result;
    }

    private synchronized Object refundAudit(Call call) throws CourierServer.Refusal {
        JsonObject w = waybill(text(body(call), "billCode"));
        if (w == null || !"2".equals(text(w, "refundStatus"))) {
            throw new CourierServer.Refusal("1602", "没有待审核的退款");
        }
        w.addProperty("refundStatus", "3");
        w.addProperty("refundStatusDesc", "已退款");
        w.addProperty("payStatus", "5");
        JsonObject result = new JsonObject();
        result.addProperty("billCode", text(w, "billCode"));
        result.addProperty("auditStatus", "1");
        return result;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The request payload: the data field, unwrapped from the BaseRequest envelope
     * (HandRequestApi.toJsonObject) when the app sent one.
     */
    static JsonObject body(Call call) {
        JsonObject data = call.dataObject();
        if ((data.has("msgType") || data.has("msg_type")) && data.has("data") && data.get("data").isJsonObject()) {
            return data.getAsJsonObject("data");
        }
        return data;
    }

    private static Object add(JsonArray into, JsonObject record) {
        into.add(record);
        return "";
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    static String text(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    private static double number(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) {
            return 0;
        }
        try {
            return v.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    /** "yyyy-MM-dd HH:mm:ss" in the given zone (months and days may lack the leading zero). */
    private static long time(String text, long fallback, TimeZone zone) {
        if (text.isEmpty()) {
            return fallback;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.ROOT);
        format.setTimeZone(zone);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- receive places

    /** Self-pickup halls in the receiver's province (Hong Kong or Macao); none elsewhere. */
    private Object receivePlaces(Call call) {
        String province = text(body(call), "recProvinceName");
        JsonArray places = new JsonArray();
        if (province.isEmpty()) {
            return places;
        }
        for (JsonElement e : data.getAsJsonArray("receivePlaces")) {
            String placeProvince = text(e.getAsJsonObject(), "province");
            if (placeProvince.startsWith(province.substring(0, Math.min(2, province.length())))) {
                places.add(e.deepCopy());
            }
        }
        return places;
    }

    /**
     * One answer per bill asked: held back (with the reason) when the data lists it, else free.
     */
    private Object obstructedBills(Call call) {
        JsonArray result = new JsonArray();
        JsonElement body = call.data();
        if (body.isJsonObject() && body.getAsJsonObject().has("data")) {
            body = body.getAsJsonObject().get("data");
        }
        if (body == null || !body.isJsonArray()) {
            return result;
        }
        for (JsonElement asked : body.getAsJsonArray()) {
            String billCode = asked.getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("billCode", billCode);
            answer.addProperty("obstructed", false);
            for (JsonElement held : data.getAsJsonArray("obstructedBills")) {
                if (billCode.equals(text(held.getAsJsonObject(), "billCode"))) {
                    answer.addProperty("obstructed", true);
                    answer.addProperty("forbidReason", text(held.getAsJsonObject(), "forbidReason"));
                }
            }
            result.add(answer);
        }
        return result;
    }

    // ---------------------------------------------------------------- international orders

    /** Channel prices: first kilogram plus each further (started) kilogram, by the weight asked. */
    private Object internationalPrices(Call call) throws CourierServer.Refusal {
        double weight = number(body(call), "weight");
        if (weight <= 0) {
            throw new CourierServer.Refusal("1701", "请填写物品重量");
        }
        int extraKilos = (int) Math.ceil(weight) - 1;
        JsonArray channels = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("internationalChannels")) {
            JsonObject rule = e.getAsJsonObject();
            JsonObject channel = new JsonObject();
            channel.addProperty("productId", text(rule, "productId"));
            channel.addProperty("productName", text(rule, "productName"));
            channel.addProperty("totalPrice", number(rule, "firstWeight") + extraKilos * number(rule, "extraWeight"));
            channels.add(channel);
        }
        return channels;
    }

    /** The confirmed goods go onto the order, which keeps them for its waybill. */
    private synchronized Object syncInternational(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonObject order = order(text(request, "orderCode"));
        if (order == null) {
            throw new CourierServer.Refusal("1001", "订单不存在");
        }
        order.add("internationalGoods", request.deepCopy());
        return "";
    }

    // ---------------------------------------------------------------- routing marks

    /**
     * Routing marks by the route: the mark names the receiving city and district, the bag
     * address the receiving province and city. A route without a receiving city has none.
     */
    private Object bagMark(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        String city = text(request, "receive_city");
        if (city.isEmpty()) {
            throw new CourierServer.Refusal("1801", "收件地址不全，无法查询大笔");
        }
        return routeMarks(text(request, "receive_province"), city, text(request, "receive_district"));
    }

    /** The routing marks of a receiving province, city and district. */
    private static JsonObject routeMarks(String province, String city, String district) {
        JsonObject marks = new JsonObject();
        marks.addProperty("mark", shortName(city) + "-" + shortName(district) + " 01");
        marks.addProperty("bagAddr", province + city);
        marks.addProperty("fourMark", "A" + String.format(Locale.ROOT, "%02d", Math.abs((city + district).hashCode()) % 100));
        return marks;
    }

    private static String shortName(String name) {
        return name.length() <= 2 ? name : name.substring(0, 2);
    }

    /** Marks of an international order: one hub, the receive address as info. */
    private Object internationalMark(Call call) {
        JsonObject request = body(call);
        JsonObject marks = new JsonObject();
        marks.addProperty("mark", "国际-上海 01");
        marks.addProperty("bagAddr", "上海国际");
        marks.addProperty("fourMark", "I01");
        marks.addProperty("info", "国际件 " + text(request, "billCode") + " " + text(request, "weight") + "kg");
        return marks;
    }

    /** Whether a star-union bill stays in one city: same sending and receiving city. */
    private Object sameCity(Call call) {
        JsonObject request = body(call);
        return !text(request, "sendCity").isEmpty() && text(request, "sendCity").equals(text(request, "recCity"));
    }

    // ---------------------------------------------------------------- order detail

    private JsonObject existingOrder(JsonObject request) throws CourierServer.Refusal {
        JsonObject order = order(text(request, "orderCode"));
        if (order == null) {
            throw new CourierServer.Refusal("1001", "订单不存在");
        }
        return order;
    }

    /** A remark is kept on the order with the time it was added. */
    private synchronized Object addRemark(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonObject order = existingOrder(request);
        String remark = text(request, "remark");
        if (remark.isEmpty()) {
            throw new CourierServer.Refusal("1002", "请填写备注内容");
        }
        if (!order.has("remarks")) {
            order.add("remarks", new JsonArray());
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("remark", remark);
        entry.addProperty("remarkTime", System.currentTimeMillis());
        order.getAsJsonArray("remarks").add(entry);
        return "";
    }

    private synchronized Object remarks(Call call) throws CourierServer.Refusal {
        JsonObject order = existingOrder(body(call));
        return order.has("remarks") ? order.getAsJsonArray("remarks").deepCopy() : new JsonArray();
    }

    /** The code of the locker a bill sits in: derived from the bill code. */
    private Object openBoxCode(Call call) throws CourierServer.Refusal {
        String billCode = text(body(call), "billCode");
        if (billCode.length() < 6) {
            throw new CourierServer.Refusal("1003", "未查询到柜码");
        }
        JsonObject code = new JsonObject();
        code.addProperty("boxCode", billCode.substring(billCode.length() - 6));
        code.addProperty("cabinetName", "小区智能柜");
        code.addProperty("expireTime", "");
        return code;
    }

    private Object boxDetail(Call call) throws CourierServer.Refusal {
        JsonObject order = existingOrder(body(call));
        JsonObject box = new JsonObject();
        box.addProperty("allCode", text(order, "orderCode"));
        box.addProperty("hallName", "兔喜驿站");
        box.addProperty("hallProvince", text(order, "sendProv"));
        box.addProperty("hallCity", text(order, "sendCity"));
        box.addProperty("hallDistrict", text(order, "sendCounty"));
        box.addProperty("hallAddress", text(order, "sendAddress"));
        box.addProperty("status", 1);
        return box;
    }

    /** Whether the courier's call to the order's customer is on record (the data lists them). */
    private Object hasCalled(Call call) {
        String orderCode = text(body(call), "orderCode");
        for (JsonElement called : data.getAsJsonArray("calledOrders")) {
            if (called.getAsString().equals(orderCode)) {
                return true;
            }
        }
        return false;
    }

    private synchronized Object modifyTakingTime(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonObject order = existingOrder(request);
        long time = (long) number(request, "lastTakingTime");
        if (time <= System.currentTimeMillis()) {
            throw new CourierServer.Refusal("1004", "揽收时间需晚于当前时间");
        }
        order.addProperty("lastTakingTime", time);
        return true;
    }

    /** An order still waiting may be appealed once. */
    private Object canAppeal(Call call) {
        JsonObject order = order(text(body(call), "orderCode"));
        return order != null && order.get("status").getAsInt() == PENDING && !order.has("appeal");
    }

    private synchronized Object appeal(Call call) throws CourierServer.Refusal {
        JsonObject request = body(call);
        JsonObject order = existingOrder(request);
        if (order.has("appeal")) {
            throw new CourierServer.Refusal("1005", "该订单已申诉");
        }
        order.add("appeal", request.deepCopy());
        return true;
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Courier server stand-in: the actions of the shared-helpers part (utils): express query by bill
 * code from stored waybills and those the app created, big-pen/price query from price rules, the
 * message list by type, and customers stored and tagged. Data from stubs/server/data/utils.json.
 */
final class UtilsActions implements CourierServer.Part {

    private JsonObject data;
    private int nextCustomerId = 1;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("utils");
        server.on("EXPRESS_QUERY", this::expressQuery);
        server.on("EXPRESS_QUERY_STATUS", this::expressStatus);
        server.on("BIG_PEN_PRICE_QUERY", this::priceQuery);
        server.on("QUERY_MESSAGE_LIST", this::messageList);
        server.on("CUSTOMER_SAVE", this::saveCustomer);
        server.on("CUSTOMER_LIST", call -> data.getAsJsonArray("customers"));
        server.on("CUSTOMER_TAG_SAVE", this::saveCustomer);
        server.on("CUSTOMER_TAG_CHECK", this::checkTag);
        server.on("CLOUD_PRINT", this::cloudPrint);
        server.on("BIND_BLUETOOTH_PRINTER", this::bindPrinter);
        server.on("SEND_MSG_TO_FANS", this::fanMessage);
        server.on("ORDER_SAFEPHONE_BIND", this::bindSafePhone);
        server.on("ORDER_SAFEPHONE_CANCEL", this::cancelSafePhone);
        server.on("HOT_FIX_INFO", this::hotFix);
        server.on("ANALYZE_ADDRESS", this::analyzeAddress);
        server.on("BANK_CARD_OCR", this::bankCardOcr);
        // the patch file itself (any bytes do: the stand-in has no Tinker patch to give)
        server.onUnsigned(data.getAsJsonObject("hotFix").get("patchName").getAsString(),
                call -> CourierServer.raw(data.getAsJsonObject("hotFix").get("tinkerId").getAsString()));
        // the home page's epidemic line (its own host's answer: data is the JSON text of the list)
        server.onUnsigned("getOnsInfo", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("ret", 0);
            answer.addProperty("data", data.get("epidemic").toString());
            return CourierServer.raw(answer);
        });
    }

    /** A seeded waybill, else one the app created (pickup part), with its traces; null if none. */
    private JsonObject waybill(String billCode) {
        for (JsonElement e : data.getAsJsonArray("waybills")) {
            if (e.getAsJsonObject().get("billCode").getAsString().equals(billCode)) {
                return e.getAsJsonObject();
            }
        }
        return PickupActions.running == null ? null : PickupActions.running.expressOf(billCode);
    }

    private Object expressQuery(Call call) throws CourierServer.Refusal {
        String billCode = text(call.dataObject(), "billCode");
        JsonObject waybill = waybill(billCode);
        if (waybill == null) {
            throw new CourierServer.Refusal("1001", "未查询到该运单信息");
        }
        return waybill;
    }

    private Object expressStatus(Call call) {
        JsonArray result = new JsonArray();
        JsonElement codes = call.dataObject().get("billCodes");
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement code : codes.getAsJsonArray()) {
                JsonObject waybill = waybill(code.getAsString());
                JsonObject one = new JsonObject();
                one.addProperty("billCode", code.getAsString());
                one.addProperty("status", waybill == null ? "未查到" : waybill.get("status").getAsString());
                result.add(one);
            }
        }
        return result;
    }

    /** First weight price for up to 1 kg, then the extra-weight price for each started kg. */
    private Object priceQuery(Call call) throws CourierServer.Refusal {
        JsonObject request = call.dataObject();
        String from = text(request, "send_province");
        String to = text(request, "receive_province");
        if (from.isEmpty() || to.isEmpty()) {
            throw new CourierServer.Refusal("1002", "请选择寄件地和目的地");
        }
        double weight;
        try {
            weight = text(request, "weight").isEmpty() ? 1 : Double.parseDouble(text(request, "weight"));
        } catch (NumberFormatException e) {
            throw new CourierServer.Refusal("1003", "重量不正确");
        }
        JsonObject rule = null;
        for (JsonElement e : data.getAsJsonArray("priceRules")) {
            JsonObject r = e.getAsJsonObject();
            boolean fromMatches = r.get("sendProvince").getAsString().equals(from) || r.get("sendProvince").getAsString().equals("*");
            boolean toMatches = r.get("receiveProvince").getAsString().equals(to) || r.get("receiveProvince").getAsString().equals("*");
            if (fromMatches && toMatches) {
                rule = r;
                break;
            }
        }
        if (rule == null) {
            throw new CourierServer.Refusal("1004", "暂无该线路报价");
        }
        double extraKg = Math.max(0, Math.ceil(weight) - 1);
        double sum = rule.get("firstWeight").getAsDouble() + extraKg * rule.get("extraWeight").getAsDouble();
        JsonObject result = new JsonObject();
        result.addProperty("sumMoney", String.format(Locale.ROOT, "%.2f", sum));
        result.addProperty("hour", rule.get("hour").getAsString());
        result.addProperty("mark", rule.get("mark").getAsString());
        result.addProperty("bagNum", rule.get("bagNum").getAsString());
        return result;
    }

    /** Messages of one type, newest first, 20 a page; those of the page are marked read. */
    private Object messageList(Call call) {
        JsonObject request = call.dataObject();
        // an empty type (the home headline) asks for every type and marks none read
        String typeText = request.has("type") ? request.get("type").getAsString() : "1";
        int type = typeText.isEmpty() ? 0 : Integer.parseInt(typeText);
        int pageNo = request.has("pageNo") ? request.get("pageNo").getAsInt() : 1;
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            if (type == 0 || e.getAsJsonObject().get("messType").getAsInt() == type) {
                all.add(e);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1 - (pageNo - 1) * 20; i >= 0 && page.size() < 20; i--) {
            page.add(all.get(i));
            if (type != 0) {
                all.get(i).getAsJsonObject().addProperty("isCheck", true);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("data", page);
        return result;
    }

    /** Adds a customer (or a tagged customer) or, with an id already stored, replaces it. */
    private synchronized Object saveCustomer(Call call) throws CourierServer.Refusal {
        JsonObject customer = call.dataObject();
        if (text(customer, "name").isEmpty() || text(customer, "phone").isEmpty()) {
            throw new CourierServer.Refusal("1005", "姓名和电话不能为空");
        }
        JsonArray customers = data.getAsJsonArray("customers");
        String id = text(customer, "id");
        if (id.isEmpty()) {
            customer.addProperty("id", String.valueOf(nextCustomerId++));
            customers.add(customer);
            return customer;
        }
        for (int i = 0; i < customers.size(); i++) {
            if (id.equals(text(customers.get(i).getAsJsonObject(), "id"))) {
                customers.set(i, customer);
                return customer;
            }
        }
        customers.add(customer);
        return customer;
    }

    /** Whether a customer with this phone is stored already: answers the stored one, or null. */
    private Object checkTag(Call call) {
        String phone = text(call.dataObject(), "phone");
        for (JsonElement e : data.getAsJsonArray("customers")) {
            if (phone.equals(text(e.getAsJsonObject(), "phone"))) {
                return e;
            }
        }
        return null;
    }

    /** Messages sent to fans (WeChat senders), in the order they came. */
    final JsonArray fanMessages = new JsonArray();

    /** A message for a fan: refused without the fan's user id or without content. */
    private synchronized Object fanMessage(Call call) throws CourierServer.Refusal {
        JsonObject message = call.dataObject();
        if (text(message, "sendUserID").isEmpty()) {
            throw new CourierServer.Refusal("1008", "该寄件人不是粉丝，无法发送消息");
        }
        if (text(message, "content").isEmpty()) {
            throw new CourierServer.Refusal("1009", "消息内容为空");
        }
        fanMessages.add(message);
        return message;
    }

    /** Waybills sent to a cloud printer, in the order they came (what the printer would print). */
    final JsonArray cloudPrinted = new JsonArray();

    /** A print job for the chosen cloud printer; without a printer id it is refused. */
    private synchronized Object cloudPrint(Call call) throws CourierServer.Refusal {
        JsonObject request = call.dataObject();
        if (text(request, "deviceId").isEmpty() && text(request, "qrcodeId").isEmpty()) {
            throw new CourierServer.Refusal("1006", "未选择云打印机");
        }
        JsonElement infos = request.get("printInfos");
        if (infos == null || !infos.isJsonArray() || infos.getAsJsonArray().size() == 0) {
            throw new CourierServer.Refusal("1007", "没有要打印的面单");
        }
        boolean split = false;
        for (JsonElement e : infos.getAsJsonArray()) {
            JsonObject job = new JsonObject();
            job.addProperty("deviceId", text(request, "deviceId"));
            job.addProperty("billCode", text(e.getAsJsonObject(), "partnerCode"));
            cloudPrinted.add(job);
            split |= !text(e.getAsJsonObject(), "sheetMode").isEmpty();
        }
        JsonObject result = new JsonObject();
        result.addProperty("split_one_page", split);
        return result;
    }

    /** Bank-card photos taken for the card binding (JPEG bytes), by the address the answer gives. */
    final Map<String, byte[]> cardPhotos = new LinkedHashMap<>();

    /** Bank-card OCR: a JPEG photo is kept and its address answered; anything else is not a photo. */
    private synchronized Object bankCardOcr(Call call) throws CourierServer.Refusal {
        byte[] photo;
        try {
            photo = java.util.Base64.getMimeDecoder().decode(text(call.dataObject(), "img"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length < 3 || (photo[0] & 0xff) != 0xff || (photo[1] & 0xff) != 0xd8 || (photo[2] & 0xff) != 0xff) {
            throw new CourierServer.Refusal("1010", "图片识别失败");
        }
        String url = CourierServer.get().url() + "/ocr/card-" + (cardPhotos.size() + 1) + ".jpg";
        cardPhotos.put(url, photo);
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        return result;
    }

    /** The Bluetooth printer a courier connected: stored by its MAC. */
    private synchronized Object bindPrinter(Call call) throws CourierServer.Refusal {
        JsonObject printer = call.dataObject();
        if (text(printer, "mac").isEmpty()) {
            throw new CourierServer.Refusal("1008", "打印机地址不能为空");
        }
        if (!data.has("printers")) {
            data.add("printers", new JsonArray());
        }
        data.getAsJsonArray("printers").add(printer);
        return printer;
    }

    /**
     * The hot-fix patch of the app version in service, with whether it is in gray release and,
     * if so, whether the asking employee is one of the gray employees.
     */
    private Object hotFix(Call call) {
        JsonObject hotFix = data.getAsJsonObject("hotFix");
        JsonObject result = new JsonObject();
        for (String key : new String[]{"tinkerId", "appVersion", "patchName", "operation", "supportMinSdk", "supportMaxSdk", "isInGray"}) {
            result.add(key, hotFix.get(key));
        }
        boolean grayEmployee = false;
        for (JsonElement code : hotFix.getAsJsonArray("grayEmCodes")) {
            grayEmployee |= code.getAsString().equals(text(call.dataObject(), "emCode"));
        }
        result.addProperty("isGrayEmCode", grayEmployee);
        return result;
    }

    private static final java.util.regex.Pattern MOBILE = java.util.regex.Pattern.compile("1\\d{10}");
    private static final java.util.regex.Pattern REGION = java.util.regex.Pattern.compile(
            "^(.+?(?:省|自治区|市))(.+?市|.+?自治州|.+?地区|.+?盟)?(.+?(?:区|县|市|旗))?(.*)$");

    /**
     * Splits a pasted sender/receiver line into name, mobile and address (province, city, district
     * by their suffixes, the rest as the detail); without a mobile or an address it is refused.
     */
    private Object analyzeAddress(Call call) throws CourierServer.Refusal {
        String text = text(call.dataObject(), "data");
        java.util.regex.Matcher mobile = MOBILE.matcher(text);
        if (!mobile.find()) {
            throw new CourierServer.Refusal("1010", "未识别到手机号");
        }
        String name = "";
        String place = "";
        for (String part : text.replace(mobile.group(), " ").split("[\\s,，;；]+")) {
            if (part.isEmpty()) {
                continue;
            }
            if (place.isEmpty() && part.matches(".*(省|市|区|县).*") && part.length() > 4) {
                place = part;
            } else if (name.isEmpty()) {
                name = part;
            }
        }
        java.util.regex.Matcher region = REGION.matcher(place);
        if (place.isEmpty() || !region.matches()) {
            throw new CourierServer.Refusal("1011", "未识别到地址");
        }
        String province = region.group(1);
        String city = region.group(2) == null ? province : region.group(2);
        JsonObject address = new JsonObject();
        address.addProperty("province", province);
        address.addProperty("city", city);
        address.addProperty("district", region.group(3) == null ? "" : region.group(3));
        address.addProperty("address", region.group(4));
        JsonObject result = new JsonObject();
        result.addProperty("name", name);
        result.addProperty("phone", mobile.group());
        result.add("address", address);
        return result;
    }

    /** Safe (privacy) numbers bound now: safe number -> the real phone it stands for. */
    final Map<String, String> safePhones = new LinkedHashMap<>();

    /**
     * Binds a safe number to a real phone (the same one again while it is bound), taken in turn from
     * the seeded number range. The result is the business answer as JSON text: status 0 with
     * data.xphone, or status 1 with a message.
     */
    private synchronized Object bindSafePhone(Call call) {
        String phone = text(call.dataObject(), "phone");
        if (!phone.matches("1\\d{10}")) {
            return business(1, "手机号码不正确", null);
        }
        for (Map.Entry<String, String> bound : safePhones.entrySet()) {
            if (bound.getValue().equals(phone)) {
                return business(0, "绑定成功", bound.getKey());
            }
        }
        long first = data.get("safePhoneFirst").getAsLong();
        String xphone = String.valueOf(first + safePhones.size());
        while (safePhones.containsKey(xphone)) {
            xphone = String.valueOf(Long.parseLong(xphone) + 1);
        }
        safePhones.put(xphone, phone);
        return business(0, "绑定成功", xphone);
    }

    /** Releases a bound safe number; one that is not bound is refused in the business answer. */
    private synchronized Object cancelSafePhone(Call call) {
        String xphone = text(call.dataObject(), "xphone");
        if (safePhones.remove(xphone) == null) {
            return business(1, "该隐私号未绑定", null);
        }
        return business(0, "解绑成功", xphone);
    }

    private static String business(int status, String message, String xphone) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (xphone != null) {
            JsonObject phone = new JsonObject();
            phone.addProperty("xphone", xphone);
            answer.add("data", phone);
        }
        return answer.toString();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

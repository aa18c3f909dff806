package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Courier server stand-in, scan part: what the receive and to-send scan screens post beyond the
 * shared actions. BILL_PRODUCT_QUERY answers each asked bill code with the product seeded in
 * data/scan.json for the longest matching bill-code prefix; a code no prefix matches is refused.
 */
final class ScanActions implements CourierServer.Part {

    private JsonObject data;

    @Override
    public void addTo(CourierServer server) {
        data = CourierServer.seed("scan");
        server.on("BILL_PRODUCT_QUERY", this::billProducts);
    }

    private Object billProducts(Call call) throws CourierServer.Refusal {
        JsonArray result = new JsonArray();
        JsonElement codes = call.dataObject().get("billCodes");
        if (codes == null || !codes.isJsonArray()) {
            throw new CourierServer.Refusal("-1", "没有单号");
        }
        for (JsonElement code : codes.getAsJsonArray()) {
            String billCode = code.getAsString();
            JsonObject product = product(billCode);
            if (product == null) {
                throw new CourierServer.Refusal("-1", "查询不到运单" + billCode + "的产品");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("billCode", billCode);
            answer.addProperty("productCode", product.get("productCode").getAsString());
            answer.addProperty("productName", product.get("productName").getAsString());
            result.add(answer);
        }
        return result;
    }

    /** The seeded product of the longest prefix the bill code starts with, or null. */
    private JsonObject product(String billCode) {
        JsonObject found = null;
        int length = -1;
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            String prefix = product.get("prefix").getAsString();
            if (billCode.startsWith(prefix) && prefix.length() > length) {
                found = product;
                length = prefix.length();
            }
        }
        return found;
    }
}

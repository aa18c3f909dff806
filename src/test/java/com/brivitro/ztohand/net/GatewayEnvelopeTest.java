package com.brivitro.ztohand.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;

import server.CourierServer;

/**
 * The gateway envelope as SignRequestInterceptor sends it (form fields, X-Timestamp, X-Sign),
 * posted to the server stand-in.
 */
public class GatewayEnvelopeTest {

    private static String url;

    @BeforeClass
    public static void startServer() {
        url = CourierServer.start();
    }

    private static JsonObject post(String msgType, String data, boolean goodSign) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis());
        FormBody body = new FormBody.Builder()
                .add("msg_type", msgType).add("data", data)
                .add("company_id", "APP_ANDROID").add("data_digest", "Useless")
                .add("version", "6.6.2").add("timestamp", timestamp).build();
        StringBuilder fields = new StringBuilder();
        for (int i = 0; i < body.size(); i++) {
            fields.append(i == 0 ? "" : "&").append(body.name(i)).append('=').append(body.value(i));
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                (timestamp + fields + (goodSign ? "YOUR_SIGN_SALT" : "other")).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            hex.append(String.format("%02x", b));
        }
        Request request = new Request.Builder().url(System.getProperty(CourierServer.URL_PROPERTY) + "/appInterface")
                .post(body)
                .header("X-Timestamp", timestamp)
                .header("X-Sign", Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8)))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void userInfoAnswersTheUserOfTheToken() throws Exception {
        JsonObject reply = post("INFO_USER", "{\"accesstoken\":\"token-0001\",\"openid\":\"open-0001\"}", true);
        assertTrue(reply.get("status").getAsBoolean());
        assertEquals("0", reply.get("statusCode").getAsString());
        assertEquals("02100.001", reply.getAsJsonObject("result").get("empCode").getAsString());
    }

    @Test
    public void userInfoRefusesAWrongToken() throws Exception {
        JsonObject reply = post("INFO_USER", "{\"accesstoken\":\"stolen\",\"openid\":\"open-0001\"}", true);
        assertFalse(reply.get("status").getAsBoolean());
        assertEquals("401", reply.get("statusCode").getAsString());
    }

    @Test
    public void aWrongSignIsRefused() throws Exception {
        JsonObject reply = post("GET_BILL_RULE", "[]", false);
        assertFalse(reply.get("status").getAsBoolean());
        assertEquals("SIGN_ERROR", reply.get("statusCode").getAsString());
    }

    @Test
    public void anUnknownActionIsRefused() throws Exception {
        assertEquals("404", post("NO_SUCH_ACTION", "{}", true).get("statusCode").getAsString());
    }
}

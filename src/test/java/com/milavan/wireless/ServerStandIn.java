package com.milavan.wireless;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.CourierServer;

/**
 * Posts an action to the courier server stand-in as the gateway carries it.
 */
public final class ServerStandIn {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The action's result, or IllegalStateException with the server's refusal. */
    public static JsonElement post(String action, String data) {
        String url = CourierServer.start();
        Request request = new Request.Builder().url(url + "/appInterface")
                .post(new FormBody.Builder().add("msg_type", action).add("data", data).build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!envelope.get("status").getAsBoolean()) {
                throw new IllegalStateException(envelope.get("statusCode").getAsString() + " " + envelope.get("message").getAsString());
            }
            return envelope.get("result");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

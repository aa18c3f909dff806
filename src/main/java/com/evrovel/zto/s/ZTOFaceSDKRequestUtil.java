package com.evrovel.zto.s;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP calls to the face service (certification, ID-card upload, face verification). Calls run on
 * the caller's thread and carry the user's token; the answer is the service's JSON body.
 */
public class ZTOFaceSDKRequestUtil {

    /**
     * Answer of a GET to the face service.
     */
    public interface RequestCallback {
        void onSuccess(JSONObject data);

        void onFailure(Exception e);
    }

    static final String PRODUCTION_URL = "https://face.example";
    static final String DEV_URL = "https://face-dev.example";
    static final String QA_URL = "https://face-qa.example";

    static String httpStr = PRODUCTION_URL;

    /**
     * The face service's base URL; the setting courier.server (a system property) points it at
     * another server.
     */
    public static String getHttpStr() {
        String server = System.getProperty("courier.server");
        return server == null || server.trim().isEmpty() ? httpStr : server.trim();
    }

    public static void requestPost(String url, Map params, ZTOFaceSDKRequestCallback callback) {
        try {
            JSONObject body = new JSONObject(params == null ? new java.util.HashMap() : params);
            callback.onRequestSuccess(send("POST", url, body.toString()));
        } catch (Exception e) {
            callback.onRequestFail(e);
        }
    }

    public static void requestGet(String url, RequestCallback callback) {
        try {
            callback.onSuccess(send("GET", url, null));
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    private static JSONObject send(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Authorization", "Bearer " + ZTOFaceSDK.getInstance().token);
            connection.setRequestProperty("X-App-Id", ZTOFaceSDK.getInstance().ssoAppId);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    data.write(buffer, 0, n);
                }
                in.close();
            }
            String text = new String(data.toByteArray(), StandardCharsets.UTF_8);
            return text.trim().isEmpty() ? null : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Sends a caller-built text body by HTTP POST to one of two endpoints under host() and reports the
 * JSON reply through AuthCallback. Both methods follow the same blocking steps on the calling
 * thread: open a connection with 10-second timeouts and no caching, write params, and on HTTP 200
 * read the body and call onSuccess when the JSON "code" is 200, otherwise onFailure. A non-200
 * status reports its code and message. I/O and other exceptions report an empty code with the
 * exception message, but a malformed URL is only printed and the callback is not called.
 */
package com.evrovel.www.eidlinklibrary.device;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;

@NBSInstrumented
public class IdentityAuthClient {

    /**
     * Base address of the eID service; the setting courier.server (a system property) points it at
     * another server.
     */
    static String host() {
        String server = System.getProperty("courier.server");
        // A missing, empty or whitespace-only property selects the built-in default; any other
        // value is used with surrounding spaces trimmed.
        return server == null || server.trim().isEmpty() ? "https://api.example:8555" : server.trim();
    }
    public static void postLogin(String params, AuthCallback callback) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        URL url;
        try {
            // The path is appended directly, so a host value ending in '/' produces a doubled
            // slash.
            url = new URL(host() + "/sjzz/identity_card/authentication_login");
            try {
                HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);//不使用缓存

                connection.setRequestProperty("Pragma", "no-cache");
                connection.setRequestProperty("Cache-Control", "no-cache");
                connection.setRequestProperty("Content-Type", "text/xml");
                // setRequestProperty replaces the earlier value for the same header, so only the
                // charset form of Content-Type is sent.
                connection.setRequestProperty("Content-Type",
                        "text/xml;charset=utf-8");

                connection.connect();
                OutputStream outputStream = connection.getOutputStream();
                // The writer has no explicit charset, so the body is encoded with the platform
                // default.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                bufferedWriter.write(params);
                // Closing the writer flushes and closes the request stream, which must happen
                // before getResponseCode reads the reply.
                bufferedWriter.close();

                if (connection.getResponseCode() == 200) {

                    InputStream inputStream = connection.getInputStream();

                    byte[] data = new byte[1024];
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    int length = 0;
                    // Reads the body in 1024-byte chunks until read returns -1.
                    while ((length = inputStream.read(data)) > 0) {
                        out.write(data, 0, length);
                    }
                    byte[] b = out.toByteArray();
                    // The body is decoded as UTF-8; a missing "code", "msgCode", "msg" or "data"
                    // key throws JSONException, which reaches the outer catch and becomes
                    // onFailure with an empty code.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(new String(b, "utf-8"));
                    if (200 == jsonObject.getInt("code")) {
                        String msgCode = jsonObject.getString("msgCode");
                        String msg = jsonObject.getString("msg");
                        String data1 = jsonObject.getString("data");

                        // An exception thrown inside onSuccess also reaches the outer handlers, so
                        // onFailure can follow onSuccess in that case.
                        callback.onSuccess(msgCode, msg, data1);
                    } else {
                        String msgCode = jsonObject.getString("msgCode");
                        String msg = jsonObject.getString("msg");
                        Log.e("response", msgCode + "," + msg);
                        callback.onFailure(msgCode, msg);

                    }

                    out.flush();
                    out.close();
                    inputStream.close();
                    connection.disconnect();
                } else {
                    // The HTTP status is passed as the msgCode string, for example "500", with the
                    // server's reason phrase as msg.
                    callback.onFailure(String.valueOf(connection.getResponseCode()), connection.getResponseMessage());
                    connection.disconnect();
                }

            } catch (IOException e) {
                e.printStackTrace();
                // I/O failures, including timeouts, report an empty msgCode; the connection is not
                // disconnected on this path.
                callback.onFailure("", e.getMessage());
            }

        } catch (MalformedURLException e) {
            // Only printed: on this path the callback receives neither onSuccess nor onFailure.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("", e.getMessage());
        }

    }

    /**
     * Same request and response handling as postLogin, sent to the identity-card authentication
     * path instead.
     */
    public static void postIdentityAuth(String params, AuthCallback callback) {
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        URL url;
        try {
            url = new URL(host() + "/sjzz/identity_card/identity_card_authentication");
            try {
                HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);//不使用缓存

                connection.setRequestProperty("Pragma", "no-cache");
                connection.setRequestProperty("Cache-Control", "no-cache");
                connection.setRequestProperty("Content-Type", "text/xml");
                connection.setRequestProperty("Content-Type",
                        "text/xml;charset=utf-8");

                connection.connect();
                OutputStream outputStream = connection.getOutputStream();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                bufferedWriter.write(params);
                bufferedWriter.close();

                if (connection.getResponseCode() == 200) {

                    InputStream inputStream = connection.getInputStream();

                    byte[] data = new byte[1024];
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    int length = 0;
                    while ((length = inputStream.read(data)) > 0) {
                        out.write(data, 0, length);
                    }
                    byte[] b = out.toByteArray();
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(new String(b, "utf-8"));
                    if (200 == jsonObject.getInt("code")) {
                        String msgCode = jsonObject.getString("msgCode");
                        String msg = jsonObject.getString("msg");
                        String data1 = jsonObject.getString("data");

                        callback.onSuccess(msgCode, msg, data1);
                    } else {
                        String msgCode = jsonObject.getString("msgCode");
                        String msg = jsonObject.getString("msg");
                        Log.e("response", msgCode + "," + msg);
                        callback.onFailure(msgCode, msg);

                    }

                    out.flush();
                    out.close();
                    inputStream.close();

                    connection.disconnect();

                } else {
                    callback.onFailure(String.valueOf(connection.getResponseCode()), connection.getResponseMessage());
                    connection.disconnect();
                }

            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure("", e.getMessage());
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("", e.getMessage());
        }


    }


    /**
     * Receives each outcome from the post methods: onSuccess gets the three JSON strings when code
     * is 200, and onFailure gets the server's msgCode and msg, the HTTP status and reason phrase,
     * or an empty code with an exception message.
     */
    public interface AuthCallback {
        void onSuccess(String msgCode, String msg, String data);

        void onFailure(String msgCode, String msg);
    }


}

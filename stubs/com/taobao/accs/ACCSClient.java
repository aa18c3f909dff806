/*
 * Stand-in for ACCS, Taobao's push and keep-alive connection (cannot be reached here). A client
 * per app key: binding the app and the user is answered at once; data sent on a service goes to the
 * courier server stand-in (POST <courier.server>/<service's action>, the data as the "data" field)
 * and each frame it answers comes back to the service as pushed data. deliver() is the network
 * pushing a message to a service, the way the server does.
 */
package com.taobao.accs;

import android.content.Context;

import com.taobao.accs.base.TaoBaseService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ACCSClient {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, ACCSClient> clients = new ConcurrentHashMap<>();
    private static final ExecutorService network = Executors.newSingleThreadExecutor();
    private static int environment;
    private static Context appContext;

    private final AccsClientConfig config;
    private IAppReceiver receiver;
    private ILoginInfo loginInfo;
    private String userId;

    private ACCSClient(AccsClientConfig config) {
        this.config = config;
    }

    public static void setEnvironment(Context context, int env) {
        appContext = context.getApplicationContext();
        environment = env;
    }

    public static void init(Context context, AccsClientConfig config) throws AccsException {
        if (config == null || config.getAppKey() == null) {
            throw new AccsException("no app key");
        }
        appContext = context.getApplicationContext();
        clients.put(config.getTag(), new ACCSClient(config));
    }

    public static ACCSClient getAccsClient(String tag) throws AccsException {
        ACCSClient client = clients.get(tag);
        if (client == null) {
            throw new AccsException("no client " + tag);
        }
        return client;
    }

    public void bindApp(String channel, IAppReceiver receiver) {
        this.receiver = receiver;
        receiver.onBindApp(200);
    }

    public void bindUser(String userId) {
        this.userId = userId;
        if (receiver != null) {
            receiver.onBindUser(userId, 200);
        }
    }

    public void unbindUser() {
        this.userId = null;
        if (receiver != null) {
            receiver.onUnbindUser(200);
        }
    }

    public void setLoginInfo(ILoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getUserId() {
        return userId;
    }

    public ILoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**
     * Sends data on a service: it goes to the courier server's action for the service, and each
     * frame of the answer is pushed back to the service; the service is told the send's result.
     */
    public void sendData(final String serviceId, final String dataId, final String action, final byte[] data) {
        network.execute(new Runnable() {
            @Override
            public void run() {
                TaoBaseService service = service(serviceId);
                try {
                    JSONArray frames = post(action, new String(data, UTF8));
                    if (service != null) {
                        service.onSendData(serviceId, dataId, 200, null);
                        for (int i = 0; frames != null && i < frames.length(); i++) {
                            service.onData(serviceId, userId, dataId, frames.get(i).toString().getBytes(UTF8), null);
                        }
                    }
                } catch (Exception e) {
                    if (service != null) {
                        service.onSendData(serviceId, dataId, -1, null);
                    }
                }
            }
        });
    }

    /** The network pushes data to a service of the bound user (as the server does). */
    public void deliver(String serviceId, byte[] data) {
        TaoBaseService service = service(serviceId);
        if (service != null) {
            service.onData(serviceId, userId, String.valueOf(System.nanoTime()), data, null);
        }
    }

    private TaoBaseService service(String serviceId) {
        String name = receiver == null ? null : receiver.getService(serviceId);
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            TaoBaseService service = (TaoBaseService) Class.forName(name).getDeclaredConstructor().newInstance();
            service.attach(appContext);
            return service;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static JSONArray post(String action, String data) throws Exception {
        String server = System.getProperty("courier.server");
        if (server == null || server.isEmpty()) {
            throw new IllegalStateException("no server");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/" + action).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(UTF8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
        }
        JSONObject answer = new JSONObject(new String(body.toByteArray(), UTF8));
        if (!answer.optBoolean("status")) {
            throw new IllegalStateException(answer.optString("message"));
        }
        return answer.optJSONArray("result");
    }
}

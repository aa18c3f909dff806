package com.brivitro.framework.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import com.brivitro.framework.push.base.bean.mqtt.MqttTokenResp;
import com.brivitro.framework.push.listener.PushRegisterListener;
import com.brivitro.mqtt.push.MqttManager;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import server.CourierServer;

/**
 * The push framework as the app starts it: JPush registers, the device registers with the push
 * server once JPush's id is there, and a notification JPush delivers reaches the app's push
 * receiver (a BasePushReceiver) as arrived, then as opened when tapped; the same notification
 * arriving again over another channel is passed on once. The MQTT channel subscribes again when it
 * reconnects after the network dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushConfigTest {

    private final List<String> received = new ArrayList<>();

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void deviceRegistersAndNotificationsReachTheAppReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's own id, which the host has on a real device
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        IntentFilter filter = new IntentFilter(BasePushReceiver.ACTION_RECEIVE_MESSAGE);
        filter.addCategory(app.getPackageName());
        app.registerReceiver(new BasePushReceiver() {
            @Override
            public void onNotificationArrived(Context context, PushNotificationMessage message) {
                received.add("arrived " + message.notificationTitle + " " + message.notificationExtras);
            }

            @Override
            public void onNotificationOpened(Context context, PushNotificationMessage message) {
                received.add("opened " + message.notificationExtras);
            }

            @Override
            public void onMessageReceived(Context context, PushNotificationMessage message) {
                received.add("message " + message.notificationExtras);
            }
        }, filter);

        PushConfig.getInstance().init(app, "zzt", "app-key", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JPushInterface.getRegistrationID(app), PushConfig.jpushRegId);

        String[] registered = new String[1];
        PushConfig.getInstance().register(Arrays.asList("31900", "site319"), new PushRegisterListener() {
            @Override
            public void onSuccess(String registerId) {
                registered[0] = registerId;
            }

            @Override
            public void onError(String errorMsg) {
                registered[0] = "error " + errorMsg;
            }

            @Override
            public String getUserId() {
                return "31900";
            }
        });
        waitFor(() -> registered[0] != null);
        assertTrue(registered[0], registered[0].startsWith("zp-"));
        assertEquals(registered[0], PushConfig.getInstance().getRegisterId());

        NotificationMessage notification = new NotificationMessage();
        notification.msgId = "9001";
        notification.notificationTitle = "新订单";
        notification.notificationExtras = "{\"type\":\"ORDER_REC\",\"content\":\"73001\"}";
        JPushInterface.notificationArrived(app, notification);
        JPushInterface.notificationArrived(app, notification);
        shadowOf(Looper.getMainLooper()).idle();
        JPushInterface.notificationOpened(app, notification);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(
                "arrived 新订单 {\"type\":\"ORDER_REC\",\"content\":\"73001\"}",
                "opened {\"type\":\"ORDER_REC\",\"content\":\"73001\"}"), received);
        assertNotNull(PushConfig.getInstance().getListener());
    }

    /** Registers an app receiver that notes each call, then starts the push framework. */
    private Application listenAndInit() {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter(BasePushReceiver.ACTION_RECEIVE_MESSAGE);
        filter.addCategory(app.getPackageName());
        app.registerReceiver(new BasePushReceiver() {
            @Override
            public void onNotificationArrived(Context context, PushNotificationMessage message) {
                received.add("arrived " + message.notificationExtras);
            }

            @Override
            public void onNotificationOpened(Context context, PushNotificationMessage message) {
                received.add("opened " + message.notificationExtras);
            }

            @Override
            public void onMessageReceived(Context context, PushNotificationMessage message) {
                received.add("message " + message.notificationExtras);
            }
        }, filter);
        PushConfig.getInstance().init(app, "zzt", "app-key", false);
        return app;
    }

    /** The trampoline page as a tapped vendor notification with these extras opens it. */
    private static com.brivitro.framework.push.base.LegoPushMessageActivity tap(Application app, String extras) {
        android.content.Intent tap = new android.content.Intent(app, com.brivitro.framework.push.base.LegoPushMessageActivity.class)
                .putExtra("notificationExtras", extras);
        com.brivitro.framework.push.base.LegoPushMessageActivity page =
                org.robolectric.Robolectric.buildActivity(com.brivitro.framework.push.base.LegoPushMessageActivity.class, tap).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void tappedVendorNotificationOpensThroughTheTrampolinePage() {
        Application app = listenAndInit();
        String extras = "{\"msgId\":\"9002\",\"legoChannel\":\"3\",\"type\":\"FEED_BACK\"}";
        com.brivitro.framework.push.base.LegoPushMessageActivity page = tap(app, extras);

        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList("opened " + extras), received);

        // the channel's own callback for the same tap is not handed on again
        NotificationMessage same = new NotificationMessage();
        same.notificationExtras = extras;
        JPushInterface.notificationOpened(app, same);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("opened " + extras), received);
    }

    @Test
    public void aTappedNotificationWithPlainTextExtrasStillReachesTheApp() {
        com.brivitro.framework.push.base.LegoPushMessageActivity page = tap(listenAndInit(), "您有一条新消息");
        // what the channel's own callback for this tap does
        com.brivitro.framework.push.base.filter.PushMessageFilter.onOpenedSkipped();

        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList("opened 您有一条新消息"), received);
    }

    /** One broker connection: answers CONNECT, SUBSCRIBE and PINGREQ, and notes the topics subscribed. */
    private static void serveMqtt(Socket socket, List<String> subscribed) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int type = in.readUnsignedByte() >> 4;
                int length = 0;
                int shift = 0;
                int b;
                do {
                    b = in.readUnsignedByte();
                    length |= (b & 0x7f) << shift;
                    shift += 7;
                } while ((b & 0x80) != 0);
                byte[] body = new byte[length];
                in.readFully(body);
                if (type == 1) {
                    out.write(new byte[]{0x20, 2, 0, 0});
                } else if (type == 8) {
                    subscribed.add(new String(body, 4, ((body[2] & 0xff) << 8) | (body[3] & 0xff), StandardCharsets.UTF_8));
                    out.write(new byte[]{(byte) 0x90, 3, body[0], body[1], 1});
                } else if (type == 12) {
                    out.write(new byte[]{(byte) 0xd0, 0});
                }
            }
        } catch (IOException dropped) {
            // the connection is gone
        }
    }

    @Test
    public void mqttSubscribesAgainAfterTheNetworkDrops() throws Exception {
        List<String> subscribed = new CopyOnWriteArrayList<>();
        List<Socket> connections = new CopyOnWriteArrayList<>();
        ServerSocket broker = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = broker.accept();
                    connections.add(socket);
                    new Thread(() -> serveMqtt(socket, subscribed)).start();
                }
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
        MqttTokenResp token = new Gson().fromJson("{\"ip\":\"127.0.0.1\",\"port\":" + broker.getLocalPort()
                + ",\"clientId\":\"device-0001\",\"userId\":\"31900\",\"token\":\"mqtt-token\"}", MqttTokenResp.class);
        MqttManager.getInstance().connect(token, null);
        assertEquals(Arrays.asList("device-0001"), subscribed);

        connections.get(0).close();
        try {
            waitFor(() -> subscribed.size() == 2);
            assertEquals(Arrays.asList("device-0001", "device-0001"), subscribed);
        } finally {
            MqttManager.getInstance().disconnect();
            broker.close();
        }
    }
}

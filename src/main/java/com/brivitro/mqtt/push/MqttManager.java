package com.brivitro.mqtt.push;

import com.brivitro.framework.push.PushConfig;
import com.brivitro.framework.push.PushLogger;
import com.brivitro.framework.push.PushNotificationMessage;
import com.brivitro.framework.push.base.bean.mqtt.MqttTokenResp;
import com.brivitro.framework.push.listener.PushListener;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * MQTT 长连接：以服务端发的 token 连接，订阅本设备（clientId）的主题，收到的消息作为透传消息交给推送监听
 */
public class MqttManager {

    private static final MqttManager instance = new MqttManager();

    private MqttClient client;

    public static MqttManager getInstance() {
        return instance;
    }

    /**
     * 连接并订阅；成功后以 clientId 作为注册 id 回调
     */
    public synchronized void connect(MqttTokenResp token, RegistrationListener listener) throws MqttException {
        disconnect();
        MqttClient mqttClient = new MqttClient("tcp://" + token.getIp() + ":" + token.getPort(), token.getClientId(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(token.getUserId());
        options.setPassword(token.getToken() == null ? new char[0] : token.getToken().toCharArray());
        options.setAutomaticReconnect(true);
        options.setKeepAliveInterval(60);
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // 自动重连是新会话（clean session），服务端不再保留订阅，重新订阅本设备的主题
                if (reconnect) {
                    try {
                        mqttClient.subscribe(token.getClientId(), 1);
                    } catch (MqttException e) {
                        PushLogger.warn("MqttManager, resubscribe " + e.getMessage());
                    }
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                PushLogger.warn("MqttManager, connection lost " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                PushNotificationMessage msg = new PushNotificationMessage();
                msg.msgId = String.valueOf(message.getId());
                msg.notificationExtras = new String(message.getPayload(), StandardCharsets.UTF_8);
                msg.context = PushConfig.getInstance().getContext();
                PushListener pushListener = PushConfig.getInstance().getListener();
                if (pushListener != null) {
                    pushListener.onPassThroughMessageArrived(msg);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        mqttClient.connect(options);
        mqttClient.subscribe(token.getClientId(), 1);
        client = mqttClient;
        if (listener != null) {
            listener.onRegistrationId(token.getClientId());
        }
    }

    public synchronized void disconnect() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            } catch (MqttException e) {
                PushLogger.warn("MqttManager, disconnect " + e.getMessage());
            }
            client = null;
        }
    }
}

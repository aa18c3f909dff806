package com.brivitro.framework.voip.network;

/**
 * 网络电话网关的配置：应用标识与网关地址。设置 courier.server（系统属性）指向本机的服务时，
 * 网关地址为 &lt;courier.server&gt;/gateway.do/，否则为 {@link LingduApi#GATEWAY_URL}
 */
public class AppConfig {

    public static final String APP_ID = "zto_voip_android";

    public static String getGatewayUrl() {
        String server = System.getProperty("courier.server");
        return server == null || server.isEmpty() ? LingduApi.GATEWAY_URL : server + "/gateway.do/";
    }
}

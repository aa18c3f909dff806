package com.brivitro.ztohand.app;

/**
 * 应用配置：服务器、网关、H5 与钱包地址，以及 H5 桥的命令与回调脚本。
 * <p>
 * Every base URL of the app comes from here. The system property {@code courier.server} (a base
 * URL such as {@code http://127.0.0.1:PORT}) replaces the production hosts; the start command and
 * the tests set it to the courier server stand-in.
 */
public class AppConfig {

    /** The setting that points every base URL at another server. */
    public static final String SERVER_PROPERTY = "courier.server";

    private static final String PRIMARY_HOST = "api-primary.example";
    private static final String SECONDARY_HOST = "api-secondary.example";
    private static final String TERTIARY_HOST = "gateway.example";

    // H5 桥：原生执行的命令
    public static final int CMD_SET_TITLE = 1;
    public static final int CMD_IS_SHOW_SHARE_BTN = 2;
    public static final int CMD_IS_SHOW_NAV_BAR = 3;
    public static final int CMD_NOTIFY_H5_TO_CLOSE_VIEW = 4;
    public static final int CMD_EXEC_TO_PAY = 5;
    public static final int CMD_EXEC_TO_PAY_WITH_STATUS = 6;
    public static final int CMD_LOGOUT = 7;
    public static final int CMD_DOWNLOAD_IMAGE = 8;
    public static final int CMD_SHARE = 9;
    public static final int CMD_TO_NATIVE_PAGE = 10;
    public static final int CMD_TO_WEB_PAGE = 11;
    public static final int CMD_EXEC_PRINT = 12;
    public static final int CMD_ALIPAY_BINDING_ACCOUNT = 13;
    public static final int CMD_WECHAT_BINDING_ACCOUNT = 14;
    public static final int CMD_PERSON_AUTHENTICATION = 15;
    public static final int CMD_CHECK_VERSION = 16;
    public static final int CMD_CONNECT_BLUETOOTH_BARREL = 17;

    // H5 桥：回调 H5 的脚本
    /** 拨号结果回调，参数：电话号码 */
    public static final String JS_PHONE_CALLBACK = "javascript:phoneCallback('%s')";
    /** 停止录音回调，参数：状态(success/failed)、H5 回调函数名 */
    public static final String JS_STOP_RECORD_CALLBACK = "javascript:%2$s('%1$s')";

    private static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /** The server set by {@link #SERVER_PROPERTY}, without a trailing slash; null when none. */
    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static String serverOr(String production) {
        String server = server();
        return server == null ? production : server;
    }

    /** 业务服务器地址（其 /appInterface 为网关表单接口） */
    public String getServerUrl() {
        return serverOr("https://" + PRIMARY_HOST);
    }

    /** 网关表单接口地址 */
    public String getUrl() {
        return getServerUrl() + "/appInterface";
    }

    /** 新版接口的 host，接口名拼在其后 */
    public String getHost() {
        return getServerUrl();
    }

    /** H5 调用的开放网关地址 */
    public String getGatewayUrl() {
        return serverOr("https://" + TERTIARY_HOST) + "/gateway.do";
    }

    /** H5 页面根地址 */
    public String getBaseUrl() {
        return serverOr("https://" + PRIMARY_HOST) + "/h5/";
    }

    /** H5 首页 */
    public String getHomeUrl() {
        return getBaseUrl() + "index.html";
    }

    /** 钱包 H5，已带查询串，调用方以 & 追加参数 */
    public String getWalletUrl() {
        return getBaseUrl() + "wallet/index.html?source=app";
    }

    /** 自家 H5 的三个域名 */
    public String getPrimaryHost() {
        return hostOf(serverOr(PRIMARY_HOST));
    }

    public String getSecondaryHost() {
        return hostOf(serverOr(SECONDARY_HOST));
    }

    public String getTertiaryHost() {
        return hostOf(serverOr(TERTIARY_HOST));
    }

    /** SSO 服务地址：主线路或备用线路 */
    public String getSsoUrl(boolean standby) {
        return serverOr(standby ? "https://sso.example" : "https://connect.example");
    }

    /** 文件（照片）上传服务 */
    public String getFileUrl() {
        return serverOr("https://files.example") + "/";
    }

    /** 微信开放平台 appId 与授权范围 */
    public String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public String getAuthScope() {
        return "snsapi_userinfo";
    }

    /** 推送服务（ZPush）上的应用名与应用 key */
    public String getPushAppName() {
        return "zzt";
    }

    public String getPushAppKey() {
        return "YOUR_ZPUSH_APP_KEY";
    }

    private static String hostOf(String url) {
        return url.replace("https://", "").replace("http://", "");
    }
}

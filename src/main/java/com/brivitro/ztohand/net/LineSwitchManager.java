package com.brivitro.ztohand.net;

import com.brivitro.ztohand.app.AppConfig;

/**
 * 线路管理：记录当前使用主线路还是备用线路（LineSwitchInterceptor 切换线路时设置），给出当前线路的
 * SSO 地址。
 */
public class LineSwitchManager {

    private static final LineSwitchManager instance = new LineSwitchManager();

    private volatile boolean useStandby;

    private LineSwitchManager() {
    }

    public static LineSwitchManager getInstance() {
        return instance;
    }

    public void setUseStandby(boolean useStandby) {
        this.useStandby = useStandby;
    }

    /** 当前线路的 SSO 服务器 */
    public String getSsoServer() {
        return AppConfig.getInstance().getSsoUrl(useStandby);
    }

    /** 当前线路的 SSO 授权地址 */
    public String getLineSsoUrl() {
        return getSsoServer() + "/oauth2/";
    }

    /** 当前线路（非云）的 SSO 授权地址 */
    public String getCurrentUrl() {
        return getLineSsoUrl();
    }
}

package com.brivitro.ztohand.net.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.net.LineSwitchManager;
import com.evrovel.zto.sys.R;

import java.net.InetAddress;
import java.net.URI;

/**
 * 网络诊断：解析网关、备用网关、登录（两条线路）、文件与静态资源服务器的地址并逐行显示。
 */
public class NetTestingActivity extends ZZTActivity {

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public int getContentViewId() {
        return R.layout.activity_net_testing;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.setting_nettest_title);
        AppConfig config = AppConfig.getInstance();
        resolve(host(config.getServerUrl()), new NetTestingActivity$2(this));
        resolve(host("https://" + config.getSecondaryHost()), new NetTestingActivity$3(this));
        resolve(host(config.getSsoUrl(false)), new NetTestingActivity$4(this));
        resolve(host(LineSwitchManager.getInstance().getSsoServer()), new NetTestingActivity$5(this));
        resolve(host(config.getFileUrl()), new NetTestingActivity$6(this));
        resolve(host(config.getBaseUrl()), new NetTestingActivity$7(this));
    }

    private static String host(String url) {
        String host = URI.create(url).getHost();
        return host == null ? url : host;
    }

    /**
     * 在后台解析，结果（或失败原因）回到主线程
     */
    private void resolve(final String host, final NetTestCallback.IpCallback callback) {
        new Thread(() -> {
            String ip;
            try {
                ip = InetAddress.getByName(host).getHostAddress();
            } catch (Exception e) {
                ip = getString(R.string.net_testing_unresolved) + " (" + host + ")";
            }
            final String result = ip;
            main.post(() -> {
                if (!isFinishing()) {
                    callback.onIpReceived(result);
                }
            });
        }, "net-testing").start();
    }
}

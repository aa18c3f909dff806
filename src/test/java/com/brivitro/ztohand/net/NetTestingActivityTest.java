package com.brivitro.ztohand.net;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brivitro.ztohand.net.test.NetTestingActivity;
import com.evrovel.zto.sys.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.CourierServer;

/**
 * Network diagnosis resolves every server the app talks to; with the setting pointing at the
 * server stand-in, all of them are this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTestingActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Test
    public void everyLineShowsTheAddressOfItsServer() throws Exception {
        NetTestingActivity activity = Robolectric.buildActivity(NetTestingActivity.class).setup().get();
        int[] lines = {R.id.tv_gateway_ip, R.id.tv_gateway2_ip, R.id.tv_connect_ip, R.id.tvSsoZtoIp, R.id.tvLibsZtoCn, R.id.tvStaticIp};
        String[] labels = {"网关：", "备用网关：", "连接IP：", "登录服务器：", "资源服务器：", "静态资源："};
        // each line is resolved on its own thread: wait until every one has its answer
        long until = System.currentTimeMillis() + 30000;
        while (!allShown(activity, lines) && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < lines.length; i++) {
            assertEquals(labels[i] + "127.0.0.1", ((TextView) activity.findViewById(lines[i])).getText().toString());
        }
    }

    private static boolean allShown(NetTestingActivity activity, int[] lines) {
        for (int line : lines) {
            if (((TextView) activity.findViewById(line)).length() == 0) {
                return false;
            }
        }
        return true;
    }
}

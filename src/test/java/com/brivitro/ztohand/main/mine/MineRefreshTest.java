package com.brivitro.ztohand.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.main.MainActivity;
import com.evrovel.zto.sys.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.CourierServer;

/** Pulling the mine tab down refreshes the courier from the server (INFO_USER); then the spinner stops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the list under the header has room to be pulled
public class MineRefreshTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    /** The user store, the settings and the managers are static: nothing of this test's stays. */
    @After
    public void forget() {
        DeliveryTestSupport.awaitAnswers();
        DBManager.close();
        ManagerContainer.clear();
        ShareManager.getInstance().clear();
        com.brivitro.zto_hand_data_center.sp.ShareManager.getInstance().clear();
    }

    /** Logged in through the account module, as the login screen does. */
    @Before
    public void loggedIn() {
        forget();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Map<String, Object> params = new HashMap<>();
        params.put("openId", "open-0001");
        params.put("token", "token-0001");
        params.put("refreshToken", "");
        final boolean[] done = {false};
        ZBus.asyncCallData(null, "zaccount/async/queryUserInfoFromBaoHe", new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }

            @Override
            public void onFail(int errorCode, String msg) {
                throw new AssertionError(msg);
            }
        }, params);
        DeliveryTestSupport.waitFor(() -> done[0]);
    }

    @Test
    public void pullingTheTabDownRefreshesItAndTheSpinnerStops() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        DeliveryTestSupport.waitFor(() -> main.findViewById(R.id.Mine_ListView) != null
                && ((View) main.findViewById(R.id.Mine_ListView).getParent()).getHeight() > 0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.Mine_ListView).getParent();
        DeliveryTestSupport.awaitAnswers(); // the tab's first load
        int[] at = new int[2];
        swipe.getLocationInWindow(at);
        float x = at[0] + swipe.getWidth() / 2f;
        float y = at[1] + 20;
        long now = SystemClock.uptimeMillis();
        View root = swipe.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x, y + 400, 0));
        assertTrue(swipe.isRefreshing());
        // the spinner's start is a view animation, which ends only in a drawn frame (the host draws
        // none): the layout then tells its listener, as here
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        DeliveryTestSupport.waitFor(() -> !swipe.isRefreshing());
        assertEquals("张三", ((TextView) main.findViewById(R.id.Mine_Header_Name_TextView)).getText().toString());
    }
}

package com.brivitro.ztohand.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.ztohand.guide.StartAdvertisingActivity;
import com.brivitro.ztohand.web.AnswerActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.CourierServer;

/**
 * MainActivity for a logged-in courier: the tab bar, the home ad from the server (and the start ad
 * kept for the next start), and the daily-answer reminder whose "去答题" opens the answer page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    /** The user store, the settings and the managers are static: nothing of another test's (or this one's) stays. */
    @After
    public void forget() {
        DBManager.close();
        ManagerContainer.clear();
        ShareManager.getInstance().clear();
        com.brivitro.zto_hand_data_center.sp.ShareManager.getInstance().clear();
    }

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
        for (long until = System.currentTimeMillis() + 30000; !done[0] && System.currentTimeMillis() < until; ) {
            settle(1);
        }
        assertTrue(done[0]);
    }

    private static void settle(int steps) {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View answerButton(MainActivity main) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View go = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), main.getString(R.string.main_go_answer)) : null;
            if (go != null) {
                return go;
            }
        }
        return null;
    }

    @Test
    public void tabsAdsAndTheDailyAnswer() {
        ShareManager.getInstance().putString(ShareManager.KEY_DAILY_ANSWER_DATE, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        settle(20);

        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        main.findViewById(R.id.tab_customer).performClick();
        settle(2);
        androidx.fragment.app.Fragment customer = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals(MainActivity.WEB_TAB, customer.getClass().getName());
        assertTrue(customer.getArguments().getString("_url").endsWith("customer/index.html"));
        main.findViewById(R.id.tab_mine).performClick();
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());
        assertFalse(main.findViewById(R.id.tab_home).isSelected());
        main.updateTaskBadge(120);
        assertEquals("99+", ((TextView) main.findViewById(R.id.tv_task_badge)).getText().toString());

        for (int i = 0; i < 200 && !(main.isAdShowing() && answerButton(main) != null
                && ShareManager.getInstance().getString(StartAdvertisingActivity.KEY_START_AD).contains("start.png")); i++) {
            settle(1);
        }
        assertTrue("home ad shown", main.isAdShowing());
        assertTrue("start ad kept for the next start",
                ShareManager.getInstance().getString(StartAdvertisingActivity.KEY_START_AD).contains("start.png"));

        View go = answerButton(main);
        assertNotNull("daily answer reminder", go);
        go.performClick();
        settle(2);
        Intent answer = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(answer.getStringExtra("url").endsWith("answer/index.html"));
    }
}

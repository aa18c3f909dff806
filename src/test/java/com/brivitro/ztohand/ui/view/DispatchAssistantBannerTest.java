package com.brivitro.ztohand.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.ui.widget.marqueeview.DensityUtil;
import com.brivitro.ztohand.web.WebUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * The dispatch-assistant banner: "了解详情>>" opens the assistant's page; the close icon hides the
 * banner for the rest of the day, also for banners created later that day.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchAssistantBannerTest {

    @Before
    public void logIn() {
        User user = new User();
        user.setEmpCode("02100.001");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == User.class ? user : null));
    }

    @After
    public void logOut() {
        ManagerContainer.clear();
    }

    private static DispatchAssistantBanner laidOut(Activity activity) {
        DispatchAssistantBanner banner = new DispatchAssistantBanner(activity);
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, banner.getMeasuredWidth(), banner.getMeasuredHeight());
        return banner;
    }

    private static void press(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 60, 0));
    }

    @Test
    public void detailOpensThePageAndCloseHidesForTheDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareManager.getInstance().putString("KEY_CN_AI_CALL_PROMPT", "");
        DispatchAssistantBanner banner = laidOut(activity);

        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.dpToPx(activity, 13.0f));
        Rect prompt = new Rect();
        paint.getTextBounds("诚邀免费体验<智能派送助理>。", 0, "诚邀免费体验<智能派送助理>。".length(), prompt);
        // the link starts 10px after the prompt
        press(banner, prompt.width() + 10);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrls.INTELLIGENT_DISPATCH, page.getStringExtra("url"));

        press(banner, 1079);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("dismissed today: a new banner takes no room", 0, laidOut(activity).getMeasuredHeight());
    }
}

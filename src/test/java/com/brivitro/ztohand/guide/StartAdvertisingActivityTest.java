package com.brivitro.ztohand.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivitro.base.utils.ShareManager;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start ad: shown only when a start ad is cached, counting down "跳过 N", then opening the
 * screen it stood in front of.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAdvertisingActivityTest {

    private static Intent target(Activity from) {
        return new Intent(from, Activity.class).putExtra("marker", "next");
    }

    @Test
    public void withoutACachedAdTheTargetOpensDirectly() {
        ShareManager.getInstance().putString(StartAdvertisingActivity.KEY_START_AD, "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StartAdvertisingActivity.start(target(from), from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals("next", next.getStringExtra("marker"));
    }

    @Test
    public void theAdCountsDownAndThenOpensTheTarget() {
        ShareManager.getInstance().putString(StartAdvertisingActivity.KEY_START_AD,
                "{\"location\":\"START\",\"url\":\"http://127.0.0.1:1/ad.png\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StartAdvertisingActivity.start(target(from), from);
        Intent adIntent = shadowOf(from).getNextStartedActivity();
        assertEquals(StartAdvertisingActivity.class.getName(), adIntent.getComponent().getClassName());

        ActivityController<StartAdvertisingActivity> controller = Robolectric.buildActivity(StartAdvertisingActivity.class, adIntent).setup();
        StartAdvertisingActivity ad = controller.get();
        TextView countDown = ad.findViewById(R.id.tv_count_down);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("跳过 3", countDown.getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("跳过 2", countDown.getText().toString());
        assertNull(shadowOf(ad).getNextStartedActivity());

        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(ad.isFinishing());
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals("next", next.getStringExtra("marker"));
    }

    @Test
    public void skipOpensTheTargetOnce() {
        ShareManager.getInstance().putString(StartAdvertisingActivity.KEY_START_AD, "{\"url\":\"http://127.0.0.1:1/ad.png\"}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        StartAdvertisingActivity.start(target(from), from);
        StartAdvertisingActivity ad = Robolectric.buildActivity(StartAdvertisingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ad.findViewById(R.id.tv_count_down).performClick();
        assertTrue(ad.isFinishing());
        assertEquals("next", shadowOf(ad).getNextStartedActivity().getStringExtra("marker"));
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }
}

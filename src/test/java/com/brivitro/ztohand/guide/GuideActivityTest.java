package com.brivitro.ztohand.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.splash.SplashActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide: the start button shows on the last page only; it records the guide version (so the
 * splash does not show the guide again) and goes back to the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @After
    public void forget() {
        ShareManager.getInstance().clear();
    }

    @Test
    public void theLastPageStartsTheApp() {
        ShareManager.getInstance().putString("guide_version", "");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        View start = guide.findViewById(R.id.btn_guide_start);
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        assertEquals(GuideActivity.GUIDE_VERSION, ShareManager.getInstance().getString("guide_version"));
        assertTrue(guide.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.brivitro.ztohand.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.main.home.bean.HomeItemBean;
import com.brivitro.ztohand.main.home.bean.MainPageConfigBean;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Sorting the common functions: the config's functions around the split line, saved in that order. */
@RunWith(RobolectricTestRunner.class)
public class HomeComFunSortActivityTest {

    private static MainPageConfigBean config(int splitNum, String... names) {
        List<HomeItemBean> funs = new ArrayList<>();
        for (String name : names) {
            HomeItemBean item = new HomeItemBean();
            item.setModuleName(name);
            funs.add(item);
        }
        MainPageConfigBean config = new MainPageConfigBean();
        config.setIndex(new HashMap<>());
        config.getIndex().put(MainPageConfigBean.INDEX_KEY_COMMON_FUN, funs);
        config.setIndexCommonSplitNum(splitNum);
        return config;
    }

    private static HomeComFunSortActivity open(MainPageConfigBean config) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeComFunSortActivity.start(home, config);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(HomeComFunSortActivity.class, intent).setup().get();
    }

    private static String rows(HomeComFunSortActivity page) {
        RecyclerView list = page.findViewById(R.id.rvReFunSort);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.tvFunName)).getText().toString();
            text.append(name.isEmpty() ? "|" : name + " ");
        }
        return text.toString().trim();
    }

    /** A finger on row "from", the drag started (as a long press does), moved onto row "to" and lifted. */
    private static void drag(HomeComFunSortActivity page, int from, int to) {
        RecyclerView list = page.findViewById(R.id.rvReFunSort);
        View a = list.getChildAt(from);
        View b = list.getChildAt(to);
        float x = a.getX() + a.getWidth() / 2f;
        float y = a.getY() + a.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ((ItemTouchHelper) list.getItemDecorationAt(0)).startDrag(list.getChildViewHolder(a));
        // a little past the target's centre, so the dragged item covers it
        float tx = b.getX() + b.getWidth() / 4f;
        float ty = b.getY() + b.getHeight() / 4f;
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE,
                    x + (tx - x) * step / 10, y + (ty - y) * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, tx, ty, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void showsTheFunctionsAroundTheSplitAndSavesThem() {
        HomeComFunSortActivity page = open(config(2, "揽件", "派件", "签收", "问题件"));
        assertEquals("|揽件 派件 |签收 问题件", rows(page));

        // "问题件" dragged onto "揽件": the two change places, the line stays after two functions
        drag(page, 5, 1);
        assertEquals("|问题件 派件 |签收 揽件", rows(page));

        View ok = page.findViewById(R.id.tvOk);
        assertTrue(ok.getWidth() > 0 && ok.getHeight() > 0);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        MainPageConfigBean saved = JsonUtil.fromJson(ShareManager.getInstance().getString(HomeComFunSortPresenter.KEY_MAIN_PAGE_CONFIG), MainPageConfigBean.class);
        assertEquals(2, saved.getIndexCommonSplitNum());
        List<HomeItemBean> funs = saved.getIndex().get(MainPageConfigBean.INDEX_KEY_COMMON_FUN);
        assertEquals("问题件", funs.get(0).getModuleName());
        assertEquals("揽件", funs.get(3).getModuleName());
        assertEquals(3, funs.get(3).getSortCode());

        // a split past the end puts the line after the last function
        assertEquals("|揽件 派件 |", rows(open(config(5, "揽件", "派件"))));
    }

    @Test
    public void anEmptyEntryInTheConfigIsSkippedAndTheLineStaysAfterTheLastFunction() {
        MainPageConfigBean config = config(3, "揽件", "派件");
        config.getIndex().get(MainPageConfigBean.INDEX_KEY_COMMON_FUN).add(1, null);
        assertEquals("|揽件 派件 |", rows(open(config)));
    }
}

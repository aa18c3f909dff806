package com.brivitro.ztohand.delivery.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.intelligentcall.IntelligentCallSceneSelectFragment;
import com.brivitro.ztohand.delivery.task.intelligentcall.IntelligentCallTabFragment;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The AI call: the scene choice (the holiday scene only on a holiday) opens the call tabs, whose
 * page calls the chosen bills with a common address the courier picks (MESSAGE_INTELLIGENT_CALL).
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentCallTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    private static void tap(View view) {
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static DeliveryTaskBean task(String billCode) {
        DeliveryTaskBean task = new DeliveryTaskBean();
        task.setBillCode(billCode);
        task.setConsigneeMobile("13900000001");
        return task;
    }

    @Test
    public void theChosenBillsAreCalledWithACommonAddress() {
        List<DeliveryTaskBean> tasks = new ArrayList<>();
        tasks.add(task("751000000001"));
        tasks.add(task("751000000002"));
        IntelligentCallSceneSelectFragment.newInstance(tasks).show(host.getSupportFragmentManager(), "scene");
        DeliveryTestSupport.awaitAnswers();
        DialogFragment scene = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("scene");
        View sceneView = scene.getDialog().getWindow().getDecorView();
        assertEquals("呼叫2单", ((TextView) sceneView.findViewById(R.id.tvConfirm)).getText().toString());
        // not a holiday (the server says "0"): the holiday scene is refused and the choice stays
        tap(sceneView.findViewById(R.id.layoutHoliday));
        assertEquals("仅节假日可用", ShadowToast.getTextOfLatestToast());
        tap(sceneView.findViewById(R.id.layoutPoint));
        DeliveryTestSupport.awaitAnswers();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("scene"));
        IntelligentCallTabFragment tab = (IntelligentCallTabFragment) host.getSupportFragmentManager()
                .findFragmentByTag(IntelligentCallTabFragment.class.getSimpleName());
        View tabView = tab.getDialog().getWindow().getDecorView();
        tap(tabView.findViewById(R.id.tvHoliday));
        assertEquals("仅节假日可用", ShadowToast.getTextOfLatestToast());

        // no address yet: the page asks for one
        tap(tabView.findViewById(R.id.tvCall));
        assertEquals("请选择告诉收件人的地址", ShadowToast.getTextOfLatestToast());
        tap(tabView.findViewById(R.id.tvWords));
        DeliveryTestSupport.awaitAnswers();
        Fragment page = tab.getChildFragmentManager().findFragmentById(R.id.layoutContent);
        DialogFragment words = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("intelli_words");
        RecyclerView list = words.getDialog().findViewById(R.id.rvIntelliAddress);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, list.getAdapter().getItemCount());
        tap(list.getChildAt(1));
        assertEquals("放快递柜", ((TextView) tabView.findViewById(R.id.tvWords)).getText().toString());

        tap(tabView.findViewById(R.id.tvCall));
        DeliveryTestSupport.awaitAnswers();
        assertEquals("已提交2票外呼", ShadowToast.getTextOfLatestToast());
        assertEquals("放快递柜", tasks.get(1).getHolidayCallAddress());
        assertNull(host.getSupportFragmentManager().findFragmentByTag(IntelligentCallTabFragment.class.getSimpleName()));
    }
}

package com.brivitro.ztohand.delivery.problemparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeEntity;
import com.brivitro.ztohand.delivery.problemparts.problemreason.ProblemReasonFillActivity;
import com.brivitro.ztohand.delivery.problemparts.problemreason.ProblemReasonSelectActivity;
import com.evrovel.zto.sys.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A reason with a template ("...(正确的详细地址)") is filled in before it goes back to the
 * registration: the bracket becomes an input box, and for the reasons the config names the
 * province-city-area must be chosen too; the filled text keeps the template's brackets.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemReasonFillTest {

    private ActivityController<ProblemReasonSelectActivity> select;
    private ActivityController<ProblemReasonFillActivity> fill;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        AtomicInteger changes = new AtomicInteger();
        ClientConfig.getInstance().addChangeListener(changes::incrementAndGet);
        ClientConfig.getInstance().register();
        DeliveryTestSupport.waitFor(() -> changes.get() > 0);
    }

    @After
    public void tearDown() {
        if (fill != null) {
            fill.pause().stop().destroy();
        }
        if (select != null) {
            select.pause().stop().destroy();
        }
        DeliveryTestSupport.logout();
    }

    @Test
    public void aTemplateReasonIsFilledWithItsRegion() {
        ProblemTypeEntity type = new ProblemTypeEntity();
        type.setProblemCode("02");
        type.setProblemName("地址错误");
        type.setProblemType("1");
        ProblemTypeAndReasonEntity chosen = new ProblemTypeAndReasonEntity();
        chosen.setTypeEntity(type);
        Intent start = new Intent().putExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY, chosen);
        select = Robolectric.buildActivity(ProblemReasonSelectActivity.class, start).setup().visible();
        RecyclerView reasons = select.get().findViewById(R.id.rvProblemReason);
        DeliveryTestSupport.waitFor(() -> reasons.getAdapter().getItemCount() == 3);
        reasons.scrollToPosition(2);
        reasons.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent open = shadowOf(select.get()).getNextStartedActivityForResult().intent;
        assertEquals(ProblemReasonFillActivity.class.getName(), open.getComponent().getClassName());
        fill = Robolectric.buildActivity(ProblemReasonFillActivity.class, open).setup();
        ProblemReasonFillActivity screen = fill.get();
        LinearLayout rows = screen.findViewById(R.id.llReason);
        assertEquals(2, rows.getChildCount());
        assertEquals("地址错误，改派到", ((TextView) rows.getChildAt(0)).getText().toString());
        EditText box = screen.findViewById(R.id.edtReasonFill);
        assertEquals("正确的详细地址", box.getHint().toString());
        TextView ok = screen.findViewById(R.id.tvOk);

        box.setText("文三路100号");
        assertFalse("the region of this reason must be chosen too", ok.isEnabled());
        screen.findViewById(R.id.tvLocation).performClick();
        ShadowLooper.idleMainLooper();
        Intent selector = shadowOf(screen).getNextStartedActivityForResult().intent;
        SelectAddressResult region = new SelectAddressResult();
        region.setProvince("浙江省");
        region.setCity("杭州市");
        region.setArea("西湖区");
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra(RouterUtil.EXTRA_RESULT, region));
        ShadowLooper.idleMainLooper();
        assertTrue(ok.isEnabled());

        ok.performClick();
        assertTrue(screen.isFinishing());
        Intent filled = shadowOf(screen).getResultIntent();
        assertEquals("地址错误，改派到(浙江省杭州市西湖区文三路100号)", filled.getStringExtra(ProblemReasonFillActivity.reasonKey));

        shadowOf(select.get()).receiveResult(open, Activity.RESULT_OK, filled);
        ProblemTypeAndReasonEntity back = (ProblemTypeAndReasonEntity) shadowOf(select.get()).getResultIntent()
                .getSerializableExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY);
        assertEquals("地址错误，改派到(浙江省杭州市西湖区文三路100号)", back.getReason());
        assertEquals("0203", back.getProblemReasonId());
    }
}

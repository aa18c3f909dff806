package com.brivitro.ztohand.delivery.problemparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.problemparts.problemreason.SelfDeliveryAddressLilstActivity;
import com.brivitro.ztohand.delivery.problemparts.problemreason.SelfDeliveryFillFragment;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The self-pickup reason's form: the courier's default pickup address fills the template's brackets,
 * another saved address can be chosen, a time range picked; a changed address is saved first.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfDeliveryFillTest {

    private static final String REASON = "自提点(详细地址)营业时间(几点到几点)联系方式(电话)请尽快来取";

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    private static void tap(View view) {
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReasonIsFilledFromASavedAddress() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        SelfDeliveryFillFragment form = SelfDeliveryFillFragment.newInstance(SelfDeliveryFillFragment.PAGE_TYPE_FILL, REASON, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        DeliveryTestSupport.awaitAnswers();
        EditText address = host.findViewById(R.id.etAddress);
        TextView ok = host.findViewById(R.id.tvOk);
        assertEquals("华新镇新府路12号", address.getText().toString());
        assertEquals("营业时间", ((TextView) host.findViewById(R.id.tvTimeHit)).getText().toString());
        // an empty address cannot be confirmed
        address.setText("");
        assertFalse(ok.isEnabled());

        // choose the saved address again from the list
        tap(host.findViewById(R.id.tvToSelect));
        Intent toList = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(REASON, toList.getStringExtra(SelfDeliveryAddressLilstActivity.EXTRA_REASON));
        Activity list = Robolectric.buildActivity(SelfDeliveryAddressLilstActivity.class, toList).setup().visible().get();
        DeliveryTestSupport.awaitAnswers();
        RecyclerView rows = list.findViewById(R.id.rvSelfDeliveryAddress);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        tap(rows.getChildAt(0));
        form.onActivityResult(SelfDeliveryFillFragment.REQUEST_SELECT_ADDRESS, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("华新镇新府路12号", address.getText().toString());

        // the picker opens on the saved range; a changed contact is saved before the reason goes back
        tap(host.findViewById(R.id.tvTime));
        PopupWindow times = shadowOf(host.getApplication()).getLatestPopupWindow();
        times.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("09:00 - 21:00", ((TextView) host.findViewById(R.id.tvTime)).getText().toString());
        ((EditText) host.findViewById(R.id.etPhone)).setText("13900000009");
        tap(ok);
        DeliveryTestSupport.awaitAnswers();
        assertTrue(host.isFinishing());
        assertEquals("自提点(华新镇新府路12号)营业时间(09:00 - 21:00)联系方式(13900000009)请尽快来取",
                shadowOf(host).getResultIntent().getStringExtra(SelfDeliveryFillFragment.KEY_REASON));
    }

    @Test
    public void aReasonEndingInABracketGetsNoTrailingText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        SelfDeliveryFillFragment form = SelfDeliveryFillFragment.newInstance(SelfDeliveryFillFragment.PAGE_TYPE_FILL, "自提点(详细地址)营业时间(几点到几点)联系方式(电话)", null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        DeliveryTestSupport.awaitAnswers();
        String contact = ((EditText) host.findViewById(R.id.etPhone)).getText().toString();
        tap(host.findViewById(R.id.tvOk));
        DeliveryTestSupport.awaitAnswers();
        assertEquals("自提点(华新镇新府路12号)营业时间(09:00 - 21:00)联系方式(" + contact + ")",
                shadowOf(host).getResultIntent().getStringExtra(SelfDeliveryFillFragment.KEY_REASON));
    }
}

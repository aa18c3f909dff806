package com.brivitro.ztohand.pdahandinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Problem registration by PDA hand input (the register screen's scan-gun entry, action 8): each
 * new bill code typed is handed to the register screen (event 1200); a repeat is not, and a code
 * that is no bill is refused. An eBay pickup (action 9) the server refuses stays on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PdaHandInputTest {

    private final List<Object> handedOver = new ArrayList<>();
    private ActivityController<PDAHandInputActivity> controller;

    @Subscribe
    public void onEvent(Event event) {
        if (event.getCode() == 1200) {
            handedOver.addAll((List<?>) event.getData());
        }
    }

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        EventBusUtil.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtil.unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DeliveryTestSupport.logout();
    }

    private static void type(EditText input, String code) {
        input.setText(code);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typedBillsGoToTheRegisterScreen() {
        Activity register = Robolectric.buildActivity(Activity.class).setup().get();
        PDAHandInputActivity.start(register, new Bundle(), PDAHandInputActivity.ACTION_TYPE_8);
        Intent intent = shadowOf(register).getNextStartedActivity();
        controller = Robolectric.buildActivity(PDAHandInputActivity.class, intent).setup();
        EditText input = controller.get().findViewById(R.id.edt_billCode);

        type(input, "751000000013");
        type(input, "751000000013");
        type(input, "751000000014");
        assertEquals(Arrays.asList("751000000013", "751000000014"), handedOver);
        assertEquals("", input.getText().toString());

        type(input, "12AB");
        assertEquals(2, handedOver.size());
        assertEquals(controller.get().getString(R.string.error_waybill_not), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEbayPickupTheServerRefusesStaysToBeUploaded() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PDAHandInputActivity.startWithHint(caller, new Bundle(), false, null, PDAHandInputActivity.ACTION_TYPE_9);
        controller = Robolectric.buildActivity(PDAHandInputActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        EditText input = controller.get().findViewById(R.id.edt_billCode);
        type(input, "751000000013");
        type(input, "EB12");
        shadowOf(controller.get()).clickMenuItem(com.brivitro.voip.R.id.finish);
        DeliveryTestSupport.awaitAnswers();

        assertEquals("已上传1票，EB12单号不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().isFinishing());
    }
}

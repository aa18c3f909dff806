package com.brivitro.ztohand.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import android.content.Intent;
import android.widget.TextView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.router.RouterConfig;
import com.brivitro.ztohand.setting.setprinttemple.SetPrintTemplateActivity;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Choosing the print template the way the print screens ask for it, and which template a bill
 * prints with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class PrintTempleSettingTest {

    @Before
    public void nobodyLoggedInNoTemplateChosen() {
        GatewayConnection.connect();
        PrintTempleSetting.saveTemplateType(PrintTempleSetting.TEMPLATE_NONE);
    }

    @After
    public void forget() {
        GatewayConnection.disconnect();
    }

    @Test
    public void templateIsChosenOnTheSettingsRoute() {
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), RouterConfig.ACTIVITY_PRINT_TEMPLATE);
        Activity activity = Robolectric.buildActivity(SetPrintTemplateActivity.class, intent).setup().get();
        TextView current = activity.findViewById(R.id.tvPrintTemplate);
        assertEquals("未选择", current.getText().toString());
        assertTrue(PrintTempleSetting.needSelectTemple());

        current.performClick();
        Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);

        assertEquals("二联单", current.getText().toString());
        assertFalse(PrintTempleSetting.needSelectTemple());
        assertEquals(2, PrintTempleSetting.getTemplateType());
    }

    @Test
    public void firstPrintAsksForATemplateThenPrintsWithTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] printed = new boolean[1];
        PrintTempleSetting.showSelectDialog(activity, () -> printed[0] = true);
        Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        assertTrue(printed[0]);
        assertEquals(1, PrintTempleSetting.getTemplateType());
    }

    @Test
    public void cancellingLeavesTheTemplateUnchosenAndRunsTheCancelPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] cancelled = new boolean[1];
        PrintTempleSetting.show(activity, () -> { }, () -> cancelled[0] = true);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertTrue(PrintTempleSetting.needSelectTemple());
    }

    @Test
    public void aPrintedBillKeepsTheTemplateItWasPrintedWith() {
        PrintTempleSetting.saveTemplateType(1);
        PrintTempleSetting.saveBillCodes(Arrays.asList("7300000000001"));
        PrintTempleSetting.saveTemplateType(5);
        assertEquals(1, PrintTempleSetting.getTemplateType("7300000000001"));
        assertEquals(5, PrintTempleSetting.getPrintOnePageType("7300000000009"));
    }
}

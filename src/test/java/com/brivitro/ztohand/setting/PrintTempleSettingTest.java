package com.brivitro.ztohand.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    public void firstPrintAsksForATemplateThenPrintsWithTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PrintTempleSetting.needSelectTemple());
        boolean[] printed = new boolean[1];
        PrintTempleSetting.showSelectDialog(activity, () -> printed[0] = true);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Shadows.shadowOf(dialog).clickOnItem(1);

        assertTrue(printed[0]);
        assertFalse(PrintTempleSetting.needSelectTemple());
        assertEquals(2, PrintTempleSetting.getTemplateType());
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

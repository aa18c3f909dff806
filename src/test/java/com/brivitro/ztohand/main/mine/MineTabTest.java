package com.brivitro.ztohand.main.mine;

import static com.milavan.sdk.SdkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitro.ztohand.asset.wallet.MyWalletActivity;
import com.brivitro.ztohand.asset.wallet.bill.BillActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.main.mine.personal.PersonalInfoActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.setting.SettingActivity;
import com.brivitro.ztohand.setting.convenient.manager.ConvenientModeManager;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The mine tab shows the courier on duty and the amounts of the wallet and the deposit account, and
 * opens the wallet; the wallet's outgoing total opens
 * the outgoing bills, which come from the server. 设置's 便捷模式 switch brings the floating entry to
 * the screens shown after it and takes it away again.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private com.brivitro.zto_hand_data_center.db.User courier;

    @Before
    public void login() {
        courier = DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        ConvenientModeManager.setActive(false);
        DeliveryTestSupport.logout();
    }

    @Test
    public void mineTabOpensTheWalletAndItsBills() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        DeliveryTestSupport.waitFor(() -> main.findViewById(R.id.Mine_Header_Name_TextView) != null
                && "张三".contentEquals(((TextView) main.findViewById(R.id.Mine_Header_Name_TextView)).getText()));
        // the courier's amounts from the server: the wallet's balance and the deposit account's
        TextView purse = main.findViewById(R.id.Mine_Assets_PurseAmount_TextView);
        TextView advance = main.findViewById(R.id.Mine_Assets_AdvanceAmount_TextView);
        DeliveryTestSupport.waitFor(() -> !purse.getText().toString().startsWith("--") || !advance.getText().toString().startsWith("--"));
        // the longer amount is shown at once and fitted to its box when drawn, then the other follows in that size
        for (TextView amount : new TextView[]{purse, advance}) {
            amount.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(amount.getWidth(), amount.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertTrue(purse.getText().toString(), purse.getText().toString().matches("\\d+\\.\\d{2}元"));
        assertEquals("200.00元", advance.getText().toString());

        main.findViewById(R.id.Mine_Assets_Purse_LinearLayout).performClick();
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), wallet.getComponent().getClassName());
        MyWalletActivity walletPage = Robolectric.buildActivity(MyWalletActivity.class, wallet).setup().get();
        TextView balance = walletPage.findViewById(R.id.tv_wallet_balance);
        // (the withdraw tests of this JVM may have spent part of the seeded 128.50)
        DeliveryTestSupport.waitFor(() -> balance.getText().toString().matches("\\d+\\.\\d{2}"));

        walletPage.findViewById(R.id.tv_wallet_out).performClick();
        Intent bills = shadowOf(walletPage).getNextStartedActivity();
        assertEquals(1, bills.getIntExtra(BillActivity.EXTRA_LOOK_RECORD_INDEX, -1));
        BillActivity billPage = Robolectric.buildActivity(BillActivity.class, bills).setup().get();
        ListView list = billPage.findViewById(R.id.lv_bill);
        DeliveryTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("171.50"));
    }

    @Test
    public void theRealPersonRowAsksTheDaysLeftThenPrompts() {
        courier.setVerifyStatus(100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        DeliveryTestSupport.waitFor(() -> main.findViewById(R.id.Mine_Header_LinearLayout) != null
                && main.findViewById(R.id.Mine_Header_LinearLayout).isShown() && main.findViewById(R.id.Mine_Header_LinearLayout).getHeight() > 0);
        View header = main.findViewById(R.id.Mine_Header_LinearLayout);
        header.performClick();
        Intent personal = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), personal.getComponent().getClassName());
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, personal).setup().get();
        View realPerson = page.findViewById(R.id.item_personalInfo_authentication_LinearLayout);
        assertTrue(realPerson.isShown() && realPerson.getHeight() > 0);
        realPerson.performClick();
        // REAL_PERSON_REMAINDAY answers, then the prompt of a courier not yet verified (100) shows
        DeliveryTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The floating window's quick entry where it shows with a size, or null. */
    private static View floatingEntry() {
        shadowOf(Looper.getMainLooper()).idle(); // the window lays out
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            View entry = window.findViewById(R.id.ivTwoHour);
            if (entry != null && entry.isShown() && entry.getWidth() > 0) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void theConvenientSwitchInSettingsBringsTheFloatingEntryAndTakesItAway() {
        ShadowSettings.setCanDrawOverlays(true); // the courier lets the app draw over other apps
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible();
        tap(main.get().findViewById(R.id.tab_mine));
        assertNull(floatingEntry());
        for (boolean on : new boolean[]{true, false, true}) {
            View settingText = null;
            for (androidx.fragment.app.Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineFragment) {
                    settingText = ((MineFragment) fragment).getRightTextView();
                }
            }
            tap(settingText);
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
            main.pause();
            ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, started).setup().visible();
            ListView list = settings.get().findViewById(R.id.item_listview);
            CompoundButton toggle = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) list.getChildAt(i);
                if ("便捷模式".contentEquals(((TextView) row.findViewById(R.id.tv_setting_title)).getText())) {
                    toggle = row.findViewById(R.id.sw_setting);
                }
            }
            assertEquals(!on, toggle.isChecked());
            tap(toggle);
            assertEquals(on, toggle.isChecked());
            // back to 我的: the floating entry follows the switch
            settings.get().onBackPressed();
            settings.pause();
            main.resume();
            settings.stop().destroy();
            assertEquals(on, floatingEntry() != null);
        }
        // the entry opens the two-hour pickup tasks
        tap(floatingEntry());
        Intent tasks = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewPickupTaskActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals(NewPickupTaskActivity.tabIndex(NewPickupTaskActivity.TAB_TWO_HOUR), tasks.getIntExtra("tab", -1));
    }
}

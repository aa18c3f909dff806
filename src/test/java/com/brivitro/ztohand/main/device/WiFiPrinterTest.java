package com.brivitro.ztohand.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.main.device.bean.PrintEntity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Wi-Fi cloud printer: its detail page opened by its route (/device/wifiprint_detail) shows the
 * registration passed under "data"; the add page binds the printer under the name typed in
 * BindFragment (the server refuses a printer without a device id).
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiPrinterTest {

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    private static PrintEntity printer(String id, int type) {
        PrintEntity entity = new PrintEntity();
        entity.setePrintDeviceId(id);
        entity.setePrintDeviceTag("前台");
        entity.setePrintStatus(1);
        entity.setePrintType(type);
        entity.setEmpCode(DeliveryTestSupport.EMP_CODE);
        entity.setStoreCode("02100");
        entity.setWifiName("site-wifi");
        return entity;
    }

    @Test
    public void detailRouteShowsTheRegistration() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/device/wifiprint_detail").withSerializable("data", printer("ZP8801", 1)).navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WiFiPrintDetailActivity screen = Robolectric.buildActivity(WiFiPrintDetailActivity.class, intent).setup().get();

        assertEquals("前台Wi-Fi云打印机的注册信息", ((TextView) screen.findViewById(R.id.top_info_tv)).getText().toString());
        assertEquals("ZP8801", ((TextView) screen.findViewById(R.id.print_code_tv)).getText().toString());
        assertEquals("site-wifi", ((TextView) screen.findViewById(R.id.wifi_name_tv)).getText().toString());
        // a label printer (type 1) shows its label and hides the network hint and the edit row
        assertEquals(View.VISIBLE, screen.findViewById(R.id.label_tv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.edit_rl).getVisibility());
    }

    @Test
    public void addPageBindsUnderTheTypedName() {
        Intent intent = new Intent().putExtra("printEntity", printer("ZP8802", 0));
        ScanAddPrintWiFiActivity screen = Robolectric.buildActivity(ScanAddPrintWiFiActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        EditText name = screen.findViewById(R.id.print_name_et);
        TextView next = screen.findViewById(R.id.next_tv);
        assertEquals("前台", name.getText().toString());
        assertTrue(next.isEnabled());

        // a blank name turns Next off; a chunk with a character outside the allowed set is dropped whole
        name.setText("  ");
        assertFalse(next.isEnabled());
        name.setText("");
        name.append("ab c");
        assertEquals("", name.getText().toString());
        name.append("二楼_1");
        assertTrue(next.isEnabled());

        next.performClick();
        DeliveryTestSupport.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("二楼_1", screen.getPrintEntity().getePrintDeviceTag());
    }

    @Test
    public void addPageRestoresItsFragmentWhenRecreated() {
        Intent intent = new Intent().putExtra("printEntity", printer("ZP8803", 0));
        // re-created by the system, the page restores the bind step, then hands over to the app's start
        ScanAddPrintWiFiActivity screen = Robolectric.buildActivity(ScanAddPrintWiFiActivity.class, intent).setup().recreate().get();
        assertEquals("前台", ((EditText) screen.findViewById(R.id.print_name_et)).getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serverRefusesAPrinterWithoutDeviceId() {
        Intent intent = new Intent().putExtra("printEntity", printer(" ", 0));
        ScanAddPrintWiFiActivity screen = Robolectric.buildActivity(ScanAddPrintWiFiActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.next_tv).performClick();
        DeliveryTestSupport.waitFor(() -> "打印机编号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}

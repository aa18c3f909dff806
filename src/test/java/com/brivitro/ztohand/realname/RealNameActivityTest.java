package com.brivitro.ztohand.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.brivitro.scanner.CameraPreview;
import com.brivitro.scanner.ScannerActivity;
import com.brivitro.ztohand.common.scan.ScanBillCodeActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.milavan.sdk.SdkTestSupport;

import static org.robolectric.Shadows.shadowOf;

/**
 * The real-name shipping screen as the print result opens it (the bill handed in as searchStr):
 * the sender is looked up by phone and shown masked, the bill is bound to the sender's real name
 * and leaves the list; a bill already bound is refused with the server's reason and stays; codes
 * that break the bill rule or repeat are not added. 扫码实名 opens the scan page (route
 * /scanner/ScanQrCode) and the sender of the scanned real-name code is looked up. The bill field's
 * scan icon scans bills into the list with their receivers' mobiles.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {

    @Before
    public void setUp() {
        RealNameTestSupport.login();
    }

    @After
    public void tearDown() {
        RealNameTestSupport.logout();
    }

    private static RealNameActivity open(String billCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class).putExtra("searchStr", billCode);
        return Robolectric.buildActivity(RealNameActivity.class, intent).setup().visible().get();
    }

    private static String text(RealNameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the sender's phone and presses the keyboard's search key, as the courier does. */
    private static void queryPhone(RealNameActivity activity, String phone) {
        EditText mobile = activity.findViewById(R.id.edt_country_sender_mobile);
        mobile.setText(phone);
        mobile.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RealNameTestSupport.waitFor(() -> activity.findViewById(R.id.layout_country_sender).isShown()
                && !text(activity, R.id.tv_country_sender_name).isEmpty());
    }

    @Test
    public void senderFoundByPhoneIsBoundToTheBill() {
        RealNameActivity activity = open("731234567811");
        ListView bills = activity.findViewById(R.id.lv);
        assertEquals(1, bills.getAdapter().getCount());
        queryPhone(activity, "13900000002");
        assertEquals("李*", text(activity, R.id.tv_country_sender_name));
        assertEquals("110105********002X", text(activity, R.id.tv_country_id_number));
        assertEquals("居民身份证", text(activity, R.id.tv_country_id_type));

        activity.findViewById(R.id.btn_complete).performClick();
        RealNameTestSupport.waitFor(() -> "实名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bills.getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.btn_complete).isEnabled());
    }

    @Test
    public void boundBillIsRefusedAndBadCodesAreNotAdded() {
        RealNameActivity first = open("731234567812");
        queryPhone(first, "13900000002");
        first.findViewById(R.id.btn_complete).performClick();
        RealNameTestSupport.waitFor(() -> "实名成功".equals(ShadowToast.getTextOfLatestToast()));

        RealNameActivity activity = open("731234567812");
        EditText billCode = activity.findViewById(R.id.edt_billcode);
        billCode.setText("12345");
        SdkTestSupport.tap(activity.findViewById(R.id.btn_input_finish));
        assertEquals("不符合运单号规则", ShadowToast.getTextOfLatestToast());
        SdkTestSupport.tap(activity.findViewById(R.id.view_clear_billcode));
        assertEquals("", billCode.getText().toString());
        billCode.setText("731234567812");
        SdkTestSupport.tap(activity.findViewById(R.id.btn_input_finish));
        assertEquals("单号731234567812已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv)).getAdapter().getCount());

        queryPhone(activity, "13900000002");
        activity.findViewById(R.id.btn_complete).performClick();
        RealNameTestSupport.waitFor(() -> "731234567812：运单已实名".equals(RealNameTestSupport.dialogMessage()));
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv)).getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.btn_complete).isEnabled());
    }

    @Test
    public void senderIsFoundByTheScannedRealNameCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        RealNameActivity activity = open("731234567813");
        assertTrue(activity.findViewById(R.id.tv_scan_realname).isShown());
        activity.findViewById(R.id.tv_scan_realname).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanBillCodeActivity.class.getName(), request.intent.getComponent().getClassName());
        ScanBillCodeActivity page = Robolectric.buildActivity(ScanBillCodeActivity.class, request.intent).setup().get();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        java.lang.reflect.Field preview = ScannerActivity.class.getDeclaredField("cameraPreview");
        preview.setAccessible(true);
        DeliveryTestSupport.showToCamera((CameraPreview) preview.get(scanner), "AYD-QR-0001");
        shadowOf(activity).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        RealNameTestSupport.waitFor(() -> "李四".equals(text(activity, R.id.tv_country_sender_name)));
        assertTrue(activity.findViewById(R.id.btn_complete).isEnabled());
    }

    @Test
    public void billsScannedFromTheBillFieldJoinTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        RealNameActivity activity = Robolectric.buildActivity(RealNameActivity.class).setup().visible().get();
        RealNameTestSupport.scanBill(activity, "731234567891");
        ListView bills = activity.findViewById(R.id.lv);
        assertEquals(1, bills.getAdapter().getCount());
        assertEquals("13700000004", ((com.brivitro.ztohand.realname.model.data.ZheJiangItemBean) bills.getAdapter().getItem(0)).getReceiverMobile());
        assertTrue(activity.findViewById(R.id.btn_complete).isEnabled());
    }
}

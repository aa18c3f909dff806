package com.brivitro.ztohand.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivitro.base.utils.AccountUtil;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.realname.local.zhejiang.ZhejiangActivity;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.evrovel.zto.sys.R;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.AddressBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The real-name screen of a Zhejiang site: bills scanned from the bill field's icon, a bill's
 * receiver completed on the completion screen (补全信息), the sender's details asked in the input
 * popup, and all of it uploaded with the sender's document.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameZhejiangTest {

    @Before
    public void setUp() {
        RealNameTestSupport.login();
        AccountUtil.getOnlineUser().setProvince("浙江省");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AddressPicker.getInstance().saveAddresses(Arrays.asList(area("浙江省", "330000", area("杭州市", "330100", area("西湖区", "330106")))));
    }

    @After
    public void tearDown() {
        RealNameTestSupport.logout();
    }

    private static AddressBean area(String name, String code, AddressBean... children) {
        AddressBean bean = new Gson().fromJson("{\"fullname\":\"" + name + "\",\"code\":\"" + code + "\"}", AddressBean.class);
        bean.setBeanList(new ArrayList<>(Arrays.asList(children)));
        return bean;
    }

    /** Picks the first province, city and district of the address picker's lists. */
    private static void pickDistrict() {
        for (int level = 0; level < 3; level++) {
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = editTextIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(View view) {
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedBillIsCompletedAndUploadedWithTheSender() throws Exception {
        RealNameActivity activity = Robolectric.buildActivity(RealNameActivity.class).setup().visible().get();
        assertTrue(activity.findViewById(R.id.layout_zhejiang).isShown());
        RealNameTestSupport.scanBill(activity, "731234567890");
        shadowOf(Looper.getMainLooper()).idle();
        com.milavan.sdk.SdkTestSupport.tap(activity.findViewById(R.id.btn_query_list));
        ListView bills = activity.findViewById(R.id.lv);
        ZheJiangItemBean bill = (ZheJiangItemBean) bills.getAdapter().getItem(0);
        View row = bills.getChildAt(0);

        click(row.findViewById(R.id.tv_goods_name));
        androidx.appcompat.app.AlertDialog goods = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        editTextIn(goods.getWindow().getDecorView()).setText("衣服");
        goods.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 补全信息: the bill's receiver on the completion screen
        click(bills.getChildAt(0).findViewById(R.id.tv_billcode));
        Intent completion = shadowOf(activity).getNextStartedActivity();
        ZhejiangActivity receiver = Robolectric.buildActivity(ZhejiangActivity.class, completion).setup().visible().get();
        assertEquals("13700000003", ((EditText) receiver.findViewById(R.id.edt_shouPhone)).getText().toString());
        click(receiver.findViewById(R.id.tv_shouPCCAddress));
        pickDistrict();
        ((EditText) receiver.findViewById(R.id.edt_address)).setText("文三路1号");
        click(receiver.findViewById(R.id.btn_complete));
        assertTrue(receiver.isFinishing());
        assertEquals("西湖区", bill.getReceiverCounty());
        assertEquals("文三路1号", bill.getReceiverAddress());

        // the sender's document on the panel, the sender's details in the input popup
        ((EditText) activity.findViewById(R.id.edt_zhejiang_sender_phone)).setText("13900000041");
        ((EditText) activity.findViewById(R.id.zhejiang_id_number)).setText("110101199003071233");
        click(activity.findViewById(R.id.btn_complete));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("13900000041", ((EditText) popup.findViewById(R.id.edt_sender_phone)).getText().toString());
        popup.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入寄件人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.edt_sender_name)).setText("王五");
        popup.findViewById(R.id.cb_male).performClick();
        popup.findViewById(R.id.tv_sender_city).performClick();
        pickDistrict();
        ((EditText) popup.findViewById(R.id.edt_sender_address)).setText("文三路2号");
        popup.findViewById(R.id.btn_submit).performClick();
        RealNameTestSupport.waitFor(() -> "实名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bills.getAdapter().getCount());
    }

    private static String phone(ListView bills, int position) {
        return ((ZheJiangItemBean) bills.getAdapter().getItem(position)).getReceiverMobile();
    }

    @Test
    public void oneScanPageVisitTakesEachBillWithItsOwnReceiverPhone() throws Exception {
        RealNameActivity activity = Robolectric.buildActivity(RealNameActivity.class).setup().visible().get();
        com.brivitro.scanner.ScannerActivity scanner = RealNameTestSupport.openScanPage(activity);
        ListView bills = scanner.findViewById(R.id.realName_gj_lv);
        RealNameTestSupport.showToCamera(scanner, "731234567890");
        RealNameTestSupport.waitFor(() -> "13700000003".equals(phone(bills, 0)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // a wrong code is told, and the camera goes on to the next bill
        RealNameTestSupport.showToCamera(scanner, "7312");
        assertEquals("不符合运单号规则", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        RealNameTestSupport.showToCamera(scanner, "731234567891");
        RealNameTestSupport.waitFor(() -> bills.getAdapter().getCount() == 2 && !android.text.TextUtils.isEmpty(phone(bills, 0)));
        assertEquals("13700000004", phone(bills, 0));
        assertEquals("13700000003", phone(bills, 1));
    }
}

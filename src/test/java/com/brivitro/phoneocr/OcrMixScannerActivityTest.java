package com.brivitro.phoneocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.phoneocr.bean.MixScanData;
import com.brivitro.scanner.CameraPreview;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The mixed bill-code + phone-number scan screen as the call screens open it: a scanned bill's
 * receiver phone is looked up and confirming hands both back (event 1113); a camera frame whose
 * code is no bill code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrMixScannerActivityTest {

    private final List<Event> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        EventBusUtil.register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        DeliveryTestSupport.logout();
        EventBusUtil.unregister(this);
    }

    /** A 640x480 NV21 preview frame showing this Code 128 bar code. */
    static byte[] frameWith(String code) throws Exception {
        int width = 640;
        int height = 480;
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 480, 120);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        int left = (width - bars.getWidth()) / 2;
        int top = (height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    private OcrMixScannerActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/phoneNumber/MixScanner").navigation(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(OcrMixScannerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<OcrMixScannerActivity> controller = Robolectric.buildActivity(OcrMixScannerActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void scan(OcrMixScannerActivity activity, String code) throws Exception {
        CameraPreview preview = (CameraPreview) activity.scannerView.getChildAt(0);
        Field field = CameraPreview.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(preview);
        preview.resumeScan();
        shadowOf(camera).invokePreviewCallback(frameWith(code));
    }

    @Test
    public void aScannedBillBringsItsReceiversPhoneBack() throws Exception {
        OcrMixScannerActivity activity = open();
        OcrMixScannerAdapter adapter = (OcrMixScannerAdapter) activity.rvBillCode.getAdapter();

        // a bill code that passed the bill rule goes to the receiver lookup (the rule itself comes
        // from the config module over ZBus, which the start part has not registered yet); without a
        // phone on record the row asks for it
        new ReceiverPhonePresenter(activity).requestPhoneNumber("751000000077");
        DeliveryTestSupport.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals("请扫描或输入手机号", ShadowToast.getTextOfLatestToast());
        MixScanData row = adapter.getData().get(0);
        assertEquals("751000000077", row.getBillCode());

        // the courier types the phone into the row
        activity.rvBillCode.measure(0, 0);
        activity.rvBillCode.layout(0, 0, 480, 800);
        android.widget.EditText phone = activity.rvBillCode.getChildAt(0).findViewById(com.evrovel.zto.sys.R.id.etMixPhone);
        phone.setText("13900000011");

        activity.tvOk.performClick();
        // ButterKnife's debounced clicks are enabled again by a message on the main looper
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
        assertEquals(1113, events.get(0).getCode());
        MixScanData result = JsonUtil.fromJson((String) events.get(0).getData(), MixScanData.class);
        assertEquals("751000000077", result.getBillCode());
        assertEquals("13900000011", result.getPhoneNum());
    }

    @Test
    public void aCodeThatIsNoBillIsRefused() throws Exception {
        OcrMixScannerActivity activity = open();
        scan(activity, "ABC123");
        assertEquals("云帆单号错误", ShadowToast.getTextOfLatestToast());
        assertTrue(((OcrMixScannerAdapter) activity.rvBillCode.getAdapter()).getData().isEmpty());
    }
}

package com.brivitro.ztohand.common.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivitro.scanner.CameraPreview;
import com.brivitro.scanner.ScannerActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A screen asks for one bill code (the delivery task list's scan search): the scanned code comes
 * back as EXTRA_DATA; a code that is no bill code comes back as nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanBillCodeTest {

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        DeliveryTestSupport.logout();
    }

    private ScanBillCodeActivity scan(String shown) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScanBillCodeActivity.startForResult(caller, null, true, 1002);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1002, request.requestCode);
        ScanBillCodeActivity page = Robolectric.buildActivity(ScanBillCodeActivity.class, request.intent).setup().get();
        Intent camera = shadowOf(page).getNextStartedActivity();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, camera).setup().get();
        java.lang.reflect.Field preview = ScannerActivity.class.getDeclaredField("cameraPreview");
        preview.setAccessible(true);
        DeliveryTestSupport.showToCamera((CameraPreview) preview.get(scanner), shown);
        assertTrue(page.isFinishing());
        return page;
    }

    @Test
    public void theScannedBillCodeComesBack() throws Exception {
        ScanBillCodeActivity page = scan("751000000001");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("751000000001", shadowOf(page).getResultIntent().getStringExtra("EXTRA_DATA"));
    }

    @Test
    public void aCodeThatIsNoBillCodeIsRefused() throws Exception {
        ScanBillCodeActivity page = scan("ABC-123");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}

package com.brivitro.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivitro.scanner.config.ScanOptions;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.ui.BillCodeScanFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The scan page other screens open through ScannerHelper: a bill-code fragment on the camera takes
 * only bill codes; with no fragment the first code goes to the caller's consumer or, failing that,
 * to the app-wide callback (the home page's scan).
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerHelperTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        ScannerHelper.getInstance().setCallback(null);
        DeliveryTestSupport.logout();
    }

    private ScannerActivity follow(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void aBillCodeFragmentTakesOnlyBillCodes() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> filled = new ArrayList<>();
        ScanOptions options = new ScanOptions().setTitle("扫描运单号");
        BillCodeScanFragment fragment = BillCodeScanFragment.newInstance();
        fragment.setOnScanListener(filled::add);
        options.setFragment(fragment);
        ScannerHelper.getInstance().startScan(caller, options);
        ScannerActivity page = follow(caller);
        assertTrue(page.isCameraOpened());

        // a shop's own bar code is no bill code: refused, and the camera goes on
        DeliveryTestSupport.showToCamera(page.cameraPreview, "ABC-123");
        assertTrue(filled.isEmpty());
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(page.cameraPreview.isPaused());

        DeliveryTestSupport.showToCamera(page.cameraPreview, "751000000001");
        assertEquals(1, filled.size());
        assertEquals("751000000001", filled.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefusedCameraIsAskedForOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScannerHelper.getInstance().startScan(caller, new ScanOptions().setTitle("扫描运单号"));
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        opened.add(controller);
        Object asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertNotNull(asked);

        // the courier refuses: the permission dialog closes and the page resumes
        controller.pause().resume();
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
        assertFalse(controller.get().isCameraOpened());
    }

    @Test
    public void withNoFragmentTheCodeGoesToTheConsumerOrTheAppCallback() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> fromH5 = new ArrayList<>();
        ScannerHelper.getInstance().scan(caller, "扫描洗衣单号", fromH5::add);
        ScannerActivity page = follow(caller);
        DeliveryTestSupport.showToCamera(page.cameraPreview, "LAUNDRY-42");
        assertEquals(1, fromH5.size());
        assertEquals("LAUNDRY-42", fromH5.get(0));
        assertTrue(page.isFinishing());

        List<List> home = new ArrayList<>();
        ScannerHelper.getInstance().setCallback(home::add);
        ScannerHelper.getInstance().startScan(caller);
        ScannerActivity second = follow(caller);
        DeliveryTestSupport.showToCamera(second.cameraPreview, "751000000002");
        assertEquals(1, home.size());
        assertEquals("751000000002", home.get(0).get(0));
    }
}

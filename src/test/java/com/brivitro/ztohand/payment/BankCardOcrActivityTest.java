package com.brivitro.ztohand.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.payment.shouqianba.BankCardOcrActivity;
import com.brivitro.ztohand.payment.shouqianba.ocr.OcrCameraPreview;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import server.CourierServer;

/** Bank-card photo: a frame of the camera goes to the OCR server, whose photo address is the screen's result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land") // the screen is landscape (manifest)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG bytes from the photo
public class BankCardOcrActivityTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static void tap(BankCardOcrActivity page, int id) {
        View view = page.findViewById(id);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoOfTheCardGivesItsAddressClosingGivesNone() throws Exception {
        BankCardOcrActivity page = Robolectric.buildActivity(BankCardOcrActivity.class).setup().get();
        tap(page, R.id.camera_take);
        java.lang.reflect.Field field = OcrCameraPreview.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(page.findViewById(R.id.camera_surface));
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);

        DeliveryTestSupport.waitFor(page::isFinishing);
        ShadowActivity shadow = shadowOf(page);
        assertEquals(0, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra("bank_card_url").startsWith(CourierServer.start() + "/ocr/card-"));

        BankCardOcrActivity other = Robolectric.buildActivity(BankCardOcrActivity.class).setup().get();
        tap(other, R.id.camera_close);
        assertEquals(99, shadowOf(other).getResultCode());
    }
}

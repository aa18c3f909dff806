package com.brivitro.ztohand.main.mine.workclothesclockin;

import static com.milavan.sdk.SdkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.brivitro.ztohand.config.ClientConfig;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.main.MainActivity;
import com.evrovel.zto.sys.R;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Work-clothes clock-in from the mine tab's hint: a blank photo is refused by the check and offers a
 * retry, a photo that shows the courier passes, the page closes with 识别成功 and the hint is gone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real JPEG bytes from the camera to the file service
@Config(shadows = WorkClothesClockInTest.PictureCamera.class)
public class WorkClothesClockInTest {

    /** Robolectric's camera with a picture before its lens (its own takePicture hands over no bytes). */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        static byte[] picture;
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            shutter.onShutter();
            jpeg.onPictureTaken(picture, real);
        }
    }

    @Before
    public void login() {
        DeliveryTestSupport.login();
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == 1 ? 270 : 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static byte[] photo(boolean blank) throws Exception {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 160);
        if (!blank) {
            g.setColor(Color.BLUE);
            g.fillRect(20, 60, 80, 100);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void theHintOpensTheClockInAndAPhotoThatPassesClocksIn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible();
        DeliveryTestSupport.waitFor(() -> !TextUtils.isEmpty(ClientConfig.getInstance().getString("work_clothes_clock_time_client_config")));
        tap(main.get().findViewById(R.id.tab_mine));
        View hint = main.get().findViewById(R.id.Mine_HintLayout_LinearLayout);
        DeliveryTestSupport.waitFor(hint::isShown);
        assertEquals("你还未完成工服打卡,立即去打卡", ((TextView) main.get().findViewById(com.brivitro.sso.R.id.hintText)).getText().toString());
        tap(hint);

        Intent started = shadowOf(main.get()).getNextStartedActivity();
        WorkClothesClockInActivity page = Robolectric.buildActivity(WorkClothesClockInActivity.class, started).setup().visible().get();
        SurfaceView surface = page.findViewById(R.id.work_clothes_surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder()); // the window gives the preview its surface
        }
        tap(page.findViewById(R.id.work_clothes_switch)); // the front camera is first: turn to the back one
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        PictureCamera.picture = photo(true);
        tap(page.findViewById(R.id.work_clothes_shutter));
        DeliveryTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("未识别到工服，请重新拍照", ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        tap(retry.findViewById(android.R.id.button2));

        PictureCamera.picture = photo(false);
        tap(page.findViewById(R.id.work_clothes_shutter));
        DeliveryTestSupport.waitFor(page::isFinishing);
        assertEquals("识别成功", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        assertFalse(hint.isShown());
        assertTrue(WorkClothesClockInManager.getInstance().isClockedIn());
    }
}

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
import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.account.AccountTestEnv;
import com.brivitro.account.login.LoginActivity;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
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
import org.junit.BeforeClass;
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

import server.CourierServer;

/**
 * Work-clothes clock-in from the mine tab's hint after a login on the login screen: a blank photo is
 * refused by the check and offers a retry, a photo that shows the courier passes, the page closes
 * with 识别成功 and the hint is gone.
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

    @BeforeClass
    public static void startServer() {
        // before the Application starts, so the app's base URLs point at the stand-in
        CourierServer.start();
    }

    /** The user store, the settings and the managers are static: nothing of this test's stays. */
    @After
    public void forget() {
        DeliveryTestSupport.awaitAnswers();
        DBManager.close();
        ManagerContainer.clear();
        ShareManager.getInstance().clear();
        com.brivitro.zto_hand_data_center.sp.ShareManager.getInstance().clear();
    }

    @Before
    public void cameras() {
        forget();
        AccountTestEnv.connect();
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == 1 ? 270 : 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/account/login")).setup().visible().get();
        ((EditText) login.findViewById(R.id.account_et)).setText("02100.001");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("123456");
        com.brivitro.base.utils.Util.isFastDoubleClick(View.NO_ID); // the double-tap guard is static: not another test's tap
        tap(login.findViewById(R.id.login_bt));
        DeliveryTestSupport.waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        while (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(login).getNextStartedActivity();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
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

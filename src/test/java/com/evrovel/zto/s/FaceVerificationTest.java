package com.evrovel.zto.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * Face verification as RealPersonManager runs it: the service's certification state first, then
 * the liveness welcome screen, the liveness engine and the verification the service decides.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerificationTest {

    private final StringBuilder outcome = new StringBuilder();

    private final ZTOFaceSDKCallback callback = new ZTOFaceSDKCallback() {
        @Override
        public void onSuccess(String ticket) {
            outcome.append("success:").append(ticket);
        }

        @Override
        public void onPending() {
            outcome.append("pending");
        }

        @Override
        public void onCancel() {
            outcome.append("cancel");
        }

        @Override
        public void onError() {
            outcome.append("error");
        }

        @Override
        public void onError(String message) {
            outcome.append("error:").append(message);
        }
    };

    @Before
    public void setUp() {
        CourierServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the verification of the user with this token up to the service's answer. */
    private ZTOFaceWelcomeActivity verify(String token) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] switched = {false};
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch(token, () -> switched[0] = true);
        waitFor(() -> switched[0]);
        FaceRecognition.getInstance().goToFaceWelcome(host, token, "device-1", callback);

        Intent welcomeIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(ZTOFaceWelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        ZTOFaceWelcomeActivity welcome = Robolectric.buildActivity(ZTOFaceWelcomeActivity.class, welcomeIntent).setup().get();

        welcome.findViewById(R.id.btn_start).performClick();
        ShadowActivity.IntentForResult liveness = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(FaceLivenessActivity.class.getName(), liveness.intent.getComponent().getClassName());
        FaceLivenessActivity engine = Robolectric.buildActivity(FaceLivenessActivity.class, liveness.intent).setup().get();
        shadowOf(welcome).receiveResult(liveness.intent, shadowOf(engine).getResultCode(), shadowOf(engine).getResultIntent());
        waitFor(() -> outcome.length() > 0);
        return welcome;
    }

    @Test
    public void matchingFacePassesWithTheServiceTicket() throws Exception {
        ZTOFaceWelcomeActivity welcome = verify("token-0001");
        assertTrue(outcome.toString(), outcome.toString().startsWith("success:verify-"));
        assertTrue(welcome.isFinishing());
        assertEquals(0, ZTOFaceSDK.getInstance().mList.size());
    }

    @Test
    public void mismatchedFaceFailsWithTheServiceMessage() throws Exception {
        ZTOFaceWelcomeActivity welcome = verify("token-0002");
        assertEquals("error:人脸比对不通过，请本人重新认证", outcome.toString());
        // the error dialog stays until the courier closes it; then the screens finish
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void megviiChannelDetectsAndPassesThroughItsOwnScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] switched = {false};
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch("token-0003", () -> switched[0] = true);
        waitFor(() -> switched[0]);
        FaceRecognition.getInstance().goToFaceWelcome(host, "token-0003", "device-1", callback);

        Intent screen = shadowOf(host).getNextStartedActivity();
        assertEquals(com.evrovel.zto.s.kuangshi.KSFaceActivity.class.getName(), screen.getComponent().getClassName());
        com.evrovel.zto.s.kuangshi.KSFaceActivity ks = Robolectric.buildActivity(com.evrovel.zto.s.kuangshi.KSFaceActivity.class, screen).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ks.findViewById(R.id.btn_start).performClick();
        waitFor(() -> outcome.length() > 0);
        assertTrue(outcome.toString(), outcome.toString().startsWith("success:verify-"));
    }

    @Test
    public void megviiChannelDetectsOnceStorageIsGranted() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] switched = {false};
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch("token-0003", () -> switched[0] = true);
        waitFor(() -> switched[0]);
        FaceRecognition.getInstance().goToFaceWelcome(host, "token-0003", "device-1", callback);
        com.evrovel.zto.s.kuangshi.KSFaceActivity ks = Robolectric.buildActivity(com.evrovel.zto.s.kuangshi.KSFaceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ks.findViewById(R.id.btn_start).performClick();
        // the courier grants the storage permission the screen asked for
        ShadowActivity.PermissionsRequest asked = shadowOf(ks).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ks.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> outcome.length() > 0);
        assertTrue(outcome.toString(), outcome.toString().startsWith("success:verify-"));
    }

    @Test
    public void senseTimeChannelOpensItsOwnScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] switched = {false};
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch("token-0004", () -> switched[0] = true);
        waitFor(() -> switched[0]);
        FaceRecognition.getInstance().goToFaceWelcome(host, "token-0004", "device-1", callback);
        Intent screen = shadowOf(host).getNextStartedActivity();
        assertEquals(com.evrovel.zto.s.sensetime.interactive.ui.SenseTimeFaceActivity.class.getName(), screen.getComponent().getClassName());
    }

    @Test
    public void aRefusedStateReachesTheCallerOfTheSwitchRequest() throws Exception {
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch("token-unknown", new ZTOFaceSDKSWitchCallBack() {
            @Override
            public void onResult() {
                outcome.append("result");
            }

            @Override
            public void onError(String message) {
                outcome.append("error:").append(message);
            }
        });
        waitFor(() -> outcome.length() > 0);
        assertEquals("error:登录已失效，请重新登录", outcome.toString());
    }

    @Test
    public void unknownUserIsRefusedBeforeAnyScreenOpens() throws Exception {
        ZTOFaceSDKCallback refused = new ZTOFaceSDKCallback() {
            @Override
            public void onSuccess(String ticket) {
                outcome.append("success");
            }

            @Override
            public void onPending() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError() {
                outcome.append("error");
            }
        };
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch("token-unknown", refused);
        waitFor(() -> outcome.length() > 0);
        assertEquals("error", outcome.toString());
    }
}

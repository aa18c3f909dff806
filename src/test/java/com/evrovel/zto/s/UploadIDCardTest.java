package com.evrovel.zto.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * A courier not yet certified photographs both sides of the ID card; the face service reads it,
 * the courier confirms what was read, and the liveness screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadIDCardTest {

    private final ZTOFaceSDKCallback callback = new ZTOFaceSDKCallback() {
        @Override
        public void onSuccess(String ticket) {
        }

        @Override
        public void onPending() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError() {
        }
    };

    @Before
    public void setUp() {
        CourierServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        clearFileProviderPaths();
    }

    /** FileProvider keeps each authority's roots in a static cache; every test has its own storage root. */
    public static void clearFileProviderPaths() {
        for (Class<?> provider : new Class<?>[]{androidx.core.content.FileProvider.class, android.support.v4.content.FileProvider.class}) {
            try {
                java.lang.reflect.Field cache = provider.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException ignored) {
                // a FileProvider without the cache keeps nothing between tests
            }
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private ZTOUploadIDCardActivity open(String token) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] switched = {false};
        ZTOFaceSDK.getInstance().requestFaceSDKSWitch(token, () -> switched[0] = true);
        waitFor(() -> switched[0]);
        FaceRecognition.getInstance().faceRecognition(host, token, "device-1", callback);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ZTOUploadIDCardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZTOUploadIDCardActivity.class, intent).setup().get();
    }

    /** Taps a side, lets the camera write a photo where the screen asked, and hands the result back. */
    private static void photograph(ZTOUploadIDCardActivity screen, int viewId, String path) throws Exception {
        screen.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void bothSidesReadConfirmedThenTheLivenessScreenOpens() throws Exception {
        ZTOUploadIDCardActivity screen = open("token-0004");
        photograph(screen, R.id.iv_idcard_front, screen.front_path);
        photograph(screen, R.id.iv_idcard_back, screen.back_path);

        screen.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog read = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) read.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("姓名: 李四"));
        assertTrue(message, message.contains("身份证号: 330106198505052345"));

        read.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.evrovel.zto.s.sensetime.interactive.ui.SenseTimeFaceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void uploadWithoutTheEmblemSideAsksForIt() throws Exception {
        ZTOUploadIDCardActivity screen = open("token-0004");
        photograph(screen, R.id.iv_idcard_front, screen.front_path);

        screen.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先拍摄身份证国徽页", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}

package com.brivitro.ztohand.pickup.collection.printresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.ui.scanner.receive.ReceiveScanActivity;
import com.evrovel.zto.s.UploadIDCardTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The single result after the preview saved a waybill: it names the bill code, and the
 * not-picked-up registration opens the receive scan searching that bill code; sharing to a friend
 * sends the saved preview image.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintResultActivityTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    /** The result page after waybill 731000000012 was saved without printing. */
    private static PrintResultActivity open() {
        LudanRequest saved = new LudanRequest();
        saved.setBillCode("731000000012");
        saved.setJsonData(new JsonData());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintResultActivity.class);
        intent.putExtra("isPrint", false);
        intent.putExtra("data", saved);
        return Robolectric.buildActivity(PrintResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSavedBillAndOpensTheReceiveScanForIt() {
        PrintResultActivity activity = open();

        assertEquals("保存成功", ((TextView) activity.findViewById(R.id.tvOkHit)).getText().toString());
        assertEquals("运单号：731000000012", ((TextView) activity.findViewById(R.id.tvBillCode)).getText().toString());
        activity.findViewById(R.id.tvToReceiveRegister).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("731000000012", scan.getStringExtra("searchStr"));
    }

    @Test
    public void sharesThePreviewImageToAFriend() throws Exception {
        UploadIDCardTest.clearFileProviderPaths();
        PrintResultActivity activity = open();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalCacheDir(), "preview.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.findViewById(R.id.tvToShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("shareOrder");
        share.getView().findViewById(R.id.tv_share_friend).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}

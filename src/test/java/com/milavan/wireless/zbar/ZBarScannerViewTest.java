package com.milavan.wireless.zbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

@RunWith(RobolectricTestRunner.class)
public class ZBarScannerViewTest {

    /** A grey (Y800) camera frame showing the QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, width, height,
                Collections.singletonMap(EncodeHintType.MARGIN, 4));
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void previewFrameWithACodeReachesTheHandlerOnlyWhileScanning() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ZBarScannerView view = new ZBarScannerView(activity);
        final Result[] scanned = new Result[1];
        view.setResultHandler(new ZBarScannerView.ResultHandler() {
            @Override
            public void handleResult(Result rawResult) {
                scanned[0] = rawResult;
            }
        });
        view.startCamera();
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] data = frame("ZT7310012345678", size.width, size.height);

        view.stopScan();
        view.onPreviewFrame(data, camera);
        assertNull(scanned[0]);

        view.setFormats(Collections.singletonList(BarcodeFormat.CODE128));
        view.startScan();
        view.onPreviewFrame(data, camera);
        assertNull("QR is not an enabled format", scanned[0]);

        view.setFormats(Collections.singletonList(BarcodeFormat.QRCODE));
        view.onPreviewFrame(data, camera);
        assertEquals("ZT7310012345678", scanned[0].getContents());
        assertEquals(BarcodeFormat.QRCODE.getId(), scanned[0].getBarcodeFormat().getId());
        view.stopCamera();
    }
}

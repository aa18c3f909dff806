package com.milavan.sdk.cnbluetoothprinter.weexmodule;

import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.milavan.sdk.SdkTestSupport;
import com.milavan.sdk.zintlibrary.ZintBarCode;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Weex page's bar code and QR code through the SDK's "CNCZint" module, without its native
 * library: each code is written as a picture whose file the page gets, and reads back whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the written picture's real pixels
public class CNCZintModuleTest {

    private static File encode(WXSDKInstance page, String method, String code) throws Exception {
        final AtomicReference<JSONObject> answer = new AtomicReference<>();
        page.callModuleMethod("CNCZint", method, "{\"code\":\"" + code + "\",\"width\":300}", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer.set((JSONObject) data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer.set((JSONObject) data);
            }
        });
        waitFor(() -> answer.get() != null);
        assertEquals(true, answer.get().getBoolean("success"));
        return new File(Uri.parse(answer.get().getJSONObject("data").getString("url")).getPath());
    }

    @Test
    public void aPageGetsItsCodesAsPictures() throws Exception {
        SdkTestSupport.init();
        WXSDKInstance page = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        File bar = encode(page, "encodeBarCode", "7310000000001");
        assertTrue(bar.getName().startsWith("code_") && bar.length() > 0);
        assertEquals("7310000000001", read(bar));
        File qr = encode(page, "encodeQRCode", "https://example.com/p/7310000000001");
        assertTrue(qr.getName().startsWith("qr_code_") && qr.length() > 0);
        assertEquals("https://example.com/p/7310000000001", read(qr));
        assertEquals("取件码 8-2-0417 杭州滨江驿站", read(encode(page, "encodeQRCode", "取件码 8-2-0417 杭州滨江驿站")));
    }

    /** A bar code asked for without a size is a fifth of its own width high. */
    @Test
    public void aBarCodeWithoutASizeIsAFifthOfItsWidthHigh() {
        Bitmap bar = ZintBarCode.encode("7310000000001", 0, 0);
        assertEquals(bar.getWidth() / 5, bar.getHeight());
    }

    /** The text a scanner reads off the picture. */
    private static String read(File picture) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}

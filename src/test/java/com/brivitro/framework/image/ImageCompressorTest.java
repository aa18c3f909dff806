package com.brivitro.framework.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.brivitro.framework.image.callback.BitmapCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A scan photo compressed before upload: the long side is brought down to 1280 pixels and the JPEG
 * written to the cache, handed back with its path.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {

    @Test
    public void largePhotoIsScaledAndWritten() throws Exception {
        String[] path = new String[1];
        Bitmap[] result = new Bitmap[1];
        ImageCompressor.getInstance().init(RuntimeEnvironment.getApplication());
        ImageCompressor.getInstance().compress(Bitmap.createBitmap(2560, 1440, Bitmap.Config.ARGB_8888), new BitmapCallback() {
            @Override
            public void onBitmapReady(String p, Bitmap bitmap) {
                path[0] = p;
                result[0] = bitmap;
            }

            @Override
            public void onPathReady(String message, String detail) {
                path[0] = "failed " + message;
            }
        });
        for (long until = System.currentTimeMillis() + 30000; path[0] == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(path[0], new File(path[0]).isFile());
        assertEquals(1280, result[0].getWidth());
        assertEquals(720, result[0].getHeight());
    }
}

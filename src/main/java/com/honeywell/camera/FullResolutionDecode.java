package com.honeywell.camera;

import android.content.Context;

import com.honeywell.barcode.HSMDecodeResult;
import com.honeywell.barcode.HSMDecoder;
import com.honeywell.plugins.PluginManager;

/** Decodes the camera's last full image once and hands the barcodes to the plugins. */
public final class FullResolutionDecode {

    private FullResolutionDecode() {
    }

    public static void scanBarcode(Context context) {
        CameraManager camera = CameraManager.getInstance(context);
        byte[] image = camera.getLastImage();
        if (image == null) {
            return;
        }
        HSMDecodeResult[] results = HSMDecoder.getInstance(context)
                .decodeImage(image, camera.getLastImageWidth(), camera.getLastImageHeight());
        if (results != null && results.length > 0) {
            PluginManager.dispatchDecode(results);
        }
    }
}

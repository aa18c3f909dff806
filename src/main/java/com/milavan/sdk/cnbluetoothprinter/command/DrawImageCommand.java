/*
 * One print step that loads an image from a web URL or an app asset path, scales it when both
 * sizes are positive, and draws it on the printer at x, y.
 */
package com.milavan.sdk.cnbluetoothprinter.command;

import android.graphics.Bitmap;

import com.milavan.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.milavan.sdk.cnbluetoothprinter.PrintHelper;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class DrawImageCommand implements IPrintCommand {
    private String imageUrl;
    private int x, y, width, height;

    public DrawImageCommand(String imageUrl, int x, int y, int width, int height) {
        this.imageUrl = imageUrl;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void execute(CNCBluetoothPrinterProtocol printerProtocol) {
        if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
            imageUrl = "file:///android_asset/" + imageUrl;
        }
        try {
            // Picasso's get() loads synchronously and refuses the main thread, so execute must run
            // on a worker thread.
            Bitmap bitmap = Picasso.with(PrintHelper.getInstance().getContext()).load(imageUrl).get();
            if (null != bitmap) {
                // A size such as 200 by 0 skips scaling and draws the image at its loaded size.
                bitmap = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
                printerProtocol.drawImage(bitmap, x, y);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Decodes a picked photo file at a reduced size that still covers the screen, shows it as the
 * document photo and records the file path, not the pixels, on the bean.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.ztohand.ui.PhotoOptions;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.res.Resources;
import android.util.DisplayMetrics;

class PhotoListener implements PhotoOptions.PhotoCallback {

    final RealNameSenderPresenter presenter;

    PhotoListener(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoPicked(String photoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int photoLong = Math.max(options.outWidth, options.outHeight);
        int photoShort = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample size while one more halving still keeps both sides at least
        // screen-sized; e.g. a 4000x3000 photo on a 1920x1080 screen: 2000>=1920 and 1500>=1080
        // gives 2, then 1000<1920 stops, so it decodes at 2000x1500.
        while (photoLong / (sampleSize * 2) >= longSide && photoShort / (sampleSize * 2) >= shortSide) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(photoPath, options);
        // An unreadable file decodes to null and leaves both the view and the bean unchanged.
        if (photo == null) {
            return;
        }
        presenter.senderView.setDocumentPhoto(photo);
        presenter.model.getRealNameBean().setIdPhoto(photoPath);
    }
}

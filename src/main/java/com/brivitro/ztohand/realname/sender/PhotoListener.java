package com.brivitro.ztohand.realname.sender;

import com.brivitro.ztohand.ui.PhotoOptions;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Passes the picked photo path on for the presenter it was built with.
 */
class PhotoListener implements PhotoOptions.PhotoCallback {

    final RealNameSenderPresenter presenter;

    PhotoListener(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPhotoPicked(String photoPath) {
        Bitmap photo = BitmapFactory.decodeFile(photoPath);
        if (photo == null) {
            return;
        }
        presenter.senderView.setDocumentPhoto(photo);
        presenter.model.getRealNameBean().setIdPhoto(photoPath);
    }
}

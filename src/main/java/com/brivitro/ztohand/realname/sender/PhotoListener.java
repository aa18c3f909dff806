package com.brivitro.ztohand.realname.sender;

import com.security.inner.enhance.x;
import com.brivitro.ztohand.ui.PhotoOptions;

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
        x.v(83886652, this, photoPath);
    }
}

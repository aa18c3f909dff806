package com.brivitro.ztohand.utils;

import com.security.inner.enhance.x;

/**
 * Captures a helper and a request code; both are final, so run always uses the values given at
 * construction.
 */
class PhotoRequestRunnable implements Runnable {

    private static final String STRING_POOL = "YW5kcm9pZC5pbnRlbnQuY2F0ZWdvcnkuREVGQVVMVA==~YW5kcm9pZC5tZWRpYS5hY3Rpb24uSU1BR0VfQ0FQVFVSRQ==~b3V0cHV0~";
    final TakePhotoHelper helper;
    final int requestCode;

    PhotoRequestRunnable(TakePhotoHelper helper, int requestCode) {
        this.helper = helper;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        x.v(83886976, this);
    }
}

/*
 * Builds and launches the camera capture for TakePhotoHelper.startCamera on the UI thread. Each
 * run creates a target file from the helper's current photo name and stores its absolute path as
 * photoPath. It also records the file's shareable URI as outputUri and starts the capture for a
 * result on the helper's activity.
 */
package com.brivitro.ztohand.utils;
import java.io.File;
import android.content.Intent;
import android.provider.MediaStore;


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
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Only a local variable holds this file, so the helper's photoFile field is not updated
        // and getPhotoFile still returns whatever an earlier launch set.
        File photoFile = helper.createImageFile(TakePhotoHelper.accessFileName(helper));
        helper.setPhotoPath(photoFile.getAbsolutePath());
        // "output" is the key that MediaStore.EXTRA_OUTPUT stands for; updateUri stores the URI
        // and returns it for use inline.
        intent.putExtra("output", TakePhotoHelper.updateUri(helper, FileUriUtil.getUriForFile(TakePhotoHelper.accessActivity(helper), photoFile)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        TakePhotoHelper.accessActivity(helper).startActivityForResult(intent, requestCode);
    }
}

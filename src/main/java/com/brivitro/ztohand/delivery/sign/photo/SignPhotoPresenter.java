/*
 * Saves a captured signature bitmap as a JPEG file and reports the file path back to the view. The
 * constructor fixes the target folder once. saveSignature then rejects a null bitmap with a toast,
 * requests write-storage permission, compresses the bitmap with BitmapUtil and writes it to a file
 * named by the current time. It passes that path to onSignatureResult in an intent with RESULT_OK.
 */
package com.brivitro.ztohand.delivery.sign.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.permission.request.PermissionRequester;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.FileUtil;

import io.reactivex.functions.Consumer;
import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class SignPhotoPresenter extends NewBasePresenter<SignPhotoView> {

    /**
     * Target folder ending in a slash, so a file name can be appended directly.
     */
    String savePath;

    public SignPhotoPresenter(SignPhotoView view) {
        super(view);
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        savePath = FileUtil.getAppFolder() + "signaturePic/";
    }

    public void saveSignature(FragmentActivity act, Bitmap bmp) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Without a bitmap nothing is written and onSignatureResult is never called; the user only
        // sees the toast.
        if (bmp == null) {
            mView.toast("签名图片获取失败");
            return;
        }
        new PermissionRequester(act).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        });

        // The name is the current epoch milliseconds plus ".jpg", giving savePath followed by, for
        // example, "<millis>.jpg".
        String path = savePath + System.currentTimeMillis() + ".jpg";
        FileUtil.bitmap2file(BitmapUtil.compressBitmap(bmp, 50), path);
        Intent intent = new Intent();
        // The caller reads the saved file path back under this extra key.
        intent.putExtra("_signature_img", path);
        mView.onSignatureResult(Activity.RESULT_OK, intent);
    }
}

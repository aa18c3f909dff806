/*
 * Reads a waybill number from the screen's arguments and shows it as the title and as the number.
 * It saves a bitmap as a JPEG in the app image folder. The file is named after that waybill and
 * the current time. The write runs on RxJava's io scheduler and the result comes back on the main
 * thread. On success it shows a toast and closes the screen with RESULT_OK; on failure it shows a
 * failure toast. Call loadArguments before saveImage so the file name carries the waybill number.
 */
package com.brivitro.ztohand.delivery.task.deliverypay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PayReceiptPresenter extends NewBasePresenter<PayReceiptView> implements
        PayReceiptContract {

    /**
     * Trimmed waybill number taken from the arguments. It stays null until loadArguments gets a
     * non-null bundle, and it is the prefix of the saved image's file name.
     */
    private String waybillNo;

    public PayReceiptPresenter(PayReceiptView view) {
        super(view);
    }

    @Override
    public void loadArguments(Bundle arguments) {
        if (arguments != null) {
            // A missing key yields the empty default rather than null, so trim() is safe. Only a
            // non-empty result is pushed to the view.
            waybillNo = arguments.getString("data_waybill", "").trim();
            if (!TextUtils.isEmpty(waybillNo)) {
                mView.showWaybillTitle(waybillNo);
                mView.showWaybillNo(waybillNo);
            }
        }
    }

    @Override
    public void saveImage(final Bitmap bitmap) {
        // Example: waybill 7501 saved when currentTimeMillis returns 123456 gives 7501-123456.jpg.
        // The timestamp keeps repeated saves for the same waybill from overwriting one another.
        String imageName = this.waybillNo + "-" + System.currentTimeMillis() + ".jpg";
        final File file = new File(FileUtil.getAppImageFolder(), imageName);
        // The file work runs off the main thread. Results are observed on the main thread because
        // the toast and finish calls touch the view.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean saveSuccess;
                try {
                    FileOutputStream fileOS = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOS);
                    saveSuccess = true;
                    fileOS.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    saveSuccess = false;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    saveSuccess = false;
                }
                // Emits exactly one value and never completes. Both catch branches still emit
                // false, so the user always sees either the saved or the failed toast.
                e.onNext(saveSuccess);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saveSuccess) throws Exception {
                        if (saveSuccess) {
                            mView.toast(R.string.toast_paying_qr_saved);
                            // On success the screen closes with RESULT_OK and a null data intent.
                            mView.finishWithResult(Activity.RESULT_OK, null);
                        } else {
                            mView.toast(R.string.toast_paying_qr_save_failed);
                        }
                    }
                });
    }

}

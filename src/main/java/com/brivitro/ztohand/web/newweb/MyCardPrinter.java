/*
 * Prints a contact card from web page JSON on a portable printer and fetches temporary tokens. A
 * host binds itself through onResult and is released through onCancel; createQrCode, printMyCard
 * and printCards stop silently while no host or no Activity is bound. printMyCard parses the data,
 * checks the printer, optionally loads a QR image, then hands off to printCards. printCards queues
 * one job per copy and reports progress and the final outcome through a ViewHelper.
 */
package com.brivitro.ztohand.web.newweb;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.image.library.ImageLoadCallback;
import com.brivitro.image.library.ImageLoader;
import com.brivitro.toolbox.net.callback.AuthResultCallback;
import com.brivitro.ztohand.api.BusinessService;
import com.brivitro.ztohand.api.entity.request.TmpTokenRequest;
import com.brivitro.ztohand.api.entity.response.BusinessResponse;
import com.brivitro.ztohand.api.entity.response.TmpTokenResponse;
import com.brivitro.ztohand.printer.CloudPrinterRegistry;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.cloud.CloudPrintCallback;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.web.bean.PrintMyCardData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 我的MyCard Print处理
 */
public class MyCardPrinter implements ResultCallback<WebViewCallback> {

    /**
     * Set by onResult and cleared by onCancel; the create and print methods check it and its
     * Activity for null before each use.
     */
    WebViewCallback view;

    @Override
    public void onResult(WebViewCallback view) {
        this.view = view;
    }

    @Override
    public void onCancel() {
        view = null;
    }

    /**
     * 请求临时MyCard TOKEN
     */
    public static void requestTmpToken(String pno, AuthResultCallback<TmpTokenResponse> callback) {
        // Runs the blocking token request on an io thread and delivers the outcome on the main
        // thread; a null response or null data becomes an error with the message Service Request
        // Error, and an exception thrown by the request also reaches onError.
        Observable.create(new ObservableOnSubscribe<TmpTokenResponse>() {
            @Override
            public void subscribe(ObservableEmitter<TmpTokenResponse> emitter) throws Exception {
                BusinessResponse<TmpTokenResponse> r = BusinessService.getInstances().getTmpToken(new TmpTokenRequest(pno));
                if (r != null && r.getData() != null) {
                    emitter.onNext(r.getData());
                } else {
                    emitter.onError(new Exception("Service Request Error"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TmpTokenResponse>() {
            // The Disposable is not kept, so a started request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(TmpTokenResponse response) {
                // A null callback is allowed; the result or error is then dropped.
                if (callback != null) {
                    callback.onAuthResult(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 创建一个二维码
     */
    public void createQrCode(String url, Consumer<Bitmap> consumer) {
        // Loads the image at url into a new timestamped RQ_ file in the app image folder and hands
        // the decoded Bitmap to consumer, or null when decoding fails; with no bound Activity it
        // returns without ever calling consumer.
        if (view == null || view.getActivity() == null) return;
        ImageLoader.getInstance().loadImage(view.getActivity(), url, new File(FileUtil.getAppImageFolder(), "RQ_" + System.currentTimeMillis() + ".png"), new ImageLoadCallback() {
            @Override
            public void loadCallback(boolean decodeSuc, String localResPath, Bitmap bmp) {
                if (consumer == null) return;
                try {
                    if (decodeSuc) {
                        consumer.accept(bmp);
                    } else {
                        consumer.accept(null);
                    }
                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });
    }

    /**
     * 打印MyCard
     */
    public void printMyCard(String cardData) {
        // Serializes print setup on this instance; when a QR image is loaded, printCards may run
        // from its callback after this block has exited, and it takes the same lock again itself.
        synchronized (this) {
            if (view == null || view.getActivity() == null) return;
            final PrintMyCardData data = JsonUtil.fromJson(cardData, PrintMyCardData.class);
            // Unparseable JSON or a print count of zero or less ends here without any message to
            // the user.
            if (data == null || data.getPrintCount() <= 0) return;
            ViewHelper vh = new ViewHelper(view.getActivity());
            CloudPrintManager cpm = CloudPrintManager.getInstance(view.getActivity());
            //判断是否可以打印
            if (!cpm.checkPrintable()) {
                // When no printer is ready, a confirmation dialog is shown whose positive button
                // opens device settings, and nothing is printed.
                vh.showConfirmation(
                        view.getActivity().getString(R.string.connectDevicePromptTitle),
                        view.getActivity().getString(R.string.connectDevicePrompt),
                        new ViewHelper.OnDialogClickListener() {
                            @Override
                            public void onClick(ViewHelper vh, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    vh.toDeviceSettings();
                                }
                            }
                        }, view.getActivity().getString(R.string.connectDevicePromptConfirmName), view.getActivity().getString(R.string.connectDevicePromptCancelName));
                return;
            }
            //当前打印机不支持打印MyCard，提示使用便携打印机
            if (CloudPrinterRegistry.isCloudPrinter()) {
                view.showToast("请使用便携打印机");
                return;
            }
            //开始打印
            vh.showProgress(R.string.singlePrinting, true);
            // One MyCardPrintBean is filled from the parsed data and later shared by every printed
            // copy.
            final PrintBean.MyCardPrintBean printBean = new PrintBean.MyCardPrintBean();
            printBean.setTitle(data.getTitle());
            printBean.setName(data.getName());
            printBean.setMobile(data.getMobile());
            printBean.setAddress(data.getAddress());
            printBean.setQrCodeContent(data.getQrCodeContent());
            printBean.setQrCodeTitle(data.getQrCodeTitle());
            printBean.setAdvertisement(data.getAdvertisement());
            // A QR image is fetched only when the data asks for it and has non-empty content; if
            // decoding fails the content is set to null and the card is still printed.
            if (data.isNeedAnalysisQRCode() && !TextUtils.isEmpty(data.getQrCodeContent())) {
                createQrCode(data.getQrCodeContent(), new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        if (bitmap != null) {
                            printBean.setQrCode(bitmap);
                        } else {
                            printBean.setQrCodeContent(null);
                        }
                        printCards(data.getPrintCount(), printBean, vh);
                    }
                });
            } else {
                printCards(data.getPrintCount(), printBean, vh);
            }
        }
    }

    /**
     * 按指定份数打印MyCard
     */
    public void printCards(final int targetPrintCount, PrintBean.MyCardPrintBean pmc, ViewHelper vh) {
        synchronized (this) {
            if (view == null || view.getActivity() == null) return;
            List<CloudPrintBean> list = new ArrayList<>();
            CloudPrintBean printBean;
            PrintBean bean;
            PrintBean.MyCardPrintBean myCardPrintBean;
            // Builds targetPrintCount jobs, each a fresh CloudPrintBean and PrintBean that all
            // reference the same pmc instance, so a change to pmc affects every copy; a count of 0
            // yields an empty list.
            for (int i = 0; i < targetPrintCount; i++) {
                printBean = new CloudPrintBean();
                bean = new PrintBean();
                myCardPrintBean = pmc;
                bean.setMyCardPrintBean(myCardPrintBean);
                printBean.setPrintBean(bean);
                list.add(printBean);
            }
            // Counts successful copies; a mutable holder is needed because the anonymous callback
            // below cannot reassign a captured local variable.
            final AtomicInteger printPosition = new AtomicInteger(0);
            final StringBuffer errorMessages = new StringBuffer();
            final Resources res = view.getActivity().getResources();
            CloudPrintManager.getInstance(view.getActivity()).print(list, new CloudPrintCallback() {
                @Override
                protected void onFinish() {
                    vh.hideProgress();
                    // Success is reported only if every copy succeeded: for 3 copies with one
                    // error, printPosition ends at 2, which is below 3, so printFail is shown.
                    if (printPosition.get() >= targetPrintCount) {
                        vh.showToast(R.string.printSuc);
                    } else {
                        vh.showToast(R.string.printFail);
                    }
                }

                @Override
                protected void onSuccess(Bitmap printImageResult) {
                    printPosition.getAndIncrement();
                    showStatus();
                }

                @Override
                protected void onError(Bitmap printImageResult, String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        errorMessages.append(msg);
                    }
                    showStatus();
                }

                // Both success and error paths refresh the text with the success count over the
                // total, for example 2 and 3 after two successes of three, and re-show the
                // progress dialog.
                private void showStatus() {
                    vh.setMessage(res.getString(R.string.batchPrinting, printPosition.get() + "", targetPrintCount + ""));
                    vh.showProgress();
                }
            }, 6);
        }
    }
}

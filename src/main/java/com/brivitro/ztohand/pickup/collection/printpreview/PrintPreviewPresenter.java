/*
 * Backs a waybill print-preview screen: it holds either an existing order (OrderInfoBean) for
 * reprinting or a new record-sheet request (LudanRequest) to be saved, and drives the view through
 * routing-mark ("big pen") lookups, saving, printing and result reporting. The setters store the
 * data and start an asynchronous lookup whose outcome reaches the view through showBigPen, while
 * the reload methods reuse marks already held and query only when one is missing. Saving runs
 * save, then checkValueAddedAndPrint, then submitRecordSheet, which creates the waybill and
 * records assessments, photos, signature, bill template and coupon state before either printing
 * through printSavedSheet or showing the saved result. Reprinting an order runs printWaybill, and
 * onPrintFinished and reportPrintState report the outcome back to the server. The fields saved and
 * needsConfirm and the static flag PrintConstants.printed carry state between these callbacks, so
 * their order of updates matters.
 */
package com.brivitro.ztohand.pickup.collection.printpreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.CouponApi;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.PrintApi;
import com.brivitro.ztohand.api.entity.request.CreateOrupdateGustRequest;
import com.brivitro.ztohand.api.entity.request.GetBigPenRequest;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.request.NoticeCouponStateRequest;
import com.brivitro.ztohand.api.entity.response.InternationalBigPenResponse;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.constants.PrintConstants;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.data.bean.SignGoodsValue;
import com.brivitro.ztohand.delivery.task.api.RefundApi;
import com.brivitro.ztohand.net.NetErrorHandler;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetResult;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;
import com.brivitro.ztohand.utils.PickupPrintManager;
import com.brivitro.ztohand.utils.CloudPrintHelper;
import com.brivitro.ztohand.utils.ValidationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class PrintPreviewPresenter extends NewBasePresenter<PrintPreviewView> {
    /**
     * Existing order used by printWaybill, reportPrintState and the order-based lookups; it stays
     * null until setOrderInfo or reloadOrder runs, and printWaybill refuses to print while it is
     * null.
     */
    OrderInfoBean orderInfo;
    /**
     * Request that submitRecordSheet saves; after a successful save its bill code, privacy flag
     * and type-10 value-added detail are overwritten from the server result, so later refreshes
     * and prints use the server's values.
     */
    LudanRequest ludanRequest;
    /**
     * When true, runAfterCouponNotice runs its task at once and skips uploading couponKey.
     */
    boolean skipCouponNotice = false;
    /**
     * Set by setCouponKey; when non-empty, runAfterCouponNotice uploads it with the saved bill
     * code before running its task.
     */
    String couponKey;
    /**
     * Read from the intent; when true, printWaybill and onPrintFinished also send the refund print
     * analytics events.
     */
    private boolean isBackOrder;
    /**
     * Photos handed over by the intent; after a successful save each path is stored as one
     * assessment record under the server's bill code.
     */
    ArrayList<Photo> photos = new ArrayList<Photo>();
    /**
     * Print flag of the latest submitRecordSheet call; after saving it decides whether
     * printSavedSheet runs, in showReprintConfirm it picks the reported scene, and setCouponKey
     * resubmits with it.
     */
    private boolean needsConfirm = false;
    /** 面单已保存：之后只刷新预览 */
    private boolean saved = false;
    /**
     * Signature image path; uploadSignature sends it under the request's bill code once one
     * exists.
     */
    private String signaturePath;
    /**
     * With assessmentValue below, comes from the intent; a non-empty value makes a successful save
     * store one assessment record holding both.
     */
    String imageStr;
    String assessmentValue;

    public PrintPreviewPresenter(PrintPreviewView printPreviewView, Intent intent) {
        super(printPreviewView);
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // PrintConstants.printed is static and shared beyond this presenter; each new presenter
        // resets it from the intent (false when the extra is absent), and it later selects log
        // type 20 or 23 and whether onPrintFinished reports the print.
        PrintConstants.printed = intent.getBooleanExtra("printed", false);
        this.isBackOrder = intent.getBooleanExtra("isBackOrder", false);
        this.imageStr = intent.getStringExtra("imgStr");
        this.assessmentValue = intent.getStringExtra("assessmentValue");
        // The extra may be absent, in which case the list is null; notEmpty keeps addAll from
        // running on null or on an empty list.
        ArrayList<Photo> list = intent.getParcelableArrayListExtra("Photos");
        if (CollectionUtil.notEmpty(list)) {
            this.photos.addAll(list);
        }
    }

    public void setLudanRequest(LudanRequest request) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        // The request is stored before the lookup starts, so the lookup callback and any later
        // save see the same object.
        this.ludanRequest = request;
        // The view learns the routing mark only when the asynchronous lookup answers; if the
        // request cannot be converted to a lookup request, showBigPen is not called at all.
        fetchBigPenWeight(request);
    }

    public void setOrderInfo(OrderInfoBean orderInfoBean) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();

        // Stored before fetchBigPen so that printWaybill works even while the price lookup is
        // still pending.
        this.orderInfo = orderInfoBean;
        // fetchBigPen shows the mark and also adjusts the order's print values and the displayed
        // codes.
        fetchBigPen(orderInfoBean);
    }

    public void reloadRequest(LudanRequest request) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();

        // Unlike setLudanRequest, this reuses the mark and bag size already in the request and
        // queries the server only when one of them is missing.
        this.ludanRequest = request;
        showBigPenInfoByRequest(request);
    }

    public void reloadOrder(OrderInfoBean orderInfoBean) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();

        // Unlike setOrderInfo, this shows the cached bag-size mark when present and does not
        // update the displayed codes or print values.
        this.orderInfo = orderInfoBean;
        showBigPenInfo(orderInfoBean);
    }

    public void setCouponKey(String couponKey) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Resubmits with the current print flag; once the sheet is saved the resubmission only
        // refreshes the preview, because submitRecordSheet checks saved first.
        this.couponKey = couponKey;
        submitRecordSheet(this.needsConfirm);
    }

    public OrderInfoBean getOrderInfo() {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        return this.orderInfo;
    }

    public boolean isBackOrder() {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        return this.isBackOrder;
    }

    public void printWaybill() {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Without an order there is nothing to print, so the user gets a toast and no print
        // attempt or log is made.
        if (this.orderInfo == null) {
            this.mView.toast("\u8fd0\u5355\u4fe1\u606f\u6709\u8bef");
            return;
        } else {
            // Logs the bill code before the print starts so a failed print can still be traced.
            RecordLogger.log("", "" + (PrintConstants.printed ? "" : "") + this.orderInfo.getBillCode() + "\n");
            CloudPrintHelper.printOrder(this.mView, this.orderInfo, false, new CloudPrintManager.PrintCallback() {
                {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                }

                @Override
                public void onResult(boolean success, String msg, int errCode) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;

                    // The print log is uploaded for every outcome, before onPrintFinished can flip
                    // the printed flag, so its type 20 or 23 reflects the state before this print.
                    PrintPreviewPresenter.this.printWithCallback(success, msg, orderInfo);
                    RecordLogger.log("", "" + orderInfo.getBillCode() + "" + success);
                    if (success) {
                        // A successful print reports scene "1" through onPrintFinished(false) and
                        // opens the result page.
                        PrintPreviewPresenter.this.onPrintFinished(false);
                        return;
                    }
                    // Refund orders also record the failure message in analytics before the user
                    // is asked.
                    if (isBackOrder) {
                        Map<String, String> map = new HashMap<>();
                        map.put("errorMsg", msg);
                        UMLogEvent.onEvent("printRefundFailure", map);
                    }
                    mView.toast(msg);
                    // After a failure the user is asked whether the sheet came out anyway, since
                    // the printer may report an error after printing.
                    showReprintConfirm();
                }
            });
        }
    }

    /**
     * 保存并打印：保存的面单带上其路由的大笔（BAG_MARK_V2）交给打印机；打印机的结果决定结果页是
     * 打印成功还是只保存成功
     */
    private void printSavedSheet() {
        // The lookup uses the request's weight, converted to text by string concatenation,
        // together with the route fields taken from the request.
        BigPenApi.getInstance().requestBigPen(OrderConverter.toBigPenRequest(ludanRequest),
                "" + ludanRequest.getJsonData().getWeight(), new BigPenApi.InternationalCallback() {
                    @Override
                    public void onResponse(InternationalBigPenResponse response) {
                        // Mark, four-mark and bag address are written into ludanRequest itself, so
                        // refreshPreview and any later print keep using the looked-up values.
                        ludanRequest.setMark(response.getMark());
                        ludanRequest.setFourMark(response.getFourMark());
                        ludanRequest.getJsonData().setBagSize(response.getBagAddr());
                    }

                    @Override
                    public void onSuccess(String info) {
                        // Prints one copy of the saved sheet; the callback receives success,
                        // message and count.
                        PickupPrintManager.printLudan(mView, ludanRequest, 1, (success, msg, count) -> {
                            mView.dismiss();
                            PrintBean printBean = new PrintBean();
                            printBean.setBarcode(ludanRequest.getBillCode());
                            // Type 20 is logged when printed is already set, 23 otherwise; the
                            // bill code is the one assigned by the server during saving.
                            PrintApi.uploadPrintLog(PrintConstants.printed ? 20 : 23, success, msg, printBean);
                            if (!success) {
                                mView.toast(msg);
                            }
                            // Unlike onPrintFinished, the result page gets the printer's real
                            // outcome, so a failed print shows as saved only.
                            mView.showPrintResult(Collections.singletonList(ludanRequest), success);
                        });
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed lookup still prints, using whatever mark and bag size the
                        // request already holds.
                        onSuccess(null);
                    }
                });
    }

    private void showReprintConfirm() {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        this.mView.showAlertDialog("\u8be5\u9000\u6539\u5355\u662f\u5426\u5df2\u6253\u5370\u6210\u529f?", "", null, "", new AlertCallback() {
            {
                if (this == null) AccessGuard.access$0();
                Exist.started();
            }

            @Override
            public void onConfirm(boolean check) {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                // A confirmed reprint reports scene "1" when the user meant to print and scene "2"
                // otherwise, then both paths open the result page.
                if (needsConfirm) {
                    onPrintFinished(false);
                } else {
                    onPrintFinished(true);
                }
            }

            @Override
            public void onCancel() {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
            }
        });
    }

    public void onPrintFinished(boolean z) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Only the first finished print is reported; reportPrintState sets printed on success, so
        // a later call in the same session skips the report.
        if (!PrintConstants.printed) {
            reportPrintState(z);
        }
        if (this.isBackOrder) {
            UMLogEvent.onEvent("printRefundSuccess");
        }
        // The result page is shown as a success at once, without waiting for the asynchronous
        // report.
        this.mView.showPrintResult(Collections.singletonList(this.ludanRequest), true);
    }

    public void reportPrintState(boolean z) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // true maps to scene "2", false to scene "1"; the scene is written into orderInfo, which
        // must be non-null here.
        String scene = z ? "2" : "1";
        this.orderInfo.setScene(scene);
        PrintApi.callbackPrint(this.orderInfo, new NetCallback() {
            {
                if (this == null) AccessGuard.access$0();
                Exist.started();
            }

            @Override
            public void onSuccess(Object data) {
                if (this == null) AccessGuard.access$0();
                Exist.started();

                handleReportResponse((Response<String>) data);
            }

            public void handleReportResponse(Response<String> response) {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                RecordLogger.log("", "" + orderInfo.getBillCode() + "" + response.isStatus());
                if (response.isStatus()) {
                    // A successful report marks the waybill as printed for the whole process and
                    // posts event 909 on the event bus.
                    PrintConstants.printed = true;
                    EventBusUtil.sendEvent(new Event<>(909));
                    return;
                }
                // A rejected report and a failed request show the same message, and printed stays
                // false so a later finish reports again.
                mView.toast(R.string.callBackPrintInterceptError);
            }

            @Override
            public void onFail(int code, String msg) {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                mView.toast(R.string.callBackPrintInterceptError);
            }
        });
    }

    final void printWithCallback(boolean success, String msg, OrderInfoBean orderInfoBean) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Builds a minimal print record holding only the bill code and one-page type 1 for the
        // upload.
        PrintBean printBean = new PrintBean();
        printBean.setBarcode(orderInfoBean.getBillCode());
        printBean.setPrintOnePageType(1);
        PrintApi.uploadPrintLog(PrintConstants.printed ? 20 : 23, success, msg, printBean);
    }

    public void savePreviewBitmap(Context context, Bitmap bitmap) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Writes preview.jpg in the app's external cache directory, replacing any earlier file of
        // that name; savePreviewImage uses the same file name.
        FileUtil.bitmap2file(bitmap, context.getExternalCacheDir() + File.separator + "preview.jpg");
    }

    public void checkValueAddedAndPrint(boolean print) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // The receipt dialog is only relevant for template type 4 with value-added entries;
        // otherwise the sheet is submitted at once.
        if (PrintTempleSetting.getTemplateType() != 4 || CollectionUtil.isEmpty(this.ludanRequest.getJsonData().getValueAddedInfos())) {
            submitRecordSheet(print);
            return;
        }

        // Looks up the value-added entry of type 10 in the request's list.
        ValueAddedInfo signReturn = ValueAddedUtil.findByType(this.ludanRequest.getJsonData().getValueAddedInfos(), 10);
        // Missing means such an entry exists but its detail does not pass RuleUtil.isReturnCode;
        // without the entry nothing is missing.
        boolean signReturnCodeMissing = signReturn != null && !RuleUtil.isReturnCode(signReturn.getDetail());
        // Submits directly unless the sender page is printed and the code is missing; only that
        // case needs the warning.
        if (!this.ludanRequest.isPrintSenderPage() || !signReturnCodeMissing) {
            submitRecordSheet(print);
            return;
        }

        // On API 24 and later the two-argument Html.fromHtml is used with flags 63, which is the
        // compact mode; older devices fall back to the single-argument form.
        Spanned saveMessage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(getString(R.string.receipt_save_dialog_msg), 63)
                : Html.fromHtml(getString(R.string.receipt_save_dialog_msg));
        Spanned printMessage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(getString(R.string.receipt_print_dialog_msg), 63)
                : Html.fromHtml(getString(R.string.receipt_print_dialog_msg));

        // The message matches the action, print or save; confirming continues with the submission,
        // and cancelling abandons it with nothing saved.
        this.mView.showAlertDialog(false, print ? "" : "", print ? printMessage : saveMessage, null, null, getString(R.string.iKnow), new AlertCallback() {
            {
                if (this == null) AccessGuard.access$0();
                Exist.started();
            }

            @Override
            public void onConfirm(boolean check) {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                submitRecordSheet(print);
            }

            @Override
            public void onCancel() {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
            }
        });
    }

    public void submitRecordSheet(boolean print) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // A printer connection is required only when printing; if ensureDeviceConnected fails,
        // nothing is saved and needsConfirm keeps its old value.
        if (print && !this.mView.ensureDeviceConnected()) {
            return;
        }
        // A missing request is reported to the user and nothing is sent.
        if (this.ludanRequest == null) {
            this.mView.toast("\u8ba2\u5355\u6570\u636e\u4e3a\u7a7a");
            return;
        }
        // The flag is recorded before the saved check, so even a refresh-only call changes what
        // showReprintConfirm and setCouponKey later use.
        this.needsConfirm = print;
        // A saved sheet is never created again; later calls only redraw the preview from the
        // request.
        if (saved) {
            this.mView.refreshPreview(this.ludanRequest);
            return;
        } else {
            this.mView.showProgress("");
            // Creates the waybill on the server from the request; the callback handles both the
            // error and success paths.
            PickupOrderApi.createWaybillFromLudan(this.ludanRequest, new NetCallback() {
                {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                }

                @Override
                public void onSuccess(Object data) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();

                    handleRecordSheetResult((Response<RecordSheetResult>) data);
                }

                public void handleRecordSheetResult(Response<RecordSheetResult> response) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;

                    // The whole response is logged as JSON before any branch, so both rejected and
                    // accepted saves leave a trace.
                    RecordLogger.log("", "" + JsonUtil.toJson(response));
                    // A rejected save or a missing result dismisses the progress and ends here;
                    // saved stays false so the user can submit again.
                    if (!response.isStatus() || response.getResult() == null) {
                        mView.dismiss();
                        if ("".equals(response.getStatusCode())) {
                            String[] parts = response.getMessage().split("");
                            // A message that splits into at least two parts becomes title and body
                            // of a dialog; with fewer parts the next check runs.
                            if (parts.length > 1) {
                                mView.showAlertDialog(false, parts[0], parts[1], null, null, getString(R.string.makeSure), new AlertCallback() {
                                    {
                                        if (this == null) AccessGuard.access$0();
                                        Exist.started();
                                    }

                                    @Override
                                    public void onConfirm(boolean check) {
                                        if (this == null) AccessGuard.access$0();
                                        Exist.started();
                                        Exist.started = Exist.enabled ? 1 : 0;

                                        // Confirming resubmits with the request's coupon code and
                                        // the current print flag through setCouponKey.
                                        PrintPreviewPresenter.this.setCouponKey(PrintPreviewPresenter.this.ludanRequest.getJsonData().getCouponCode());
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (this == null) AccessGuard.access$0();
                                        Exist.started();
                                        Exist.started = Exist.enabled ? 1 : 0;
                                    }
                                });
                                return;
                            }
                        }
                        if ("".equals(response.getStatusCode())) {
                            mView.showAlertDialog(response.getMessage(), null, null, getString(R.string.makeSure), new AlertCallback() {
                                {
                                    if (this == null) AccessGuard.access$0();
                                    Exist.started();
                                }

                                @Override
                                public void onConfirm(boolean check) {
                                    if (this == null) AccessGuard.access$0();
                                    Exist.started();
                                    Exist.started = Exist.enabled ? 1 : 0;

                                    // Same resubmission as the dialog above, for a single-part
                                    // message.
                                    PrintPreviewPresenter.this.setCouponKey(PrintPreviewPresenter.this.ludanRequest.getJsonData().getCouponCode());
                                }

                                @Override
                                public void onCancel() {
                                    if (this == null) AccessGuard.access$0();
                                    Exist.started();
                                    Exist.started = Exist.enabled ? 1 : 0;
                                }
                            });
                            return;
                        } else if (!NetErrorHandler.handle(mView, response)) {
                            mView.toast(response.getMessage());
                            return;
                        } else {
                            return;
                        }
                    }

                    if ("".equals(ludanRequest.getJsonData().getPayType())) {
                        UMLogEvent.onEvent("");
                    }
                    RecordSheetResult result = response.getResult();
                    // One record joins the image string and assessment value to the new bill code;
                    // it is written only when imageStr is non-empty.
                    if (!TextUtils.isEmpty(imageStr)) {
                        DBRepository.getInstance().insertAssessment(new SignGoodsValue(result.getBillCode(), imageStr, assessmentValue));
                    }
                    // Each photo gets its own record under the same bill code, so three photos
                    // give three records.
                    if (CollectionUtil.notEmpty(photos)) {
                        for (Photo photo : photos) {
                            DBRepository.getInstance().insertAssessment(new SignGoodsValue(result.getBillCode(), photo.path));
                        }
                    }
                    mView.dismiss();
                    // Set before the later steps, so any resubmission from here on, including the
                    // one run after the coupon notice, only refreshes the preview, and
                    // setSignaturePath uploads right away.
                    saved = true;
                    // The server's bill code replaces the request's; uploadSignature,
                    // saveBillTemplate, noticeCouponState and runAfterCouponNotice below all
                    // depend on it, so this line must stay ahead of them.
                    ludanRequest.setBillCode(result.getBillCode());
                    uploadSignature();
                    // The order counts as private only when the result carries data whose print
                    // type is 1.
                    boolean isPrivacy = response.getResult().getData() != null && response.getResult().getData().getPrintType() == 1;
                    ludanRequest.setPrivacyOrder(isPrivacy);
                    // When the request has value-added entries and the server returned a non-empty
                    // type-10 detail, that detail is copied into the request's own type-10 entry.
                    if (!CollectionUtil.isEmpty(ludanRequest.getJsonData().getValueAddedInfos())) {
                        ValueAddedInfo savedSignReturn = ValueAddedUtil.findByType(result.getData().getValueAddedDTOList(), 10);
                        if (!(savedSignReturn == null || StringUtil.isEmpty(savedSignReturn.getDetail()))) {
                            ValueAddedInfo requestSignReturn = ValueAddedUtil.findByType(ludanRequest.getJsonData().getValueAddedInfos(), 10);
                            if (requestSignReturn != null) {
                                requestSignReturn.setDetail(savedSignReturn.getDetail());
                            }
                        }
                    }
                    // Template choice: 3 when the sender page is printed, 1 when not; a type-10
                    // entry whose detail is not a return code switches these to 5 and 4, so a
                    // printed sender page with such an entry gives 5.
                    int billTemplate = ludanRequest.isPrintSenderPage() ? 3 : 1;
                    ValueAddedInfo signReturn = ValueAddedUtil.findByType(ludanRequest.getJsonData().getValueAddedInfos(), 10);
                    if (signReturn != null) {
                        if (RuleUtil.isReturnCode(signReturn.getDetail())) {
                            billTemplate = ludanRequest.isPrintSenderPage() ? 3 : 1;
                        } else if (!RuleUtil.isReturnCode(signReturn.getDetail())) {
                            billTemplate = ludanRequest.isPrintSenderPage() ? 5 : 4;
                        }
                    }
                    // The template is stored per bill code so later prints of this waybill use the
                    // same layout.
                    PrintTempleSetting.saveBillTemplate(ludanRequest.getBillCode(), billTemplate);
                    // The coupon state is sent to the server after the final bill code is known;
                    // its result is not used.
                    noticeCouponState(ludanRequest.getJsonData().getCouponCode(), ludanRequest.getBillCode());
                    // When printing was asked for, printSavedSheet shows the result page after the
                    // printer answers; otherwise the result page opens now as saved, not printed.
                    if (needsConfirm) {
                        printSavedSheet();
                    } else {
                        mView.showPrintResult(Collections.singletonList(ludanRequest), false);
                    }
                    // Runs after the print or result step has started; it does not affect what the
                    // user sees.
                    createGuestIfNeeded(ludanRequest);
                    // The task runs only after the coupon key upload succeeds, or at once when
                    // there is no key or the notice is skipped.
                    runAfterCouponNotice(new Runnable() {
                        {
                            if (this == null) AccessGuard.access$0();
                            Exist.started();
                        }

                        @Override
                        public void run() {
                            if (this == null) AccessGuard.access$0();
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;

                            // Because saved is already true, this resubmission only refreshes the
                            // preview with the coupon code now set as couponKey.
                            PrintPreviewPresenter.this.setCouponKey(PrintPreviewPresenter.this.ludanRequest.getJsonData().getCouponCode());
                        }
                    });
                }

                @Override
                public void onFail(int code, String msg) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;

                    // Network failures are logged and shown; saved stays false, so the next
                    // submission tries to create the waybill again.
                    RecordLogger.log("", "" + msg);
                    mView.toast(msg);
                    mView.dismiss();
                }
            });
        }
    }

    private void createGuestIfNeeded(LudanRequest request) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // No guest record is made without request data or when the partner id sum-up value is "5".
        if (request == null || request.getJsonData() == null || "5".equals(request.getPartnerIdSumUpValue())) {
            return;
        }
        // Maps the sender's province, city and county names to codes; a null result means no match
        // and no record.
        SelectAdrResult matchAddress = AddressPicker.getInstance().matchAddress(request.getJsonData().getSendPro(), request.getJsonData().getSendCity(), request.getJsonData().getSendCounty());
        // A record is created only for payment method 3 and when the request held in the field has
        // no protocol account.
        if (matchAddress == null || request.getJsonData().getPaymentMethod() != 3 || this.ludanRequest.getProtocolAcct() != null) {
            return;
        }
        // The request takes codes and full names from the matched address and the name, phone and
        // street address from the sender.
        CreateOrupdateGustRequest createOrupdateGustRequest = new CreateOrupdateGustRequest();
        createOrupdateGustRequest.setCityCode(matchAddress.getCityCode());
        createOrupdateGustRequest.setCityfullname(matchAddress.getCity());
        createOrupdateGustRequest.setCountyCode(matchAddress.getAreaCode());
        createOrupdateGustRequest.setCountyfullname(matchAddress.getArea());
        createOrupdateGustRequest.setProCode(matchAddress.getProvinceCode());
        createOrupdateGustRequest.setProfullname(matchAddress.getProvince());
        createOrupdateGustRequest.setCustomerAddress(request.getJsonData().getSenderAddres());
        createOrupdateGustRequest.setName(request.getJsonData().getSender());
        createOrupdateGustRequest.setPhone(request.getJsonData().getSenderPhone());
        // Sent without a callback, so the result is neither awaited nor shown.
        PickupTaskApi.createGust(createOrupdateGustRequest);
    }

    private void showBigPenInfo(OrderInfoBean orderInfoBean) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // A mobile-number bill code, an empty mark or an empty bag address triggers a fresh price
        // lookup; getBagSize() must be non-null for this check.
        if (ValidationUtils.isMobileNumber(orderInfoBean.getBillCode())
                || TextUtils.isEmpty(orderInfoBean.getMark())
                || TextUtils.isEmpty(orderInfoBean.getBagSize().getBagAddr())) {
            PickupPrintManager.fetchOrderPrice(orderInfoBean, new PriceQueryCallback() {
                {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                }

                @Override
                public void onPriceCallback(PriceQuery priceQuery) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;

                    // A missing price answer shows no mark; mView is checked before each view
                    // call.
                    if (priceQuery != null) {
                        String info;
                        BigPenEntity bigPenEntity = new BigPenEntity();
                        bigPenEntity.setMark(priceQuery.getBigPenMark());
                        bigPenEntity.setBagAddr(priceQuery.getBigPenCenterAddressCode());
                        if ((priceQuery.getQuoteInfo() == null || (priceQuery.isUnQuotation() && !priceQuery.isBigPenCodeEmpty())) && priceQuery.getQuoteInfo() != null) {
                            info = "";
                        } else {
                            info = "";
                        }
                        bigPenEntity.setInfo(info);
                        if (mView != null) {
                            mView.showBigPen(bigPenEntity);
                            return;
                        }
                    }
                    if (mView != null) {
                        mView.showBigPen(null);
                    }
                }
            });
            return;
        }
        // With all values present the mark and address come from the order's bag-size object and
        // no server call is made.
        BigPenEntity bigPenEntity = new BigPenEntity();
        bigPenEntity.setMark(orderInfoBean.getBagSize().getMark());
        bigPenEntity.setBagAddr(orderInfoBean.getBagSize().getBagAddr());
        bigPenEntity.setInfo("");
        if (this.mView != null) {
            this.mView.showBigPen(bigPenEntity);
        }
    }

    private void showBigPenInfoByRequest(LudanRequest ludanRequest) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Same rule as showBigPenInfo, applied to the request's bill code, mark and bag size
        // string.
        if (ValidationUtils.isMobileNumber(ludanRequest.getBillCode())
                || TextUtils.isEmpty(ludanRequest.getMark())
                || TextUtils.isEmpty(ludanRequest.getJsonData().getBagSize())) {
            GetBigPenRequest bigPenRequest = OrderConverter.toBigPenRequest(ludanRequest);
            // When the request cannot be converted, nothing is shown and the view receives no
            // callback.
            if (bigPenRequest != null) {
                BigPenApi.getInstance().requestBigPen(bigPenRequest, "" + ludanRequest.getJsonData().getWeight(),
                        new BigPenPriceCallback() {
                        {
                            if (this == null) AccessGuard.access$0();
                            Exist.started();
                        }

                        @Override
                        public void queryResult(BigPenResult bigPenResult) {
                            if (this == null) AccessGuard.access$0();
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;

                            if (bigPenResult == null) {
                                showBigPen(null);
                                return;
                            }
                            // The result's code is replaced by the request's bag size before
                            // display.
                            bigPenResult.setBigPenCode(ludanRequest.getJsonData().getBagSize());
                            // An empty mark in the answer falls back to the mark already in the
                            // request.
                            bigPenResult.setMark(TextUtils.isEmpty(bigPenResult.getMark()) ? ludanRequest.getMark() : bigPenResult.getMark());
                            showBigPen(bigPenResult);
                        }

                        private void showBigPen(BigPenResult bigPenResult) {
                            if (this == null) AccessGuard.access$0();
                            Exist.started();
                            Exist.started = Exist.enabled ? 1 : 0;

                            // The answer is logged as JSON, or as null when there was none, before
                            // the view is updated.
                            String json = bigPenResult == null ? null : JsonUtil.toJson(bigPenResult);
                            RecordLogger.log("", "" + json);
                            if (bigPenResult == null) {
                                if (mView != null) {
                                    mView.showBigPen(null);
                                    return;
                                }
                                return;
                            } else if (mView != null) {
                                BigPenEntity bigPenEntity = new BigPenEntity();
                                bigPenEntity.setMark(bigPenResult.getMark());
                                // The view gets the center address as bag address and the extra
                                // tip as the info line.
                                bigPenEntity.setBagAddr(bigPenResult.getBigPenCenterAddress());
                                bigPenEntity.setInfo(bigPenResult.getExtraTip());
                                mView.showBigPen(bigPenEntity);
                                return;
                            } else {
                                return;
                            }
                        }
                    });
            }
            return;
        }
        BigPenEntity bigPenEntity = new BigPenEntity();
        bigPenEntity.setMark(ludanRequest.getMark());
        bigPenEntity.setBagAddr(ludanRequest.getJsonData().getBagSize());
        bigPenEntity.setInfo("");
        if (this.mView != null) {
            this.mView.showBigPen(bigPenEntity);
        }
    }

    private void fetchBigPen(OrderInfoBean orderInfoBean) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        PickupPrintManager.fetchOrderPrice(orderInfoBean, new PriceQueryCallback() {
            {
                if (this == null) AccessGuard.access$0();
                Exist.started();
            }

            @Override
            public void onPriceCallback(PriceQuery priceQuery) {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                // Nothing is shown when the view is gone, which also skips the print-value
                // adjustment.
                if (mView == null) {
                    return;
                }
                if (priceQuery != null) {
                    String info;
                    // A non-empty mark shows the bill code flagged true and the center code, and
                    // adjusts the order's print values with the center address code; otherwise
                    // non-empty code info is shown flagged false.
                    if (StringUtil.notEmpty(priceQuery.getBigPenMark())) {
                        mView.showCode(orderInfoBean.getBillCode(), true);
                        mView.showCenterCode(priceQuery.getBigPenMark());
                        PickupPrintManager.adjustPrintValue(orderInfoBean, priceQuery.getBigPenCenterAddressCode());
                    } else if (!StringUtil.isEmpty(priceQuery.getBigPenCodeInfo())) {
                        mView.showCode(priceQuery.getBigPenCodeInfo(), false);
                    }
                    // The mark entity is built from the price answer whichever branch ran above.
                    BigPenEntity bigPenEntity = new BigPenEntity();
                    bigPenEntity.setMark(priceQuery.getBigPenMark());
                    bigPenEntity.setBagAddr(priceQuery.getBigPenCenterAddressCode());
                    if ((priceQuery.getQuoteInfo() == null || (priceQuery.isUnQuotation() && !priceQuery.isBigPenCodeEmpty())) && priceQuery.getQuoteInfo() != null) {
                        info = "";
                    } else {
                        info = "";
                    }
                    bigPenEntity.setInfo(info);
                    if (mView != null) {
                        mView.showBigPen(bigPenEntity);
                        return;
                    }
                } else {
                    // A missing price answer shows no mark.
                    mView.showBigPen(null);
                }
            }
        });
    }

    private void fetchBigPenWeight(LudanRequest ludanRequest) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // When the request cannot be converted, no lookup runs and the view receives no callback.
        GetBigPenRequest bigPenRequest = OrderConverter.toBigPenRequest(ludanRequest);
        if (bigPenRequest != null) {
            BigPenApi.getInstance().requestBigPen(bigPenRequest, "" + ludanRequest.getJsonData().getWeight(),
                    new BigPenPriceCallback() {
                    {
                        if (this == null) AccessGuard.access$0();
                        Exist.started();
                    }

                    @Override
                    public void queryResult(BigPenResult bigPenResult) {
                        if (this == null) AccessGuard.access$0();
                        Exist.started();
                        Exist.started = Exist.enabled ? 1 : 0;

                        // Same mapping as showBigPenInfoByRequest: the request's bag size replaces
                        // the code and its mark fills an empty one, but nothing is logged and
                        // mView is not checked.
                        if (bigPenResult != null) {
                            bigPenResult.setBigPenCode(ludanRequest.getJsonData().getBagSize());
                            bigPenResult.setMark(TextUtils.isEmpty(bigPenResult.getMark()) ? ludanRequest.getMark() : bigPenResult.getMark());
                            BigPenEntity bigPenEntity = new BigPenEntity();
                            bigPenEntity.setMark(bigPenResult.getMark());
                            bigPenEntity.setBagAddr(bigPenResult.getBigPenCenterAddress());
                            bigPenEntity.setInfo(bigPenResult.getExtraTip());
                            PrintPreviewPresenter.this.mView.showBigPen(bigPenEntity);
                            return;
                        }
                        // No answer shows no mark.
                        PrintPreviewPresenter.this.mView.showBigPen(null);
                    }
                });
        }
    }

    private void runAfterCouponNotice(Runnable runnable) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // With no key or with the skip flag the task runs at once on the calling thread.
        if (TextUtils.isEmpty(this.couponKey) || this.skipCouponNotice) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            // Uploads the key under the saved bill code; the task runs only from onSuccess, so a
            // failed upload does not run it.
            HandApiClient.getInstance().uploadImg(this.couponKey, this.ludanRequest.getBillCode(), new HTTPCallback<String>() {
                {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                }

                @Override
                public void onSuccess(Response<String> resultDataResponse) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;

                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }
    }

    private void noticeCouponState(String couponCode, String billCode) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // The notice is sent only when the coupon code matches the pattern; the response is
        // ignored.
        if (ValidationUtils.matchesRegex(couponCode, "")) {
            NoticeCouponStateRequest noticeCouponStateRequest = new NoticeCouponStateRequest();
            noticeCouponStateRequest.setCouponKey(couponCode);
            noticeCouponStateRequest.setBillCode(billCode);
            CouponApi.getInstance().noticeCouponState(noticeCouponStateRequest, new DataCallback<ResultData>() {
                {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                }

                @Override
                public void resultData(ResultData resultData) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;
                }
            });
        }
    }

    public void queryDelivery(String billCode) {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Shows a loading progress until the refund order query answers.
        this.mView.showProgress(getString(com.brivitro.sso.R.string.loading));
        RefundApi.getInstance().queryReturnOrder(billCode, new HTTPCallback<RefundResult>() {
                {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                }

                @Override
                public void onSuccess(Response<RefundResult> response) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;

                    // Progress is dismissed first; only a particular isRtnOrder value leads to the
                    // error dialog.
                    mView.dismiss();
                    if (response.getResult() != null && "".equals(response.getResult().getIsRtnOrder())) {
                        PrintPreviewPresenter.this.showBackupPrintError();
                    }
                }

                @Override
                public void onFail(Status status, String msg) {
                    if (this == null) AccessGuard.access$0();
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;

                    // After the base class handles the failure, the same error dialog is shown.
                    super.onFail(status, msg);
                    PrintPreviewPresenter.this.showBackupPrintError();
                }
            });
    }

    final void showBackupPrintError() {
        if (this == null) pnf.this_.object.does.not.AccessGuard.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        // Confirming the error still finishes the print as scene "1"; cancelling leaves the
        // preview open.
        this.mView.showAlertDialog(this.mView.obtainActivity().getString(R.string.backupPrintError), "", null, "", new AlertCallback() {
            {
                if (this == null) AccessGuard.access$0();
                Exist.started();
            }

            @Override
            public void onConfirm(boolean check) {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;

                PrintPreviewPresenter.this.onPrintFinished(false);
            }

            @Override
            public void onCancel() {
                if (this == null) AccessGuard.access$0();
                Exist.started();
                Exist.started = Exist.enabled ? 1 : 0;
            }
        });
    }

    /**
     * 保存面单；print 为保存后打印（打印前须连上打印机）
     */
    public void save(boolean print) {
        // The value-added dialog may appear first; the printer connection is checked later, in
        // submitRecordSheet.
        checkValueAddedAndPrint(print);
    }

    /**
     * 寄件人签名图片
     */
    public void setSignaturePath(String path) {
        this.signaturePath = path;
        // Before the sheet is saved the path is only stored, and the successful save uploads it;
        // after saving it is uploaded at once.
        if (saved) {
            uploadSignature();
        }
    }

    /**
     * 签名随面单上传（面单保存后才有运单号）
     */
    private void uploadSignature() {
        // Nothing to send without a path or a request.
        if (TextUtils.isEmpty(signaturePath) || this.ludanRequest == null) {
            return;
        }
        // Sent under the request's bill code, which after saving is the server's; the same
        // uploadImg call also carries coupon keys.
        HandApiClient.getInstance().uploadImg(signaturePath, this.ludanRequest.getBillCode(), new HTTPCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a rejected upload is shown; a successful one is silent.
                if (!response.isSuccess()) {
                    mView.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * 保存预览面单的截图（供签收核对），存在 dir/preview.jpg
     */
    public void savePreviewImage(File dir, android.view.View previewView) {
        // A view that is not laid out yet has zero width or height; the method then returns
        // without writing a file.
        if (dir == null || previewView == null || previewView.getWidth() <= 0 || previewView.getHeight() <= 0) {
            return;
        }
        // The bitmap matches the view size at four bytes a pixel, so a 720 by 1280 view takes
        // 3,686,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(previewView.getWidth(), previewView.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view's current contents into the bitmap's canvas.
        previewView.draw(new android.graphics.Canvas(bitmap));
        // The file is dir/preview.jpg and replaces any earlier file of that name.
        FileUtil.bitmap2file(bitmap, dir + File.separator + "preview.jpg");
    }
}

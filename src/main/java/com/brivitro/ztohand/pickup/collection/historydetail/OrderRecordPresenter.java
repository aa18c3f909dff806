package com.brivitro.ztohand.pickup.collection.historydetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanEntity;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.utils.PickupPrintManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The pickup-record detail: loads the record (by bill code, QUERY_ORDER_DETAIL, or as handed
 * over), shows it with its routing marks, reprints it (asking first when the parcel was already
 * collected), prints its sender copy, opens a new record with the same parties ("print one
 * more"), collects the parcel (a "01" scan upload), shares the detail as a picture and offers
 * cancelling an order not yet collected.
 * <p>
 * The logic follows the unreferenced historydetail.PickupDetailPresenter, on the network calls
 * the build has.
 */
public class OrderRecordPresenter extends NewBasePresenter<OrderRecordView> {

    /** Record status: recorded, not yet collected. */
    public static final int STATUS_RECORDED = 0;
    /** Scan type of a collection. */
    public static final String SCAN_TYPE_COLLECT = "01";

    private PickupDetailResponse.ResultBean detail;
    private boolean checkFlag;
    /** True once this screen collected the parcel; a face-sheet reprint then asks first. */
    private boolean collected;
    /** The print action last asked for (its button text), for a retry once a printer connects. */
    private String action;
    private String imagePath;

    public OrderRecordPresenter(OrderRecordView view) {
        super(view);
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public PickupDetailResponse.ResultBean getDetail() {
        return detail;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getAction() {
        return action;
    }

    // ---------------------------------------------------------------- loading

    public void loadByBillCode(String billCode) {
        if (TextUtils.isEmpty(billCode)) {
            mView.toast(R.string.lanjian__detail_billcode_error);
            return;
        }
        mView.showProgress(getString(R.string.pickup_detail_loading));
        PickupDetailRequest request = new PickupDetailRequest();
        request.setBillCode(billCode);
        PickupOrderApi.queryPickupOrderDetail(request, new NetCallback<PickupDetailResponse>() {
            @Override
            public void onSuccess(PickupDetailResponse response) {
                if (!isViewBound()) {
                    return;
                }
                mView.dismiss();
                PickupDetailResponse.ResultBean result = response == null ? null : response.getResult();
                if (result == null) {
                    mView.toast(R.string.pickup_detail_missing);
                    mView.closeActivity();
                    return;
                }
                loadDetail(result);
                initDetail(result);
            }

            @Override
            public void onFailure(String message) {
                if (!isViewBound()) {
                    return;
                }
                mView.dismiss();
                mView.toast(message);
                mView.closeActivity();
            }
        });
    }

    /** Shows a record handed over by the list. */
    public void loadDetail(PickupDetailResponse.ResultBean result) {
        detail = result;
        if (result != null) {
            mView.showPickupDetail(result);
        }
    }

    /** Shows the routing marks the record carries. */
    public void initDetail(PickupDetailResponse.ResultBean result) {
        if (result == null) {
            return;
        }
        InternationaleBigPenResponse bigPen = new InternationaleBigPenResponse();
        bigPen.setMark(result.getMark());
        bigPen.setBagAddr(result.getBagAddr());
        mView.showBigPen(bigPen);
    }

    /** What the detail hands back to the list: the record as it now stands. */
    public PickupDetailResponse.ResultBean buildResultData() {
        if (detail != null && collected && detail.getStatus() == STATUS_RECORDED) {
            detail.setStatus(1);
        }
        return detail;
    }

    // ---------------------------------------------------------------- more

    /** The "more" menu: real-name sending for a record not yet real-named; cancelling while not collected. */
    public void showMore() {
        if (detail == null) {
            return;
        }
        boolean showUploadImage = !"1".equals(detail.getCheckFlag());
        boolean showCancelOrder = !TextUtils.isEmpty(detail.getOrderCode())
                && detail.getStatus() == STATUS_RECORDED && !collected;
        mView.showMoreOperations(showUploadImage, showCancelOrder);
    }

    // ---------------------------------------------------------------- printing

    /**
     * Reprints the face sheet, or prints the sender copy. A face sheet of a collected parcel is
     * reprinted only after the courier confirms.
     */
    public void printOrder(boolean senderPage) {
        if (detail == null) {
            return;
        }
        action = getString(senderPage ? R.string.actionPrintSenderPage : R.string.actionReprint);
        boolean alreadyCollected = detail.getStatus() != STATUS_RECORDED || collected;
        if (!senderPage && alreadyCollected) {
            mView.showAlertDialog(false, getString(R.string.pickup_reprint_confirm_title),
                    mView.obtainContext().getString(R.string.pickup_reprint_confirm, detail.getBillCode()),
                    getString(R.string.pickup_reprint_cancel), (dialog, which) -> dialog.dismiss(),
                    getString(R.string.pickup_reprint_ok), (dialog, which) -> {
                        dialog.dismiss();
                        retryPrint(false);
                    });
        } else {
            retryPrint(senderPage);
        }
    }

    /** Prints now (after the confirmation, or again once a printer is connected). */
    public void retryPrint(boolean senderPage) {
        if (detail == null) {
            return;
        }
        if (!detail.ifPrint()) {
            mView.toast(R.string.pickup_print_incomplete);
            return;
        }
        if (!CloudPrintManager.getInstance(mView.obtainContext()).checkPrintable()) {
            mView.showDevicePrompt();
            return;
        }
        PickupPrintManager.printPickupDetail(mView, detail, senderPage, (success, message, count) -> {
            if (!isViewBound()) {
                return;
            }
            mView.dismiss();
            mView.toast(success ? getString(R.string.pickup_print_done) : message);
        });
    }

    /** "Print one more": a new record with this record's sender, receiver and goods. */
    public void printBill() {
        if (detail == null) {
            return;
        }
        action = getString(R.string.actionPrintAgain);
        CustomerEditRequest sender = new CustomerEditRequest();
        sender.setName(detail.getSendName());
        sender.setProCode(detail.getSendProvcode());
        sender.setProfullname(detail.getSendProv());
        sender.setCityCode(detail.getSendCitycode());
        sender.setCityfullname(detail.getSendCity());
        sender.setCountyCode(detail.getSendDistcode());
        sender.setCountyfullname(detail.getSendDist());
        sender.setCustomerAddress(detail.getSendDistrict());
        sender.setPhone(detail.getSendMobile());
        CustomerEditRequest receiver = new CustomerEditRequest();
        receiver.setName(detail.getReceiveName());
        receiver.setProCode(detail.getReceiveProcode());
        receiver.setProfullname(detail.getReceivePro());
        receiver.setCityCode(detail.getReceiveCitycode());
        receiver.setCityfullname(detail.getReceiveCity());
        receiver.setCountyCode(detail.getReceiveDistcode());
        receiver.setCountyfullname(detail.getReceiveDist());
        receiver.setCustomerAddress(detail.getReceiveDistrict());
        receiver.setPhone(detail.getReceiveMobile());
        mView.openPendingItem(PickupDataMapper.toDaiChuLiItem(sender, receiver, detail.getGoodName()));
    }

    // ---------------------------------------------------------------- collecting

    /** Collects the parcel: one "01" scan of the bill by the courier, uploaded now. */
    public void collectOrder(String billCode) {
        if (TextUtils.isEmpty(billCode)) {
            mView.toast(R.string.pickup_collect_no_bill);
            return;
        }
        mView.showProgress("");
        UploadDataApi.api().uploadData(collectScan(billCode, ShareManager.getInstance().getEmpCode(), new Date()),
                new NetCallback<Response<Object>>() {
                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (!isViewBound()) {
                            return;
                        }
                        mView.dismiss();
                        if (!response.isStatus()) {
                            mView.toast(response.getMessage());
                            return;
                        }
                        collected = true;
                        mView.toast(R.string.pickup_collect_done);
                        if (detail != null && !TextUtils.isEmpty(detail.getSendId())) {
                            mView.showConfirmation(R.string.pickup_collect_message_fans, () -> mView.sendMessageToFans());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (!isViewBound()) {
                            return;
                        }
                        mView.dismiss();
                        mView.toast(message);
                    }
                });
    }

    static DataBase collectScan(String billCode, String empCode, Date date) {
        ScanEntity scan = new ScanEntity();
        scan.setEmpCode(empCode);
        scan.setBillCode(billCode);
        scan.setType(SCAN_TYPE_COLLECT);
        scan.setDate(DateUtil.formatYMDHMS(date));
        DataEntity entity = new DataEntity();
        entity.setIndex(0);
        entity.setPdaScanData(scan);
        List<DataEntity> list = new ArrayList<>();
        list.add(entity);
        DataBase data = new DataBase();
        data.setScanData(list);
        return data;
    }

    // ---------------------------------------------------------------- sharing

    /** Saves the detail as a picture and hands it to the share sheet with the bill code as text. */
    public void share(Activity activity, Bitmap bitmap) {
        if (detail == null || bitmap == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        imagePath = dir + File.separator + "record_detail.jpg";
        FileUtil.bitmap2file(bitmap, imagePath);
        mView.shareOrder(activity.getString(R.string.pickup_share_quote, detail.getBillCode()), "", imagePath);
    }

    /** The share went out: the picture is no longer needed. */
    public void complete() {
        if (!TextUtils.isEmpty(imagePath)) {
            FileUtil.delete(imagePath);
            imagePath = null;
        }
    }

    @Override
    public void unboundView() {
        complete();
        super.unboundView();
    }
}

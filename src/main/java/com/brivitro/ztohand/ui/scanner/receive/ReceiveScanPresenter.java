/*
 * Presenter for a receive-scanning screen: it checks scanned or typed bill codes for real-name,
 * product, predeposit and area limits, then stores the accepted bills in the local receive table
 * and uploads them. A single code runs handleBillCode, then BillRealNameChecker, then
 * queryBillCode, then the predeposit query, then saveReceive. A batch runs handleBillCodes, then
 * handleBillsCheck with an optional area-limit filter, then dispatchBills, which either sends the
 * first bill through queryBillCode or sends the list through scanBills and its VAS check, ending
 * in saveToDB. The inherited items list backs the on-screen list, and several callbacks edit it in
 * place. scanSource records whether the latest input came from the scanner or from hand input, and
 * every server query carries it.
 */
package com.brivitro.ztohand.ui.scanner.receive;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evrovel.device.tool.GsonUtils;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.scanner.constants.BarcodeCreator;
import com.brivitro.sso.R;
import com.brivitro.zto_hand_data_center.db.HandReceive;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.ztohand.api.ObstructedBillQuery;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.data.bean.BillProductBean;
import com.brivitro.ztohand.data.bean.ShowReceiveBean;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.ui.scanner.base.BaseScanPresenter;
import com.brivitro.ztohand.ui.scanner.vas.VasHandleCallBack;
import com.brivitro.ztohand.ui.scanner.vas.VasHandleFactory;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.AppStartupHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReceiveScanPresenter extends BaseScanPresenter<ShowReceiveBean, ReceiveView> {
    /**
     * Scan mode: value 2 means a weight must be present before any bill is accepted, and it also
     * makes batch checks run in non-single mode.
     */
    int scanType;
    /**
     * Tag sent with each bill query; it starts as the hand-input value and is reset on every
     * accepted scan.
     */
    private String scanSource = "receive_scan_hand_input";
    /**
     * Gates single-code handling in handleBillCode; handleBillsCheck sets it back to true when a
     * single check comes back empty.
     */
    boolean reScanEnabled = true;

    public ReceiveScanPresenter(ReceiveView view) {
        super(view);
    }

    public void setScanType(int type) {
        this.scanType = type;
    }

    /**
     * Returns the live inherited list rather than a copy, so callers see every later in-place
     * edit.
     */
    public List<ShowReceiveBean> getReceiveList() {
        return items;
    }

    /**
     * Changing the salesman immediately re-checks that the new employee has a predeposit account.
     */
    @Override
    public void setSalesMan(String empCode, String realName) {
        super.setSalesMan(empCode, realName);
        checkPredeposit();
    }

    /**
     * Shows a progress dialog and queries the deposit account of the current empCode; either
     * callback dismisses the progress dialog first.
     */
    public void checkPredeposit() {
        mView.showProgress(R.string.please_waiting);
        ObstructedBillQuery.queryDepositAccountWithCallback(empCode, new ObstructedBillQuery.DepositCallback() {
            @Override
            public void onError(String message) {
                mView.dismiss();
                mView.toast(message);
            }

            @Override
            public void onStatus(boolean result) {
                mView.dismiss();
                // A false status opens a blocking dialog, and its wording depends on whether the
                // empCode belongs to the default salesman.
                if (!result) {
                    if (salesMan.getDefault().getEmpCode().equals(empCode)) {
                        showMessageDialog(getString(com.evrovel.zto.sys.R.string.error_predeposit));
                    } else {
                        showMessageDialog(getString(com.evrovel.zto.sys.R.string.error_predeposit_other, realName + empCode));
                    }
                }
            }
        });
    }

    /**
     * Single-button alert; pressing OK closes the whole screen only when the empCode is the
     * default salesman's, so a substituted salesman can still be changed.
     */
    private void showMessageDialog(String content) {
        mView.showAlertDialog(content, null, null, getString(R.string.confirm_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (salesMan.getDefault().getEmpCode().equals(empCode)) {
                    mView.obtainActivity().finish();
                }
            }
        });
    }

    /**
     * Rebuilds the in-memory list from the local receive table and pushes the full list to the
     * view.
     */
    @Override
    public void refreshReceiveList() {
        items.clear();
        items.addAll(dbRepository.queryReceive());
        mView.fillRecyclerView(items);
    }

    /**
     * Handles one code: codes already received and missing weights in mode 2 are dropped with just
     * a rescan, and everything else goes through the real-name check first.
     */
    @Override
    protected void handleBillCode(String barCode, Bitmap bitmap, boolean isScanner) {
        super.handleBillCode(barCode, bitmap, isScanner);
        if (isReceived(barCode)) {
            if (isScanner) mView.reScan();
        } else if (scanType == 2 && mView.getWeight() == -1) {
            if (isScanner) mView.reScan();
        } else {
            if (reScanEnabled) {
                scanSource = isScanner ? "receive_scan" : "receive_scan_hand_input";
                // Converts the raw barcode into a bill code before the real-name check; a failed
                // check reports against this converted code.
                String billCode = BarcodeCreator.toBillCode(4, barCode);
                // A successful check continues with the barcode returned by the checker, while the
                // no-information path continues with the locally converted bill code.
                BillRealNameChecker.send(mView, billCode, new BillRealNameChecker.RealNameCallback() {
                    @Override
                    public void onCheckFail(String barCode, String msg) {
                        // Scanner input gets a transient toast and a 500 delay before the next
                        // scan, while hand input gets a persistent error message and no rescan.
                        if (isScanner) mView.toast(msg);
                        else mView.errorMessage(msg);
                        if (isScanner) mView.reScan(500);
                    }

                    @Override
                    public void onCheckSuccess(String barCode) {
                        queryBillCode(barCode, isScanner);
                    }

                    @Override
                    public void onNoCheckInfo() {
                        queryBillCode(billCode, isScanner);
                    }

                    @Override
                    public void finishScan() {
                        if (isScanner) mView.reScan(0);
                    }
                });
            }
        }
    }

    /**
     * Batch counterpart of handleBillCode; empty input and missing weight in mode 2 only restart
     * the scanner.
     */
    @Override
    protected void handleBillCodes(List<String> barCodes, Bitmap bitmap, boolean isScanner) {
        if (CollectionUtil.isEmpty(barCodes)) {
            if (isScanner) mView.reScan();
        } else if (scanType == 2 && mView.getWeight() == -1) {
            if (isScanner) mView.reScan();
        } else {
            scanSource = isScanner ? "receive_scan" : "receive_scan_hand_input";
            // The real-name checker reports per bill code; only one of its outcome callbacks feeds
            // into handleBillsCheck with isSingle true unless scanType is 2, and isCheck true only
            // for hand input.
            BillRealNameChecker.send(mView, barCodes, new BillRealNameChecker.RealNamesCallback<String>() {
                @Override
                public void onCheckFail(String barCode, int billCount, int checkedCount, String msg) {
                    if (isScanner) mView.toast(msg);
                    else mView.errorMessage(msg);
                    if (isScanner) mView.reScan(500);
                }

                @Override
                public void onCheckSuccess(List<String> barcodes) {
                    // Removes from items every bean whose code the checker returned, editing the
                    // shared list in place.
                    Iterator<ShowReceiveBean> iterator = items.iterator();
                    List<ShowReceiveBean> list;
                    while (iterator.hasNext()) {
                        ShowReceiveBean bean = iterator.next();
                        if (barcodes.contains(bean.getBillCode())) iterator.remove();
                    }
                    // For scanner input the list is a subList view over items, so clearing or
                    // refilling it in handleBillsCheck changes items itself; hand input gets a
                    // separate copy.
                    if (isScanner) {
                        list = items.subList(0, items.size());
                    } else {
                        list = new ArrayList<>(items);
                        items.clear();
                        items.addAll(list);
                    }
                    handleBillsCheck(scanType != 2, list, isScanner, !isScanner);
                }

                @Override
                public void onNoCheckInfo() {
                    // Same choice of view versus copy as the success path, but nothing is removed
                    // from items first.
                    List<ShowReceiveBean> list = isScanner ? items.subList(0, items.size()) : new ArrayList<>(items);
                    handleBillsCheck(scanType != 2, list, isScanner, !isScanner);
                }

                @Override
                public void finishScan() {
                    if (isScanner) mView.reScan(0);
                }
            });
        }
    }

    /**
     * Two-stage check for one bill: a product query, then a predeposit query; only a positive
     * predeposit status saves the bill.
     */
    private void queryBillCode(final String billCode, final boolean isScanner) {
        BillProductQuery.query(mView, billCode, new ProductQueryCallBack() {
            @Override
            public void onSingleSuccess(final BillProductBean productBean) {
                // The predeposit query runs only when the product query returns a single product;
                // the batch product result is ignored.
                ObstructedBillQuery.getInstance().queryBillPredeposit(scanSource, billCode, new ObstructedBillQuery.PredepositCallback() {

                    @Override
                    public void onError(String message) {
                        if (isScanner) {
                            mView.toast(message);
                            mView.reScan(500);
                        } else {
                            mView.errorMessage(message);
                        }
                    }

                    @Override
                    public void onPredepositStatus(boolean result) {
                        if (result) {
                            mView.clearErrorMessage();
                            // Saves the bill to the receive table with a second argument of 0,
                            // then refreshes the list without the illegal-bill flag.
                            dbRepository.saveReceive(billCode, 0);
                            mView.refreshRecyclerView(false);
                            if (isScanner) mView.reScan(0);
                        } else {
                            // A false status restarts the scanner after 500 and still shows the
                            // predeposit error, even after scanner input.
                            if (isScanner) mView.reScan(500);
                            mView.errorMessage(getString(com.evrovel.zto.sys.R.string.error_predeposit));
                        }
                    }
                });
            }

            @Override
            public void onBatchSuccess(List<BillProductBean> list) {

            }

            @Override
            public void onError(String msg) {
                if (isScanner) {
                    mView.toast(msg);
                    mView.reScan(500);
                } else {
                    mView.errorMessage(msg);
                }
            }
        });
    }

    /**
     * Optionally filters the list through the server's area-limit query before dispatchBills; when
     * the client switch is off, the list is dispatched unchanged.
     */
    final void handleBillsCheck(boolean isSingle, List<ShowReceiveBean> list, boolean isScanner, boolean isCheck) {
        if (!SwitchConfig.getInstance().getSwitch("order_area_check_client_switch")) {
            dispatchBills(isSingle, list, isScanner, isCheck);
        } else {
            final List<String> billCodes = new ArrayList<>();
            for (ShowReceiveBean bean : list) {
                billCodes.add(bean.getBillCode());
            }
            // Debug logs of the input list and of the codes sent for the limit query.
            Log.d("---收件扫描---单扫：" + isSingle, "------list:" + GsonUtils.toJson(list));
            Log.d("---收件扫描---单扫：" + isSingle, "------billCodes:" + GsonUtils.toJson(billCodes));
            ObstructedBillQuery.getInstance().queryLimitedBillCodes(scanSource, billCodes, new ObstructedBillQuery.ObstructCallback() {

                @Override
                public void onResult(String code, List<String> result) {
                    // Drops the result if the screen has already finished, so the view is not
                    // touched after the activity closes.
                    if (!Util.isActivityFinish(mView.obtainActivity())) {
                        Log.d("---收件扫描---单扫：" + isSingle, "------返回:" + GsonUtils.toJson(result));
                        // A non-empty code from the server is shown as a toast before the list is
                        // filtered.
                        if (!TextUtils.isEmpty(code)) mView.toast(code);
                        // In single mode an empty or null result means nothing passed: the list is
                        // cleared, which also empties items when it is a subList view, and the
                        // scanner restarts.
                        if (isSingle && (result == null || result.isEmpty())) {
                            reScanEnabled = true;
                            list.clear();
                            if (isScanner) mView.reScan(500);
                        } else {
                            // Keeps the beans whose codes appear in the result, ordered by the
                            // result; for example, list [A,B,C] with result [C,A] becomes [C,A].
                            // The list is then rewritten in place.
                            List<ShowReceiveBean> checkBean = new ArrayList<>();
                            for (String billCode : result) {
                                for (ShowReceiveBean bean : list) {
                                    if (billCode.equals(bean.getBillCode())) {
                                        checkBean.add(bean);
                                    }
                                }
                            }
                            list.clear();
                            list.addAll(checkBean);
                            dispatchBills(isSingle, list, isScanner, isCheck);
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty lists only rescan; with isCheck the first bill alone goes to queryBillCode, and
     * otherwise the whole list goes to scanBills.
     */
    private void dispatchBills(boolean isSingle, List<ShowReceiveBean> list, boolean isScanner, boolean isCheck) {
        if (list == null || list.isEmpty()) {
            if (isScanner) mView.reScan(500);
        } else if (isCheck) {
            queryBillCode(list.get(0).getBillCode(), isScanner);
        } else {
            scanBills(isSingle, list, isScanner);
        }
    }

    /**
     * On an io thread, looks up each bill in the local receive table and emits the codes that
     * exist. On the main thread it toasts one hint per emitted code.
     */
    public void findValidBillCode(final List<ShowReceiveBean> bills) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observer) {
                try {
                    for (ShowReceiveBean bean : bills) {
                        HandReceive receive = dbRepository.queryReceive(bean.getBillCode());
                        if (receive != null) {
                            observer.onNext(bean.getBillCode());
                        }
                    }
                    observer.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    observer.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(String billCode) {
                mView.toast(getString(R.string.uncompleted_bill_code_delete_hint, billCode));

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Runs the VAS check on all codes in the list, with batch mode passed as the inverse of
     * isSingle.
     */
    public void scanBills(boolean isSingle, List<ShowReceiveBean> list, final boolean isScanner) {
        final List<String> barcodes = new ArrayList<>();
        for (ShowReceiveBean bean : list) {
            barcodes.add(bean.getBillCode());
        }
        VasHandleFactory.create(1, mView, empCode, new VasHandleCallBack() {
            // 校验不成功
            @Override
            public void onCheckFail(ArrayList<String> errorMsgs) {
                // A one-code batch shows only the first error message and stops there.
                if (barcodes.size() == 1) {
                    if (errorMsgs != null && !errorMsgs.isEmpty()) {
                        mView.errorMessage(errorMsgs.get(0));
                    }
                    if (isScanner) mView.reScan(500);
                } else {
                    // Multi-code failure: a code is kept when some error message contains it as a
                    // substring and the code is in items. Each kept bean is inserted at the front,
                    // so the order is reversed; for example, [A,B,C] with errors about A and C
                    // gives [C,A].
                    List<ShowReceiveBean> tempProducts = new ArrayList<>();
                    for (String legalBillCode : barcodes) {
                        ShowReceiveBean billProduct = null;
                        boolean isExist = false;
                        for (String barcode : errorMsgs) {
                            if (barcode.contains(legalBillCode)) {
                                isExist = true;
                                break;
                            }
                        }
                        for (ShowReceiveBean bean : items) {
                            if (isExist && legalBillCode.equals(bean.getBillCode())) {
                                billProduct = bean;
                                break;
                            }
                        }
                        if (billProduct != null) tempProducts.add(0, billProduct);
                    }
                    if (tempProducts.isEmpty()) {
                        if (isScanner) mView.reScan();
                    } else {
                        // Re-enters handleBillsCheck with isCheck true, so only the first failing
                        // bill, C in the example, goes through queryBillCode.
                        handleBillsCheck(false, tempProducts, isScanner, true);
                    }
                }
            }

            // 校验成功
            @Override
            public void onCheckSuccess(ArrayList<String> checkedBills, boolean hasIllegal) {
                if (checkedBills == null || checkedBills.isEmpty()) {
                    if (isScanner) mView.reScan(500);
                    return;
                }
                // Stamps each passed bean with the current weight and moves it to the top. Checked
                // codes [X,Y] on items [X,Z,Y] give [X,Z,Y] after X, then [Y,X,Z] after Y.
                for (String barcode : checkedBills) {
                    for (int i = 0; i < items.size(); i++) {
                        ShowReceiveBean bean = items.get(i);
                        if (barcode.equals(bean.getBillCode())) {
                            bean.setActualWeight(mView.getWeight());
                            items.remove(i);
                            items.add(0, bean);
                            break;
                        }
                    }
                }
                // The database write happens after the reorder and before the view refresh, so the
                // refreshed list matches what was stored.
                saveToDB(checkedBills);
                mView.clearErrorMessage();
                mView.refreshRecyclerView(hasIllegal);
                // An illegal code in the batch slows the next scan to 500 and shows a warning even
                // though the legal codes were saved.
                if (isScanner) {
                    if (!hasIllegal) {
                        mView.reScan(0);
                    } else {
                        mView.reScan(500);
                        mView.errorMessage(mView.obtainActivity().getString(R.string.illegal_send_bill_code));
                    }
                }
            }

            @Override
            public void onNoWeight() {
                mView.toast(getString(R.string.error_data_no_weight));
            }
        }, !isSingle).start(barcodes.toArray(new String[0]));
    }

    /**
     * 校验通过的单号存入收件表（已存过的不再存）
     */
    private void saveToDB(List<String> billCodes) {
        // Walks items rather than billCodes, so a checked code with no bean in items is not
        // stored, and a code already in the table is skipped.
        for (ShowReceiveBean bean : items) {
            if (billCodes.contains(bean.getBillCode()) && !dbRepository.hasReceive(bean.getBillCode())) {
                dbRepository.insertReceive(bean);
            }
        }
    }

    @Override
    public void deleteBill(String billCode) {
        if (isReceived(billCode)) {
            dbRepository.deleteReceive(billCode);
        } else {
            mView.toast(com.evrovel.zto.sys.R.string.repeat_delete_hint);
        }
    }

    @Override
    public boolean isReceived(String barcode) {
        for (ShowReceiveBean bean : items) {
            if (bean != null && barcode.equals(bean.getBillCode())) {
                return true;
            }
        }
        return DBRepository.getInstance().hasReceive(barcode);
    }

    @Override
    public List<String> getCheckedBillCodes() {
        List<String> billCodes = new ArrayList<>();
        for (ShowReceiveBean billProduct : items) {
            if (billProduct.isChecked()) {
                billCodes.add(0, billProduct.getBillCode());
            }
        }
        return billCodes;
    }

    @Override
    public void setAllChecked(boolean allChecked) {
        for (ShowReceiveBean item : items) {
            item.setChecked(!allChecked);
        }
        mView.fillRecyclerView(items);
    }

    @Override
    public int getCheckedCount() {
        int num = 0;
        for (ShowReceiveBean item : items) {
            if (item.isChecked()) num++;
        }
        return num;
    }

    @Override
    public void upload() {
        if (!DBRepository.getInstance().hasReceive()) {
            mView.toast(com.evrovel.zto.sys.R.string.error_data_no);
            refreshReceiveList();
            return;
        }
        if (UploadManager.getInstance().uploading) {
            mView.toast(com.evrovel.zto.sys.R.string.uploading);
        } else {
            mView.showProgress(com.evrovel.zto.sys.R.string.message_receive_uploading);
            // Reports the start of the upload, and later its outcome counts, through
            // AppStartupHelper events.
            AppStartupHelper.notifyEvent("RECEIVE", "");
            apiClient.upload(new UpLoadResult() {
                @Override
                public void onSuccess(String message, int successTotal, int failTotal, int totalBillCodes) {
                    AppStartupHelper.notifyEvent("RECEIVER_UPLOAD_SUCCESS", "success:" + successTotal + " fail:" + failTotal + " count:" + totalBillCodes);
                    mView.dismiss();
                    // The screen closes only when every bill succeeded; for example, 9 successes
                    // out of 10 keeps it open and shows the upload error message instead.
                    if (successTotal == totalBillCodes) {
                        mView.toast(com.evrovel.zto.sys.R.string.suc_upload);
                        if (mView.obtainActivity() != null) mView.obtainActivity().finish();
                    } else {
                        mView.uploadError(message);
                    }
                }

                @Override
                public void onFail(String message, int totalBillCodes) {
                    AppStartupHelper.notifyEvent("RECEIVER_UPLOAD_FAILE", "count:" + totalBillCodes);
                    mView.dismiss();
                    mView.toast(message);
                }
            });
        }
    }

    /**
     * Queries the server status of the given bills. On success it writes each status to the local
     * record, then marks each bill as requested on an io thread; failures and emitted values are
     * ignored.
     */
    private void queryWaybillTypes(List<String> billCodes) {
        ReqWaybillTypBean bean = new ReqWaybillTypBean();
        bean.listToBills(billCodes);
        new WaybillQueryApi().queryBillsStatus(scanSource, bean, new WaybillQueryApi.WaybillCallback() {
            @Override
            public void onTypeQuerySuccess(final List<HistoryBean> waybillTypeList) {
                // Runs on the callback's thread, before the io-thread updates are scheduled.
                checkBagNumber(waybillTypeList);

                Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> observer) {
                        for (HistoryBean bean : waybillTypeList) {
                            dbRepository.updateHasRequest(bean.getBillCode());
                            observer.onNext(0);
                        }
                        observer.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Integer index) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

            @Override
            public void onTypeQueryFail(String msg) {
            }
        });
    }

    /**
     * Copies each returned status into the matching local receive record; bills without a local
     * record are skipped, and an exception stops the loop and is only printed.
     */
    public void checkBagNumber(final List<HistoryBean> waybillTypeList) {
        try {
            for (HistoryBean bean : waybillTypeList) {
                HandReceive receive = dbRepository.queryReceive(bean.getBillCode());
                if (receive != null) {
                    receive.setExpressStatus(bean.getStatus());
                    dbRepository.updateHandReceive(receive);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

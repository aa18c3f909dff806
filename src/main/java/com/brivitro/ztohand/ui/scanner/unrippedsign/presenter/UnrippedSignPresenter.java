/*
 * Takes a scanned waybill code through to batch signing. handleBillCode filters the code, then
 * either looks up other parcels for the same recipient (querySameExpress, checkBagNumber,
 * showSameExpressDialog, findValidBillCode) or goes straight to submitSign. submitSign checks
 * waybill statuses and fetches order info, then signs at once when autoSignEnabled is set, or goes
 * through checkPaperType and the showSafeOrderDialog confirmation. Both signing paths end in
 * buildAdapterEntities, which adds signed rows to a and moves rows without paper type "1" to the
 * front, and in showSignedResult, which restarts scanning and refreshes the list. Every remote
 * step reports by callback, so each next step runs inside the previous step's success handler.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.evrovel.zto.sys.R;
import com.google.gson.JsonElement;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.http.RequestCallback;
import com.brivitro.base.ui.ActionResult;
import com.brivitro.base.utils.Callback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.toolbox.utils.DateUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillCallback;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.CustomWaybillResponse;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.WaybillData;
import com.brivitro.ztohand.delivery.sign.MapUtils;
import com.brivitro.ztohand.delivery.sign.SignBatchHelper;
import com.brivitro.ztohand.delivery.sign.api.SignCallback;
import com.brivitro.ztohand.delivery.sign.api.SignRequester;
import com.brivitro.ztohand.delivery.sign.api.entity.QuerySameExpressRequest;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.delivery.sign.api.entity.SignParams;
import com.brivitro.ztohand.delivery.sign.api.entity.SignSameExpressEntity;
import com.brivitro.ztohand.delivery.sign.api.entity.ValueAddedEntiviy;
import com.brivitro.ztohand.delivery.sign.scanner.SameExpressDialog;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.entity.PickupOrderInfo;
import com.brivitro.ztohand.ui.scanner.base.BaseScanPresenter;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignScanView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 无纸化电子运单签收
 */
public class UnrippedSignPresenter extends BaseScanPresenter<SignAdapterEntity, SignScanView> {
    /**
     * Created lazily on the first multi-parcel prompt in checkBagNumber and reused for later
     * prompts.
     */
    private SameExpressDialog sameConsigneeDialog;
    private String billCode;

    public String getBillCode2() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * Used only by querySameExpress; submitSign builds its own WaybillQueryApi for the status
     * query.
     */
    private WaybillQueryApi signApi = new WaybillQueryApi();
    /**
     * Chooses the path after the order lookup in submitSign: true signs the whole batch at once,
     * false goes through checkPaperType and its confirmation dialog.
     */
    private boolean autoSignEnabled = false;
    /**
     * Set to true the first time checkBagNumber reaches the multi-parcel prompt. In sign mode 2 it
     * blocks any later prompt, because no code shown here sets it back to false.
     */
    boolean consigneeDialogShown = false;

    public void setAutoSignEnabled(boolean enabled) {
        this.autoSignEnabled = enabled;
    }

    public UnrippedSignPresenter(SignScanView commonScanView) {
        super(commonScanView);
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void handleBillCode(String billCode, Bitmap result, boolean fromScanner) {
        // The base class sees every scan first; the checks below only decide whether this
        // presenter goes on to sign.
        super.handleBillCode(billCode, result, fromScanner);
        // A code goes further only if RuleUtil accepts it and isBillCodeScanned finds no match, so
        // a duplicate scan is silently dropped.
        if (RuleUtil.allBillRule(billCode) && !isBillCodeScanned(billCode)) {
            logAction("elesign_scan", "scan_billcode");
            // Caps the list at 100 entries: with 100 rows already present, the next valid scan
            // only shows the notice and returns before any request.
            if (a.size() >= 100) {
                mView.showAlertDialog(false, getString(R.string.scanHint), getString(R.string.scanMessageHint), null, null, getString(R.string.iKnow), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return;
            }
            // With the switch on, the server is first asked for other parcels to the same
            // recipient. With it off, a single entity is signed directly and all recipient checks
            // are skipped.
            if (SwitchConfig.getInstance().getSwitch("same_rec_sign_client_switch")) {
                querySameExpress(billCode);
            } else {

                // Empty status and scanCode=true mark this as the scanned code itself, matching
                // the flags checkBagNumber and checkPaperType look for in server results.
                SignSameExpressEntity entity = new SignSameExpressEntity();
                entity.setStatus("");
                entity.setBillCode(billCode);
                entity.setScanCode(true);
                submitSign(Arrays.asList(entity));
            }
        }
    }

    /**
     * A failed lookup shows the message and calls reScan, so the user can scan again without any
     * dialog.
     */
    private void querySameExpress(final String billCode) {
        signApi.querySameExpress(new QuerySameExpressRequest(billCode), new SignCallback<List<SignSameExpressEntity>>() {

            @Override
            public void onSuccess(List<SignSameExpressEntity> response) {
                checkBagNumber(response);
            }

            @Override
            public void onFailed(String message) {
                mView.toast(message);
                mView.reScan();
            }
        });
    }


    /***
     * 处理同收件人的单号
     *
     * @param response
     */
    private void checkBagNumber(List<SignSameExpressEntity> response) {
        // A single result means no other parcels share the recipient, so it goes straight to the
        // status check. With several results, the prompt is also skipped when the stored choice
        // type equals 1048578 (default 1048577 if absent) and the stored time equals today's date
        // in yyyy-MM-dd form.
        if (response.size() == 1) {
            showSameExpressDialog(response);
        } else if (1048578 == ShareManager.getInstance().getInt("KEY_IDENTICAL_RECEIVER_CLICL_TYPE", 1048577)
                && TextUtils.equals(ShareManager.getInstance().getString("KEY_IDENTICAL_RECEIVER_CLICL_TIME"),
                DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd")))// 当天已选择过该同收件人处理方式
        {
            showSameExpressDialog(response);
        } else {
            // From here on the response has more than one entry, or none, and the user is asked
            // how to handle the other parcels.
            if (sameConsigneeDialog == null) {
                sameConsigneeDialog = new SameExpressDialog();
            }
            // 同收件人提示框
            UMLogEvent.onEvent("same_consignee_2_of_elesign_page");
            // 签收模式 2 下只弹出一次
            if (mView.getSignMode() == 2 && consigneeDialogShown) {
                return;
            } else {
                consigneeDialogShown = true;
            }
            // The count passed is the number of parcels besides the scanned one, e.g. 3 results
            // give 2.
            sameConsigneeDialog.show2(mView.obtainActivity(), response.size() - 1, new Callback<Integer>() {

                @Override
                public void onCall(Integer params) {
                    // Only the normal choice signs the whole group. The risk choice just informs,
                    // and the unfinished and rejected choices let the user either rescan or
                    // continue to the status check for the same list.
                    switch (params) {
                        case SameExpressDialog.FLAG_SAME_NORMAL:  // 正常签收
                            submitSign(response);
                            break;
                        case SameExpressDialog.FLAG_SAME_RISK: // 有风险揽收 或者 没有揽件时间
                            mView.showAlertDialog(false, getString(R.string.scan_fail), "同收件地址存在有风险揽件 / 没有揽件时间的情况", null, null,
                                    "好的", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                            break;
                        case SameExpressDialog.FLAG_SAME_UNFINISHED:
                            mView.showAlertDialog(true, getString(R.string.scan_fail), "同收件地址存在未完成单包，请先去完成", null, null, "放弃签收", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mView.reScan();
                                }
                            }, "立即处理", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showSameExpressDialog(response);
                                }
                            });
                            break;
                        case SameExpressDialog.FLAG_SAME_REJECTED:
                            mView.showAlertDialog(true, getString(R.string.scan_fail), "该单是【拒收】状态，同收件地址存在拒收的情况", null, null, "放弃签收", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mView.reScan();
                                }
                            }, "立即处理", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showSameExpressDialog(response);
                                }
                            });
                            break;

                    }

                }
            });
        }
    }

    /***
     * 提交签收数据
     *
     * @param response
     */
    private void submitSign(final List<SignSameExpressEntity> response) {
        // Bill codes keep the order of response, and the same list is reused below to add back
        // codes the status query did not return.
        final List<String> billCodes = new ArrayList<>();
        for (SignSameExpressEntity mBill : response) {
            billCodes.add(mBill.getBillCode());
        }
        ReqWaybillTypBean mbill = new ReqWaybillTypBean();
        mbill.listToBills(billCodes);
        // Step one of two: the status query only warns about codes whose status is not 0, 13 or
        // 14; it never removes them from the batch.
        new WaybillQueryApi().queryBillsStatus("ele_sign_scan", mbill, new WaybillCallback() {
            @Override
            public void onSuccess(CustomWaybillResponse waybillResponse) {
                // When isSuccess is false the chain stops after a toast, without reScan or
                // dismissing loading.
                if (waybillResponse.isSuccess()) {
                    List<WaybillData> dataList = waybillResponse.getData();
                    List<String> temp = new ArrayList<>();
                    for (WaybillData bill : dataList) {
                        int waybillStatus = bill.getWaybillStatus();
                        String temBillCode = bill.waybillCode();
                        temp.add(temBillCode);
                        // A warning per code, e.g. a code with status 5 gets its own toast, yet it
                        // stays in temp and is still queried below.
                        if (waybillStatus != 0 && waybillStatus != 13 && waybillStatus != 14) {
                            ToastUtil.showToast(temBillCode + "不是签收异常单，请注意");
                        }
                    }
                    // 未返回状态的单号也一并查询
                    for (String all : billCodes) {
                        if (!temp.contains(all)) {
                            temp.add(all);
                        }
                    }
                    // The order lookup receives every code once: the returned codes in server
                    // order, then any requested code missing from the reply, e.g. requested [A,B],
                    // returned [B] gives [B,A].
                    ArrayMap<String, Object> requestParam = new ArrayMap<>();
                    requestParam.put("scanByMouse", "0");
                    JSONArray waybillNos = new JSONArray();
                    waybillNos.addAll(temp);
                    requestParam.put("waybillNos", waybillNos);
                    // Step two: the order info returned here is what both signing paths sign and
                    // attach to the list rows.
                    new SignRequester().querySafeOrderList(requestParam, new SignCallback<List<SafeOrderInfo>>() {
                        @Override
                        public void onSuccess(List<SafeOrderInfo> orders) {
                            // Auto mode signs every code that came back from the order lookup,
                            // with the risk flag taken from the view, without asking the user.
                            if (autoSignEnabled) {
                                mView.showLoading();
                                List<String> billCodes = new ArrayList<>();
                                for (SafeOrderInfo info : orders) {
                                    billCodes.add(info.getBillCode());
                                }
                                SignParams params = SignParams.of(billCodes);
                                MapUtils.fillRiskFlag(params, mView.getRiskFlag());
                                new SignRequester().requestBatchSign(params, new SignCallback<List<ValueAddedEntiviy>>() {

                                    @Override
                                    public void onSuccess(List<ValueAddedEntiviy> result) {
                                        mView.dismissLoading();
                                        // An empty result list counts as full success. A non-empty
                                        // list is passed to SignBatchHelper as failures for the
                                        // dialog.
                                        if (CollectionUtil.isEmpty(result)) {
                                            mView.showActionResult(ActionResult.REQUEST_SUCCEED, mView.obtainActivity().getString(R.string.sign_success));
                                            //签收成功就清除掉发件人地址 和 风险标识
                                            mView.toast("签收成功");
                                            mView.clearAddress();
                                            mView.clearRiskFlag();
                                        } else {
                                            String failureList = SignBatchHelper.buildFailureMessage(result, SignAdapterEntity.SIGN_TYPE_TO_FAILURE);
                                            mView.showAlertDialog(false, "温馨提示", failureList, null, null,
                                                    getString(R.string.iKnow), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    });
                                        }
                                        // With an empty result, buildAdapterEntities returns null,
                                        // so showSignedResult only restarts scanning and adds no
                                        // rows.
                                        showSignedResult(buildAdapterEntities(result, orders, response));
                                    }

                                    @Override
                                    public void onFailed(String message) {
                                        // Passing null makes buildAdapterEntities return null, so
                                        // no rows are added and only scanning restarts.
                                        mView.showActionResult(ActionResult.HTTP_ERR);
                                        showSignedResult(buildAdapterEntities(null, orders, response));
                                    }
                                });

                            } else {
                                // Manual mode goes through the paper-type check, which leads to
                                // the confirmation dialog in showSafeOrderDialog.
                                checkPaperType(orders, response);
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            // Dismisses the loading indicator and shows the message; scanning is
                            // not restarted on this path.
                            mView.dismissLoading();
                            ToastUtil.showToast(message);
                        }
                    });
                } else {
                    ToastUtil.showToast(waybillResponse.message());
                }
            }

            @Override
            public void onFailed(String message) {
                // Loading is dismissed, the message is shown and scanning is restarted.
                mView.dismissLoading();
                mView.toast(message);
                mView.reScan();
            }
        });
    }

    @Override
    public void onInput(String content) {

    }

    @Override
    public List<String> getSelectedBillCodes() {
        // Each selected code is inserted at index 0, so the result runs in reverse of a, e.g.
        // selected rows X then Y give [Y, X].
        List<String> items = new ArrayList<>();
        for (SignAdapterEntity entity : a) {
            if (entity.isSelected()) {
                items.add(0, entity.getBillcode());
            }
        }
        return items;
    }

    @Override
    public void setAllSelected(boolean selected) {
        for (SignAdapterEntity entity : a) {
            entity.setSelected(!selected);
        }
        mView.fillRecyclerView(a);
    }

    @Override
    public int getSelectedCount() {
        // Counts the rows whose isSelected is true; an empty a gives 0.
        int count = 0;
        for (SignAdapterEntity entity : a) {
            if (entity.isSelected()) {
                count += 1;
            }
        }
        return count;
    }

    public boolean hasNonPaperItems() {
        for (SignAdapterEntity entity : a) {
            // A row counts as non-paper when it has no order info, or when its paper type is
            // anything but "1". The method returns false only when every row has type "1", which
            // includes an empty a.
            if (entity.getSafeOrderInfo() == null || !entity.getSafeOrderInfo().getIfPaperType().equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据条码判断该单号是否已经被扫描过，扫描过就不能再扫描
     *
     * @param billCode
     * @return
     */
    @Override
    public boolean isBillCodeScanned(String billCode) {
        // A code counts as scanned if c.hasSign accepts it, or if any listed code contains it as a
        // substring, e.g. scanning "7890" matches a listed "1237890".
        if (c.hasSign(billCode)) {
            return true;
        } else {
            for (SignAdapterEntity entity : a) {
                // contains rather than equals, so a shorter scan that is part of a longer listed
                // code is rejected too.
                if (entity.getBillcode().contains(billCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据扫描单号的最新状态确认是否继续签收
     *
     * @param list
     */
    private void showSameExpressDialog(final List<SignSameExpressEntity> list) {

        // Returns when the activity is gone or finishing, since the dialogs below need a live
        // activity.
        if (mView.obtainActivity() == null || mView.obtainActivity().isFinishing()) {
            return;
        }
        String status = "";
        // Only the first entry flagged as the scanned code supplies the status; if none is
        // flagged, status stays empty and is shown as "未知".
        for (SignSameExpressEntity entity : list) {
            if (entity.isScanCode()) {
                status = entity.getStatus();
                break;
            }
        }
        // 扫描单号是否是签收状态
        if ("签收".equals(status)) {
            // An already signed parcel stops here: the dialog only informs, and neither signing
            // nor reScan follows.
            mView.showAlertDialog(false, getString(R.string.repeatSignHint), getString(R.string.repeatSignMessageHint), null, null, getString(R.string.makeSure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if ("派件".equals(status)) {
            // A parcel in the 派件 state goes straight to the order lookup without any prompt.
            findValidBillCode(list);
        } else {
            final String statusStr = StringUtil.isEmpty(status) ? "未知" : status;
            // Any other status asks the user: "仍然签收" continues to the order lookup with the same
            // list, and "放弃签收" restarts scanning.
            mView.showAlertDialog("该单号的当前最新状态不是派件状态(最新状态:【" + statusStr + "】)，是否要补派件扫描？", "仍然签收",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findValidBillCode(list);
                        }
                    }, "放弃签收", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mView.reScan();
                        }
                    });
        }
    }


    @Override
    public void onStop() {
    }

    private void showSafeOrderDialog(List<SafeOrderInfo> response, List<SignSameExpressEntity> listBeans) {
        // These codes are only for the confirmation dialog; the click handler rebuilds the same
        // list from response for the sign request.
        List<String> billCodes = new ArrayList<>();
        for (SafeOrderInfo info : response) {
            billCodes.add(info.getBillCode());
        }

        // Nothing is signed until the user confirms in this dialog. The trailing false is passed
        // through to SignBatchHelper.confirmBills.
        SignBatchHelper.confirmBills(mView, billCodes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.showLoading();
                List<String> billCodes = new ArrayList<>();
                for (SafeOrderInfo info : response) {
                    billCodes.add(info.getBillCode());
                }
                SignParams params = SignParams.of(billCodes);
                MapUtils.fillRiskFlag(params, mView.getRiskFlag());
                new SignRequester().requestBatchSign(params, new SignCallback<List<ValueAddedEntiviy>>() {

                    @Override
                    public void onSuccess(List<ValueAddedEntiviy> result) {
                        mView.dismissLoading();
                        // Rows are built before the outcome is checked. They only appear when
                        // result is non-empty, because an empty result makes buildAdapterEntities
                        // return null.
                        List<SignAdapterEntity> items = buildAdapterEntities(result, response, listBeans);
                        if (CollectionUtil.isEmpty(result)) {
                            mView.showActionResult(ActionResult.REQUEST_SUCCEED, mView.obtainActivity().getString(R.string.sign_success));
                            //签收成功就清除掉发件人地址 和 风险标识
                            mView.toast("签收成功");
                            mView.clearAddress();
                            mView.clearRiskFlag();
                        } else {
                            String failureList = SignBatchHelper.buildFailureMessage(result, SignAdapterEntity.SIGN_TYPE_TO_FAILURE);
                            mView.showAlertDialog(false, "温馨提示", failureList, null, null,
                                    getString(R.string.iKnow), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                        }

                        showSignedResult(items);

                    }

                    @Override
                    public void onFailed(String message) {
                        mView.showActionResult(ActionResult.HTTP_ERR);
                        // On a network failure, null results add no rows, and showSignedResult
                        // only restarts scanning.
                        showSignedResult(buildAdapterEntities(null, response, listBeans));
                    }

                });
            }
        }, false);
    }

    /**
     * 重新开始扫描，有数据时播放提示音并刷新列表
     *
     * @param items
     */
    final void showSignedResult(List<SignAdapterEntity> items) {
        // reScan is called first on every call, so scanning restarts even when there is nothing to
        // show.
        mView.reScan();
        if (CollectionUtil.isEmpty(items)) {
            return;
        }
        // The sound plays and the list refreshes only when there are rows to show.
        SoundUtil.play(com.brivitro.sso.R.raw.right);
        mView.fillRecyclerView(items);
    }

    /**
     * 将签收结果加入列表，非纸质面单的条目排在最前面
     *
     * @param result
     * @param order
     * @param listBeans
     * @return 没有签收结果时返回 null
     */
    private List<SignAdapterEntity> buildAdapterEntities(List<ValueAddedEntiviy> result, List<SafeOrderInfo> order, List<SignSameExpressEntity> listBeans) {
        // Stays null when there is no result, which callers pass to showSignedResult as "nothing
        // to show".
        List<SignAdapterEntity> signList = null;
        if (CollectionUtil.isEmpty(result)) {
            // 没有签收结果，返回 null
        } else {
            // Only bill codes that appear in result get a row, e.g. listBeans [A,B] with result
            // [B] adds one row for B. Each new row goes to index 0, so the last matching listBean
            // ends up first.
            for (SignSameExpressEntity entity : listBeans) {
                for (ValueAddedEntiviy entity1 : result) {
                    // Breaks after the first match, so each listBean produces at most one row even
                    // if result repeats a code.
                    if (entity.getBillCode().equals(entity1.getBillcode())) {
                        SignAdapterEntity mEntity = new SignAdapterEntity();
                        mEntity.setBillcode(entity.getBillCode());
                        // 扫描签收时间
                        mEntity.setScanTime(System.currentTimeMillis());
                        mEntity.setBillCodeStatus(entity.getStatus());
                        for (SafeOrderInfo info : order) {
                            if (entity1.getBillcode().equals(info.getBillCode())) {
                                // Also stores the value-added entry on the shared SafeOrderInfo
                                // object, so the order list passed in is changed as well.
                                info.setValueAddedEntiviy(entity1);
                                mEntity.setSafeOrderInfo(info);
                                mEntity.setValueAddedEntiviy(entity1);
                                break;
                            }
                        }
                        // New rows go into a itself, so the returned list is a and not a copy.
                        a.add(0, mEntity);
                        break;
                    }
                }
            }
            // Moves rows without order info, or whose paper type is not "1", to the front and
            // keeps their relative order. For example [P1, N1, P2, N2] becomes [N1, N2, P1, P2].
            List<SignAdapterEntity> nonPaper = new ArrayList<>();
            SafeOrderInfo info = null;
            for (int i = 0; i < a.size(); i++) {
                info = a.get(i).getSafeOrderInfo();
                if (info == null) {
                    nonPaper.add(a.get(i));
                    a.remove(i);
                    // Stepping i back after a removal makes the next pass look at the element that
                    // slid into the removed slot, so no row is skipped.
                    i--;
                } else {
                    if (!info.getIfPaperType().equals("1")) {
                        nonPaper.add(a.get(i));
                        a.remove(i);
                        i--;
                    }
                }
            }
            if (!CollectionUtil.isEmpty(nonPaper)) {
                // Paper rows stay in their earlier order after the moved block.
                a.addAll(0, nonPaper);
            }
            // Returns a itself, so callers fill the view with the full list and not only the new
            // rows.
            signList = a;
        }
        return signList;
    }

    /**
     * 查询单号对应的订单信息后校验面单类型
     *
     * @param list
     */
    public void findValidBillCode(List<SignSameExpressEntity> list) {
        // Looks up order info for every parcel in the group, not only the scanned one.
        List<String> waybillCodeList = new ArrayList<String>();
        for (SignSameExpressEntity entity : list) {
            waybillCodeList.add(entity.getBillCode());
        }
        SafeOrderApi.getInstance().querySafeOrders(waybillCodeList, new RequestCallback<List<SafeOrderInfo>>() {
            @Override
            public void onSuccess(List<SafeOrderInfo> result) {
                // The order lookup result and the original group go on to the paper-type check
                // together; lookup failures only toast, without reScan.
                checkPaperType(result, list);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(message);
            }

            @Override
            public void onThrowable(Throwable t) {
                ToastUtil.showToast(t.getMessage());
            }
        });
    }


    /**
     * 打电话给收件人
     */
    public void dialSafeOrder(final SignAdapterEntity entity) {
        // Does nothing when there is no order info, or when the order is already marked dialed
        // "1", so a second tap after a successful call sends no request.
        if (entity != null && entity.getSafeOrderInfo() != null && !TextUtils.equals("1", entity.getSafeOrderInfo().getDialed())) {
            List<String> billCodeList = new ArrayList<>();
            billCodeList.add(entity.getSafeOrderInfo().getBillCode());
            SafeOrderApi.getInstance().dialSafeOrders(billCodeList, new RequestCallback<JsonElement>() {
                @Override
                public void onSuccess(JsonElement result) {
                    mView.toast("呼叫成功!");
                    // Marks the order locally so the refreshed list shows it as dialed and later
                    // taps are ignored.
                    entity.getSafeOrderInfo().setDialed("1");
                    mView.fillRecyclerView(a);
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtil.showToast(message);
                }

                @Override
                public void onThrowable(Throwable t) {
                    ToastUtil.showToast(t.getMessage());
                }
            });
        }

    }

    private void checkPaperType(List<SafeOrderInfo> response, List<SignSameExpressEntity> listBeans) {
        // A null list from either lookup ends the flow here, with no message and no reScan.
        if (response == null || listBeans == null) return;

        // 只取第一条记录判断是否为扫描的单号
        String billcode = "";
        for (SignSameExpressEntity entity : listBeans) {
            if (entity.isScanCode()) {
                billcode = entity.getBillCode();
            }
            // The loop always stops after the first entry, so billcode is set only when the first
            // entry is the scanned one; otherwise it stays "".
            break;
        }
        String ifPaperType = "";
        // Takes the paper type of the order matching the scanned code; with no match, ifPaperType
        // stays "".
        for (SafeOrderInfo info : response) {
            if (billcode.equals(info.getBillCode())) {
                ifPaperType = info.getIfPaperType();
                break;
            }
        }

        // Type "3" ends the flow with a sound, a toast and reScan, and nothing is signed.
        if (ifPaperType.equals("3"))//不是本部管理，错分件
        {
            SoundUtil.play(R.raw.mistake_branch);
            mView.toast(R.string.mistake_branch_toast);
            mView.reScan();
            logAction("elesign_scan", "mistake_branch");
        } else if (ifPaperType.equals("4") || ifPaperType.equals("2")) {
            // Types "4" and "2" are only logged differently; like every type other than "3", they
            // go on to the confirmation dialog.
            logAction("elesign_scan", "miss_orderinfo");
            showSafeOrderDialog(response, listBeans);
        } else {
            showSafeOrderDialog(response, listBeans);
        }
    }

    /**
     * 获取大件笔
     *
     * @param safeOrderInfo
     */
    private void requestPickupSign(SafeOrderInfo safeOrderInfo) {
        // The weight is sent as a string next to the converted order request.
        BigPenApi.getInstance().queryBigPen(OrderConverter.toBigPenRequest(safeOrderInfo),
                String.valueOf(safeOrderInfo.getWeight()), new RequestCallback<List<PickupOrderInfo>>() {
                    @Override
                    public void onSuccess(List<PickupOrderInfo> result) {
                        // Only the first order with isBigPen set is shown; if none is set, nothing
                        // happens.
                        for (PickupOrderInfo order : result) {
                            if (order.isBigPen()) {
                                mView.showPickupSign(order, order.getWaybillNo());
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        mView.toast(message);
                    }

                    // A thrown error is ignored here, with no message to the user.
                    @Override
                    public void onThrowable(Throwable t) {

                    }
                });
    }

    private void logAction(String type, String actionCode) {
        // An empty type skips both the debug toast and the analytics event.
        if (!StringUtil.isEmpty(type)) {
            // Shows "type actionCode" as a toast in debug builds, then sends the event with the
            // action code under ACTION_CODE.
            ToastUtil.toastInDebug(BaseApp.getInstance(), type + " " + actionCode);
            Map<String, String> map = new HashMap<>();
            map.put("ACTION_CODE", actionCode);
            UMLogEvent.onEvent(type, map);
        }
    }
}

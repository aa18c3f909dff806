/*
 * Drives the pickup-detail screen: it loads one waybill's pickup record into the cached
 * pickupDetail, runs the collect flow for that bill, and builds print jobs from the same cache.
 * Collecting is a callback chain from prepareBigPen to queryBigPen, checkOrderArea,
 * checkPreDeposit and collectParcel, where each network step moves on only on success, and a
 * successful upload sets reprint. Printing runs printAgain, checkTemplateAndPrint, printWaybill
 * and then doPrint. doPrint may call itself again after template selection or a return-label
 * lookup before it hands a job to CloudPrintManager. The collect chain and the print methods read
 * pickupDetail, so a record must be loaded or set before they run.
 */
package com.brivitro.ztohand.pickup.collection.historydetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.evrovel.zto.sys.R;
import com.brivitro.base.http.RequestListener;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.ui.dialog.AlertDialog;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.FileUtil;
import com.brivitro.toolbox.text.MessageFormatter;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanEntity;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.ObstructedBillQuery;
import com.brivitro.ztohand.api.entity.request.GetBigPenRequest;
import com.brivitro.ztohand.api.entity.request.PickupDetailRequest;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.api.entity.response.PickupDetailResponse;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;
import com.brivitro.ztohand.utils.PickupPrintManager;
import com.brivitro.ztohand.utils.ValidationUtils;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PickupDetailPresenter extends NewBasePresenter<DetailContract.View2> {
    /**
     * Cached record of the bill shown, filled by queryPickupDetail or setPickupDetail. The print,
     * edit and image methods read it and treat null as nothing loaded.
     */
    PickupDetailResponse.ResultBean pickupDetail; //数据缓存
    /**
     * Set to true once collectParcel's upload succeeds. printAgain then asks for confirmation
     * before a non-waybill print, even if the loaded status is still 0.
     */
    boolean reprint = false;

    /**
     * Title for the next print-related screen. printAgain or openCustomerEdit sets it, and
     * consumePrintTitle hands it out once.
     */
    private String printTitle;
    /**
     * Path of the last image written by saveRecordImage. unboundView deletes that file when the
     * view detaches.
     */
    private String imagePath;

    public PickupDetailPresenter(DetailContract.View2 view) {
        super(view);
    }

    public PickupDetailResponse.ResultBean getPickupDetail() {
        return pickupDetail;
    }

    /**
     * Lets the view supply a record it already has instead of calling queryPickupDetail.
     */
    public void setPickupDetail(PickupDetailResponse.ResultBean detail) {
        this.pickupDetail = detail;
    }


    /**
     * True only after a successful collect upload through this presenter.
     */
    public boolean isReprint() {
        return reprint;
    }

    /**
     * 运单号查询数据
     */
    public void queryPickupDetail(String billCode) {
        // An empty or null bill code is rejected locally, and no request is sent.
        if (TextUtils.isEmpty(billCode)) {
            mView.toast(R.string.lanjian__detail_billcode_error);
        } else {
            mView.showProgress("加载揽件数据中...");
            PickupDetailRequest request = new PickupDetailRequest();
            request.setBillCode(billCode);
            PickupOrderApi.queryPickupOrderDetail(request, new RequestListener<PickupDetailResponse>() {
                @Override
                public void onError(int code, String msg) {
                    mView.cancelProgress();
                    mView.toast(msg);
                }

                @Override
                public void onSuccess(PickupDetailResponse data) {
                    mView.cancelProgress();
                    // The response result replaces the cache even when it is null. A null result
                    // closes the screen because there is nothing to show.
                    pickupDetail = data.getResult();
                    if (pickupDetail == null) {
                        mView.toast("揽件数据无法加载");
                        mView.closeActivity();
                    } else {
                        mView.showDetailData(pickupDetail);
                    }
                }
            });
        }
    }

    /**
     * Main sorting-mark data read by doPrint. It starts as an empty instance, is replaced by
     * prepareBigPen's placeholder, and is replaced again when queryBigPen succeeds. doPrint still
     * null-checks it field by field.
     */
    InternationaleBigPenResponse bigPenResult = new InternationaleBigPenResponse();

    /**
     * 请求大头笔数据
     */
    public void prepareBigPen(PickupDetailResponse.ResultBean data) {
        // Placeholder built from the mark and bag address already in the record. If the remote
        // query below fails, later prints still carry those two values.
        InternationaleBigPenResponse bigPen = new InternationaleBigPenResponse();
        bigPen.setBagAddr(data.getBagAddr());
        bigPen.setMark(data.getMark());
        bigPenResult = bigPen;
        // Starts the collect chain. queryBigPen continues to checkOrderArea, then checkPreDeposit,
        // then collectParcel.
        queryBigPen(data);
    }

    public void checkOrderArea(String billCode) {
        // When the client switch is off, the area restriction lookup is skipped and the flow goes
        // straight to the pre-deposit step.
        boolean client_switch = SwitchConfig.getInstance().getSwitch("order_area_check_client_switch");
        if (!client_switch) { // 总开关关了
            checkPreDeposit(billCode);
        } else {
            // The lookup is sent under the key pickup_rec for a one-element list holding this bill
            // code.
            ObstructedBillQuery.queryLimitedBillCodes("pickup_rec", Arrays.asList(billCode), new RequestListener<ObstructedBillQuery.AreaResponse>() {
                @Override
                public void onError(int code, String msg) {
                    mView.cancelProgress();
                    mView.toast(msg);
                }

                @Override
                public void onSuccess(ObstructedBillQuery.AreaResponse data) {
                    // Returned bill codes are gathered into a set. Only membership of the current
                    // code matters, so duplicates or other codes in the reply have no effect.
                    Set<String> areaLimitBills = new HashSet<>();
                    for (ObstructedBillQuery.AreaBillBean billBean : data) {
                        areaLimitBills.add(billBean.getBillCode());
                    }
                    // A restricted bill stops the chain here and checkPreDeposit is not reached.
                    // The user either edits the sender through openCustomerEdit or the screen
                    // closes.
                    if (areaLimitBills.contains(billCode)) {
                        mView.cancelProgress();
                        mView.showAlertDialog(false, "提示", "寄件人地址当前不在派件范围内，是否更换发件人地址？",
                                "点错了", null, "换发件人",
                                new AlertDialog.ClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked() {
                                        openCustomerEdit();
                                    }

                                    @Override
                                    public void onNegativeButtonClicked() {
                                        mView.closeActivity();
                                    }
                                });
                        return;
                    }
                    checkPreDeposit(billCode);
                }
            });
        }
    }

    public void checkPreDeposit(String billCode) {
        // Only users flagged for it get the balance query. Its result value is ignored: any
        // success leads to collectParcel, while an error toasts and ends the chain without
        // collecting.
        if (ManagerContainer.get(UserManager.class).getOnLineUser().isNeedQueryPreDepositStatus()) {
            mView.showWaiting();
            ObstructedBillQuery.queryPreDepositBalance(new RequestListener<Object>() {
                @Override
                public void onError(int code, String msg) {
                    mView.cancelProgress();
                    mView.toast(msg);
                }

                @Override
                public void onSuccess(Object data) {
                    collectParcel(billCode);
                }
            });
        } else {
            // Users who are not flagged skip the balance query and collect directly.
            collectParcel(billCode);
        }
    }

    /**
     * 打印寄件联或重打面单，已揽收的单据重打前需确认
     */
    public void printAgain(boolean printWayBill) {
        // With printWayBill true the page is titled as printing the sender copy. With false it
        // uses the reprint string resource.
        printTitle = printWayBill ? "打印寄件联" : getString(R.string.actionReprint);
        // Confirmation is asked only when printWayBill is false and either the loaded record has a
        // non-zero status or this session already collected the parcel. Cancelling the dialog
        // prints nothing.
        if ((pickupDetail != null && (pickupDetail.getStatus() != 0 && !printWayBill))
                || reprint && !printWayBill) {
            mView.showAlertDialog(false, "确认原单重打？", "是否对" + pickupDetail.getBillCode() + "进行原样重打一张面单？", "点错，不打了", null, "确认重打", new AlertDialog.ClickListener() {
                @Override
                public void onPositiveButtonClicked() {
                    checkTemplateAndPrint(printWayBill);
                }

                @Override
                public void onNegativeButtonClicked() {

                }
            });
        } else {
            checkTemplateAndPrint(printWayBill);
        }
    }

    public void checkTemplateAndPrint(boolean printWayBill) {
        // A missing record or template type 5 shows a reminder first. Only its positive button
        // continues to printWaybill, so dismissing it skips printing.
        if (pickupDetail == null || PrintTempleSetting.getTemplateType(pickupDetail.getBillCode()) == 5) {
            mView.showAlertDialog(false, "打印提醒", MessageFormatter.format(getString(R.string.receipt_print_dialog_msg_for_pickup_detail)),
                    null, null, getString(R.string.iKnow), new AlertDialog.ClickListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            printWaybill(printWayBill);
                        }

                        @Override
                        public void onNegativeButtonClicked() {

                        }
                    });
        } else {
            printWaybill(printWayBill);
        }
    }

    public void printWaybill(boolean rePrint) {
        // If cloud printing is not ready, the view shows its empty state instead, and no job is
        // built.
        if (!CloudPrintManager.getInstance(mView.obtainContext()).checkPrintable()) {
            mView.showEmptyState();
        } else if (pickupDetail != null && pickupDetail.ifPrint()) {
            // Fetches the receipt sorting mark for this bill, weight and both addresses. The flag
            // given to printAgain passes through unchanged as rePrint.
            PickupPrintManager.fetchBigPen(pickupDetail.getBillCode(), String.valueOf(pickupDetail.getWeight()),
                    pickupDetail.getSendProv(), pickupDetail.getSendCity(), pickupDetail.getSendDist(), pickupDetail.getSendDistrict(),
                    pickupDetail.getReceivePro(), pickupDetail.getReceiveCity(), pickupDetail.getReceiveDist(), pickupDetail.getReceiveDistrict(),
                    new PickupPrintManager.Callback() {
                        @Override
                        public void onSuccess(InternationaleBigPenResponse receiptBigPen) {
                            doPrint(bigPenResult, receiptBigPen, rePrint);
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed receipt lookup still prints, passing null. doPrint can then
                            // run its own return-label lookup if the record carries a type 10
                            // service.
                            doPrint(bigPenResult, null, rePrint);
                        }
                    });
        } else {
            mView.toast("收寄件人信息不全，无法打印");
        }
    }

    public void openCustomerEdit() {
        if (pickupDetail != null) {
            printTitle = getString(R.string.actionPrintAgain);

            // Bills with this partner id are international and open the web print page instead of
            // the local edit item.
            if ("ztointl_02".equals(pickupDetail.getPartnerId())) { //国际件
                openIntlPrintPage(pickupDetail.getBillCode());
                return;
            }
            // Sender and receiver are copied field by field, keeping codes and full names side by
            // side for province, city and county. The street part comes from the district getter.
            CustomerEditRequest send = new CustomerEditRequest();
            send.setName(pickupDetail.getSendName());
            send.setProCode(pickupDetail.getSendProvcode());
            send.setProfullname(pickupDetail.getSendProv());
            send.setCityCode(pickupDetail.getSendCitycode());
            send.setCityfullname(pickupDetail.getSendCity());
            send.setCountyCode(pickupDetail.getSendDistcode());
            send.setCountyfullname(pickupDetail.getSendDist());
            send.setCustomerAddress(pickupDetail.getSendDistrict());
            send.setPhone(pickupDetail.getSendMobile());

            CustomerEditRequest receive = new CustomerEditRequest();
            receive.setName(pickupDetail.getReceiveName());
            receive.setProCode(pickupDetail.getReceiveProcode());
            receive.setProfullname(pickupDetail.getReceivePro());
            receive.setCityCode(pickupDetail.getReceiveCitycode());
            receive.setCityfullname(pickupDetail.getReceiveCity());
            receive.setCountyCode(pickupDetail.getReceiveDistcode());
            receive.setCountyfullname(pickupDetail.getReceiveDist());
            receive.setCustomerAddress(pickupDetail.getReceiveDistrict());
            receive.setPhone(pickupDetail.getReceiveMobile());
            String goodName = pickupDetail.getGoodName();
            // The mapper combines sender, receiver and goods name into one item for the view to
            // show.
            mView.showDaiChuLiItem(PickupDataMapper.toDaiChuLiItem(send, receive, goodName));
        }
    }

    public void openIntlPrintPage(String billCode) {// 国际件打印
        // The bill code is appended directly to the base URL, and the online user's token is
        // passed to the launcher with it.
        String url = WebUrls.INTL_PRINT_URL + billCode;
        User onLineUser = ManagerContainer.get(UserManager.class).getOnLineUser();
        WebLauncher.open(mView, "intelPrint", "国际寄件", url, onLineUser.getToken(), true);
    }

    /**
     * 获取大头笔
     */
    private void queryBigPen(PickupDetailResponse.ResultBean data) {
        GetBigPenRequest penRequest = new GetBigPenRequest();
        penRequest.setBillCode(data.getBillCode());
        // Address fields are filled only when the bill code does not pass the mobile-number check.
        // Otherwise the request carries just the bill code.
        if (!ValidationUtils.isMobileNumber(penRequest.getBillCode())) {
            penRequest.setSend_province(data.getSendProv());
            penRequest.setSend_city(data.getSendCity());
            penRequest.setSend_district(data.getSendDist());
            penRequest.setSend_address(data.getSendDistrict());
            penRequest.setReceive_province(data.getReceivePro());
            penRequest.setReceive_city(data.getReceiveCity());
            penRequest.setReceive_district(data.getReceiveDist());
            penRequest.setReceive_address(data.getReceiveDistrict());
        }

        // This progress stays up through checkOrderArea and checkPreDeposit. It is cancelled only
        // by an error, the area dialog or the upload callback.
        mView.showProgress("正在查询大头笔...");

        BigPenApi.getInstance().queryBigPen(penRequest, data.getWeight() + "", new RequestListener<InternationaleBigPenResponse>() {
            @Override
            public void onError(int code, String msg) {
                mView.cancelProgress();
                // On error the bill code is appended to the message, and the chain stops with
                // bigPenResult still holding the placeholder.
                mView.toast(msg + " - " + penRequest.getBillCode());
            }

            @Override
            public void onSuccess(InternationaleBigPenResponse data) {
                // The queried result replaces the placeholder. The chain continues with the cached
                // record's bill code rather than the argument's, so pickupDetail must already be
                // set.
                bigPenResult = data;
                checkOrderArea(pickupDetail.getBillCode());
            }
        });
    }

    /**
     * Uploads one scan record that marks the bill as collected by the current employee at the
     * current time.
     */
    final void collectParcel(String billCode) {
        if (TextUtils.isEmpty(billCode)) {
            mView.toast("收件失败，运单号为空");
        } else {
            mView.showProgress("正在收件...");
            DataBase data = new DataBase();
            List<DataEntity> dataList = new ArrayList<>();
            DataEntity entity = new DataEntity();
            // The single entity sits at index 0 of a one-element list.
            entity.setIndex(0);
            ScanEntity scanData = new ScanEntity();
            scanData.setEmpCode(ShareManager.getInstance().getEmpCode());
            scanData.setBillCode(billCode);
            // The scan type is fixed to the string 01, and the time is the device's current time
            // formatted by DateUtil.
            scanData.setType("01");
            scanData.setDate(DateUtil.formatYMDHMS(new Date(System.currentTimeMillis())));
            entity.setPdaScanData(scanData);
            dataList.add(entity);
            data.setScanData(dataList);
            UploadDataApi.api().uploadData(data, new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    // Success only clears progress and leaves the screen open, so the user can
                    // print next.
                    mView.cancelProgress();
                    // 已收件，再次打印按重打处理
                    reprint = true;
                }

                @Override
                public void onError(int code, String msg) {
                    mView.cancelProgress();
                    mView.toast(msg);
                    // A failed upload closes the screen and leaves reprint unchanged.
                    mView.closeActivity();
                }
            });
        }
    }

    /**
     * The stored flag is copied into each PrintBean that doPrint builds. It defaults to false.
     */
    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    private boolean realName = false;

    /**
     * @param bigPenResult 大头笔
     */
    final void doPrint(InternationaleBigPenResponse bigPenResult, InternationaleBigPenResponse receiptBigPen, boolean rePrint) {
        // When no record is loaded nothing is printed, and no view callback runs.
        if (pickupDetail == null) {
            return;
        }
        // When a template must be chosen and the bill is not a star-union code, printing waits for
        // the selection. Both callbacks re-enter doPrint with the same arguments, so the template
        // check runs again before any job is built.
        if (PrintTempleSetting.needSelectTemplate() && !RuleUtil.isStarUnionCode(pickupDetail.getBillCode())) {
            PrintTempleSetting.selectTemplate(mView.obtainActivity(), new Runnable() {
                @Override
                public void run() {
                    doPrint(bigPenResult, receiptBigPen, rePrint);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    doPrint(bigPenResult, receiptBigPen, rePrint);
                }
            });
        } else {
            mView.showProgress("正在打印...");
            // showReturn records whether any value-added entry has type 10. The first such entry's
            // detail is kept, and the loop stops there.
            boolean showReturn = false;
            String detail = "";
            if (pickupDetail.getValueAddedDTOList() != null && !pickupDetail.getValueAddedDTOList().isEmpty()) {
                for (ValueAddedInfo info : pickupDetail.getValueAddedDTOList()) {
                    if (info.getType() == 10) {
                        showReturn = true;
                        detail = info.getDetail();
                        break;
                    }
                }
            }
            // A return-label mark is looked up only when such a service exists and no receipt mark
            // was passed in.
            boolean isReturn = showReturn && receiptBigPen == null;
            if (isReturn) {
                GetBigPenRequest request = new GetBigPenRequest();
                request.setBillCode(pickupDetail.getBillCode());
                // 返单大头笔：收寄件地址互换
                request.setSend_province(pickupDetail.getReceivePro());
                request.setSend_city(pickupDetail.getReceiveCity());
                request.setSend_district(pickupDetail.getReceiveDist());
                request.setSend_address(pickupDetail.getReceiveDistrict());
                request.setReceive_province(pickupDetail.getSendProv());
                request.setReceive_city(pickupDetail.getSendCity());
                request.setReceive_district(pickupDetail.getSendDist());
                request.setReceive_address(pickupDetail.getSendDistrict());

                // This lookup re-enters doPrint with its result as receiptBigPen, which is now
                // non-null, so the next pass builds the job. An error toasts and prints nothing.
                BigPenApi.getInstance().queryBigPen(request, String.valueOf(pickupDetail.getWeight()), new RequestListener<InternationaleBigPenResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        mView.cancelProgress();
                        mView.toast(msg);
                    }

                    @Override
                    public void onSuccess(InternationaleBigPenResponse data) {
                        doPrint(bigPenResult, data, rePrint);
                    }
                });
            } else {
                PrintBean printData = new PrintBean();
                // Privacy printing is on only when printType equals 1.
                printData.setPrivacyOrder(pickupDetail.getPrintType() == 1);
                // The flag is set only for this exact partner id. A null or empty id skips it.
                if (!TextUtils.isEmpty(pickupDetail.getPartnerId()) && pickupDetail.getPartnerId().equals("GP1562042742")) { //  中石油
                    printData.setPetroChina(true);
                }
                // Page type is chosen in order: 2 for rePrint, else 4 when a type 10 service
                // exists and its detail fails RuleUtil.isReturnCode, else the bill's template
                // type. For example, rePrint false with a type 10 detail that passes isReturnCode
                // gives the template type.
                printData.setPrintOnePageType(rePrint ? 2 // 补打
                        : (showReturn && !RuleUtil.isReturnCode(detail) ? 4// 返单
                        : PrintTempleSetting.getTemplateType(pickupDetail.getBillCode())));
                printData.setRealName(realName);
                printData.setOrderCode(pickupDetail.getOrderCode());
                printData.setBarcode(pickupDetail.getBillCode());
                printData.setPartnerId(pickupDetail.getPartnerId());
                printData.setGoodsName(pickupDetail.getGoodName());
                // Fee and weight are sent as their string forms.
                printData.setFee(pickupDetail.getShipment() + "");
                // isMonthly 1 maps to cash payment and 3 to monthly settlement. Any other value
                // leaves the pay type unset.
                if ("1".equals(pickupDetail.getIsMonthly())) {
                    printData.setPayType("现付");
                } else if ("3".equals(pickupDetail.getIsMonthly())) {
                    printData.setPayType("月结");
                }
                printData.setSend_city(pickupDetail.getSendCity());
                printData.setSend_province(pickupDetail.getSendProv());
                printData.setReceive_city(pickupDetail.getReceiveCity());
                printData.setReceive_province(pickupDetail.getReceivePro());
                printData.setReceiveAddress(pickupDetail.getReveiveAddr());
                printData.setReceiveName(pickupDetail.getReceiveName());
                // Phones use the safe-number-or-mobile getters, while names and addresses come
                // straight from the record.
                printData.setReceivePhone(pickupDetail.getReceiverSafeNumberOrMobile());
                printData.setRecordingTime(DateUtil.formatYMD(new Date(pickupDetail.getCreateDate())));
                printData.setSendName(pickupDetail.getSendName());
                printData.setSendAddress(pickupDetail.getSendAddr());
                printData.setSendPhone(pickupDetail.getSenderSafeNumberOrMobile());
                printData.setWeight(pickupDetail.getWeight() + "");
                printData.setMarks("1".equals(pickupDetail.getIsVerfy()));
                // setVasList receives the value-added list together with the receipt mark, which
                // may still be null.
                printData.setVasList(pickupDetail.getValueAddedDTOList(), receiptBigPen);
                // Each mark field is copied only when present and non-empty. Fields left blank by
                // the placeholder or by a sparse reply stay unset in the bean.
                if (bigPenResult != null && !TextUtils.isEmpty(bigPenResult.getMark())) {
                    printData.setBigPen(bigPenResult.getMark());
                }
                if (bigPenResult != null && !TextUtils.isEmpty(bigPenResult.getFourMark())) {
                    printData.setFourMark(bigPenResult.getFourMark());
                }
                if (bigPenResult != null && !TextUtils.isEmpty(bigPenResult.getInfo())) {
                    printData.setInternationalreceiveAddress(bigPenResult.getInfo());
                }
                if (bigPenResult != null && !TextUtils.isEmpty(bigPenResult.getBagAddr())) {
                    printData.setSendStation(bigPenResult.getBagAddr());
                }
                // Receipt mark fields follow the same rule, and all are skipped when receiptBigPen
                // is null.
                if (receiptBigPen != null && !TextUtils.isEmpty(receiptBigPen.getMark())) {
                    printData.setReceiptBigPen(receiptBigPen.getMark());
                }
                if (receiptBigPen != null && !TextUtils.isEmpty(receiptBigPen.getFourMark())) {
                    printData.setReceiptFourMark(receiptBigPen.getFourMark());
                }
                if (receiptBigPen != null && !TextUtils.isEmpty(receiptBigPen.getBagAddr())) {
                    printData.setReceiptSendStation(receiptBigPen.getBagAddr());
                }
                printData.setEmpCode(ShareManager.getInstance().getEmpCode());
                printData.setStarLinkFile(pickupDetail.iStarUnionFile());
                CloudPrintBean cloudPrintData = new CloudPrintBean();
                cloudPrintData.setPrintBean(printData);
                // The start flag uses the same star-union rule that bypasses template selection
                // above.
                if (RuleUtil.isStarUnionCode(printData.getBarcode())) { // 星联单据
                    cloudPrintData.setStart(true);
                }
                cloudPrintData.setSend_province(pickupDetail.getSendProv()); // 寄件人省份，
                cloudPrintData.setSend_city(pickupDetail.getSendCity()); // 寄件人城市，
                cloudPrintData.setSend_district(pickupDetail.getSendDist()); // 寄件人区，
                cloudPrintData.setSend_address(pickupDetail.getSendDistrict()); // 寄件人收件地址
                cloudPrintData.setReceive_province(pickupDetail.getReceivePro()); // 收件人省份，
                cloudPrintData.setReceive_city(pickupDetail.getReceiveCity()); // 收件人城市，
                cloudPrintData.setReceive_district(pickupDetail.getReceiveDist()); // 收件人区，
                cloudPrintData.setReceive_address(pickupDetail.getReceiveDistrict());
                // Missing province names are rebuilt from the province, city and district codes.
                // When no match is found the original empty names stay, and the street address is
                // never replaced.
                if (TextUtils.isEmpty(pickupDetail.getSendProv())) {
                    SelectAdrResult result = AddressPicker.getInstance().matchAddressByCode(pickupDetail.getSendProvcode(), pickupDetail.getSendCitycode(), pickupDetail.getSendDistcode());
                    if (result != null) {
                        cloudPrintData.setSend_province(result.getProvince()); // 寄件人省份，
                        cloudPrintData.setSend_city(result.getCity()); // 寄件人城市，
                        cloudPrintData.setSend_district(result.getArea()); // 寄件人区，
                    }
                }
                if (TextUtils.isEmpty(pickupDetail.getReceivePro())) {
                    SelectAdrResult result = AddressPicker.getInstance().matchAddressByCode(pickupDetail.getReceiveProcode(), pickupDetail.getReceiveCitycode(), pickupDetail.getReceiveDistcode());
                    if (result != null) {
                        cloudPrintData.setReceive_province(result.getProvince()); // 收件人省份，
                        cloudPrintData.setReceive_city(result.getCity()); // 收件人城市，
                        cloudPrintData.setReceive_district(result.getArea()); // 收件人区，
                    }
                }
                cloudPrintData.setRepetition(true);
                List<CloudPrintBean> requestEntity = new ArrayList<>();
                requestEntity.add(cloudPrintData);
                // The same-city bag check decides the queue. A failed check toasts and enqueues a
                // reprint task with the list, rePrint and the bean, while success enqueues the
                // plain PrintBean. Either way progress ends, onPrintReady fires and the screen
                // closes.
                BigPenApi.getInstance().checkSameCityBag(0, requestEntity, new BigPenApi.Callback() {
                    @Override
                    public void complete(boolean isSuccess, String msg) {
                        if (!isSuccess) {
                            mView.toast(msg);
                            CloudPrintManager.getInstance(mView.obtainContext()).addPrinterReprintTask(requestEntity, rePrint, cloudPrintData);
                        } else {
                            CloudPrintManager.getInstance(mView.obtainContext()).addPrinterTask(printData);
                        }
                        mView.cancelProgress();
                        mView.onPrintReady();
                        mView.closeActivity();
                    }

                    @Override
                    public void retry(String msg) {
                        // A retry message asks the user. Confirming enqueues the reprint task,
                        // cancelling enqueues nothing, and both paths close the screen.
                        mView.showAlertDialog(false, "温馨提示", msg, "取消", null, "确定",
                                new AlertDialog.ClickListener() {
                                    @Override
                                    public void onPositiveButtonClicked() {
                                        CloudPrintManager.getInstance(mView.obtainContext()).addPrinterReprintTask(requestEntity, rePrint, cloudPrintData);
                                        mView.cancelProgress();
                                        mView.onPrintReady();
                                        mView.closeActivity();
                                    }

                                    @Override
                                    public void onNegativeButtonClicked() {
                                        mView.cancelProgress();
                                        mView.onPrintReady();
                                        mView.closeActivity();
                                    }
                                });
                    }
                });
            }
        }
    }

    public String consumePrintTitle() {
        // Returns the stored title once and clears it. A second call returns null until printAgain
        // or openCustomerEdit sets it again.
        String temp = printTitle;
        printTitle = null;
        return temp;
    }

    public void saveRecordImage(Context context, Bitmap bitmap) {
        if (pickupDetail != null) {
            if (bitmap != null) {
                // The file name is fixed, so each save overwrites the previous image. A null
                // bitmap leaves imagePath at its earlier value, which is null if never set.
                imagePath = context.getExternalCacheDir() + File.separator + "record_detail.jpg";
            }
            FileUtil.bitmap2file(bitmap, imagePath);
            mView.showPickupInfo(pickupDetail.getBillCode(), pickupDetail.getOrderCode(), imagePath);
        }
    }

    @Override
    public void unboundView() {
        // The cached image is deleted before the base class unbinds, and only if a path was
        // recorded.
        if (!TextUtils.isEmpty(imagePath)) {
            FileUtil.delete(imagePath);
        }
        super.unboundView();
    }

}

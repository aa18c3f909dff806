/*
 * Drives the pickup order detail screen: it records a pickup (collects the parcel), optionally
 * prints its label, and runs the order's remark, status, taking-time and appeal requests. Saving
 * starts at showPickupDialog and printing at showDetail. Both go through checkPrintable and
 * prepareLudan, which builds a LudanRequest, then preCheckOfRecord, which hands the Runnable for
 * the next step to PrecheckCallback. submitRecordSheet sends one record sheet, and
 * RecordSheetCallback either reports success or starts requestBigPen. The print chain continues
 * through printBigPen, doPrint and printNow to BigPenApi.checkSameCityBag. Callback classes in
 * this package get the presenter and reach the view through getDetailView and getStringRes. Shared
 * state lives in realNameResponse, realNameVerified and currentItem.
 */
package com.brivitro.ztohand.pickup.order.detail;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.entity.common.ZtoAppLocationGis;
import com.brivitro.ztohand.api.entity.request.GetBigPenRequest;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.request.OrderDetailRequest;
import com.brivitro.ztohand.api.entity.request.page.AbnormalStatsRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.bigpen.bean.BigPenBiz;
import com.brivitro.ztohand.bigpen.bean.net.request.ReqBpQueryBean;
import com.brivitro.ztohand.bigpen.bean.net.response.RspBpQueryBean;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.PickupOrderInfo;
import com.brivitro.ztohand.pickup.api.bean.PickupRealNameInfo;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetRequest;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;
import com.brivitro.ztohand.pickup.order.OrderApi;
import com.brivitro.ztohand.pickup.preinspection.PreInspectionManager;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.realname.RealNamePresenter;
import com.brivitro.ztohand.realname.local.fujian.FuJianBatchActivity;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;
import com.brivitro.ztohand.ui.adapter.bean.DaiChuliInnerItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class PickupDetailPresenter extends com.brivitro.base.ui.NewBasePresenter<OrderDetailView> implements OrderDetailCallback {

    /**
     * Real-name result that this class only reads. It decides the record sheet's user id, whether
     * the Fujian batch page opens, the label's real-name flag, and what submitItem passes to
     * RealNamePresenter. When it is null, those steps behave as if there were no real-name data.
     */
    RealNameResponse realNameResponse;
    /**
     * Set to true by RecordSheetCallback after a pickup is recorded. Once it is true, showDetail
     * skips the pre-check and recording and queries the big-pen data directly. Nothing here sets
     * it back to false.
     */
    boolean realNameVerified = false;

    public PickupDetailPresenter(OrderDetailView view) {
        super(view);
    }

    /**
     * 供同包回调类访问视图
     */
    OrderDetailView getDetailView() {
        return mView;
    }

    /**
     * 供同包回调类读取字符串资源
     */
    String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * 校验后揽件（不打印）
     */
    @Override
    public void showPickupDialog(final DaiChuLiItem item) {
        // The false argument selects the "save" wording for the missing-info dialog. After the
        // pre-check for scene "zzt_real_name_03", PrecheckCallback is given PickupSaveRunnable as
        // the next step.
        if (checkPrintable(item, false)) {
            prepareLudan("zzt_real_name_03", item, new PickupSaveRunnable(this, item));
        }
    }

    /**
     * 校验后揽件并打印
     */
    @Override
    public void showDetail(final DaiChuLiItem item) {
        if (checkPrintable(item, true)) {
            // An item already recorded in this presenter is not recorded again; only the print
            // data is fetched.
            if (realNameVerified) {
                requestBigPen(item);
                return;
            }
            // Print path with scene "zzt_real_name_01"; PickupPrintRunnable is the step run after
            // the pre-check.
            prepareLudan("zzt_real_name_01", item, new PickupPrintRunnable(this, item));
        }
    }

    /**
     * 检查是否可以进行打印
     */
    public boolean checkPrintable(DaiChuLiItem item, boolean isPrint) {
        // There are three outcomes. If ifPrint() is true, it returns true. If the item is neither
        // ifPrint nor isPrintable, onNotPrintable(-1) is called and it returns false. Otherwise a
        // supply-info dialog is shown and it returns false, so the caller stops and any further
        // work goes through SupplyInfoListener.
        if (!item.ifPrint()) {
            if (!item.isPrintable()) {
                mView.onNotPrintable(-1);
                return false;
            }
            // isPrint picks each text pair. For example, isPrint=true shows
            // orderInfoLoseMessageForPrint with the notPrint and supplyAndPrint buttons;
            // isPrint=false uses the save variants.
            mView.showAlertDialog(false, mView.obtainContext().getString(R.string.orderInfoLoseTitle),
                    mView.obtainContext()
                            .getString(!isPrint ? R.string.orderInfoLoseMessageForSave : R.string.orderInfoLoseMessageForPrint),
                    mView.obtainContext().getString(!isPrint ? R.string.notSave : R.string.notPrint), null,
                    mView.obtainContext().getString(!isPrint ? R.string.supplyAndSave : R.string.supplyAndPrint),
                    new SupplyInfoListener(this));
            return false;
        }
        return true;
    }


    /**
     * 揽件预检查
     */
    private void preCheckOfRecord(String scene, LudanRequest ludanRequest, DaiChuLiItem item, Runnable next) {
        PreCheckOfRecordRequest request = new PreCheckOfRecordRequest(scene);
        // The request carries exactly one waybill, mapped from the LudanRequest. PrecheckCallback
        // keeps the item, the request and the next step.
        request.addWaybillDTOList(PickupDataMapper.toRecordSheet(ludanRequest));
        PreInspectionManager.preCheck(mView, request, new PrecheckCallback(this, item, ludanRequest, next));
    }


    /**
     * 准备揽件
     */
    private void prepareLudan(String scene, final DaiChuLiItem item, final Runnable next) {
        LudanRequest ludanRequest = OrderConverter.toLudanRequest(item);
        ludanRequest.getJsonData().setPaymentMethod(item.getPaymentMethod());
        // The site name falls back to an empty string when no user info is stored or its site name
        // is empty, so the request never carries null here.
        ludanRequest.setSiteName(
                ShareManager.getInstance().getUserInfo() != null &&
                        !TextUtils.isEmpty(ShareManager.getInstance().getUserInfo().getSiteName()) ?
                        ShareManager.getInstance().getUserInfo().getSiteName() : "");
        ludanRequest.setIsVerfy("1");
        preCheckOfRecord(scene, ludanRequest, item, next);
    }

    /**
     * 福建地区已实名且缺少物品名称时，打开福建批量补录页面
     */
    private boolean handleFuJianBatch(DaiChuLiItem item, FuJianBatchActivity.Callback2 callback) {
        // All four conditions must hold: the real-name response and its info are present, the user
        // id is non-empty, the app runs in the Fujian setup, and the goods name is empty. A
        // missing goods name alone does not open the page.
        if (realNameResponse != null && realNameResponse.getRealNameInfo() != null &&
                StringUtil.notEmpty(realNameResponse.getRealNameInfo().getUserId()) &&
                MyAppLike.isFuJian() &&
                TextUtils.isEmpty(item.getGoodName())
                ) {

            // The batch page takes a list, so the single item is wrapped in a one-element list.
            List<DaiChuliInnerItem> list = new ArrayList<>();
            DaiChuliInnerItem innerItem = new DaiChuliInnerItem();
            innerItem.setDaiChuLiItem(item);
            list.add(innerItem);
            FuJianBatchActivity.start(mView.obtainContext(), callback, list);
            return true;
        }
        return false;
    }

    /**
     * 提交揽件记录
     */
    void submitRecordSheet(final DaiChuLiItem item, final boolean printAfter) {
        // When the Fujian page opens, submission stops here. FuJianGoodsCallback keeps the item
        // and printAfter for whatever that page returns.
        if (handleFuJianBatch(item, new FuJianGoodsCallback(this, item, printAfter)))
            return;

        RecordSheetRequest recordSheetRequest = new RecordSheetRequest();

        List<RecordSheet> recordSheetList = new ArrayList<>();
        RecordSheet recordSheet = new RecordSheet();
        recordSheet.setValueAddedRepeat("2");
        // Index 0, because the request always holds this single sheet.
        recordSheet.setIndex(0);
        recordSheet.setBillCode(item.getBillCode());
        // The bill code source is set to 1 only when partnerIdSumUpValue is "2" or the item is a
        // star-union partner; otherwise it is left unset.
        if ("2".equals(item.getPartnerIdSumUpValue()) ||
                item.iStarUnionFilePartner()) {
            recordSheet.setBillCoderSource(1);
        }

        PickupOrderInfo pickupOrderInfo = new PickupOrderInfo();
        pickupOrderInfo.setOrderCode(item.getOrderCode());
        pickupOrderInfo.setOrderPaymentType(item.getOrderPaymentType());
        pickupOrderInfo.setPrePayAmount(item.getPrePayAmount());
        pickupOrderInfo.setPartnerIdSumUpValue(item.getPartnerIdSumUpValue());
        pickupOrderInfo.setTradeSceneCode(item.getTradeSceneCode());
        recordSheet.setOrderDTO(pickupOrderInfo);

        PickupRealNameInfo pickupRealNameInfo = new PickupRealNameInfo();
        // The sheet always carries a real-name object, which has an empty user id when no
        // real-name info exists.
        if (realNameResponse != null && realNameResponse.getRealNameInfo() != null)
            pickupRealNameInfo.setUserId(realNameResponse.getRealNameInfo().getUserId());
        recordSheet.setRealNameDTO(pickupRealNameInfo);

        // Location is optional. Any exception while reading it is only printed, and the sheet is
        // then sent without location data.
        try {
            if (GPSManager.getInstance().isLastLocationAvailable()) {
                ZtoAppLocationGis poi = new ZtoAppLocationGis();
                BDLocation lastLocation = GPSManager.getInstance().getLast();
                // Availability is checked again together with a null check on the fetched
                // location, so no coordinates are read from a null location.
                if (lastLocation != null && GPSManager.getInstance().isLastLocationAvailable()) {
                    poi.setLatitude(String.valueOf(lastLocation.getLatitude()));
                    poi.setLongitude(String.valueOf(lastLocation.getLongitude()));
                    poi.setDeviceID(com.brivitro.base.utils.Util.getAndroidId());
                    recordSheet.setZtoAppLocationGis(poi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        recordSheetList.add(recordSheet);
        recordSheetRequest.setWaybillDTOList(recordSheetList);


        // printAfter travels with the callback and decides whether a successful record leads to
        // printing.
        PickupOrderApi.createWaybill(recordSheetRequest, new RecordSheetCallback(this, printAfter, item));
    }

    /**
     * 查询大笔信息后打印
     */
    public void requestBigPen(DaiChuLiItem daiChuLiItem) {
        // The progress dialog opens before the request and is left for PrintBigPenCallback to
        // handle. The weight is sent in its string form, built with + "".
        mView.showProgress("正在打印...");
        GetBigPenRequest bean = new GetBigPenRequest();
        bean.setBillCode(daiChuLiItem.getBillCode());
        bean.setSend_province(daiChuLiItem.getSendProv());
        bean.setSend_city(daiChuLiItem.getSendCity());
        bean.setSend_district(daiChuLiItem.getSendCounty());
        bean.setSend_address(daiChuLiItem.getSendAddress());
        bean.setReceive_province(daiChuLiItem.getReceivProv());
        bean.setReceive_city(daiChuLiItem.getReceivCity());
        bean.setReceive_district(daiChuLiItem.getReceivCounty());
        bean.setReceive_address(daiChuLiItem.getReceivAddress());
        BigPenApi.getInstance().queryBigPen(bean, daiChuLiItem.getWeight() + "", new PrintBigPenCallback(this, daiChuLiItem));
    }

    /**
     * 打印
     */
    final void  printBigPen(DaiChuLiItem item) {
        // When the item has no cached big-pen response, it is queried first. Otherwise printing
        // starts at once, using the cached info and cloud print model 16.
        if (item.getBigPenResponse() == null)
            requestBigPen(item);
        else {
            mView.showProgress("正在打印...");
            doPrint(item, item.getBigPenResponse().getInfo(), 16);
        }
    }

    /**
     * 执行打印操作
     */
    private void doPrint(DaiChuLiItem daichuli, String info, int cloudPrintModel) {
        // The template picker appears only when templates are enabled and either
        // partnerIdSumUpValue is not "2" or the bill code is non-empty and not a star-union code.
        // For example, value "2" with an empty bill code prints directly.
        if (PrintTempleSetting.isEnabled() &&
                (!"2".equals(daichuli.getPartnerIdSumUpValue()) ||
                        (!TextUtils.isEmpty(daichuli.getBillCode()) && !RuleUtil.isStarUnionCode(daichuli.getBillCode())))) {
            // The confirm and cancel callbacks get the same item, info and model, so printing can
            // continue whichever button is pressed.
            PrintTempleSetting.show(mView.obtainActivity(), new TempleConfirmCallback(this, daichuli, info, cloudPrintModel),
                    new TempleCancelCallback(this, daichuli, info, cloudPrintModel));
            return;
        }
        printNow(daichuli, info, cloudPrintModel);
    }

    /** Builds the label and prints it (the template, if any, is chosen). */
    void printNow(DaiChuLiItem daichuli, String info, int cloudPrintModel) {
        // Builds one label from the item and sends it for printing; fields that are empty on the
        // item are left unset on the label.
        PrintBean printBean = new PrintBean();
        printBean.setPrivacyOrder(daichuli.isPrivacyOrder());
        // The flag is raised only for this one partner id; a null or empty id skips the string
        // comparison.
        if (!TextUtils.isEmpty(daichuli.getPartnerId()) && daichuli.getPartnerId().equals("GP1562042742")) {
            printBean.setPetroChina(true);
        }
        printBean.setOrderCode(daichuli.getOrderCode());
        printBean.setBarcode(daichuli.getBillCode());
        printBean.setPartnerId(daichuli.getPartnerId());
        if (!TextUtils.isEmpty(daichuli.getGoodName())) {
            printBean.setGoodsName(daichuli.getGoodName());
        }
        // The pay type is fixed to cash-on-send for every label built here, whatever the item's
        // payment method.
        printBean.setPayType("现付");
        printBean.setFee(daichuli.getShipment() + "");
        printBean.setVasList(daichuli.getValueAddedDTOList(), null);

        // The address parts are joined with no separator, in the order province, city, county,
        // detail.
        printBean.setReceiveAddress(daichuli.getReceivProv() + daichuli.getReceivCity() + daichuli.getReceivCounty() + daichuli.getReceivAddress());
        printBean.setReceiveName(daichuli.getReceivName());
        printBean.setReceivePhone(daichuli.getReceiverSafeNumberOrMobile());

        // getCreateDate is treated as epoch milliseconds and formatted by DateUtil.formatYMD.
        printBean.setRecordingTime(DateUtil.formatYMD(new Date(daichuli.getCreateDate())));
        printBean.setSendName(daichuli.getSendName());
        printBean.setSendAddress(daichuli.getSendProv() + daichuli.getSendCity() + daichuli.getSendCounty() + daichuli.getSendAddress());
        printBean.setSend_city(daichuli.getSendCity());
        printBean.setSend_province(daichuli.getSendProv());
        printBean.setReceive_city(daichuli.getReceivCity());
        printBean.setReceive_province(daichuli.getReceivProv());
        printBean.setSendPhone(daichuli.getSenderSafeNumberOrMobile());
        printBean.setMarks(true);
        printBean.setWeight(daichuli.getWeight() + "");
        // The label is marked real-name only when a non-empty real-name user id exists, which is
        // the same test handleFuJianBatch uses.
        if (realNameResponse != null && realNameResponse.getRealNameInfo() != null
                && StringUtil.notEmpty(realNameResponse.getRealNameInfo().getUserId())) {
            printBean.setRealName(true);
        }

        // Each bag-size field is copied only when it is non-empty, so empty values never overwrite
        // the label's defaults.
        if (daichuli.getBagSize() != null) {
            if (!TextUtils.isEmpty(daichuli.getBagSize().getMark())) {
                printBean.setBigPen(daichuli.getBagSize().getMark());
            }
            if (!TextUtils.isEmpty(daichuli.getBagSize().getFourMark())) {
                printBean.setFourMark(daichuli.getBagSize().getFourMark());
            }
            if (!TextUtils.isEmpty(daichuli.getBagSize().getBagAddr())) {
                printBean.setSendStation(daichuli.getBagSize().getBagAddr());
            }
        }
        // The big-pen info text is placed in the international receive address field of the label.
        if (!TextUtils.isEmpty(info)) {
            printBean.setInternationalreceiveAddress(info);
        }
        printBean.setEmpCode(ShareManager.getInstance().getEmpCode());
        printBean.setStarLinkFile(daichuli.iStarUnionFile());
        // The print bean is wrapped with separate address parts for the same-city bag check. A
        // one-element list is sent with 0 as the first argument, and CloudPrintCallback keeps the
        // list, the model and the bean.
        CloudPrintBean bigPenRequest = new CloudPrintBean();
        bigPenRequest.setPrintBean(printBean);
        bigPenRequest.setSend_province(daichuli.getSendProv());
        bigPenRequest.setSend_city(daichuli.getSendCity());
        bigPenRequest.setSend_district(daichuli.getSendCounty());
        bigPenRequest.setSend_address(daichuli.getSendAddress());
        bigPenRequest.setReceive_province(daichuli.getReceivProv());
        bigPenRequest.setReceive_city(daichuli.getReceivCity());
        bigPenRequest.setReceive_district(daichuli.getReceivCounty());
        bigPenRequest.setReceive_address(daichuli.getReceivAddress());
        List<CloudPrintBean> bigPenRequests = new ArrayList<>();
        bigPenRequests.add(bigPenRequest);
        BigPenApi.getInstance().checkSameCityBag(0, bigPenRequests, new CloudPrintCallback(this, bigPenRequests, cloudPrintModel, printBean));
    }

    /**
     * 查询大笔价格并显示到控件
     */
    public void queryBigPenPrice(final DaiChuLiItem item, final TextView pickUpPriceView) {
        // Queries the hourly big-pen quote for the item's route and writes the price, or "未知"
        // (unknown), into the given view.
        ReqBpQueryBean bigPenRequest = new ReqBpQueryBean();
        bigPenRequest.setSend_province(item.getSendProv());
        bigPenRequest.setSend_city(item.getSendCity());
        bigPenRequest.setSend_district(item.getSendCounty());
        bigPenRequest.setSend_address(item.getSendAddress());
        bigPenRequest.setReceive_province(item.getReceivProv());
        bigPenRequest.setReceive_city(item.getReceivCity());
        bigPenRequest.setReceive_district(item.getReceivCounty());
        bigPenRequest.setReceive_address(item.getReceivAddress());
        // The weight is sent only when it is positive; with a weight of 0 the request carries no
        // weight.
        if (String.valueOf(item.getWeight()).length() > 0 && item.getWeight() > 0) {
            bigPenRequest.setWeight(item.getWeight() + "");
        }
        BigPenBiz.bigPenQueryRequest_Hour(bigPenRequest, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                // The untyped callback result is cast to the expected response type before use.
                onResponse((Response<RspBpQueryBean>) result);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (pickUpPriceView != null) {
                    pickUpPriceView.setText("未知");
                }
            }

            public void onResponse(Response<RspBpQueryBean> response) {
                // A null view makes the result be ignored. "未知" is shown on failure, on a false
                // status, or on an empty sumMoney. Otherwise the amount is formatted by
                // double2StrWithoutCarry with 2 and followed by the yuan sign.
                if (pickUpPriceView != null) {
                    if (response.isStatus()) {
                        if (!TextUtils.isEmpty(response.getResult().getSumMoney())) {
                            pickUpPriceView.setText(StringUtil.double2StrWithoutCarry(2, response.getResult().getSumMoney()) + "元");
                        } else {
                            pickUpPriceView.setText("未知");
                        }
                    } else {
                        pickUpPriceView.setText("未知");
                    }
                }
            }

        });
    }

    /**
     * 查询订单详情
     */
    public void loadOrderDetail(String orderCode) {
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
        orderDetailRequest.setOrderCode(orderCode);
        // The detail type is always "0" for this screen.
        orderDetailRequest.setType("0");
        PickupOrderApi.queryOrderDetail(orderDetailRequest, new LoadOrderDetailCallback(this));


    }

    /**
     * 上传订单备注
     */
    public void uploadRemark(String orderCode, final String remark) {
        // Both checks stop with a toast before any progress dialog opens, so no dialog is left
        // showing.
        if (TextUtils.isEmpty(orderCode)) {
            mView.toast("无订单号");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            mView.toast("请填写备注内容");
            return;
        }
        mView.showProgress("正在上传...");
        OrderApi.getInstance().addOrderRemark(orderCode, remark, new UploadRemarkCallback(this, remark));
    }

    /**
     * Fetches the order's remarks; a missing order code only shows a toast.
     */
    public void checkOrder(String orderCode) {
        if (TextUtils.isEmpty(orderCode)) {
            mView.toast("无订单号");
            return;
        }
        OrderApi.getInstance().fetchOrderRemarks(orderCode, new CheckOrderCallback(this));
    }

    public void queryOrderStatus(String billCode) {
        OrderApi.getInstance().openBoxCode(billCode, new QueryOrderStatusCallback(this));
    }

    public void queryWaybill(String billCode) {
        OrderApi.getInstance().getExpressBoxDetail(billCode, new QueryWaybillCallback(this));
    }

    /** The order whose taking time the courier is changing. */
    DaiChuLiItem currentItem;

    public void confirmOrder(final DaiChuLiItem item) {
        // The item is stored before the request, so callbacks that run later can read which order
        // is being changed.
        currentItem = item;
        mView.showWaiting();
        // Asks whether a contact record exists for the order and bill. ConfirmOrderCallback
        // decides what follows.
        OrderApi.getInstance().hasContractRecord(item.getOrderCode(), item.getBillCode(), new ConfirmOrderCallback(this, item));


    }

    final void showCallCustomerDialog(final DaiChuLiItem item) {
        // No dialog is shown when the view is gone or its activity is finishing, because showing
        // one on a finishing activity can fail.
        if (mView == null || Util.isActivityFinish(mView.obtainActivity())) {
            return;
        }
        // The offline-called button uses OfflineCalledListener, and the call button uses
        // CallCustomerListener with the item.
        mView.showAlertDialog("需先电联客户才允许修改，本次未查询到电联成功记录", "已线下电联", new OfflineCalledListener(this),
                "电联客户", new CallCustomerListener(this, item));
    }

    /**
     * 修改下次揽件时间
     */
    public void updateStatus(final String orderCode, final long nextTakingTime) {
        mView.showWaiting();
        // The callback keeps the new time and order code, so it can report them after the change
        // succeeds.
        OrderApi.getInstance().modifyLastTakingTime(orderCode, nextTakingTime,
                new UpdateTakingTimeCallback(this, nextTakingTime, orderCode));

    }

    void sendOrderDetailEvent(String orderCode, long takingTime) {
        OrderDetailActivity.OrderDetailEvent event = new OrderDetailActivity.OrderDetailEvent();
        event.setOrderCode(orderCode);
        event.setTakingTime(takingTime);
        // The event is posted under code 1121, which subscribers must match to receive it.
        EventBusUtil.sendEvent(new Event<>(1121, event));
    }

    /**
     * 查询申诉状态
     */
    public void loadAbnormalStats(DaiChuLiItem item) {
        // A null item, or one missing its order code or partner id, returns silently without any
        // request or message.
        if (item == null || TextUtils.isEmpty(item.getOrderCode()) ||
                TextUtils.isEmpty(item.getPartnerId())) {
            return;
        }
        AbnormalStatsRequest request = new AbnormalStatsRequest();
        request.setLastTakingTime(item.getLastTakingTime());
        request.setOrderCode(item.getOrderCode());
        request.setPartnerId(item.getPartnerId());
        OrderApi.getInstance().checkAppealStatus(request, new AbnormalStatsCallback(this));

    }


    @Override
    public void submitItem(String scene, DaiChuLiItem item, RealNamePresenter.RealNameCallback callback) {
        // The sender address is built by joining province, city, county and detail, the same way
        // the label builds it.
        RealNamePresenter realNamePresenter =
                new RealNamePresenter(mView, scene, realNameResponse, item.getBillCode(),
                        item.getSendMobile(), item.getSendProv() + item.getSendCity() + item.getSendCounty() + item.getSendAddress());
        // The callback must be set before onComplete runs, because the wrapper is what passes
        // results back to the caller's callback.
        realNamePresenter.setCallback(new RealNameCallbackWrapper(this, item, callback));
        realNamePresenter.onComplete();
    }


    /**
     * Builds the same query as requestBigPen but opens no progress dialog and uses String.valueOf
     * for the weight. The Runnable is handed to FetchBigPenCallback.
     */
    public void fetchBigPen(final DaiChuLiItem item, final Runnable bigPenCallback) {
        GetBigPenRequest bigPenRequest = new GetBigPenRequest();
        bigPenRequest.setBillCode(item.getBillCode());
        bigPenRequest.setSend_province(item.getSendProv());
        bigPenRequest.setSend_city(item.getSendCity());
        bigPenRequest.setSend_district(item.getSendCounty());
        bigPenRequest.setSend_address(item.getSendAddress());
        bigPenRequest.setReceive_province(item.getReceivProv());
        bigPenRequest.setReceive_city(item.getReceivCity());
        bigPenRequest.setReceive_district(item.getReceivCounty());
        bigPenRequest.setReceive_address(item.getReceivAddress());
        BigPenApi.getInstance().queryBigPen(bigPenRequest, String.valueOf(item.getWeight()),
                new FetchBigPenCallback(this, item, bigPenCallback));

    }

    /**
     * 提交揽件单
     */
    public void submitLudan(final DaiChuLiItem item) {
        LudanRequest request = OrderConverter.toLudanRequest(item);
        request.getJsonData().setPaymentMethod(item.getPaymentMethod());
        request.setSiteName(
                ShareManager.getInstance().getUserInfo() != null &&
                        !TextUtils.isEmpty(ShareManager.getInstance().getUserInfo().getSiteName()) ?
                        ShareManager.getInstance().getUserInfo().getSiteName() : "");
        request.setIsVerfy("1");
        // Pre-checks scene "12". SubmitLudanRunnable keeps the already built request, so the
        // request sent after the check is the one checked.
        preCheckOfRecord("12", request, item, new SubmitLudanRunnable(this, request, item));
    }

}

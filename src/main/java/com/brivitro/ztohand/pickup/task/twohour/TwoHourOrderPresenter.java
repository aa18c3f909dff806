/*
 * Presenter for a two-hour pickup order. It holds one order and the latest freight quote, and
 * reacts to view callbacks that edit sender, receiver, weight, value-added services, goods name
 * and pickup time. Address or weight edits request a new freight quote; when the quote changes the
 * shipment, the payment tip and loading state are recomputed. Confirming the order runs a chain:
 * local checks, real-name check, request building, an optional send-switch call, pre-inspection,
 * pre-record sheet check, and finally the view's print task. showData must run first, because most
 * handlers do nothing while no order is loaded.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Intent;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.base.app.Log;
import com.brivitro.base.net.CommonResponse;
import com.brivitro.base.net.ObjectHttpCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.ztohand.api.entity.request.JsonData;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.pickup.api.OrderConverter;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreRecordSheetRequest;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;
import com.brivitro.ztohand.pickup.preinspection.PreInspectionManager;
import com.brivitro.ztohand.pickup.preinspection.RecordInspectionCallback;
import com.brivitro.ztohand.pickup.task.api.PickupTaskApi;
import com.brivitro.ztohand.pickup.task.api.entity.EditPickUpTimeRequest;
import com.brivitro.ztohand.pickup.task.api.entity.FreightBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.QueryFreightRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.pickup.task.manager.FloatingButtonController;
import com.brivitro.ztohand.pickup.task.twohour.receiver.PersonBean;
import com.brivitro.ztohand.realname.RealNamePresenter;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TwoHourOrderPresenter extends NewBasePresenter<TwoHourTaskView> implements TwoHourTimeView {

    /**
     * The order being edited. Only showData assigns it; the other handlers change it in place and
     * pass it whole to the view and to request builders.
     */
    OrderInfoBean orderInfo;
    /**
     * Last successful freight quote from showAmount. Before any quote arrives it is null, and
     * setEnabledState then handles it like a quote that blocks collection when the shipment is
     * zero or less.
     */
    FreightBean freight;
    /**
     * Sent as the booking status when the pickup time window is edited.
     */
    Integer bookingStatus;

    public TwoHourOrderPresenter(TwoHourTaskView view) {
        super(view);
    }

    /**
     * Accepts only an OrderInfoBean and ignores any other payload. It prepares the value-added
     * list before showing the order, so the view never sees the unprocessed list.
     */
    @Override
    public void showData(Serializable data) {
        if (data instanceof OrderInfoBean) {
            orderInfo = (OrderInfoBean) data;
            // 获取增值模版信息
            ValueAddedUtil.fillTemplates(mView.obtainContext(), orderInfo.getValueAddedDTOList());
            // 团单移除类型为100的增值服务
            if(orderInfo.isTwoHourGroupOrder() && ValueAddedUtil.containsType(orderInfo.getValueAddedDTOList(), 100)){
                ValueAddedUtil.removeByType(orderInfo.getValueAddedDTOList(), 100);
            }
            // The first value-added list becomes the original snapshot. addOriginalValueAdded and
            // the submit step read it later, and an existing snapshot is never overwritten.
            if (CollectionUtil.isEmpty(orderInfo.getOriginalValueAddedInfoList())) {
                orderInfo.setOriginalValueAddedInfoList(orderInfo.getValueAddedDTOList());
            }
            // showEmptyView runs after the order is shown, so the payment tip and loading state
            // match the freshly loaded amounts.
            mView.showOrderInfo(orderInfo);
            showEmptyView();
        }
    }

    /**
     * Shows the notice only when a type 2 value-added entry exists and its additional type is "4".
     * It returns quietly when there is no order, no list or no type 2 entry.
     */
    @Override
    public void clearContent() {
        if (orderInfo == null || CollectionUtil.isEmpty(orderInfo.getValueAddedDTOList())) return;
        ValueAddedInfo info = ValueAddedUtil.findByType(orderInfo.getValueAddedDTOList(), 2);
        if (info == null) return;
        if(TextUtils.equals(info.getVasAdditionalType(),"4")) {
            mView.showAlertDialog("此单代收货款线上结算，无需网点与客户线下结算", null, null, getString(R.string.iKnow), null);
        }
    }

    /**
     * The view opens the intent with the whole order attached under "EXTRA_DATA".
     */
    @Override
    public void showContent() {
        if (mView != null) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DATA", orderInfo);
            mView.openIntent(intent);
        }
    }

    /**
     * Expects a List of ValueAddedInfo from the editing screen and appends it to the order's
     * current list. It does nothing while the order, the view or the payload is missing.
     */
    @Override
    public void replaceData(Serializable data) {
        if (orderInfo == null || mView == null || data == null) return;
        List<ValueAddedInfo> list = (List<ValueAddedInfo>) data;
        // A missing list is replaced with an empty one so the addAll below has a target. An
        // existing list gets its templates refilled from the two-hour template key first.
        if (orderInfo.getValueAddedDTOList() == null) {
            orderInfo.setValueAddedDTOList(new ArrayList<ValueAddedInfo>());
        } else {
            ValueAddedUtil.fillTemplates(mView.obtainContext(), orderInfo.getValueAddedDTOList(), "valueAdd_vip_two_hours_templates");
        }
        // Both branches end the same way. The original type 6 entry is restored, the list is
        // shown, and setIconRes is re-run with the current payment method. Example: current [2]
        // plus incoming [1] gives [2, 1]; setIconRes then finds type 1 and sets payment method 2.
        if (CollectionUtil.isEmpty(list)) {
            addOriginalValueAdded();
            mView.showValueAddedInfo(orderInfo);
            setIconRes(orderInfo.getPaymentMethod());
        } else {
            orderInfo.getValueAddedDTOList().addAll(list);
            addOriginalValueAdded();
            mView.showValueAddedInfo(orderInfo);
            setIconRes(orderInfo.getPaymentMethod());
        }
    }

    /**
     * Puts the type 6 entry from the original snapshot back into the current list if edits removed
     * it. The containsType check prevents a second copy, and without a snapshot nothing changes.
     */
    private void addOriginalValueAdded() {
        if (orderInfo == null || CollectionUtil.isEmpty(orderInfo.getOriginalValueAddedInfoList()))
            return;
        ValueAddedInfo vasInfo = ValueAddedUtil.findByType(orderInfo.getOriginalValueAddedInfoList(), 6);
        if (vasInfo != null) {
            if (!ValueAddedUtil.containsType(orderInfo.getValueAddedDTOList(), 6)) {
                orderInfo.addValueAddedDTOList(vasInfo);
            }
        }
    }

    /**
     * Applies a receiver edit from a PersonBean. The phone goes into both the mobile and phone
     * fields.
     */
    @Override
    public void updateData(Serializable data) {
        if (data instanceof PersonBean && mView != null) {
            PersonBean bean = (PersonBean) data;
            // The region is captured before the fields are overwritten. Province, city and county
            // are concatenated on each side, so a null part becomes the text "null".
            String oldRegion = orderInfo.getReceivProv()+orderInfo.getReceivCity()+orderInfo.getReceivCounty();
            String newRegion = bean.getProvince()+bean.getCity()+bean.getCounty();
            boolean isRegionChanged = !TextUtils.equals(oldRegion.trim(),newRegion.trim());

            orderInfo.setReceivName(bean.getName());
            orderInfo.setReceivMobile(bean.getPhone());
            orderInfo.setReceiverSafeNumber(bean.getSafePhone());
            orderInfo.setReceivPhone(bean.getPhone());
            orderInfo.setReceivProv(bean.getProvince());
            orderInfo.setReceivCity(bean.getCity());
            orderInfo.setReceivCounty(bean.getCounty());
            orderInfo.setReceivAddress(bean.getAddress());
            mView.showReceiverInfo(orderInfo);
            // Only a region change asks for a new quote; a street-only change keeps the old price.
            // Example: old "ABC", new "ABC" with a new address gives no query.
            if (isRegionChanged) {
                showAmount(orderInfo.getWeight());
            }
        }
    }

    /**
     * Applies a sender edit the same way as updateData applies a receiver edit. Only a changed
     * province, city or county triggers a new freight query.
     */
    @Override
    public void appendData(Serializable data) {
        if (data instanceof PersonBean && mView != null) {
            PersonBean bean = (PersonBean) data;
            String oldRegion = orderInfo.getSendProv()+orderInfo.getSendCity()+orderInfo.getSendCounty();
            String newRegion = bean.getProvince()+bean.getCity()+bean.getCounty();
            boolean isRegionChanged = !TextUtils.equals(oldRegion.trim(),newRegion.trim());

            orderInfo.setSendName(bean.getName());
            orderInfo.setSendMobile(bean.getPhone());
            orderInfo.setSendPhone(bean.getPhone());
            orderInfo.setSenderSafeNumber(bean.getSafePhone());
            orderInfo.setSendProv(bean.getProvince());
            orderInfo.setSendCity(bean.getCity());
            orderInfo.setSendCounty(bean.getCounty());
            orderInfo.setSendAddress(bean.getAddress());
            mView.showSenderInfo(orderInfo);
            if (isRegionChanged) {
                showAmount(orderInfo.getWeight());
            }

        }
    }

    /**
     * Opens value-added editing. Group orders are refused with a toast. An empty list is passed as
     * null.
     */
    @Override
    public void hideRetry() {
        if (orderInfo != null && mView != null) {
            if (orderInfo.isTwoHourGroupOrder()) {
                mView.toast(R.string.group_customer_cannot_edit_vas);
            } else if (CollectionUtil.isEmpty(orderInfo.getValueAddedDTOList())) {
                mView.updateValueAddedList(null);
            } else {
                List<ValueAddedInfo> infoList = orderInfo.getValueAddedDTOList();
                // The view gets a new list holding the same entries. Adding or removing entries
                // there leaves the order's list unchanged until replaceData appends them.
                List<ValueAddedInfo> array = new ArrayList<ValueAddedInfo>(infoList);
                mView.updateValueAddedList(array);
            }
        }
    }

    /**
     * Removes this order's floating-button entry, keyed by order code.
     */
    @Override
    public void showRetry() {
        if (orderInfo != null) {
            FloatingButtonController.getInstance().removeEntry(orderInfo.getOrderCode());
        }
    }

    @Override
    public void enableActions() {
        if (orderInfo != null) {
            mView.markOrderPending(orderInfo);
        }
    }

    /**
     * Passes the sender call info of the loaded order to the view.
     */
    @Override
    public void disableActions() {
        if (orderInfo != null && mView != null) {
            mView.showCallInfo(orderInfo.getSenderCallInfo());
        }
    }

    /**
     * True only for a loaded group order, and false while no order is loaded.
     */
    @Override
    public boolean isActive() {
        return orderInfo != null ? orderInfo.isTwoHourGroupOrder() : false;
    }

    /**
     * Chooses the response to a print mode from the payment situation. Checks run in this order:
     * trade scene "S10003", prepay, secret-free payment, then everything else.
     */
    @Override
    public void setVisible(final boolean printSenderPage) {
        if (orderInfo != null) {
            if(TextUtils.equals("S10003", orderInfo.getTradeSceneCode())){
                mView.toast(R.string.record_custom_c_payment);
            } else if (TextUtils.equals(OrderInfoBean.PRE_PAY,orderInfo.getOrderPaymentType())) {
                mView.toast(printSenderPage?R.string.prepay_order_default_push:R.string.prepay_order_auto_settlement);
            } else if(TextUtils.equals(OrderInfoBean.SECRET_FREE_PAYMENT,orderInfo.getOrderPaymentType())){
                // The balance is shipment minus the prepaid amount, computed with BigDecimal. Zero
                // or less only toasts. Example: shipment 12.0 and prepaid 10 give 2.0, so the
                // loading state is set to the opposite of printSenderPage.
                double prePayAmount = BigDecimal.valueOf(orderInfo.getShipment()).subtract(new BigDecimal(orderInfo.getPrePayAmount())).doubleValue();
                if (prePayAmount<=0) {
                    mView.toast(R.string.toast_secret_free_payment);
                } else {
                    mView.setLoadingState(!printSenderPage);
                }
            }
            else {
                mView.setLoadingState(!printSenderPage);
            }
        }
    }

    /**
     * Entry point for confirming the order. Each early return stops the whole submission, and
     * nothing reaches the server until both local gates pass.
     */
    @Override
    public void setEnabledState(final boolean printSenderPage, final boolean isAPM) {
        if (orderInfo != null) {
            // Example: shipment 0 with no quote is blocked. Shipment 0 with a quote whose
            // zero-block flag is false continues.
            if (orderInfo.getShipment() <= 0 && (freight == null || freight.isFreightIsZeroBlockCollect())) {
                mView.toast(R.string.freight_not_empty_or_zero);
                return;
            }
            // A type 18 entry with an empty detail or extend field opens the premium query
            // pre-filled for this order and stops. Group orders use order type 1, others 0.
            ValueAddedInfo info = ValueAddedUtil.findByType(orderInfo.getValueAddedDTOList(), 18);
            if (info != null && (TextUtils.isEmpty(info.getDetail()) || TextUtils.isEmpty(info.getVasExtend()))) {
                QueryPremiumRequest request = new QueryPremiumRequest();
                request.setBillCode(orderInfo.getBillCode());
                request.setOrderCode(orderInfo.getOrderCode());
                request.setOrderType(orderInfo.isTwoHourGroupOrder() ? 1 : 0);
                mView.showPremiumQuery(request, info);
                mView.toast(R.string.toast_input_support_value);
                return;
            }
            // The real-name check gets the bill code, the sender mobile and the full sender
            // address built by concatenation.
            RealNamePresenter realNamePresenter = new RealNamePresenter(mView, "zzt_real_name_04",
                    orderInfo.getBillCode(), orderInfo.getSendMobile(), orderInfo.getSendProv() + orderInfo.getSendCity() + orderInfo.getSendCounty() + orderInfo.getSendAddress());
            realNamePresenter.setCallback(new RealNamePresenter.RealNameCallback() {
                @Override
                public void onResult(RealNameResponse result) {
                    // The real-name result is stored on the order before the request is built from
                    // it.
                    orderInfo.setUnifyCheckRealNameResultDTO(result);
                    LudanRequest request = OrderConverter.toLudanRequest(orderInfo);
                    request.setPrintSenderPage(printSenderPage);
                    request.setIsVerfy("1");
                    // When the converted request has no JsonData, setting the order type and
                    // restoring additional types are both skipped.
                    if (request.getJsonData() != null) {
                        request.getJsonData().setOrderType("100");
                        // 按原始增值服务恢复附加类型
                        if (CollectionUtil.notEmpty(orderInfo.getOriginalValueAddedInfoList())
                                && CollectionUtil.notEmpty(request.getJsonData().getValueAddedInfos())) {
                            // For each entry in the request, the first original entry of the same
                            // type supplies the additional type. Entries with no match keep their
                            // own.
                            for (ValueAddedInfo info : request.getJsonData().getValueAddedInfos()) {
                                for (ValueAddedInfo valueAdded : orderInfo.getOriginalValueAddedInfoList()) {
                                    if (info.getType() == valueAdded.getType()) {
                                        info.setVasAdditionalType(valueAdded.getVasAdditionalType());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Group orders carry their two-hour order type, and star orders get transport
                    // type 1. Transport type later becomes the bill code source of the pre-record
                    // sheet.
                    if (orderInfo.isTwoHourGroupOrder()) {
                        request.setTwoHourOrderType(orderInfo.getTwoHourOrderType());
                    }
                    if(orderInfo.isTwoHourStarOrder()){
                        request.setTransportType(1);
                    }
                    RecordLogger.log(getClass().getName(),"2小时详情页，点击确认订单按钮","",new Date(),null,"----OrderCode----"+orderInfo.getOrderCode());
                    // Runs the chain checkRealNameThen, then preCheckRecord, then
                    // submitPreRecordSheet, then submitSenderPrintTask. Each step runs only from
                    // the previous step's success path, so a failed step means nothing is
                    // submitted.
                    checkRealNameThen(isAPM, new Runnable() {
                        @Override
                        public void run() {
                            preCheckRecord(request, new Runnable() {
                                @Override
                                public void run() {
                                    mView.submitSenderPrintTask(request);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onCancel(int step) {
                }
            });
            // Starts the real-name check. onResult runs once its result is available.
            realNamePresenter.onComplete();
        }
    }

    /**
     * Pre-inspects a single waybill mapped from the submit request under check type "9". The
     * service code it returns becomes the type of the pre-record sheet.
     */
    private void preCheckRecord(LudanRequest request, final Runnable callback) {
        PreCheckOfRecordRequest checkRequest = new PreCheckOfRecordRequest("9");
        checkRequest.addWaybillDTOList(PickupDataMapper.toWaybillDTO(request));
        PreInspectionManager.preInspect(mView, checkRequest, new RecordInspectionCallback(request) {
            @Override
            public void onSuccess(String serviceCode, LudanRequest request) {
                submitPreRecordSheet(serviceCode, request, callback);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    /**
     * Builds the pre-record sheet from the request's JsonData and partner fields. The request must
     * carry JsonData, because it is read without a null check.
     */
    void submitPreRecordSheet(String type,LudanRequest request, final Runnable callback) {
        mView.showProgress(R.string.wait);
        JsonData jsonData = request.getJsonData();
        PreRecordSheetRequest sheetRequest = new PreRecordSheetRequest.Build(type)
                .setBillCode(request.getBillCode())
                .setOrderCode(request.getOrderCode())
                .setWaybillValueAddedList(jsonData.getValueAddedInfos())
                .setSenderAddress(jsonData.getSenderAddres())
                .setSenderCity(jsonData.getSendCity())
                .setSenderDistrict(jsonData.getSenderDistrict())
                .setSenderMobile(jsonData.getSenderPhone())
                .setSenderName(jsonData.getSender())
                .setSenderProvince(jsonData.getSendPro())
                .setReceiverAddress(jsonData.getReceiverAddres())
                .setReceiverCity(jsonData.getReceiveCity())
                .setReceiverDistrict(jsonData.getReceiverDistrict())
                .setReceiverMobile(jsonData.getReceiverPhone())
                .setReceiverName(jsonData.getReceiver())
                .setReceiverProvince(jsonData.getReceivePro())
                .setPartnerId(request.getPartnerId())
                .setPartnerIdSumUpValue(request.getPartnerIdSumUpValue())
                .setBillCoderSource(request.getTransportType())
                .setPrePayAmount(request.getPrePayAmount())
                .setOrderPaymentType(request.getOrderPaymentType())
                .create();
        Log.d("preRecordSheet",sheetRequest.toString());
        // Progress is removed on every path. On success the callback continues the chain.
        PickupOrderApi.preCheckWaybill(sheetRequest, new ObjectHttpCallback<CommonResponse<String>>() {
            @Override
            protected void onOK(CommonResponse<String> response) {
                mView.removeProgress();
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            protected void onError(int state, String errorMsg, CommonResponse<String> response) {
                // While module switch "F80525" is on, a server error is ignored and the chain
                // still continues. When it is off, the error message is shown and the chain stops.
                if(SwitchConfig.modulecodeSwitch("F80525")){
                    mView.removeProgress();
                    if (callback != null) {
                        callback.run();
                    }
                }else {
                    mView.removeProgress();
                    mView.alert(errorMsg);
                }
            }

            @Override
            protected void onFailure(int state, String errorMsg) {
                // Network failures follow the same switch. When it is off, a generic unknown-error
                // alert is shown.
                if(SwitchConfig.modulecodeSwitch("F80525")){
                    mView.removeProgress();
                    if (callback != null) {
                        callback.run();
                    }
                }else {
                    mView.removeProgress();
                    mView.alert(R.string.error_unknown);
                }

            }
        });
    }

    /**
     * Only orders whose verification code has been checked can reach clearList, and only when the
     * configured template type matches: 7 for star orders, 4 for the rest. Example: a verified
     * non-star order with template 4 calls clearList, while an unverified order always calls
     * showEmptyList.
     */
    @Override
    public void hideContent() {
        if (orderInfo != null && orderInfo.isHasCheckedVericode()) {
            if (orderInfo.isTwoHourStarOrder()) {
                if (PrintTempleSetting.getStarTemplateType() == 7) {
                    mView.clearList();
                } else {
                    mView.showEmptyList();
                }
            } else {
                if (PrintTempleSetting.getTwoHourTemplateType() == 4) {
                    mView.clearList();
                } else {
                    mView.showEmptyList();
                }
            }
        } else  {
            mView.showEmptyList();
        }
    }

    @Override
    public void replaceMessage(String weight) {
        // An unchanged weight skips the query, using exact double equality. Example: "2.5" with
        // weight 2.5 does nothing, and "3" stores 3.0 and requests a new quote.
        if (orderInfo == null || StringUtil.str2Double(weight) == orderInfo.getWeight()) return;
        orderInfo.setWeight(StringUtil.str2Double(weight));
        showAmount(orderInfo.getWeight());
    }

    /**
     * The argument is the weight, sent as text. The quote request also carries the partner, the
     * order type, both regions and the current value-added list.
     */
    @Override
    public void showAmount(double amount) {
        if (orderInfo != null) {
            mView.showProgress("正在查询价格");
            QueryFreightRequest request = new QueryFreightRequest();
            request.setWeight(String.valueOf(amount));
            request.setPartnerIdSumUpValue(orderInfo.getPartnerIdSumUpValue());
            // The partner sum-up value is written through both setter spellings the request
            // offers.
            request.setPartnerIdsumupvalue(orderInfo.getPartnerIdSumUpValue());
            request.setTwoHourOrderType(orderInfo.getTwoHourOrderType());
            request.setOrderCode(orderInfo.getOrderCode());
            request.setSenderProvince(orderInfo.getSendProv());
            request.setSenderCity(orderInfo.getSendCity());
            request.setSendCounty(orderInfo.getSendCounty());
            request.setReceiverProvince(orderInfo.getReceivProv());
            request.setReceiverCity(orderInfo.getReceivCity());
            request.setReceiveCounty(orderInfo.getReceivCounty());
            request.setPartnerId(orderInfo.getPartnerId());
            request.setValueAddedDTOList(orderInfo.getValueAddedDTOList());
            PickupTaskApi.queryFreight(request, new ObjectHttpCallback<CommonResponse<FreightBean>>() {
                @Override
                protected void onOK(CommonResponse<FreightBean> response) {
                    mView.removeProgress();
                    if (response.getResults() != null) {
                        // A zero-block quote is still stored, which is what later makes
                        // setEnabledState refuse a zero shipment.
                        if (response.getResults().isFreightIsZeroBlockCollect()) {
                            mView.toast("费用计算未完成，不允许揽件");
                        }
                        freight = response.getResults();
                        // The shipment and payment tips change only when the quote differs.
                        // Example: shipment 10 and quote 12 set the shipment to 12 and recompute
                        // the prepay difference.
                        if (freight.getFreight() != orderInfo.getShipment()) {
                            orderInfo.setShipment(freight.getFreight());
                            showEmptyView();
                        }
                    }
                }

                @Override
                protected void onError(int code, String message, CommonResponse<FreightBean> response) {
                    // On error or failure, freight and shipment keep their previous values.
                    mView.removeProgress();
                    mView.toast(message);
                }

                @Override
                protected void onFailure(int errorCode, String errorMsg) {
                    mView.removeProgress();
                    mView.toast(errorMsg);
                }
            });
        }
    }

    @Override
    public void showPrefixMessage(String value) {
        if (orderInfo != null) {
            orderInfo.setGoodName(value);
        }
    }

    @Override
    public void refreshLayout() {
        if (orderInfo != null) {
            mView.showValueAddedList(orderInfo.getValueAddedDTOList());
        }
    }

    /**
     * Recomputes the payment tip and loading state from shipment, prepaid amount and payment type.
     * The remote switch is read here but used only in the last branch.
     */
    @Override
    public void showEmptyView() {
        if (orderInfo != null) {
            boolean switchValue = SwitchConfig.getInstance().isSwitchOn("sendWeChatMessage_client_switch");
            if (TextUtils.equals(OrderInfoBean.PRE_PAY,orderInfo.getOrderPaymentType())) {
                // Difference is shipment minus prepaid. Example: shipment 15 and prepaid 10 give
                // 5, a supplementary tip and loading state true. Shipment 8 gives −2, a refund tip
                // of 2 and loading state false. An exact match shows the plain prepay tip.
                double prePayAmount = BigDecimal.valueOf(orderInfo.getShipment()).subtract(new BigDecimal(orderInfo.getPrePayAmount())).doubleValue();
                mView.setLoadingState(prePayAmount>0 );
                if (prePayAmount>0) {
                    mView.showTip(getString(R.string.pickup_prepay_supplementary_payment,orderInfo.getPrePayAmount(), StringUtil.double2Str(prePayAmount)));
                } else if (prePayAmount<0){
                    mView.showTip(getString(R.string.pickup_prepay_refund_payment,orderInfo.getPrePayAmount(), StringUtil.double2Str(Math.abs(prePayAmount))));
                } else {
                    mView.showTip(getString(R.string.pickup_prepay_msg,orderInfo.getPrePayAmount()));
                }
            } else if (TextUtils.equals(OrderInfoBean.SECRET_FREE_PAYMENT, orderInfo.getOrderPaymentType())) {
                // For secret-free payment, a positive balance clears the tip, otherwise the
                // auto-pay message is shown. In both cases the loading state is false.
                double prePayAmount = BigDecimal.valueOf(orderInfo.getShipment()).subtract(new BigDecimal(orderInfo.getPrePayAmount())).doubleValue();
                if (prePayAmount > 0) {
                    mView.showTip("");
                } else if (prePayAmount <= 0) {
                    mView.showTip("免密支付订单，揽件后自动支付");
                }
                mView.setLoadingState(false);
            }
            else {
                if (TextUtils.equals("S10003", orderInfo.getTradeSceneCode())) {
                    mView.showTip("");
                }
                // Payment method 3 forces false; any other method follows the client switch.
                mView.setLoadingState(orderInfo.getPaymentMethod() == 3 ? false : switchValue);
            }
        }
    }

    /**
     * The type argument is applied only when neither early rule matches. A type 1 entry forces
     * method 2. Otherwise a current method 2 is turned into 1 and the argument is ignored.
     * Example: no type 1 entry, method 2, called with 2 gives method 1.
     */
    @Override
    public void setIconRes(int type) {
        if (orderInfo != null) {
            if (ValueAddedUtil.findByType(orderInfo.getValueAddedDTOList(), 1) != null) {
                mView.showCount(2);
                orderInfo.setPaymentMethod(2);
                return;
            }
            if (orderInfo.getPaymentMethod() == 2) {
                mView.showCount(1);
                orderInfo.setPaymentMethod(1);
                return;
            }
        }
        mView.showCount(type);
        orderInfo.setPaymentMethod(type);
        // Method 3 changes the loading-state branch of showEmptyView, so the tips are recomputed.
        if (type == 3) {
            showEmptyView();
        }
    }

    @Override
    public void hideError() {
        if (orderInfo != null && orderInfo.isHasCheckedVericode()) {
            PersonBean bean = new PersonBean();
            bean.setName(orderInfo.getSendName());
            bean.setPhone(orderInfo.getSendMobile());
            bean.setProvince(orderInfo.getSendProv());
            bean.setCity(orderInfo.getSendCity());
            bean.setCounty(orderInfo.getSendCounty());
            bean.setAddress(orderInfo.getSendAddress());
            bean.setSafePhone(orderInfo.getSenderSafeNumber());
            mView.updatePersonInfo(bean);
        }
    }

    @Override
    public void showError() {
        if (orderInfo != null && orderInfo.isHasCheckedVericode()) {
            PersonBean bean = new PersonBean();
            bean.setName(orderInfo.getReceivName());
            bean.setPhone(orderInfo.getReceivMobile());
            bean.setProvince(orderInfo.getReceivProv());
            bean.setCity(orderInfo.getReceivCity());
            bean.setCounty(orderInfo.getReceivCounty());
            bean.setAddress(orderInfo.getReceivAddress());
            bean.setSafePhone(orderInfo.getReceiverSafeNumber());
            mView.showPersonInfo(bean);
        }
    }

    /**
     * For the two listed partner ids, the send-switch call must succeed before the runnable runs.
     * Its errors are toasted and end the chain. Any other partner continues immediately.
     */
    private void checkRealNameThen(final boolean isAPM, final Runnable runnable) {
        if ("wechatMiniZtoHelper".equals(orderInfo.getPartnerId()) || "3a39106b790d4c61be6324088ee1def7".equals(orderInfo.getPartnerId())) {
            PickupTaskApi.switchSendWechat(orderInfo.getOrderCode(), isAPM, new ObjectHttpCallback<CommonResponse<String>>() {
                @Override
                protected void onOK(CommonResponse<String> response) {
                    if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                protected void onError(int state, String errorMsg, CommonResponse<String> response) {
                    mView.toast(errorMsg);
                }

                @Override
                protected void onFailure(int state, String errorMsg) {
                    mView.toast(errorMsg);
                }
            });
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void showTip(String text) {
        if (orderInfo != null) {
            orderInfo.setShipment(StringUtil.str2Double(text));
        }
    }

    /**
     * Sends the new pickup window. The order keeps its old times until the server accepts, then
     * the list state and layout are refreshed and the view is told. Server errors are alerted, and
     * network failures show a generic toast.
     */
    @Override
    public void showTitledMessage(String appointedSendTime, String appointedSendEndTime) {
        if (orderInfo != null) {
            mView.showProgress("请稍后...");
            EditPickUpTimeRequest request = new EditPickUpTimeRequest();
            request.setOrderCode(orderInfo.getOrderCode());
            request.setParcelTakingStartTime(appointedSendTime);
            request.setParcelTakingEndTime(appointedSendEndTime);
            request.setSenderMobile(orderInfo.getSendMobile());
            request.setBookingStatus(bookingStatus);
            PickupTaskApi.updateAppointedTime(request, new ObjectHttpCallback<CommonResponse<String>>() {
                @Override
                protected void onOK(CommonResponse<String> result) {
                    mView.removeProgress();
                    orderInfo.setAppointedSendEndTime(appointedSendEndTime);
                    orderInfo.setAppointedSendTime(appointedSendTime);
                    hideContent();
                    mView.refreshLayout();
                    mView.approvePickupTimeSelection(appointedSendTime, appointedSendEndTime);
                }

                @Override
                protected void onError(int state, String errorMsg, CommonResponse<String> result) {
                    mView.removeProgress();
                    mView.alert(errorMsg);
                }

                @Override
                protected void onFailure(int state, String errorMsg) {
                    mView.removeProgress();
                    mView.toast(R.string.error_unknown);
                }
            });
        }
    }

    /**
     * Checks the entered code with the server. On success the order is marked verified and the
     * code stored, which enables the person details in hideError and showError, the clearList
     * branch of hideContent, and stops hideLoading from querying.
     */
    @Override
    public void showCode(String value) {
        if (orderInfo != null) {
            mView.showProgress("请稍后...");
            UMLogEvent.onEvent("two_hour_input_code");
            PickupTaskApi.checkTwoHoursCode(orderInfo.getOrderCode(), value, new ObjectHttpCallback<CommonResponse<String>>() {
                @Override
                protected void onOK(CommonResponse<String> result) {
                    mView.removeProgress();
                    orderInfo.setHasCheckedVericode(true);
                    orderInfo.setCode(value);
                    mView.approveVerificationCode(value);
                }

                @Override
                protected void onError(int state, String errorMsg, CommonResponse<String> result) {
                    mView.removeProgress();
                    mView.toast(errorMsg);
                }

                @Override
                protected void onFailure(int state, String errorMsg) {
                    mView.removeProgress();
                    mView.toast(R.string.error_unknown);
                }
            });
        }
    }

    /**
     * Only for orders not yet verified, it fetches the group code and two-hour order type and
     * copies them onto the order. The two-hour order type is later sent with freight queries and,
     * for group orders, on submit. A null result changes nothing, and the view is not refreshed.
     */
    @Override
    public void hideLoading() {
        if (orderInfo != null && !orderInfo.isHasCheckedVericode()) {
            PickupTaskApi.hasModSignTwoHours(orderInfo.getOrderCode(), new ObjectHttpCallback<CommonResponse<OrderInfoBean>>() {
                @Override
                protected void onOK(CommonResponse<OrderInfoBean> result) {
                    if (result.getResults() != null) {
                        OrderInfoBean bean = result.getResults();
                        orderInfo.setGroupCode(bean.getGroupCode());
                        orderInfo.setTwoHourOrderType(bean.getTwoHourOrderType());
                    }
                }

                @Override
                protected void onError(int code, String error, CommonResponse<OrderInfoBean> result) {
                    mView.toast(error);
                }

                @Override
                protected void onFailure(int state, String errorMsg) {
                    mView.toast(errorMsg);
                }
            });
        }
    }
}

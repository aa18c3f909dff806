package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Intent;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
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
import com.brivitro.ztohand.pickup.task.api.entity.EditPickUpTimeResponse;
import com.brivitro.ztohand.pickup.task.api.entity.FreightBean;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.QueryFreightRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.pickup.task.manager.FloatingButtonController;
import com.brivitro.ztohand.pickup.task.twohour.receiver.PersonBean;
import com.brivitro.ztohand.realname.RealNamePresenter;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A two-hour order: the pickup code check (RECEIVE_TWOHOURS_CHECKCODE), freight by weight and
 * route (RECEIVE_TWOHOURS_NEW_GETFREIGHT), the pickup time change
 * (RECEIVE_TWOHOURS_UPDATEAPPOINTEDTIME, once: HAS_MOD_SIGN_TOW_HOURS_TOW), sender and receiver
 * edits, pay type, value-added services, goods value, and the confirmation that leads to the
 * print preview (real name, then the server's checks).
 * <p>
 * Written from the screen, on the logic of the unreferenced {@link TwoHourOrderPresenter}.
 */
public class TwoHourDetailPresenterImpl extends NewBasePresenter<TwoHourDetailView> implements TwoHourDetailPresenter {

    /** Freight the screen reports under this key. */
    static final String KEY_FREIGHT = "HM47";
    /** Length of the pickup window set from the time choice (ms). */
    static final long WINDOW = 60 * 60 * 1000L;

    OrderInfoBean orderInfo;
    FreightBean freight;
    private boolean inspected;
    private boolean onlineCharge;
    private String goodsValue;
    private String assessmentImage;
    private String assessmentText;
    private final ArrayList<Photo> photos = new ArrayList<>();

    public TwoHourDetailPresenterImpl(TwoHourDetailView view) {
        super(view);
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    // ---------------------------------------------------------------- loading

    @Override
    public void initData(Serializable data) {
        if (!(data instanceof OrderInfoBean)) {
            mView.toast(R.string.pickup_detail_missing);
            mView.closeActivity();
            return;
        }
        orderInfo = (OrderInfoBean) data;
        ValueAddedUtil.fillTemplates(mView.obtainContext(), orderInfo.getValueAddedDTOList());
        // group orders do not carry the type 100 service
        if (orderInfo.isTwoHourGroupOrder() && ValueAddedUtil.containsType(orderInfo.getValueAddedDTOList(), 100)) {
            ValueAddedUtil.removeByType(orderInfo.getValueAddedDTOList(), 100);
        }
        if (CollectionUtil.isEmpty(orderInfo.getOriginalValueAddedInfoList())) {
            orderInfo.setOriginalValueAddedInfoList(orderInfo.getValueAddedDTOList());
        }
        mView.showRefuseButton(true);
        mView.showOrderInfo(orderInfo);
        mView.showProductType(productType());
        mView.setPayType(orderInfo.getPaymentMethod());
        showTip();
    }

    private ValueAddedInfo productType() {
        ValueAddedInfo type = ValueAddedUtil.findByType(orderInfo.getValueAddedDTOList(), 29);
        return type != null ? type : ValueAddedUtil.findByType(orderInfo.getValueAddedDTOList(), 30);
    }

    /** Whether the pickup time may still be changed (once per order). */
    @Override
    public void loadData() {
        if (orderInfo == null) {
            return;
        }
        if (!orderInfo.isUpdatableTime()) {
            mView.hideEditTime();
            return;
        }
        PickupTaskApi.hasModSignTwoHours(orderInfo.getOrderCode(), new NetCallback<Response<EditPickUpTimeResponse>>() {
            @Override
            public void onSuccess(Response<EditPickUpTimeResponse> response) {
                if (!isViewBound()) {
                    return;
                }
                EditPickUpTimeResponse result = response.getResult();
                if (response.isStatus() && result != null && Boolean.TRUE.equals(result.getUpdateResult())) {
                    orderInfo.setUpdatableTime(false);
                    mView.hideEditTime();
                } else {
                    mView.showEditTime();
                }
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void refreshStatus() {
        if (orderInfo != null) {
            mView.showPickupTime(orderInfo.getStartTime(), orderInfo.getEndTime());
        }
    }

    // ---------------------------------------------------------------- pickup code

    @Override
    public void verifyCode(String code) {
        if (orderInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.toast(R.string.pickup_two_hour_code_empty);
            return;
        }
        mView.showProgress(R.string.please_waiting);
        PickupTaskApi.checkTwoHoursCode(orderInfo.getOrderCode(), code, new NetCallback<Response<Boolean>>() {
            @Override
            public void onSuccess(Response<Boolean> response) {
                if (!isViewBound()) {
                    return;
                }
                mView.dismiss();
                if (response.isStatus() && Boolean.TRUE.equals(response.getResult())) {
                    orderInfo.setHasCheckedVericode(true);
                    orderInfo.setCode(code);
                    mView.refreshOrderView(orderInfo);
                } else {
                    mView.toast(response.isStatus() ? mView.obtainContext().getString(R.string.pickup_two_hour_code_wrong) : response.getMessage());
                    mView.refreshOrderView(orderInfo);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewBound()) {
                    mView.dismiss();
                    mView.toast(message);
                }
            }
        });
    }

    @Override
    public void onCodeVerified() {
        if (orderInfo == null) {
            return;
        }
        mView.showInspected();
        mView.showPrintSender();
        mView.setFreightEnabled(!orderInfo.isTwoHourGroupOrder());
    }

    // ---------------------------------------------------------------- freight, weight, pay

    @Override
    public void paramCount(String key, double value) {
        if (orderInfo != null && KEY_FREIGHT.equals(key)) {
            orderInfo.setShipment(value);
        }
    }

    @Override
    public void updateWeight(double weight) {
        if (orderInfo == null || weight <= 0) {
            return;
        }
        orderInfo.setWeight(weight);
        queryFreight();
    }

    /** Freight for the order's weight and route; the screen shows it when it changed. */
    void queryFreight() {
        QueryFreightRequest request = new QueryFreightRequest();
        request.setWeight(String.valueOf(orderInfo.getWeight()));
        request.setPartnerIdSumUpValue(orderInfo.getPartnerIdSumUpValue());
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
        PickupTaskApi.queryFreight(request, new NetCallback<Response<FreightBean>>() {
            @Override
            public void onSuccess(Response<FreightBean> response) {
                if (!isViewBound()) {
                    return;
                }
                if (!response.isStatus() || response.getResult() == null) {
                    mView.toast(response.getMessage());
                    mView.resetFreight();
                    return;
                }
                freight = response.getResult();
                mView.setFreightLabel(freight.getFreightLabel());
                if (freight.getFreight() != orderInfo.getShipment()) {
                    orderInfo.setShipment(freight.getFreight());
                }
                mView.refreshFreight(orderInfo);
                mView.showFreightTip(orderInfo, freight.getActivityDesc());
                showTip();
            }

            @Override
            public void onFailure(String message) {
                if (isViewBound()) {
                    mView.toast(message);
                    mView.resetFreight();
                }
            }
        });
    }

    /** The prepay / secret-free notes under the freight. */
    private void showTip() {
        if (TextUtils.equals(OrderInfoBean.PRE_PAY, orderInfo.getOrderPaymentType())) {
            double balance = BigDecimal.valueOf(orderInfo.getShipment()).subtract(new BigDecimal(orderInfo.getPrePayAmount())).doubleValue();
            mView.showProductTip(balance > 0 ? mView.obtainContext().getString(R.string.pickup_two_hour_prepay_more, balance)
                    : balance < 0 ? mView.obtainContext().getString(R.string.pickup_two_hour_prepay_refund, -balance) : "");
        } else if (TextUtils.equals(OrderInfoBean.SECRET_FREE_PAYMENT, orderInfo.getOrderPaymentType())) {
            mView.showProductTip(mView.obtainContext().getString(R.string.pickup_two_hour_secret_free));
        }
    }

    /** Pay now (1) or monthly (3); an order that collects goods payment (type 1) pays by receiver (2). */
    @Override
    public void selectPayType(int payType) {
        if (orderInfo == null) {
            return;
        }
        int method = ValueAddedUtil.findByType(orderInfo.getValueAddedDTOList(), 1) != null ? 2 : payType;
        orderInfo.setPaymentMethod(method);
        mView.setPayType(method);
    }

    @Override
    public void setOnlineCharge(boolean checked) {
        if (checked) {
            onlineCharge = false;
            mView.setOnlineChargeChecked(false);
            return;
        }
        ApiManager.getInstance().queryVirtualAccountStatus(new NetCallback<Response<VirtualAccountStatusResponse>>() {
            @Override
            public void onSuccess(Response<VirtualAccountStatusResponse> response) {
                if (!isViewBound()) {
                    return;
                }
                VirtualAccountStatusResponse status = response.getResult();
                if (response.isStatus() && status != null && status.getAccountStatus() == VirtualAccountStatusResponse.SIGNING_SUCCESSFUL) {
                    onlineCharge = true;
                    mView.setOnlineChargeChecked(true);
                } else {
                    mView.showTaxDialog(status);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewBound()) {
                    mView.toast(message);
                }
            }
        });
    }

    @Override
    public void toggleInspected() {
        inspected = !inspected;
        if (inspected) {
            mView.markInspected();
        }
    }

    public boolean isInspected() {
        return inspected;
    }

    // ---------------------------------------------------------------- value-added, goods

    @Override
    public boolean isValueAddedSelected() {
        if (orderInfo == null || orderInfo.getValueAddedDTOList() == null) {
            return false;
        }
        for (ValueAddedInfo info : orderInfo.getValueAddedDTOList()) {
            if (info.getType() != 99 && info.getType() != 29 && info.getType() != 30) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void chooseValueAdded() {
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.isTwoHourGroupOrder()) {
            mView.toast(R.string.group_customer_cannot_edit_vas);
            return;
        }
        mView.chooseValueAddedTemplates(orderInfo.getValueAddedDTOList() == null
                ? new ArrayList<>() : new ArrayList<>(orderInfo.getValueAddedDTOList()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onValueAddedChosen(Serializable data) {
        if (orderInfo == null || !(data instanceof List)) {
            return;
        }
        List<ValueAddedInfo> chosen = new ArrayList<>((List<ValueAddedInfo>) data);
        // the original type 6 service cannot be removed by editing
        ValueAddedInfo kept = ValueAddedUtil.findByType(orderInfo.getOriginalValueAddedInfoList(), 6);
        if (kept != null && !ValueAddedUtil.containsType(chosen, 6)) {
            chosen.add(kept);
        }
        orderInfo.setValueAddedDTOList(chosen);
        selectPayType(orderInfo.getPaymentMethod());
        mView.showValueAddedServices(chosen);
        queryFreight();
    }

    @Override
    public void selectOptionalService(ValueAddedInfo optionalService) {
        if (orderInfo == null || optionalService == null) {
            return;
        }
        List<ValueAddedInfo> list = orderInfo.getValueAddedDTOList() == null ? new ArrayList<>() : orderInfo.getValueAddedDTOList();
        ValueAddedUtil.removeByType(list, optionalService.getType());
        list.add(optionalService);
        orderInfo.setValueAddedDTOList(list);
        mView.showValueAddedServices(list);
        queryFreight();
    }

    @Override
    public void chooseGoodsName() {
        mView.showUploadDialog(photos);
    }

    @Override
    public void query(ArrayList<Photo> uploaded) {
        photos.clear();
        if (uploaded != null) {
            photos.addAll(uploaded);
        }
    }

    @Override
    public void cancelUpload() {
    }

    @Override
    public void chooseGoodsValue() {
        mView.showEditAssessment(goodsValue);
    }

    @Override
    public void setGoodsValue(String goodsValue) {
        this.goodsValue = goodsValue;
    }

    @Override
    public void setAssessmentImage(String image) {
        this.assessmentImage = image;
    }

    @Override
    public void setAssessment(String valueText, String valueImage) {
        this.assessmentText = valueText;
        this.assessmentImage = valueImage;
    }

    // ---------------------------------------------------------------- parties

    private static PersonBean person(String name, String phone, String province, String city, String county,
                                     String address, String safePhone) {
        PersonBean bean = new PersonBean();
        bean.setName(name);
        bean.setPhone(phone);
        bean.setProvince(province);
        bean.setCity(city);
        bean.setCounty(county);
        bean.setAddress(address);
        bean.setSafePhone(safePhone);
        return bean;
    }

    @Override
    public void modifyReceiver() {
        if (orderInfo != null && orderInfo.isHasCheckedVericode()) {
            mView.editReceiver(person(orderInfo.getReceivName(), orderInfo.getReceivMobile(), orderInfo.getReceivProv(),
                    orderInfo.getReceivCity(), orderInfo.getReceivCounty(), orderInfo.getReceivAddress(), orderInfo.getReceiverSafeNumber()));
        }
    }

    @Override
    public void modifySender() {
        if (orderInfo != null && orderInfo.isHasCheckedVericode()) {
            mView.editSender(person(orderInfo.getSendName(), orderInfo.getSendMobile(), orderInfo.getSendProv(),
                    orderInfo.getSendCity(), orderInfo.getSendCounty(), orderInfo.getSendAddress(), orderInfo.getSenderSafeNumber()));
        }
    }

    private static String region(String province, String city, String county) {
        return (province == null ? "" : province) + (city == null ? "" : city) + (county == null ? "" : county);
    }

    /** The receiver edited: a changed region changes the freight. */
    @Override
    public void onReceiverEdited(Serializable data) {
        if (!(data instanceof PersonBean) || orderInfo == null) {
            return;
        }
        PersonBean bean = (PersonBean) data;
        boolean regionChanged = !region(orderInfo.getReceivProv(), orderInfo.getReceivCity(), orderInfo.getReceivCounty())
                .equals(region(bean.getProvince(), bean.getCity(), bean.getCounty()));
        orderInfo.setReceivName(bean.getName());
        orderInfo.setReceivMobile(bean.getPhone());
        orderInfo.setReceiverSafeNumber(bean.getSafePhone());
        orderInfo.setReceivPhone(bean.getPhone());
        orderInfo.setReceivProv(bean.getProvince());
        orderInfo.setReceivCity(bean.getCity());
        orderInfo.setReceivCounty(bean.getCounty());
        orderInfo.setReceivAddress(bean.getAddress());
        mView.showReceiverInfo(orderInfo);
        if (regionChanged) {
            queryFreight();
        }
    }

    @Override
    public void onSenderEdited(Serializable data) {
        if (!(data instanceof PersonBean) || orderInfo == null) {
            return;
        }
        PersonBean bean = (PersonBean) data;
        boolean regionChanged = !region(orderInfo.getSendProv(), orderInfo.getSendCity(), orderInfo.getSendCounty())
                .equals(region(bean.getProvince(), bean.getCity(), bean.getCounty()));
        orderInfo.setSendName(bean.getName());
        orderInfo.setSendMobile(bean.getPhone());
        orderInfo.setSendPhone(bean.getPhone());
        orderInfo.setSenderSafeNumber(bean.getSafePhone());
        orderInfo.setSendProv(bean.getProvince());
        orderInfo.setSendCity(bean.getCity());
        orderInfo.setSendCounty(bean.getCounty());
        orderInfo.setSendAddress(bean.getAddress());
        mView.showSenderInfo(orderInfo);
        if (regionChanged) {
            queryFreight();
        }
    }

    @Override
    public void onReceiverUpdated(OrderInfoBean order) {
        // the receive method row follows the receiver; the two-hour screen has none
    }

    @Override
    public void callSender() {
        if (orderInfo == null) {
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("name", orderInfo.getSendName());
        args.put("phone", orderInfo.getSendMobile());
        args.put("orderCode", orderInfo.getOrderCode());
        mView.startVoip(args);
    }

    // ---------------------------------------------------------------- time, toolbar

    static String format(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(time));
    }

    @Override
    public void updatePickupTime(long time) {
        if (orderInfo == null) {
            return;
        }
        long start = time == -1 ? orderInfo.getStartTime() : time;
        long end = time == -1 ? orderInfo.getEndTime() : time + WINDOW;
        EditPickUpTimeRequest request = new EditPickUpTimeRequest();
        request.setOrderCode(orderInfo.getOrderCode());
        request.setParcelTakingStartTime(format(start));
        request.setParcelTakingEndTime(format(end));
        request.setSenderMobile(orderInfo.getSendMobile());
        request.setBookingStatus(time == -1 ? 1 : 0);
        mView.showProgress(R.string.please_waiting);
        PickupTaskApi.updateAppointedTime(request, new NetCallback<Response<Boolean>>() {
            @Override
            public void onSuccess(Response<Boolean> response) {
                if (!isViewBound()) {
                    return;
                }
                mView.dismiss();
                if (!response.isStatus()) {
                    mView.toast(response.getMessage());
                    return;
                }
                orderInfo.setStartTime(start);
                orderInfo.setEndTime(end);
                orderInfo.setAppointedSendTime(format(start));
                orderInfo.setAppointedSendEndTime(format(end));
                orderInfo.setUpdatableTime(false);
                mView.showPickupTime(start, end);
                mView.hideEditTime();
            }

            @Override
            public void onFailure(String message) {
                if (isViewBound()) {
                    mView.dismiss();
                    mView.toast(message);
                }
            }
        });
    }

    @Override
    public void onToolbarRightClick() {
        if (orderInfo != null) {
            mView.openRefuseOrder(orderInfo);
        }
    }

    // ---------------------------------------------------------------- confirming

    /**
     * Freight must be set (a zero freight only when the server said it does not block), a value
     * insured needs its premium chosen, the pickup code must be verified; then the sender's real
     * name, the server's checks, and the print preview.
     */
    @Override
    public void confirm(boolean inspectedChecked, boolean printSenderPage, boolean onlineChargeOn, boolean invoice) {
        if (orderInfo == null) {
            return;
        }
        if (!orderInfo.isHasCheckedVericode()) {
            mView.toast(R.string.pickup_two_hour_code_first);
            return;
        }
        if (orderInfo.getShipment() <= 0 && (freight == null || freight.isFreightIsZeroBlockCollect())) {
            mView.toast(R.string.freight_not_empty_or_zero);
            return;
        }
        ValueAddedInfo insured = ValueAddedUtil.findByType(orderInfo.getValueAddedDTOList(), 18);
        if (insured != null && (TextUtils.isEmpty(insured.getDetail()) || TextUtils.isEmpty(insured.getVasExtend()))) {
            QueryPremiumRequest request = new QueryPremiumRequest();
            request.setBillCode(orderInfo.getBillCode());
            request.setOrderCode(orderInfo.getOrderCode());
            request.setOrderType(orderInfo.isTwoHourGroupOrder() ? 1 : 0);
            mView.showPremiumDialog(request, insured);
            mView.toast(R.string.toast_input_support_value);
            return;
        }
        RealNamePresenter realName = new RealNamePresenter(mView, "zzt_real_name_04", orderInfo.getBillCode(), orderInfo.getSendMobile(),
                orderInfo.getSendProv() + orderInfo.getSendCity() + orderInfo.getSendCounty() + orderInfo.getSendAddress());
        realName.setCallback(new RealNamePresenter.RealNameCallback() {
            @Override
            public void onResult(RealNameResponse result) {
                orderInfo.setUnifyCheckRealNameResultDTO(result);
                submit(buildRequest(inspectedChecked, printSenderPage, onlineChargeOn, invoice));
            }

            @Override
            public void onCancel(int step) {
            }
        });
        realName.onComplete();
    }

    LudanRequest buildRequest(boolean inspectedChecked, boolean printSenderPage, boolean onlineChargeOn, boolean invoice) {
        LudanRequest request = OrderConverter.toLudanRequest(orderInfo);
        request.setPrintSenderPage(printSenderPage);
        request.setIsVerfy(inspectedChecked ? "1" : "0");
        request.setOrderPayType(onlineChargeOn ? 1 : 0);
        request.setInvoiceFlag(invoice ? 0 : 1);
        if (request.getJsonData() != null) {
            request.getJsonData().setOrderType("100");
        }
        if (orderInfo.isTwoHourGroupOrder()) {
            request.setTwoHourOrderType(orderInfo.getTwoHourOrderType());
        }
        if (orderInfo.isTwoHourStarOrder()) {
            request.setTransportType(1);
        }
        return request;
    }

    private void submit(LudanRequest request) {
        PreCheckOfRecordRequest check = new PreCheckOfRecordRequest("9");
        check.addWaybillDTOList(PickupDataMapper.toWaybillDTO(request));
        PreInspectionManager.preInspect(mView, check, new RecordInspectionCallback(request) {
            @Override
            public void onSuccess(String serviceCode, LudanRequest checked) {
                PreRecordSheetRequest sheet = new PreRecordSheetRequest.Build(serviceCode)
                        .setBillCode(checked.getBillCode())
                        .setOrderCode(checked.getOrderCode())
                        .create();
                PickupOrderApi.preCheckWaybill(sheet, new NetCallback<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isViewBound()) {
                            return;
                        }
                        if (response.isStatus()) {
                            mView.openPrintPreview(checked, photos, assessmentText, assessmentImage);
                        } else {
                            mView.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (isViewBound()) {
                            mView.toast(message);
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    /** The order was printed and picked up: its floating reminder goes. */
    @Override
    public void onPrintFinished() {
        if (orderInfo != null) {
            FloatingButtonController.getInstance().removeEntry(orderInfo.getOrderCode());
        }
    }

    /** Leaving hands the order (with its changes) back to the list. */
    @Override
    public void handleBack() {
        mView.finishWithResult(new Intent().putExtra("EXTRA_DATA", orderInfo));
    }
}

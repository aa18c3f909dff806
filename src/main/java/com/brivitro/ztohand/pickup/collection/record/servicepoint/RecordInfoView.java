package com.brivitro.ztohand.pickup.collection.record.servicepoint;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.bean.ProtocolAcct;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceCallback;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;

import java.util.List;

/**
 * 网点录单页（/pickup/servicepoint/record）。录单的逻辑与手工录单页相同（RecordPresenter），
 * 这一页的控件方法名不同：下面的默认方法把手工录单页的方法接到这一页的方法上；
 * 这一页没有的栏目（产品、件数、物品估值的显隐 …）不做处理。
 */
public interface RecordInfoView extends com.brivitro.ztohand.pickup.collection.record.RecordInfoView, InvoiceCallback {

    void openCustomerList(int type, int requestCode);

    void openPrintPreview(LudanRequest ludanRequest);

    void setBillCodeVisible(boolean visible);

    void setFreightInputEnabled(boolean enable);

    void showAnalysisDialog(ResponseZhiNeng bean);

    void showGoodsInfoDialog();

    void showPremiumDialog(QueryPremiumRequest queryPremiumRequest, ValueAddedInfo valueAddedInfo);

    void openValueAddedChoose(String billCode, List<ValueAddedInfo> originList);

    void setBatchRecordEnabled(boolean enabled);

    void showValueAddedInfo(List<ValueAddedInfo> list);

    void openReceiveMethod(CustomerEditRequest request);

    void openSenderEdit(CustomerEditRequest editRequest, int type, boolean isElec, int requestCode);

    void updatePrintSenderVisibility();

    void onTransportAviationChanged(int type, boolean isChecked);

    void setTransportTypeVisible(boolean visible);

    void setPayTypeVisible(boolean visible);

    void setPayNowEnabled(boolean payNowEnabled);

    void setPayNowVisible(boolean visible);

    void setPayMonthEnabled(boolean payMonthEnabled);

    void setPayMonthVisible(boolean visible);

    String getFreightText();

    String getWeightText();

    void selectPayType(int payType);

    void showSenderRealName(RspRealNameSenderInfo_by_phone realName);

    void openProtocolAcctList(ProtocolAcct protocolAcct);

    void setProtocolAcct(ProtocolAcct protocolAcct);

    void setProtocolAcctVisible(boolean visible);

    void showRealName(RealNameBean bean);

    void setSender(CustomerEditRequest sender);

    void setReceiver(CustomerEditRequest receiver);

    void showInvoice(VirtualAccountStatusResponse bean);

    void setInvoiceExpanded(boolean expand);

    void setBillCodeCount(CharSequence label, CharSequence count);

    void showConfirmDialog(String title, String message, String negative, ZTODialog.OnClickListener negListener,
                           CharSequence positive, ZTODialog.OnClickListener posListener);

    void setOnlineBillCodeText(String text);

    void clearBillCode();

    void openAutoDebitSetting();

    void resetForm();

    void setSpringPromissHint(String message);

    void fillFromDaiChuLi(DaiChuLiItem item, RealNameBean realNameBean);

    void setOnlineChargeVisible(boolean visible);

    void setOnlineSwitchVisible(boolean visible);

    void setOnlineSwitchChecked(boolean checked);

    void setOnlineSwitchEnabled(boolean enable);

    void setOnlineChargeTipsRes(int res);

    void setOnlineChargeTips(String tips);

    void setOnlineChargeTipsColor(int color);

    void setOnlineChargeTextRes(int res);

    boolean isOnlineChargeChecked();

    void notifyRefresh();

    void setFreightEditEnabled(boolean enabled);

    void setFreightText(String freightText);

    void setFreightTag(Object tag);

    void setFreightTip(String tips);

    void setFreightLabel(String label);

    void resetInputNumbers();

    void refreshFreightInput();

    // ---------------------------------------------------------------- 手工录单页的方法 → 这一页的方法

    @Override
    default void showPendingItem(DaiChuLiItem item, RealNameBean bean) {
        fillFromDaiChuLi(item, bean);
    }

    @Override
    default void showSender(CustomerEditRequest customer) {
        setSender(customer);
    }

    @Override
    default void showReceiver(CustomerEditRequest customer) {
        setReceiver(customer);
    }

    @Override
    default void showAddressAnalysis(ResponseZhiNeng data) {
        showAnalysisDialog(data);
    }

    @Override
    default void openVasChoose(String templateKey, List<ValueAddedInfo> selectVas) {
        openValueAddedChoose(templateKey, selectVas);
    }

    @Override
    default void showProtocolAcct(ProtocolAcct protocolAcctInfo) {
        setProtocolAcct(protocolAcctInfo);
    }

    @Override
    default void showProtocolAcctLayout(boolean isShow) {
        setProtocolAcctVisible(isShow);
    }

    @Override
    default void showRealNameInfo(RealNameBean realNameBean) {
        if (realNameBean == null) {
            showSenderRealName(null);
        } else {
            showRealName(realNameBean);
        }
    }

    @Override
    default void showPayTypeLayout(boolean showChargeLayout) {
        setPayTypeVisible(showChargeLayout);
    }

    @Override
    default void showPayNow(boolean isVisible) {
        setPayNowVisible(isVisible);
    }

    @Override
    default void showPayMonth(boolean show) {
        setPayMonthVisible(show);
    }

    @Override
    default String getFreight() {
        return getFreightText();
    }

    @Override
    default String getWeight() {
        return getWeightText();
    }

    @Override
    default void setFreight(String customerFreight) {
        setFreightText(customerFreight);
    }

    @Override
    default void setFreightEnabled(boolean enabled) {
        setFreightEditEnabled(enabled);
    }

    @Override
    default void setFreightControlEnabled(boolean enabled) {
        setFreightInputEnabled(enabled);
    }

    @Override
    default void disableFreightAdjust() {
        resetInputNumbers();
    }

    @Override
    default void showBillCodeLayout(boolean show) {
        setBillCodeVisible(show);
    }

    @Override
    default void showBillCodeCount(CharSequence receiveCount, CharSequence standbyCount) {
        setBillCodeCount(receiveCount, standbyCount);
    }

    @Override
    default void setBillCodeOnlineText(String onlineChargeNotice) {
        setOnlineBillCodeText(onlineChargeNotice);
    }

    @Override
    default void setAirTransport(int index, boolean air) {
        onTransportAviationChanged(index, air);
    }

    /** 寄件联一栏按打印模板显示 */
    @Override
    default void showPrintSender(boolean show) {
        updatePrintSenderVisibility();
    }

    @Override
    default void showBatchRecord(boolean show) {
        setBatchRecordEnabled(show);
    }

    @Override
    default void showSpringPromiseTip(String errorInfo) {
        setSpringPromissHint(errorInfo);
    }

    @Override
    default boolean isOnlineChargeOn() {
        return isOnlineChargeChecked();
    }

    @Override
    default void showOnlineChargeLayout(boolean isShow) {
        setOnlineChargeVisible(isShow);
    }

    @Override
    default void showOnlineChargeSwitch(boolean isVisible) {
        setOnlineSwitchVisible(isVisible);
    }

    @Override
    default void setOnlineChargeEnabled(boolean enabled) {
        setOnlineSwitchEnabled(enabled);
    }

    @Override
    default void setOnlineChargeChecked(boolean checked) {
        setOnlineSwitchChecked(checked);
    }

    @Override
    default void setOnlineChargeNotice(int message) {
        setOnlineChargeTextRes(message);
    }

    @Override
    default void showInvoiceDialog(VirtualAccountStatusResponse responseBody) {
        showInvoice(responseBody);
    }

    @Override
    default void updateInvoice(boolean checked) {
        setInvoiceExpanded(checked);
    }

    @Override
    default void showProgressMessage(int message) {
        showProgress(message);
    }

    @Override
    default void notifyRecordSaved() {
        notifyRefresh();
    }

    // ---------------------------------------------------------------- 这一页没有的栏目

    /** 运单号栏由待处理单（fillFromDaiChuLi）或扫码填写 */
    @Override
    default void setBillCode(String billCode) {
    }

    @Override
    default void setBillCodeLocked(boolean locked) {
    }

    /** 隐私面单随航空件开关显示 */
    @Override
    default void showPrivacyOrder(boolean show) {
    }

    @Override
    default void applyPrivacyOrderDefault() {
    }

    @Override
    default void showPackageNumber(boolean show) {
    }

    /** 物品估值栏按配置开关显示 */
    @Override
    default void showGoodsValuation() {
    }

    @Override
    default void hideGoodsValuation() {
    }

    @Override
    default void showProduct(boolean show) {
    }

    @Override
    default void showProductArrow(boolean hasArrow) {
    }

    @Override
    default void showChooseProductDialog(String productCode, String productName) {
    }

    @Override
    default void resetProduct() {
    }

    @Override
    default void setProductName(String value) {
    }

    @Override
    default void setProductNameRes(int productNameHint) {
    }

    @Override
    default void setProductIcon(android.graphics.drawable.Drawable image) {
    }

    @Override
    default void setProductIconRes(int imgLocalResource) {
    }

    @Override
    default void setProductTip(String tip) {
    }

    @Override
    default void setProductTipRes(int hint) {
    }
}

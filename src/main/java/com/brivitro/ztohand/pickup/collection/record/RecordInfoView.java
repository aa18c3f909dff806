package com.brivitro.ztohand.pickup.collection.record;

import android.graphics.drawable.Drawable;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.bean.ProtocolAcct;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;

import java.util.List;

/**
 * 手工录单页（/pickup/manual/record）：RecordPresenter 与 RecordInfoPresenter 驱动的界面
 */
public interface RecordInfoView extends IBaseView {

    void showPendingItem(DaiChuLiItem item, RealNameBean bean);

    void showSender(CustomerEditRequest customer);

    void showReceiver(CustomerEditRequest customer);

    void showAddressAnalysis(ResponseZhiNeng data);

    void openCustomerList(int lable, int customerId);

    void openSenderEdit(CustomerEditRequest request, int type, boolean isElec, int requestCode);

    void openReceiveMethod(CustomerEditRequest defaultReceiver);

    void openVasChoose(String productCode, List<ValueAddedInfo> selectVas);

    void showValueAddedInfo(List<ValueAddedInfo> value);

    void showPremiumDialog(QueryPremiumRequest requestData, ValueAddedInfo selectedPremium);

    void openProtocolAcctList(ProtocolAcct protocolAcctInfo);

    void showProtocolAcct(ProtocolAcct protocolAcctInfo);

    void showProtocolAcctLayout(boolean isShow);

    void showSenderRealName(RspRealNameSenderInfo_by_phone bean);

    void showRealNameInfo(RealNameBean realNameBean);

    void selectPayType(int payType);

    void showPayTypeLayout(boolean showChargeLayout);

    void showPayNow(boolean isVisible);

    void showPayMonth(boolean show);

    void setPayNowEnabled(boolean enabled);

    void setPayMonthEnabled(boolean enabled);

    String getFreight();

    String getWeight();

    /** 物品名称 */
    String getGoodsName();

    void setFreight(String customerFreight);

    void setFreightTag(Object selectedCompany);

    void setFreightTip(String freightNotice);

    void setFreightLabel(String text);

    void setFreightEnabled(boolean enabled);

    void setFreightControlEnabled(boolean enabled);

    void refreshFreightInput();

    void disableFreightAdjust();

    void clearBillCode();

    /** 订单自带运单号时填入 */
    void setBillCode(String billCode);

    /** 运单号不可再改（补录或订单已有单号） */
    void setBillCodeLocked(boolean locked);

    void showBillCodeLayout(boolean show);

    void showBillCodeCount(CharSequence receiveCount, CharSequence standbyCount);

    void setBillCodeOnlineText(String online_charge_notice);

    void openAutoDebitSetting();

    void showProduct(boolean show);

    void showProductArrow(boolean hasArrow);

    void showChooseProductDialog(String productCode, String productName);

    void resetProduct();

    void setProductName(String value);

    void setProductNameRes(int productNameHint);

    void setProductIcon(Drawable image);

    void setProductIconRes(int imgLocalResource);

    void setProductTip(String tip);

    void setProductTipRes(int hint);

    /** 航空件（星联）标记 */
    void setAirTransport(int index, boolean air);

    void showPrintSender(boolean show);

    /** 打印寄件联 */
    boolean isPrintSenderChecked();

    void showPrivacyOrder(boolean show);

    void applyPrivacyOrderDefault();

    void showPackageNumber(boolean show);

    void showBatchRecord(boolean show);

    void showSpringPromiseTip(String errorInfo);

    void showGoodsInfoDialog();

    void showGoodsValuation();

    void hideGoodsValuation();

    boolean isOnlineChargeOn();

    void showOnlineChargeLayout(boolean isShow);

    void showOnlineChargeSwitch(boolean isVisible);

    void setOnlineChargeEnabled(boolean visible);

    void setOnlineChargeChecked(boolean checked);

    void setOnlineChargeTips(String message);

    void setOnlineChargeTipsColor(int color);

    void setOnlineChargeTipsRes(int message);

    void setOnlineChargeNotice(int message);

    void showInvoiceDialog(VirtualAccountStatusResponse responseBody);

    void updateInvoice(boolean checked);

    void showConfirmDialog(String title, String content, String cancel, ZTODialog.OnClickListener onCancelListener,
                           CharSequence confirm, ZTODialog.OnClickListener onConfirmListener);

    void showProgressMessage(int message);

    void openPrintPreview(LudanRequest request);

    void notifyRecordSaved();

    void resetForm();
}

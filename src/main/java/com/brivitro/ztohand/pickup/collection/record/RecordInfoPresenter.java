package com.brivitro.ztohand.pickup.collection.record;

import android.content.Intent;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.CacheReceivePlaceDTOList;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.collection.adapter.Product;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.util.List;

/**
 * 手工录单页的 presenter：录单的校验、预检、运费查询、实名与付款方式等逻辑在 RecordPresenter 中，
 * 这里按录单页的操作（产品、在线收款、物品估值、精准录单、打印预览 …）接到那些逻辑上。
 */
public class RecordInfoPresenter extends RecordPresenter {

    private Product product;
    private Product lastProduct;
    private String assessmentValue;
    private String assessmentImage;
    private boolean onlineCharge;
    private OrderSubmitCallback submitCallback;

    public RecordInfoPresenter(RecordInfoView view) {
        super(view);
    }

    /** 录单类型（来源）：4 为手写运单补录，其余为电子面单 */
    public int getBillType() {
        return getSourceType();
    }

    public void parseIntent(Intent intent) {
        handleIntent(intent);
    }

    /** 电子面单余量（补录不查） */
    public void loadData() {
        queryPrePayPermission();
    }

    /** 按配置开关显示可选的录单项 */
    public void loadConfig() {
        boolean billCodeMode = getBillType() == 4;
        mView.showPrintSender(!billCodeMode && ConfigUtil.getSwitchState("print_sender_page_client_switch"));
        mView.showPackageNumber(ConfigUtil.getSwitchState("record_package_number_client_switch"));
        mView.showBatchRecord(!billCodeMode && ConfigUtil.getSwitchState("batch_record_client_switch"));
        mView.showProduct(!billCodeMode);
        mView.showOnlineChargeLayout(!billCodeMode && ConfigUtil.getSwitchState("online_charge_client_switch"));
        mView.showProtocolAcctLayout(false);
        mView.showPrivacyOrder(false);
    }

    public void start() {
        updateFreightTip();
        updateEditableState();
        updateCustomCPortView();
        refreshValueAddedView();
    }

    public void afterCreate() {
        mView.applyPrivacyOrderDefault();
    }

    /** 回到页面时（如从自动代扣设置回来）重新查面单余量 */
    public void onResume() {
        queryPrePayPermission();
    }

    /** 点协议客户一栏：打开协议客户列表，带上当前选中的账户 */
    public void chooseProtocolAcct() {
        showProtocolAcct();
    }

    public void openBillCodeSetting() {
        onAutoWithholdClick();
    }

    // ---------------------------------------------------------------- 寄收件人

    public void handleCustomerAction(String action) {
        onSelectorAction(action);
    }

    public CustomerEditRequest getSender() {
        return getSenderInfo();
    }

    public void setSender(CustomerEditRequest sender) {
        setSenderInfo(sender);
    }

    public CustomerEditRequest getReceiver() {
        return getReceiverInfo();
    }

    public void setReceiver(CustomerEditRequest receiver) {
        setReceiverInfo(receiver);
    }

    /** 页面显示了另一个收件人（如剪贴板地址识别）时，录单也用这个收件人 */
    public void onReceiverChanged(CustomerEditRequest receiver) {
        if (receiver != null && receiver != getReceiverInfo()) {
            setReceiverInfo(receiver);
        }
    }

    public int getHkMacaoType() {
        return getAddressType();
    }

    public CacheReceivePlaceDTOList getReceivePlaceCache() {
        return getReceivePlaces();
    }

    public void setReceivePlace(CacheReceivePlaceDTOList places) {
        setReceivePlaces(places);
    }

    public boolean isReceiveMethodRequired() {
        return getAddressType() != 0;
    }

    /** 港澳件须先选领件方式：还没选时打开领件方式页 */
    public void loadReceiveMethod() {
        if (getReceivePlaces() == null && getReceiverInfo() != null) {
            mView.openReceiveMethod(getReceiverInfo());
        }
    }

    // ---------------------------------------------------------------- 实名

    public void goRealName() {
        openRealNameSender();
    }

    public boolean isRealNameRequired() {
        return needRealName();
    }

    // ---------------------------------------------------------------- 产品

    public boolean hasProduct() {
        return product != null;
    }

    public boolean isStandardProduct() {
        return product != null && Product.CODE_STANDARD.equals(product.getCode());
    }

    public boolean isExpressProduct() {
        return product != null && Product.CODE_EXPRESS.equals(product.getCode());
    }

    public boolean isStarLinkProduct() {
        return product != null && Product.CODE_STAR_LINK.equals(product.getCode());
    }

    public void chooseProduct() {
        mView.showChooseProductDialog(product == null ? null : product.getCode(), product == null ? null : product.getName());
    }

    /** 选定产品（null 为清除）：星联时效按航空件查面单余量 */
    public void setProduct(Product product) {
        if (this.product != null) {
            lastProduct = this.product;
        }
        this.product = product;
        if (product == null) {
            mView.resetProduct();
        } else {
            mView.setProductName(product.getName());
            mView.setProductIconRes(product.getIconRes());
            mView.setProductTip(product.getTip());
        }
        boolean air = product != null && product.isAir();
        setTransportType(air ? 1 : -1);
        mView.setAirTransport(1, air);
        queryPrePayPermission();
    }

    /** 港澳时清掉的产品在收件人不再是港澳后恢复 */
    public void restoreProduct() {
        if (lastProduct != null && !isReceiveMethodRequired()) {
            setProduct(lastProduct);
        }
    }

    /** 澳门件不选产品 */
    public void clearForMacao() {
        setProduct(null);
    }

    // ---------------------------------------------------------------- 付款方式

    /** 月结客户：客户类型为 2，或已选协议客户 */
    public boolean isMonthlySettlement() {
        CustomerEditRequest sender = getSenderInfo();
        return (sender != null && "2".equals(sender.getUsertype())) || protocolAcct != null;
    }

    public boolean isPayTypeSelected(int payType) {
        return isPaymentMethod(payType);
    }

    public void setPayType(int payType) {
        setPaymentMethod2(payType);
    }

    /** 现付：定制 C 端订单与面单免密订单不可选；月结：面单免密订单不可选 */
    public boolean isPayTypeDisabled(int payType) {
        if (payType == 1) {
            return isCustomCPortOrder();
        }
        return payType == 3 && isSecretFreePayment();
    }

    /** 代收货款 */
    public boolean isCodChosen() {
        return hasValueAddedType(2);
    }

    /** 到付 */
    public boolean isFreightCollectChosen() {
        return hasValueAddedType(1);
    }

    public boolean isCodOnlineSettlement() {
        return hasSpecialVas();
    }

    // ---------------------------------------------------------------- 增值服务

    public void chooseValueAdded() {
        showVasEditor();
    }

    public void setValueAddedList(List<ValueAddedInfo> list) {
        onValueAddedChanged(list);
    }

    /** 保价弹窗填好的保价金额写回保价（18）项 */
    public void setPremium(ValueAddedInfo premium) {
        if (premium == null) {
            return;
        }
        List<ValueAddedInfo> current = ValueAddedUtil.deepCopy(currentValueAdded());
        ValueAddedInfo insured = ValueAddedUtil.findByType(current, 18);
        if (insured == null) {
            current.add(premium);
        } else {
            insured.setDetail(premium.getDetail());
            insured.setVasExtend(premium.getVasExtend());
        }
        onValueAddedChanged(current);
    }

    /** 精准（隐私）录单即带上增值服务 16 */
    public void usePrivacyOrder() {
        addValueAddedType16();
    }

    public void useNormalOrder() {
        removeValueAddedType16();
    }

    // ---------------------------------------------------------------- 物品

    public String getAssessmentValue() {
        return assessmentValue;
    }

    public void setAssessmentValue(String assessmentValue) {
        this.assessmentValue = assessmentValue;
    }

    public String getAssessmentImage() {
        return assessmentImage;
    }

    public void setAssessmentImage(String assessmentImage) {
        this.assessmentImage = assessmentImage;
    }

    /** 物品估值栏显示或隐藏后重新估值：之前的估值与照片作废 */
    public void updateGoodsValuation() {
        assessmentValue = null;
        assessmentImage = null;
    }

    public boolean isInspectionChecked() {
        return getVerifyFlag();
    }

    public void setInspectionChecked(boolean checked) {
        setVerifyFlag(checked);
    }

    // ---------------------------------------------------------------- 在线收款

    /**
     * 在线收款开关：打开前先查快递员收款账户，未签约时提示开通
     */
    public void toggleOnlineCharge(boolean checked) {
        if (checked) {
            mView.setOnlineChargeChecked(false);
            onlineCharge = false;
            return;
        }
        mView.showProgress("");
        ApiManager.getInstance().queryVirtualAccountStatus(new NetCallback<Response<VirtualAccountStatusResponse>>() {
            @Override
            public void onSuccess(Response<VirtualAccountStatusResponse> response) {
                mView.dismiss();
                VirtualAccountStatusResponse status = response.getResult();
                if (response.isSuccess() && status != null
                        && status.getAccountStatus() == VirtualAccountStatusResponse.SIGNING_SUCCESSFUL) {
                    onlineCharge = true;
                    mView.setOnlineChargeChecked(true);
                } else {
                    mView.showInvoiceDialog(status);
                }
            }

            @Override
            public void onFailure(String message) {
                mView.dismiss();
                mView.toast(message);
            }
        });
    }

    /** 打印预览前记下在线收款的状态，随录单提交 */
    public void submitOnlineCharge(boolean checked, Runnable next) {
        onlineCharge = checked;
        if (next != null) {
            next.run();
        }
    }

    // ---------------------------------------------------------------- 提交

    /** 补录：保存手写运单 */
    public void saveRecord(String billCode, String goodsName, String weight, String freight) {
        saveRecordInfo(billCode, goodsName, weight, freight);
    }

    /** 电子面单：校验、预检后打开打印预览 */
    public void printPreview(OrderSubmitCallback callback) {
        submitCallback = callback;
        submitRecord(mView.getGoodsName(), mView.getWeight(), mView.getFreight(), isInspectionChecked(),
                mView.isPrintSenderChecked());
    }

    @Override
    protected void onRecordPassed(LudanRequest request) {
        request.setOrderPayType(onlineCharge ? 1 : 0);
        request.setPrivacyOrder(hasValueAddedType(16));
        if (product != null) {
            request.setProductId(product.getCode());
        }
        super.onRecordPassed(request);
        if (submitCallback != null) {
            submitCallback.onSubmitSuccess();
        }
    }

    /** 补录时输入完整运单号即查原单信息 */
    public void onBillCodeChanged(String billCode) {
        if (!TextUtils.isEmpty(billCode) && RuleUtil.allBillRule(billCode)) {
            queryOrderByBillCode(billCode);
        }
    }

    /** 打印预览已保存面单：清空录下一单 */
    public void onPreviewFinished() {
        mView.notifyRecordSaved();
        mView.resetForm();
    }

    public void reset() {
        product = null;
        lastProduct = null;
        assessmentValue = null;
        assessmentImage = null;
        onlineCharge = false;
        resetState();
    }
}

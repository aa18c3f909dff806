package com.brivitro.ztohand.pickup.collection.record.servicepoint;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.ztohand.api.AddressApi;
import com.brivitro.ztohand.api.entity.response.CacheReceivePlaceDTOList;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.pickup.collection.record.BatchOperationActivity;
import com.brivitro.ztohand.pickup.collection.record.OrderSubmitCallback;

/**
 * 网点录单页的 presenter：录单的校验、预检、运费、实名、付款方式与在线收款沿用手工录单页
 * （RecordInfoPresenter / RecordPresenter），这里按网点录单页的操作接上去。
 */
public class RecordInfoPresenter extends com.brivitro.ztohand.pickup.collection.record.RecordInfoPresenter {

    /** 打印预览提交的结果：true 为通过校验、已打开预览 */
    public interface OnSubmitListener {
        void onSubmit(boolean isSubmit);
    }

    private final RecordInfoView view;
    /** 澳门件改为送货上门前的付款方式（0 为没有改过） */
    private int payTypeBeforeHomeDelivery;
    /** 当前收件人要选领件方式（港澳件） */
    private boolean receiveMethodShown;

    public RecordInfoPresenter(RecordInfoView view) {
        super(view);
        this.view = view;
    }

    /** 录单类型（EXTRA_ARGS1）：4 为手写运单补录 */
    public int getRecordType() {
        return getBillType();
    }

    public void initData(Intent intent) {
        parseIntent(intent);
    }

    /** 付款方式、航空件一栏按录单类型与待处理单显示 */
    public void initDefaults() {
        view.setTransportTypeVisible(getRecordType() != 4);
        view.setBillCodeVisible(true);
        view.selectPayType(getPaymentMethod());
    }

    /** 按配置开关显示批量录单与在线收款 */
    public void initSwitches() {
        boolean billCodeMode = getRecordType() == 4;
        view.setBatchRecordEnabled(!billCodeMode && ConfigUtil.getSwitchState("batch_record_client_switch"));
        view.setOnlineChargeVisible(!billCodeMode && ConfigUtil.getSwitchState("online_charge_client_switch"));
    }

    /** 电子面单余量（补录不查） */
    public void initAccounts() {
        loadData();
    }

    /**
     * 剪贴板里有文字时做地址智能分析，分析出姓名或电话的给出“使用剪贴板地址”（寄件人/收件人/不使用）
     */
    public void checkClipboard() {
        if (getRecordType() == 4) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) view.obtainContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(view.obtainContext());
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        AddressApi.getInstance().analyzeAddress(text.toString().trim(), new NetCallback<Response<ResponseZhiNeng>>() {
            @Override
            public void onSuccess(Response<ResponseZhiNeng> response) {
                ResponseZhiNeng result = response.getResult();
                if (isViewBound() && response.isSuccess() && result != null
                        && (!TextUtils.isEmpty(result.getName()) || !TextUtils.isEmpty(result.getPhone()))) {
                    view.showAnalysisDialog(result);
                }
            }
        });
    }

    public void onContactClick(String action) {
        handleCustomerAction(action);
    }

    public void checkRealName() {
        goRealName();
    }

    public void showBillCodeStatistics() {
        openBillCodeSetting();
    }

    public void openBatchRecord(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), BatchOperationActivity.class));
    }

    // ---------------------------------------------------------------- 验视

    public boolean isSwitchCheckDefault() {
        return isInspectionChecked();
    }

    public void onSwitchCheckChanged(boolean checked) {
        setInspectionChecked(checked);
    }

    // ---------------------------------------------------------------- 付款方式

    /** 代收货款、到付的件只能现付 */
    public boolean isCashOnly() {
        return isCodChosen() || isFreightCollectChosen();
    }

    public boolean isMonthlyDisabled() {
        return isPayTypeDisabled(3);
    }

    /** 月结客户（客户类型 2 或已选协议客户） */
    public boolean isVirtualAccount() {
        return isMonthlySettlement();
    }

    public boolean isCurrentPayType(int payType) {
        return isPayTypeSelected(payType);
    }

    /** 选过付款方式或增值服务 */
    public boolean isEdited() {
        return !isPaymentMethod(1) || hasValueAdded();
    }

    /** 澳门件送货上门：记下原付款方式，页面随后改为现付 */
    public void applyHomeDeliveryPayType() {
        if (payTypeBeforeHomeDelivery == 0) {
            payTypeBeforeHomeDelivery = getPaymentMethod();
        }
    }

    /** 收件人不再是港澳：恢复送货上门前的付款方式 */
    public void restorePayType() {
        receiveMethodShown = false;
        if (payTypeBeforeHomeDelivery != 0) {
            int payType = payTypeBeforeHomeDelivery;
            payTypeBeforeHomeDelivery = 0;
            view.selectPayType(payType);
        }
    }

    // ---------------------------------------------------------------- 领件方式（港澳件）

    /** 0 普通，1 香港，2 澳门 */
    public int getSpecialRegionType() {
        return getHkMacaoType();
    }

    public boolean hasReceiveMethod() {
        return receiveMethodShown;
    }

    public CacheReceivePlaceDTOList getReceiveMethodItem() {
        return getReceivePlaceCache();
    }

    public void setReceivePlaceCache(CacheReceivePlaceDTOList cache) {
        setReceivePlace(cache);
    }

    /** 显示了领件方式一栏：还没选时打开领件方式页 */
    public void loadReceivePlaces() {
        receiveMethodShown = true;
        loadReceiveMethod();
    }

    // ---------------------------------------------------------------- 航空件（星联）

    public boolean isStarUnion() {
        return isAirDelivery();
    }

    /** 航空件按航空面单查余量 */
    public void onTransportTypeChanged(int type, boolean checked) {
        if (type == 1) {
            setTransportType(checked ? 1 : -1);
            queryPrePayPermission();
        }
    }

    // ---------------------------------------------------------------- 在线收款与提交

    public void onOnlineChargeSwitched(boolean checked) {
        toggleOnlineCharge(checked);
    }

    public void updateOnlineCharge(boolean checked, Runnable next) {
        submitOnlineCharge(checked, next);
    }

    public void enablePrivacyOrder() {
        usePrivacyOrder();
    }

    public void disablePrivacyOrder() {
        useNormalOrder();
    }

    public void printPreview(final OnSubmitListener listener) {
        printPreview(new OrderSubmitCallback() {
            @Override
            public void onSubmitError() {
                listener.onSubmit(false);
            }

            @Override
            public void onSubmitSuccess() {
                listener.onSubmit(true);
            }
        });
    }

    /** 打印预览保存了面单：清空录下一单 */
    public void prepareNextRecord() {
        onPreviewFinished();
    }

    @Override
    public void reset() {
        payTypeBeforeHomeDelivery = 0;
        receiveMethodShown = false;
        super.reset();
    }
}

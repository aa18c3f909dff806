/*
 * Drives the manual order-entry screen as the view half of a presenter pair. ButterKnife-bound
 * widgets pass taps, focus changes and typed text to RecordInfoPresenter, and the RecordInfoView
 * callbacks let the presenter push sender, receiver, product, pay type, freight, value-added and
 * online-charge state back into the widgets. initView creates the presenter before initViews,
 * which reads bill type 4 as bill-code mode, then calls parseIntent, loadData, loadConfig and
 * start in that order. Child screens report back through onActivityResult, keyed by result code.
 * Receive-place and protocol-account choices arrive as event-bus codes 905 and 1122.
 */
package com.brivitro.ztohand.pickup.collection.record;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.ZZTBusinessUnifiedTitleActivity;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.base.utils.ZMASEvent;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.options.ScanOptions;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.CacheReceivePlaceDTOList;
import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.common.vas.VasChooseActivity;
import com.brivitro.ztohand.customer.CustomerListActivity;
import com.brivitro.ztohand.customer.SenderActivity;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.bean.ProtocolAcct;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.assessment.EditAssessmentDialogFragment;
import com.brivitro.ztohand.pickup.collection.adapter.Product;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.collection.receivemethod.ReceiveMethodActivity;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceCallback;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceDialogHelper;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;
import com.brivitro.ztohand.ui.BillCodeScanFragment;
import com.brivitro.ztohand.ui.widget.dialog.PremiumDialog;
import com.brivitro.ztohand.utils.ColorTextBuilder;
import com.brivitro.ztohand.utils.DecimalInputFilter;
import com.brivitro.ztohand.utils.NumberTextWatcher;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：录单页面
 */
@Route(path = "/pickup/manual/record")
@NBSInstrumented
public class RecordInfoActivity extends ZZTBusinessUnifiedTitleActivity implements RecordInfoView, InvoiceCallback {
    /**
     * Request codes for picking a sender or receiver. onActivityResult reads the returned customer
     * for these codes only when the result code is 1100.
     */
    public static final int REQUEST_SELECT_SENDER = 1001;
    public static final int REQUEST_SELECT_RECEIVER = 1002;
    /**
     * Action keys handed to presenter.handleCustomerAction. The SELECTOR_ pair comes from the two
     * address-book frames, and the EDIT_ pair from taps on the sender and receiver rows.
     */
    public static final String SELECTOR_SENDER = "selector_sender";
    public static final String EDIT_SENDER = "edit_sender";
    public static final String SELECTOR_RECEIVER = "selector_receiver";
    public static final String EDIT_RECEIVER = "edit_receiver";

    /**
     * Request codes this class starts itself. The preview result is handled only under result code
     * 1100, and the value-added list only under RESULT_OK.
     */
    private final int REQUEST_CODE_PREVIEW = 1003;
    private final int REQUEST_CODE_VAS = 1004;

    public NBSTraceUnit traceUnit;

    @BindView(R.id.imgSenderIcon)
    ImageView imgSenderIcon;

    @BindView(R.id.tvSenderName)
    TextView tvSenderName;

    @BindView(R.id.tvSenderPhone)
    TextView tvSenderPhone;

    @BindView(R.id.tvSenderAddress)
    TextView tvSenderAddress;

    @BindView(R.id.imgReceiverIcon)
    ImageView imgReceiverIcon;

    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;

    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;

    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;

    @BindView(R.id.tvSupportValueTip)
    TextView tvSupportValueTip;

    @BindView(R.id.tvGoodName)
    TextView tvGoodName;

    @BindView(R.id.tvSenderHint)
    TextView tvSenderHint;

    @BindView(R.id.tvReceiverHint)
    TextView tvReceiverHint;

    @BindView(R.id.conRealName)
    ConstraintLayout conRealName;

    @BindView(R.id.tvRealNameInfo)
    TextView tvRealNameInfo;

    @BindView(R.id.tvRealNameOperation)
    TextView tvRealNameOperation;

    @BindView(R.id.tvRealNameCheck)
    TextView tvRealNameCheck;

    @BindView(R.id.tvVas)
    TextView tvVasArrow;

    @BindView(R.id.linVas)
    LinearLayout linVas;

    @BindView(R.id.linVasName)
    LinearLayout linVasName;

    @BindView(R.id.tvProtocolAcct)
    TextView tvProtocolAcct;

    @BindView(R.id.linProtocolAcct)
    LinearLayout linProtocolAcct;

    @BindView(R.id.linProduct)
    LinearLayout linProduct;

    @BindView(R.id.imgProductIcon)
    ImageView imgProductIcon;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvProductTip)
    TextView tvProductTip;

    @BindView(R.id.etWeight)
    EditText etWeight;

    @BindView(R.id.switchCheck)
    CheckBox switchCheck;

    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.iv_choose)
    ImageView ivChoose;

    @BindView(R.id.payType_layout_id)
    LinearLayout payTypeLayout;

    /**
     * Pay-type boxes. selectPayType keeps their checked state in step with pay type 1 for pay-now
     * and 3 for monthly, and clears both for type 2.
     */
    @BindView(R.id.ctvPayNow)
    CheckedTextView ctvPayNow;

    @BindView(R.id.ctvPayMonth)
    CheckedTextView ctvPayMonth;

    @BindView(R.id.conBillCode)
    ConstraintLayout conBillCode;

    /**
     * Shown only in bill-code mode. In that mode every edit sends the trimmed text to
     * presenter.onBillCodeChanged, and the save tap sends it to saveRecord.
     */
    @BindView(R.id.etBillCode)
    EditText etBillCode;
    /**
     * 扫码
     */
    @BindView(R.id.imgScanBillCode)
    ImageView imgScanBillCode;

    @BindView(R.id.conVisualInspection)
    ConstraintLayout conVisualInspection;

    @BindView(R.id.tv_package_number_add)
    AppCompatTextView tvPackageNumberAdd;

    @BindView(R.id.tv_package_number_cut)
    AppCompatTextView tvPackageNumberCut;

    @BindView(R.id.tvFreightTip)
    TextView tvFreightTip;

    @BindView(R.id.tv_tips)
    TextView tvOnlineChargeTips;

    /**
     * Its checked state is flipped by hand in onViewClicked. The tag stays null until the user
     * toggles it, and applyPrivacyOrderDefault only writes the config default while the tag is
     * null.
     */
    @BindView(R.id.switch_PrivacyOrder)
    CheckedTextView switch_PrivacyOrder;

    @BindView(R.id.linPrivacyOrder)
    LinearLayout linPrivacyOrder;

    @BindView(R.id.etFreight)
    EditText etFreight;

    @BindView(R.id.tv_freight_add)
    TextView tvFreightAdd;

    @BindView(R.id.tv_freight_cut)
    TextView tvFreightCut;

    @BindView(R.id.tv_freight_label)
    TextView tvFreightLabel;

    @BindView(R.id.tvSaveRecordInfo)
    TextView tvSaveRecordInfo;

    @BindView(R.id.tvGetBillCodeOnline)
    TextView tvGetBillCodeOnline;

    @BindView(R.id.imgProductArrow)
    ImageView imgProductArrow;

    @BindView(R.id.con_package_number)
    ConstraintLayout conPackageNumber;

    /**
     * updateInvoice shows or hides this layout only when its tag is non-null; with a null tag the
     * online-charge switch leaves it alone.
     */
    @BindView(R.id.layout_invoice)
    InvoiceLayout invoiceLayout;

    @BindView(R.id.et_package_number)
    AppCompatEditText etPackageNumber;

    @BindView(R.id.tv_weight_add)
    TextView tvWeightAdd;

    @BindView(R.id.tv_weight_cut)
    TextView tvWeightCut;

    @BindView(R.id.tvSpringPromissHit)
    TextView tvSpringPromissHit;

    @BindView(R.id.goodsValuation_layout)
    View goodsValuation_layout;

    /**
     * Title of the goods-valuation row. setGoodsValuationVisible toggles it together with the
     * other five valuation views.
     */
    @BindView(R.id.textView18)
    View goodsValuationTitle;

    @BindView(R.id.iv_goodsValuation_Help)
    ImageView iv_goodsValuation_Help;

    @BindView(R.id.tv_goodsValuation)
    TextView tv_goodsValuation;

    @BindView(R.id.con_valuation_img)
    ConstraintLayout con_valuation_img;

    @BindView(R.id.tv_goodsValuationHint)
    TextView tv_goodsValuationHint;

    @BindView(R.id.online_charge_tips_id)
    TextView onlineChargeTextView;

    /**
     * 在线充值状态开关控件
     */
    @BindView(R.id.switch_online_charge_id)
    CheckedTextView switchOnlineCharge;

    /**
     * 在线充值布局根控件
     */
    @BindView(R.id.online_charge_layout_id)
    View rlOnlineChargeLayout;

    @BindView(R.id.linSelfPoint)
    ConstraintLayout linSelfPoint;
    @BindView(R.id.tvReceive_Method)
    TextView tvReceiveMethod;
    @BindView(R.id.linReceive_Method)
    LinearLayout linReceiveMethod;
    @BindView(R.id.llReceiveMethod)
    LinearLayout llReceiveMethod;
    @BindView(R.id.tvSelfPointName)
    TextView tvSelfPointName;
    @BindView(R.id.tvSelfPointAddress)
    TextView tvSelfPointAddress;
    /**
     * isPrintSenderChecked counts switch_sender only while this row is shown.
     * showPrintSender(false) also unchecks the switch, so a hidden row never leaves a stale
     * checked state behind.
     */
    @BindView(R.id.linPrintSender)
    LinearLayout linPrintSender;
    @BindView(R.id.switch_sender)
    CheckedTextView switch_sender;
    @BindView(R.id.tvPrintPreview)
    TextView tvPrintPreview;

    @BindView(R.id.tvBillCodeCount)
    TextView tvBillCodeCount;

    @BindView(R.id.tvBillCodeCountLabel)
    TextView tvBillCodeCountLabel;
    @BindView(R.id.tvBillCodeLabel)
    TextView tvBillCodeLabel;
    /**
     * Created in initView before initViews, because initViews reads the bill type from it. Every
     * later method dereferences it without a null check.
     */
    RecordInfoPresenter presenter;

    /**
     * Holds at most one spinner at a time. showProgressMessage dismisses a showing one before
     * creating the next, and dismiss clears the field.
     */
    private ProgressDialog progressDialog;
    private View bottomLine;
    /**
     * Set once in initViews when the bill type is 4. It decides which bill-code widgets are
     * visible, and it also stops the privacy-order default, the privacy row and the receive-method
     * row from appearing.
     */
    private boolean billCodeMode;

    /**
     * Built in initView by InputNumberFactory over the freight plus and minus buttons and
     * etFreight. The methods that use it null-check it first.
     */
    private FreightInputController freightInputController;

    /**
     * Wraps the weight plus and minus buttons and etWeight. It is refreshed after every weight
     * edit by the watcher added at the end of initView.
     */
    private FreightInputController weightInputController;

    /**
     * 物品估值弹窗
     */
    private EditAssessmentDialogFragment assessmentDialog;

    /**
     * Read once from the config switch in initView. showGoodsValuation can reveal the valuation
     * views only when this is true, while hideGoodsValuation hides them either way.
     */
    private boolean goodsValuationEnabled;

    /**
     * One handler serves every row, switch and button listed. Most cases record an operation log
     * entry and then delegate to the presenter; the switch and pay-type cases change widget state
     * here.
     */
    @OnClick({R.id.linGoodName, R.id.conSender, R.id.conReceiver, R.id.linReceive_Method, R.id.linVas, R.id.linVasName,
            R.id.tvSaveRecordInfo, R.id.linProduct, R.id.imgScanBillCode, R.id.tvContrabandInquiry,
            R.id.tvPrintPreview, R.id.switch_PrivacyOrder, R.id.tvProtocolAcct, R.id.tvProtocolAcctLabel,
            R.id.tvRealNameCheck, R.id.tvRealNameOperation, R.id.switch_online_charge_id, R.id.goodsValuation_layout,
            R.id.iv_goodsValuation_Help, R.id.switch_sender, R.id.ctvPayNow, R.id.ctvPayMonth, R.id.frameSenderAddressBook,
            R.id.frameReceiverAddressBook, R.id.tvBillCodeCount, R.id.btn_calc_volume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBillCodeCount:
                // Opens the auto-debit setting through the presenter. The presenter can route back
                // to openAutoDebitSetting, which loads the web page.
                presenter.openBillCodeSetting();
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击了单号自动扣款设置");
                break;
            case R.id.linProduct:
                // Calls chooseProduct only when Util.isFastDoubleClick, keyed by this view id with
                // an 1800 ms window, returns false. Otherwise the tap is dropped.
                if (!Util.isFastDoubleClick(R.id.linProduct, 1800L)) {
                    presenter.chooseProduct();
                    return;
                }
                return;
            case R.id.imgScanBillCode:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击扫码图标");
                // The scan fragment writes the scanned text into etBillCode and moves the cursor
                // to its end. In bill-code mode that edit also fires the watcher that forwards the
                // code to the presenter.
                ScanOptions scanOptions = new ScanOptions();
                scanOptions.setTitle("扫描运单号");
                scanOptions.setCustomFragmentEnabled(true);
                BillCodeScanFragment billCodeScanFragment = BillCodeScanFragment.newInstance();
                billCodeScanFragment.setOnScanListener(result -> {
                    etBillCode.setText(result);
                    etBillCode.setSelection(result.length());
                });
                scanOptions.setFragment(billCodeScanFragment);
                ScannerHelper.getInstance().startScan(this, scanOptions);
                break;
            case R.id.tvContrabandInquiry:
                WebLauncher.open(this, WebUrls.CONTRABAND_INQUIRY);
                break;
            case R.id.ctvPayMonth:
                // Pay type 3 is the monthly option. selectPayType may still store 1 instead when
                // cash-on-delivery or freight collect is chosen.
                selectPayType(3);
                break;
            case R.id.switch_sender:
                // CheckedTextView does not flip its own state on click, so the case inverts it
                // here.
                if (switch_sender.isChecked()) {
                    switch_sender.setChecked(false);
                } else {
                    switch_sender.setChecked(true);
                }
                break;
            case R.id.tvProtocolAcctLabel:
            case R.id.tvProtocolAcct:
                presenter.chooseProtocolAcct();
                break;
            case R.id.switch_PrivacyOrder:
                // While privacyOrderSwitchable is false, set by showPendingItem for items carrying
                // value-added code 16, a tap only shows a toast. Otherwise the switch flips and
                // its tag takes the state from before the flip; for example unchecked to checked
                // leaves tag false. Any non-null tag stops applyPrivacyOrderDefault from
                // overriding the user's choice.
                if (!privacyOrderSwitchable) {
                    toast("客户要求，不可取消");
                } else {
                    boolean isChecked = switch_PrivacyOrder.isChecked();
                    switch_PrivacyOrder.setChecked(!isChecked);
                    switch_PrivacyOrder.setTag(isChecked);
                }
                break;
            case R.id.ctvPayNow:
                // Moving from monthly to pay-now needs confirmation only when the account settles
                // monthly and pay type 3 is selected. Confirming dismisses the dialog and selects
                // type 1; in every other case type 1 is selected at once.
                if (presenter.isMonthlySettlement() && presenter.isPayTypeSelected(3)) {
                    showAlertDialog(R.string.tip_monthly_settlement_switch, com.brivitro.config.R.string.cancel, null,
                            com.brivitro.voip.R.string.confirm, (dialog, which) -> {
                                dialog.dismiss();
                                selectPayType(1);
                            });
                } else {
                    selectPayType(1);
                }
                break;
            case R.id.tvSaveRecordInfo:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击保存录单按钮");
                // Passes the trimmed text of bill code, goods name, weight and freight as they
                // read now. No check runs here before the presenter call.
                presenter.saveRecord(etBillCode.getText().toString().trim(), tvGoodName.getText().toString().trim(),
                        etWeight.getText().toString().trim(),
                        etFreight.getText().toString().trim());
                break;
            case R.id.tvRealNameOperation:
            case R.id.tvRealNameCheck:
                //跳转实名页
                presenter.goRealName();
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "去实名");
                break;
            case R.id.goodsValuation_layout:
                logPageAction("choose_goods_value");
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击物品估值");
                // A fresh dialog is built on each tap, seeded with the presenter's current value,
                // and kept in assessmentDialog so result 1009 can close it. On confirm the value
                // and image string go to the presenter, and the label shows the value with a 元
                // suffix, so 200 becomes "200元".
                assessmentDialog = EditAssessmentDialogFragment.newInstance(presenter.getAssessmentValue());
                assessmentDialog.show(this.getSupportFragmentManager(), "edit_assessment");
                assessmentDialog.setOnConfirmListener((value, mGoodsValuationImgStr) -> {
                    assessmentDialog.dismiss();
                    presenter.setAssessmentValue(value);
                    presenter.setAssessmentImage(mGoodsValuationImgStr);
                    tv_goodsValuation.setText(value + "元");

                });
                break;
            case R.id.iv_goodsValuation_Help:
                // Shows the help text with an acknowledge button that only dismisses the dialog.
                showAlertDialog(true, getString(R.string.goodsValue_help), 3, null, null, getString(R.string.iKnow), (dialog, which) -> dialog.dismiss());
                break;
            case R.id.linReceive_Method:
                // openReceiveMethod uses plain startActivity, so no activity result comes back
                // here. The receive-method label is filled from event 905 in onReceiveEvent.
                openReceiveMethod(presenter.getReceiver());
                break;
            case R.id.switch_online_charge_id:
                //线上充值开关按钮
                //执行线上充值开启/关闭逻辑
                presenter.toggleOnlineCharge(switchOnlineCharge.isChecked());
                break;
            case R.id.linGoodName:
                showGoodsInfoDialog();
                break;
            case R.id.conSender:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击了寄件人地址");
                presenter.handleCustomerAction(EDIT_SENDER);
                break;
            case R.id.conReceiver:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击了收件人地址");
                presenter.handleCustomerAction(EDIT_RECEIVER);
                break;
            case R.id.linVas:
            case R.id.linVasName:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击了增值");
                presenter.chooseValueAdded();
                break;
            case R.id.frameSenderAddressBook:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击了寄件人地址薄");
                presenter.handleCustomerAction(SELECTOR_SENDER);
                break;
            case R.id.frameReceiverAddressBook:
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击了收件人地址薄");
                presenter.handleCustomerAction(SELECTOR_RECEIVER);
                break;
            case R.id.btn_calc_volume:
                // The dialog is seeded with the tag stored on etWeight under key R.id.etWeight and
                // writes its result back as the weight text. That edit then refreshes
                // weightInputController through the weight watcher.
                new BatchCalcDialog(this, etWeight.getTag(R.id.etWeight), inch -> etWeight.setText(String.valueOf(inch))).showDialog();
                break;
            case R.id.tvPrintPreview:
                //打印预览
                if (!Util.isFastDoubleClick(R.id.tvPrintPreview, 1800L)) {
                    OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击打印预览按钮");
                    //在线充值开启状态上传数据
                    if (rlOnlineChargeLayout.isShown()) {
                        presenter.submitOnlineCharge(switchOnlineCharge.isChecked(), null);
                    }
                    // Precise order mode needs all three: a star-link product, a shown privacy row
                    // and a checked switch. If any one is missing, normal mode is used.
                    if (presenter.isStarLinkProduct() && linPrivacyOrder.isShown() && switch_PrivacyOrder.isChecked()) {
                        //精准录单
                        presenter.usePrivacyOrder();
                    } else {
                        presenter.useNormalOrder();
                    }
                    // Both callback outcomes are only logged as page actions. Any further
                    // navigation is left to the presenter and openPrintPreview.
                    presenter.printPreview(new OrderSubmitCallback() {
                        @Override
                        public void onSubmitError() {
                            logPageAction("onSubmitError");
                        }

                        @Override
                        public void onSubmitSuccess() {
                            logPageAction("onSubmitSuccess");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @OnFocusChange({R.id.etFreight, R.id.etWeight, R.id.etBillCode})
    public void onFocusChange(View v, boolean hasFocus) {
        // Freight uses resize mode while focused and pan mode otherwise, while bill code and
        // weight do the reverse. Each focus change therefore resets the window's soft-input mode
        // for the field that gained or lost focus.
        switch (v.getId()) {
            case R.id.etFreight:
                if (hasFocus) {
                    //软键盘 调整为resize
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                } else {
                    //软键盘 调整为pan
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                }
                break;
            case R.id.etBillCode:
            case R.id.etWeight:
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从任务列表打开录单页（带上待录的订单）
     */
    public static void start(androidx.fragment.app.Fragment fragment, DaiChuLiItem item, int sourceType, String from, int requestCode) {
        // Delegates to RecordNavigator, which receives the pending item, source type, origin tag
        // and the caller's request code.
        RecordNavigator.navigate(fragment, item, sourceType, from, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The page code is set before anything else here, ahead of the title bar and presenter
        // setup.
        pageCode = "ludan_information_page";
        initTitleBar(R.string.recordInfo);
        // The presenter must exist before initViews, which reads its bill type to choose bill-code
        // mode.
        presenter = new RecordInfoPresenter(this);
        goodsValuationEnabled = ConfigUtil.getSwitchState("goodsValue_show_client_switch");
        initViews();
        // All three controllers are created before the presenter starts loading, so view callbacks
        // that use freightInputController do not find it null.
        freightInputController = InputNumberFactory.create(InputNumberFactory.InputType.FREIGHT, tvFreightAdd, tvFreightCut, etFreight);
        weightInputController = InputNumberFactory.create(InputNumberFactory.InputType.WEIGHT, tvWeightAdd, tvWeightCut, etWeight);
        FreightInputController packageNumberController = InputNumberFactory.create(InputNumberFactory.InputType.PACKAGE_NUMBER, tvPackageNumberAdd, tvPackageNumberCut, etPackageNumber);
        // Above 100, for example a typed 101, this listener shows the max-100 toast. It does not
        // change the value; null values are ignored.
        packageNumberController.setOnValueChangeListener(value -> {
            if (value != null) {
                if (value > 100) {
                    toast(R.string.tip_package_number_max_100);
                }
            }
        });
        //监听包裹数量的输入并改变加减
        etPackageNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                packageNumberController.refresh();
            }
        });
        // The presenter is driven in this order: parse the intent, load data, load config, start.
        // afterCreate follows later from onPostCreate.
        presenter.parseIntent(getIntent());
        presenter.loadData();
        presenter.loadConfig();
        presenter.start();
        // This watcher is added after presenter.start, so weight text set during startup does not
        // pass through it. After that, every edit refreshes weightInputController.
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                weightInputController.refresh();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs once the create pass is complete, after the data, config and start calls made in
        // initView.
        presenter.afterCreate();
    }

    @Override
    protected void onResume() {
        // The instrumentation begin and end calls bracket super.onResume, so presenter.onResume
        // falls inside the measured span.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        presenter.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing focus fires onFocusChange for etFreight, which switches the soft-input mode
        // back to pan.
        if (etFreight.hasFocus()) {
            etFreight.clearFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the ZMAS action tracked under this screen's key when the activity is destroyed.
        ZMASEvent.getInstance().resetAction("record_info_android");
    }

    @Override
    public void showPrintSender(boolean show) {
        linPrintSender.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show)
            switch_sender.setChecked(false);
    }

    @Override
    public void showPrivacyOrder(boolean show) {
        linPrivacyOrder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPackageNumber(boolean show) {
        // The count is reset to "1" whether the row is shown or hidden.
        conPackageNumber.setVisibility(show ? View.VISIBLE : View.GONE);
        etPackageNumber.setText("1");
    }

    /**
     * 是否可以改变精准录单
     */
    private boolean privacyOrderSwitchable = true;

    @Override
    public void applyPrivacyOrderDefault() {
        // The config default is applied only outside bill-code mode, while the switch is
        // changeable, and before the user has touched it, which is when the tag is still null.
        if (!billCodeMode) {
            if (privacyOrderSwitchable && switch_PrivacyOrder.getTag() == null) {
                boolean defaultSwitch = ConfigUtil.getSwitchState("private_order_default_client_switch");
                switch_PrivacyOrder.setChecked(defaultSwitch);
            }
        }
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        // interceptBack returns true on every path, so the press is handled entirely there.
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    protected boolean interceptBack() {
        // Asks for confirmation if any of product, receiver, sender, goods name, weight or freight
        // is set, and only confirm calls finish. With all of them empty, the screen finishes at
        // once.
        if (presenter.hasProduct()
                || presenter.getReceiver() != null
                || presenter.getSender() != null
                || !TextUtils.isEmpty(tvGoodName.getText().toString().trim())
                || !TextUtils.isEmpty(etWeight.getText().toString().trim())
                || !TextUtils.isEmpty(etFreight.getText().toString().trim())) {
            showAlertDialog(getString(R.string.isMakeSureBack),
                    getString(com.brivitro.config.R.string.cancel),
                    null,
                    getString(com.brivitro.voip.R.string.confirm_ok),
                    (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    });
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void showAddressAnalysis(ResponseZhiNeng data) {
        // Skips the dialog when the activity is already finishing, so nothing is shown on a
        // closing window.
        if (Util.isActivityFinish(this)) {
            return;
        }
        // The dialog is shown through showSafe on the activity's fragment manager, tagged with the
        // pasteboard-address string.
        RecordAnalysisDialog dialog = RecordAnalysisDialog.createContactDialog(this, data);
        dialog.showSafe(this.obtainFragmentManager(), getString(R.string.use_the_pasteboard_address));
        dialog.setOnResultListener(new RecordAnalysisDialog.OnResultListener() {
            @Override
            public void onResult(Object[] result) {
                // The chosen button's value says where the parsed address goes: the sender button
                // fills the sender, the receiver button the receiver, "not use" changes nothing.
                Object choice = result != null && result.length > 0 ? result[0] : null;
                if (getString(R.string.sender_address).equals(choice)) {
                    presenter.onNengSelected(data);
                } else if (getString(R.string.receiver_address).equals(choice)) {
                    presenter.onNengConfirmed(data);
                }
            }

            @Override
            public void onClose() {
            }
        });
    }

    @Override
    public void openAutoDebitSetting() {
        WebLauncher.openWithTitle((Context) this, getString(R.string.auto_debit_setting), WebUrls.AUTO_DEBIT_SETTING);
    }

    @Override
    public void setPayMonthEnabled(boolean enabled) {
        ctvPayMonth.setEnabled(enabled);
    }

    @Override
    public void setPayNowEnabled(boolean enabled) {
        ctvPayNow.setEnabled(enabled);
    }

    @Override
    public void resetForm() {
        // Returns the whole form to its empty state. presenter.reset runs before the show and hide
        // calls below, so the ones that read presenter state use the reset values;
        // showSenderRealName reads the real-name requirement and hideReceiveMethod reads the
        // product.
        clearBillCode();
        setFreightControlEnabled(false);
        presenter.reset();
        etWeight.setText(null);
        etFreight.setText(null);
        etFreight.setTag(null);
        ctvPayMonth.setVisibility(View.VISIBLE);
        setOnlineChargeTipsRes(R.string.online_charge_notice_default_text);
        tvGetBillCodeOnline.setText(R.string.get_billCode_online);
        tvGoodName.setText(null);
        // A null list makes showValueAddedInfo show only the grey placeholder hint row.
        showValueAddedInfo((List<ValueAddedInfo>) null);
        rlOnlineChargeLayout.setVisibility(View.GONE);
        resetProduct();
        switch_sender.setChecked(false);
        // With a null bean this shows the not-real-named prompt, or hides the block when real name
        // is not required.
        showSenderRealName((RspRealNameSenderInfo_by_phone) null);
        showSender((CustomerEditRequest) null);
        showReceiver((CustomerEditRequest) null);
        // Asks for type 1. If pay type 1 is disabled, selectPayType stores type 2 with both boxes
        // cleared.
        selectPayType(1);
        hideReceiveMethod();
        linPrivacyOrder.setVisibility(View.GONE);
        privacyOrderSwitchable = true;
        // Clearing the tag lets applyPrivacyOrderDefault apply the config default again on the
        // next order.
        switch_PrivacyOrder.setTag(null);
        tvSpringPromissHit.setVisibility(View.GONE);
        tv_goodsValuation.setText(null);
        etPackageNumber.setText("1");
        invoiceLayout.hideInvoice();
    }

    @Override
    public void openCustomerList(int lable, int customerId) {
        // The caller's customerId is used as the request code. onActivityResult only acts on
        // REQUEST_SELECT_SENDER or REQUEST_SELECT_RECEIVER with result 1100.
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("type", lable);
        intent.putExtra("EXTRA_SHOW_CUSTOMER_DETAIL", 1);
        startActivityForResult(intent, customerId);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void openPrintPreview(LudanRequest request) {
        Intent intent = new Intent(this, PrintPreviewActivity.class);
        intent.putExtra("data", request);
        // The origin tag is forwarded as a string only when this screen was opened with one.
        if (getIntent() != null && getIntent().getSerializableExtra("from") != null) {
            intent.putExtra("from", getIntent().getSerializableExtra("from").toString());
        }
        // The valuation image and value are forwarded only when both are non-empty; a value
        // without an image is left out.
        if (!TextUtils.isEmpty(presenter.getAssessmentImage()) && !TextUtils.isEmpty(presenter.getAssessmentValue())) {
            intent.putExtra("imgStr", presenter.getAssessmentImage());
            intent.putExtra("assessmentValue", presenter.getAssessmentValue());
        }
        intent.putParcelableArrayListExtra("Photos", presenter.getPhotos());
        // The preview's result comes back under REQUEST_CODE_PREVIEW. Result codes 100 and 110 are
        // handled in onActivityResult without checking the request code.
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @Override
    public void showPremiumDialog(QueryPremiumRequest requestData, ValueAddedInfo selectedPremium) {
        // The premium picked in the dialog goes straight to presenter.setPremium.
        new PremiumDialog(this, requestData, selectedPremium, premium -> presenter.setPremium(premium)).showDialog();
    }

    @Override
    public void openVasChoose(String productCode, List<ValueAddedInfo> selectVas) {
        VasChooseActivity.start(this, productCode, selectVas, REQUEST_CODE_VAS);
    }

    @Override
    public void openReceiveMethod(CustomerEditRequest defaultReceiver) {
        Intent intent = new Intent(this, ReceiveMethodActivity.class);
        // The current receiver and any cached receive place are attached only when present.
        if (defaultReceiver != null) {
            intent.putExtra("data", defaultReceiver);
        }
        if (presenter.getReceivePlaceCache() != null) {
            intent.putExtra("item", presenter.getReceivePlaceCache());
        }
        startActivity(intent);
    }

    @Override
    public void openSenderEdit(CustomerEditRequest request, int type, boolean isElec, int requestCode) {
        Intent intent = new Intent(this, SenderActivity.class);
        if (request != null) {
            intent.putExtra("data", request);
        }
        intent.putExtra("type", type);
        intent.putExtra("isElec", isElec);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showSpringPromiseTip(String errorInfo) {
        if (Util.isActivityFinish(this)) {
            return;
        }
        // Empty or null text hides the tip. Any other text is shown as given.
        this.tvSpringPromissHit.setVisibility(TextUtils.isEmpty(errorInfo) ? View.GONE : View.VISIBLE);
        this.tvSpringPromissHit.setText(errorInfo);
    }

    @Override
    public void setFreightControlEnabled(boolean enabled) {
        // Enables or disables the controller's adjust controls through the controller;
        // setFreightEnabled below toggles the text field itself.
        if (freightInputController != null) {
            freightInputController.setEnabled(enabled);
        }
    }

    @Override
    public void setFreightEnabled(boolean enabled) {
        if (this.etFreight != null) {
            this.etFreight.setEnabled(enabled);
        }
    }

    @Override
    public void setFreight(String customerFreight) {
        if (this.etFreight != null) {
            this.etFreight.setText(customerFreight);
        }
    }

    @Override
    public void setFreightTag(Object selectedCompany) {
        if (this.etFreight != null) {
            // The tag carries the presenter's selected object alongside the freight text.
            // resetForm clears it.
            this.etFreight.setTag(selectedCompany);
        }
    }

    @Override
    public void setFreightTip(String freightNotice) {
        if (this.tvFreightTip != null) {
            this.tvFreightTip.setText(freightNotice);
        }
    }

    @Override
    public void setFreightLabel(String text) {
        // Empty or null text leaves the current label unchanged.
        if (TextUtils.isEmpty(text))
            return;
        if (this.tvFreightLabel != null) {
            this.tvFreightLabel.setText(text);
        }
    }

    @Override
    public void setProductTipRes(int hint) {
        setProductTip(getString(hint));
    }

    @Override
    public void showBatchRecord(boolean show) {
        if (show) {
            // Only showing is handled: false leaves the toolbar as it is.
            setToolbarRight(R.string.title_batch_record, view -> {
                startActivity(new Intent(RecordInfoActivity.this, BatchOperationActivity.class));
            });
        }
    }

    @Override
    public void setProductName(String value) {
        // Empty or null input clears the text and shows the product hint instead.
        if (TextUtils.isEmpty(value)) {
            tvProductName.setHint(R.string.hint_record_product);
            tvProductName.setText("");
        } else {
            tvProductName.setHint("");
            tvProductName.setText(value);
        }
    }

    @Override
    public void setProductNameRes(int productNameHint) {
        setProductName(getString(productNameHint));
    }

    @Override
    public void setProductIconRes(int imgLocalResource) {
        this.imgProductIcon.setVisibility(View.VISIBLE);
        this.imgProductIcon.setImageResource(imgLocalResource);
    }

    @Override
    public void setProductIcon(Drawable image) {
        if (image == null) {
            imgProductIcon.setVisibility(View.GONE);
        } else {
            imgProductIcon.setImageDrawable(image);
        }
    }

    @Override
    public void setProductTip(String tip) {
        // INVISIBLE rather than GONE keeps the tip's space in the layout when there is no tip.
        if (TextUtils.isEmpty(tip)) {
            tvProductTip.setVisibility(View.INVISIBLE);
            tvProductTip.setText("");
        } else {
            tvProductTip.setVisibility(View.VISIBLE);
            tvProductTip.setText(tip);
        }
    }

    @Override
    public void showProduct(boolean show) {
        linProduct.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showChooseProductDialog(String productCode, String productName) {
        ChooseProductTypeDialog dialog = new ChooseProductTypeDialog();
        // The product picked in the dialog goes straight to presenter.setProduct.
        dialog.setData(productCode, productName, product -> presenter.setProduct(product));
        dialog.showSafe(obtainFragmentManager(), "chooseproduct");
    }

    @Override
    public void resetProduct() {
        // Clears tip, icon and name, and shows the selection arrow again.
        setProductTip((String) null);
        setProductIcon((Drawable) null);
        setProductName((String) null);
        showProductArrow(true);
    }

    @Override
    public void showProductArrow(boolean hasArrow) {
        imgProductArrow.setVisibility(hasArrow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPayMonth(boolean show) {
        ctvPayMonth.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getFreight() {
        return StringUtil.getText(etFreight);
    }

    @Override
    public String getWeight() {
        return StringUtil.getText(etWeight);
    }

    @Override
    public void selectPayType(int payType) {
        // There are three outcomes. A request for 2, or any request while pay type 1 is disabled,
        // stores 2 and clears both boxes. A request for 3 while cash-on-delivery or freight
        // collect is chosen stores 1 and checks pay-now. Otherwise the request is stored and the
        // boxes follow it, so selectPayType(3) with cash-on-delivery chosen ends up as type 1.
        if (payType != 2 && !presenter.isPayTypeDisabled(1)) {
            if ((presenter.isCodChosen() || presenter.isFreightCollectChosen()) && payType == 3) {
                presenter.setPayType(1);
                ctvPayNow.setChecked(true);
            } else {
                presenter.setPayType(payType);
                ctvPayNow.setChecked(payType == 1);
                ctvPayMonth.setChecked(payType == 3);
            }
        } else {
            presenter.setPayType(2);
            ctvPayNow.setChecked(false);
            ctvPayMonth.setChecked(false);
        }
    }

    @Override
    public void showSenderRealName(RspRealNameSenderInfo_by_phone bean) {
        // The block is hidden when real name is not required. Otherwise a missing bean or user id
        // shows the go-to-real-name prompt, and a known sender shows the masked details.
        if (!presenter.isRealNameRequired()) {
            conRealName.setVisibility(View.GONE);
        } else {
            conRealName.setVisibility(View.VISIBLE);
            if (bean == null || TextUtils.isEmpty(bean.getUserid())) {

                tvRealNameOperation.setVisibility(View.VISIBLE);
                tvRealNameInfo.setVisibility(View.GONE);
                tvRealNameCheck.setVisibility(View.GONE);

                String realName = getString(R.string.record_not_realName);
                SpannableStringBuilder ssb = new SpannableStringBuilder(realName);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.C_0080FF));
                // The prompt text is coloured C_0080FF from index 16 to its end. The string
                // resource must be at least 16 characters long, or setSpan throws.
                ssb.setSpan(foregroundColorSpan, 16, realName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRealNameOperation.setText(ssb);
            } else {

                tvRealNameOperation.setVisibility(View.GONE);
                tvRealNameInfo.setVisibility(View.VISIBLE);
                tvRealNameCheck.setVisibility(View.VISIBLE);

                // Name and id number pass through RealNameBean's masking helpers before being
                // shown.
                tvRealNameInfo.setText(getString(R.string.record_realName, RealNameBean.getSecureName(bean.getName()),
                        bean.getTypeofidName(), RealNameBean.getSecureIdentityCard(bean.getNumberofid())));
            }
        }
    }

    @Override
    public void showRealNameInfo(RealNameBean realNameBean) {
        // Unlike showSenderRealName, this does not check the real-name requirement and
        // dereferences the bean at once, so the caller must pass a non-null bean.
        tvRealNameOperation.setVisibility(View.GONE);
        tvRealNameInfo.setVisibility(View.VISIBLE);
        tvRealNameCheck.setVisibility(View.VISIBLE);

        tvRealNameInfo.setText(getString(R.string.record_realName, RealNameBean.getSecureName(realNameBean.getSenderName()),
                realNameBean.getTypeOfIdName(), RealNameBean.getSecureIdentityCard(realNameBean.getNumberOfId())));
    }

    @Override
    public void openProtocolAcctList(ProtocolAcct protocolAcctInfo) {
        // Builds the ARouter postcard for the account list and attaches the current account only
        // when one is set. onReceiveEvent takes a selected account from event 1122.
        Postcard routeRequest = ARouter.getInstance()
                .build("/customer/protocolacct/list");
        if (protocolAcctInfo != null) {
            routeRequest.withSerializable("EXTRA_DATA", protocolAcctInfo);
        }
        routeRequest.navigation(this);
    }

    @Override
    public void showProtocolAcct(ProtocolAcct protocolAcctInfo) {
        if (protocolAcctInfo == null) {
            tvProtocolAcct.setText("");
        } else {
            // A null account clears the label. Otherwise only the shop name is shown.
            tvProtocolAcct.setText(protocolAcctInfo.getShopName());
        }
    }

    @Override
    public void showProtocolAcctLayout(boolean isShow) {
        linProtocolAcct.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result 1100 carries picked customers and preview completion. Results 100 and 110 end
        // this screen, and RESULT_OK carries value-added and valuation data.
        if (1100 == resultCode) {
            switch (requestCode) {
                case REQUEST_SELECT_SENDER:
                    if (intent != null) {
                        presenter.setSender((CustomerEditRequest) intent.getSerializableExtra("data"));
                    }
                    break;
                case REQUEST_SELECT_RECEIVER:
                    if (intent != null) {
                        CustomerEditRequest re = (CustomerEditRequest) intent.getSerializableExtra("data");
                        // A receiver is rejected when its province full name contains 香港 or 澳门, or
                        // its province code equals 810000 or 820000. Rejection applies to
                        // star-link, express or standard products, checked in that order, and
                        // shows that product's toast without storing the receiver.
                        if (presenter.isStarLinkProduct() && (re.getProfullname().contains("香港") || "810000".equals(re.getProCode()) || re.getProfullname().contains("澳门") || "820000".equals(re.getProCode()))) {
                            toast("星联时效不支持港澳件");
                        } else if (presenter.isExpressProduct() && (re.getProfullname().contains("香港") || "810000".equals(re.getProCode()) || re.getProfullname().contains("澳门") || "820000".equals(re.getProCode()))) {
                            toast("特快不支持港澳件");
                        } else if (presenter.isStandardProduct() && (re.getProfullname().contains("香港") || "810000".equals(re.getProCode()) || re.getProfullname().contains("澳门") || "820000".equals(re.getProCode()))) {
                            toast("标快不支持港澳件");
                        } else {
                            presenter.setReceiver((CustomerEditRequest) intent.getSerializableExtra("data"));
                        }
                    }
                    break;
                case REQUEST_CODE_PREVIEW:
                    // Screens opened with titleRightShow false finish after preview. All others
                    // let the presenter continue via onPreviewFinished.
                    if (!getIntent().getBooleanExtra("titleRightShow", true)) {
                        finish();
                    } else {
                        presenter.onPreviewFinished();
                    }
                    break;
                default:
                    break;
            }
        } else if (100 == resultCode) {
            //成功提交运单后 直接返回到待揽收页面
            if (getIntent() != null && RecordNavigator.isFromTaskList(getIntent().getStringExtra("from"))) {
                setResult(RESULT_OK);
                finish();
            } else if (getIntent() != null && getIntent().getSerializableExtra("from") != null) {
                setResult(100);
                finish();
            }
        } else if (110 == resultCode) {
            finish();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VAS:
                    try {
                        List<ValueAddedInfo> valueAddedInfos =
                                (List<ValueAddedInfo>) intent.getSerializableExtra("EXTRA_DATA");
                        presenter.setValueAddedList(valueAddedInfos);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1009:
                    // Result 1009 carries a valuation image and value. The open valuation dialog
                    // is closed first, then the presenter and label are updated as in the dialog's
                    // own confirm, so "50" shows as "50元".
                    if (assessmentDialog != null && assessmentDialog.isVisible()) {
                        assessmentDialog.dismiss();
                    }
                    if (intent != null) {
                        presenter.setAssessmentImage(intent.getStringExtra("imgStr"));
                        String assessmentValue = intent.getStringExtra("goodsValue");
                        tv_goodsValuation.setText(assessmentValue + "元");
                        presenter.setAssessmentValue(assessmentValue);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void notifyRecordSaved() {
        // Broadcasts event code 1500 on the event bus once a record is saved.
        EventBusUtil.sendEvent(new Event<>(1500));
    }

    /**
     * 设置发件人信息
     *
     * @param customer 发件人
     */
    @Override
    public void showSender(CustomerEditRequest customer) {
        if (customer == null) {
            this.tvSenderName.setText(null);
            this.tvSenderPhone.setText(null);
            this.tvSenderAddress.setText(null);
            this.tvSenderHint.setVisibility(View.VISIBLE);
        } else {
            this.tvSenderHint.setVisibility(View.GONE);
            this.tvSenderName.setText(customer.getName());
            // Bill-code mode, type 4, shows the full phone. Other modes prefer the safe number and
            // fall back to the phone when it is empty.
            this.tvSenderPhone.setText(presenter.getBillType() == 4 ? customer.getPhone() :
                    StringUtil.isEmpty(customer.getSafePhone()) ? customer.getPhone() : customer.getSafePhone());
            // The address is shown as province, city, county and street joined with no separators.
            String valueAddedStr = customer.getProfullname() + customer.getCityfullname() + customer.getCountyfullname()
                    + customer.getCustomerAddress();
            this.tvSenderAddress.setText(valueAddedStr);
        }
    }

    /**
     * 设置收件人信息
     *
     * @param customer 收件人
     */
    @Override
    public void showReceiver(CustomerEditRequest customer) {
        if (customer == null) {
            this.tvReceiverHint.setVisibility(View.VISIBLE);
            this.tvReceiverName.setText(null);
            this.tvReceiverPhone.setText(null);
            this.tvReceiverAddress.setText(null);
        } else {
            this.tvReceiverHint.setVisibility(View.GONE);
            this.tvReceiverName.setText(customer.getName());
            this.tvReceiverPhone.setText(presenter.getBillType() == 4 ? customer.getPhone() :
                    StringUtil.isEmpty(customer.getSafePhone()) ? customer.getPhone() : customer.getSafePhone());
            String valueAddedStr = customer.getProfullname() + customer.getCityfullname() + customer.getCountyfullname()
                    + customer.getCustomerAddress();
            // Compares against the label before it is overwritten. Only a changed address drops
            // the cached receive place and the self-pickup display, so re-showing the same
            // receiver keeps the chosen pickup point.
            if (!tvReceiverAddress.getText().toString().equals(valueAddedStr)) {
                presenter.setReceivePlace((CacheReceivePlaceDTOList) null);
                tvReceiveMethod.setText("");
                linSelfPoint.setVisibility(View.GONE);
            }

            this.tvReceiverAddress.setText(valueAddedStr);
            // The receive-method row is refreshed before the presenter is told of the new
            // receiver.
            refreshReceiveMethod();
            presenter.onReceiverChanged(customer);
        }
    }

    @Override
    public boolean isOnlineChargeOn() {
        // isShown is true only when the layout and all its ancestors are visible, so a switch left
        // checked inside a hidden layout counts as off.
        return rlOnlineChargeLayout.isShown() && switchOnlineCharge.isChecked();
    }

    @Override
    public void showInvoiceDialog(VirtualAccountStatusResponse responseBody) {
        // InvoiceDialogHelper gets the response body, the invoice layout and this activity as the
        // InvoiceCallback.
        InvoiceDialogHelper.show(getSupportFragmentManager(), responseBody, invoiceLayout, this);
    }

    private void refreshReceiveMethod() {
        // Hidden in bill-code mode or when the presenter reports Hong Kong and Macao type 0. Any
        // other type shows the row.
        if (billCodeMode || presenter.getHkMacaoType() == 0) {
            hideReceiveMethod();
        } else {
            showReceiveMethod();
        }
    }

    /**
     * 隐藏领件方式布局
     */
    private void hideReceiveMethod() {
        llReceiveMethod.setVisibility(View.GONE);
        this.tvReceiveMethod.setText("");
        // Hiding the row also calls presenter.restoreProduct when a receive method is required and
        // a product is set.
        if (presenter.isReceiveMethodRequired() && presenter.hasProduct()) {
            presenter.restoreProduct();
        }
    }

    /**
     * 显示领件方式布局
     */
    private void showReceiveMethod() {
        // A star-link product is dropped first. With type 2 and a product still set, the presenter
        // clears Macao-specific state and pay type returns to 1 before the row appears.
        if (presenter.isStarLinkProduct()) {
            presenter.setProduct((Product) null);
        }
        if (presenter.getHkMacaoType() == 2 && presenter.hasProduct()) {
            presenter.clearForMacao();
            selectPayType(1);
        }
        llReceiveMethod.setVisibility(View.VISIBLE);
        // Type 1 gets the Hong Kong hint; every other type reaching here gets the Macao hint.
        tvReceiveMethod.setHint(presenter.getHkMacaoType() == 1 ? R.string.hk_receive_method_hint : R.string.macao_receive_method_hint);
        presenter.loadReceiveMethod();
    }

    @Override
    public void showBillCodeCount(CharSequence receiveCount, CharSequence standbyCount) {
        // standbyCount goes into tvBillCodeCount and receiveCount into tvBillCodeCountLabel.
        tvBillCodeCount.setText(standbyCount);
        tvBillCodeCountLabel.setText(receiveCount);
    }

    @Override
    public void showConfirmDialog(String title, String content, String cancel, @javax.annotation.Nullable ZTODialog.OnClickListener onCancelListener, CharSequence confirm, @javax.annotation.Nullable ZTODialog.OnClickListener onConfirmListener) {
        // The dialog cannot be cancelled by back or an outside touch, so one of the two buttons
        // must close it.
        new ZTOAlertDialog(this)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(content)
                .setNegativeCharSequence(cancel)
                .setOnNegativeListener(onCancelListener)
                .setPositiveCharSequence(confirm)
                .setOnPositiveListener(onConfirmListener)
                .show();
    }

    @Override
    public void setBillCodeOnlineText(String online_charge_notice) {
        tvGetBillCodeOnline.setText(online_charge_notice);
    }

    @Override
    public void clearBillCode() {
        etBillCode.setText(null);
    }

    @Override
    public void setBillCode(String billCode) {
        etBillCode.setText(billCode);
    }

    @Override
    public void setBillCodeLocked(boolean locked) {
        // Locking disables both manual entry and the scan icon.
        etBillCode.setEnabled(!locked);
        imgScanBillCode.setEnabled(!locked);
    }

    @Override
    public void setAirTransport(int index, boolean air) {
        // 航空件在产品栏提示
        if (air) {
            setProductTip(getString(R.string.air_transport));
        }
    }

    @Override
    public String getGoodsName() {
        return StringUtil.getText(tvGoodName);
    }

    @Override
    public boolean isPrintSenderChecked() {
        return linPrintSender.isShown() && switch_sender.isChecked();
    }

    @Override
    public boolean isOnlineChargeEnabled() {
        return isOnlineChargeOn();
    }

    @Override
    public void showPendingItem(DaiChuLiItem item, RealNameBean bean) {
        // A null item changes nothing. Otherwise both contact hints are hidden, and fields are
        // filled only where the item has data.
        if (item != null) {
            tvSenderHint.setVisibility(View.GONE);
            tvReceiverHint.setVisibility(View.GONE);
            // Shipment is written first, and a value-added entry with code 1 then overwrites it
            // with its detail, so the entry wins when both exist.
            if (item.getShipment() > 0.0) {
                etFreight.setText(StringUtil.double2Str(item.getShipment()));
            }
            ValueAddedInfo info = ValueAddedHelper.find(item.getValueAddedDTOList(), 1);
            if (info != null) {
                etFreight.setText(info.getDetail());
            }
            if (item.getWeight() > 0.0) {
                etWeight.setText(String.valueOf(item.getWeight()));
            }
            if (!TextUtils.isEmpty(item.getGoodName())) {
                tvGoodName.setText(item.getGoodName());
            }
            // From here on, each freight edit refreshes freightInputController.
            etFreight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshFreightInput();
                }
            });
            // The item's bill code fills the field only in bill-code mode, type 4, and only when
            // it is non-empty.
            if (presenter.getBillType() == 4 && !TextUtils.isEmpty(item.getBillCode())) {
                etBillCode.setText(item.getBillCode());
            }
            showValueAddedInfo(item.getValueAddedDTOList());
            tvSenderName.setText(item.getSendName());
            tvSenderPhone.setText(presenter.getBillType() == 4 ? item.getSendMobile() : item.getSenderSafeNumberOrMobile());
            tvSenderAddress.setText(item.getSendProv() + item.getSendCity() + item.getSendCounty()
                    + item.getSendAddress());
            // When real name is required and no bean came with the item, a lookup by bill code and
            // sender mobile is started. A supplied bean is shown directly.
            if (presenter.isRealNameRequired() && bean == null) {
                presenter.queryRealName(item.getBillCode(), item.getSendMobile());
            }
            if (bean != null) {
                showRealNameInfo(bean);
            }
            tvReceiverName.setText(item.getReceivName());
            tvReceiverPhone.setText(presenter.getBillType() == 4 ? item.getReceivMobile() : item.getReceiverSafeNumberOrMobile());
            tvReceiverAddress.setText(item.getReceivProv() + item.getReceivCity() + item.getReceivCounty()
                    + item.getReceivAddress());
            refreshReceiveMethod();
            // The privacy row appears only with the config switch on, outside bill-code mode, and
            // when the partner sum-up value is "2" or the sum-up title contains 星联.
            if (ConfigUtil.getSwitchState("startPrivacySheet_client_switch") && !billCodeMode && ("2"
                    .equals(item.getPartnerIdSumUpValue()) || !TextUtils.isEmpty(item.getPartnerIdSumUpTitle())
                    && item.getPartnerIdSumUpTitle().contains("星联"))) {
                linPrivacyOrder.setVisibility(View.VISIBLE);
                // Value-added code 16 forces the switch on and locks it, so taps only toast until
                // resetForm.
                if (item.getValueAddedDTOList() != null && !item.getValueAddedDTOList().isEmpty()
                        && ValueAddedHelper.contains(item.getValueAddedDTOList(), 16)) {
                    privacyOrderSwitchable = false;
                    switch_PrivacyOrder.setChecked(true);
                }
            }
            // Cash-on-delivery settled online shows a notice with a single acknowledge button.
            if (presenter.isCodOnlineSettlement()) {
                new ZTOAlertDialog(getActivity())
                        .setMessage("此单代收货款线上结算，无需网点与客户线下结算")
                        .setNegativeCharSequence(getString(R.string.iKnow)).setNegativeColor(R.color.C_0080FF).show();
            }
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        // Event 905 stores the receive place in the presenter before updating labels. Method "1"
        // shows the self-pickup point at the given position, "2" shows home delivery, and other
        // methods store the place without touching the labels.
        if (event.getCode() == 905) {
            CacheReceivePlaceDTOList data = (CacheReceivePlaceDTOList) event.getData();
            if (data != null) {
                presenter.setReceivePlace(data);
                switch (data.getMethod()) {
                    case "1":
                        tvReceiveMethod.setText(R.string.self_mention);
                        linSelfPoint.setVisibility(View.VISIBLE);
                        ivChoose.setVisibility(View.INVISIBLE);
                        // The position must index into the place list, or get throws.
                        ReceivePlaceDTO placeInfo = data.getReceivePlaceDTOList().get(data.getPosition());
                        if (placeInfo != null) {
                            tvSelfPointName.setText(placeInfo.getHallCode() + " " + placeInfo.getName());
                            tvSelfPointAddress.setText(placeInfo.getCity() + " " + placeInfo.getDistrict() + " " + placeInfo.getAddress());
                            tvDistance.setVisibility(View.INVISIBLE);
                        }

                        break;
                    case "2":
                        tvReceiveMethod.setText(R.string.home_delivery_service);
                        linSelfPoint.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        } else if (event.getCode() == 1122) {
            //选中的协议号
            ProtocolAcct protocolAcct = null;
            // Data of any other type clears the protocol account, because null is passed on.
            if (event.getData() instanceof ProtocolAcct) {
                protocolAcct = (ProtocolAcct) event.getData();
            }
            presenter.setProtocolAcct(protocolAcct);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key action for instrumentation, then defers to the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so everything it runs falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

    }

    private void initViews() {
        // The bottom line may be missing from the layout, which is why it is null-checked below.
        bottomLine = findViewById(R.id.vBottomLine);
        //单号录单模式
        billCodeMode = presenter.getBillType() == 4;
        //显示扫码图标
        imgScanBillCode.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        etBillCode.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        //在线下单获取单号
        tvGetBillCodeOnline.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);
        //根据是否是单号模式来显示或关闭底部线
        if (bottomLine != null) {
            bottomLine.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        }
        tvSaveRecordInfo.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        tvBillCodeCount.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);
        tvBillCodeCountLabel.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);
        tvPrintPreview.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);
        //单号录单模式时隐藏可验视
        conVisualInspection.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);

        // setFilters replaces any filters declared in the layout with just the decimal filter.
        etWeight.setFilters(new InputFilter[]{
                new DecimalInputFilter()
        });
        // The watcher gets 100.0 as the weight limit and the max-weight message.
        etWeight.addTextChangedListener(new NumberTextWatcher(etWeight, 100.0d, getString(R.string.max_pickup_weight)));

        //运费输入
        etFreight.setFilters(new InputFilter[]{
                new DecimalInputFilter()
        });
        etFreight.addTextChangedListener(InputNumberFactory.createWatcher(InputNumberFactory.InputType.FREIGHT, etFreight));

        // The listener is attached before setChecked, so a stored true state fires it once and
        // echoes the value back to the presenter. A stored false on an unchecked box fires
        // nothing.
        switchCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.setInspectionChecked(isChecked);
        });
        switchCheck.setChecked(presenter.isInspectionChecked());

        //默认不显示
        showSenderRealName((RspRealNameSenderInfo_by_phone) null);

        if (billCodeMode) {
            com.brivitro.base.utils.KeyboardUtil.showKeyboard(etBillCode, 0);
            // Returning true consumes every editor action, so the keyboard's done or enter key
            // does nothing more on this field.
            etBillCode.setOnEditorActionListener((v, actionId, event) -> true);
            etBillCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The presenter receives the trimmed code after each change, including scanned
                    // and programmatic text.
                    presenter.onBillCodeChanged(s.toString().trim());
                }
            });
        }
        //默认隐藏
        linSelfPoint.setVisibility(View.GONE);
        // Valuation state is refreshed before the placeholder value-added row is drawn and the
        // valuation views are toggled by the config flag.
        presenter.updateGoodsValuation();
        showValueAddedInfo((List<ValueAddedInfo>) null);
        setGoodsValuationVisible(goodsValuationEnabled);
    }

    @Override
    public void setOnlineChargeEnabled(boolean visible) {
        if (switchOnlineCharge != null) {
            // Sets only the switch's enabled state, from the visible argument.
            switchOnlineCharge.setEnabled(visible);
        }
    }

    @Override
    public void showGoodsValuation() {
        // The views return only when the config flag allows them, and the presenter then
        // recomputes valuation state.
        setGoodsValuationVisible(goodsValuationEnabled);
        presenter.updateGoodsValuation();
    }

    @Override
    public void hideGoodsValuation() {
        setGoodsValuationVisible(false);
        // The shown value is cleared along with the views before the presenter recomputes.
        tv_goodsValuation.setText(null);
        presenter.updateGoodsValuation();
    }

    @Override
    public void setOnlineChargeChecked(boolean checked) {
        if (switchOnlineCharge != null) {
            switchOnlineCharge.setChecked(checked);
            // Checking the switch also shows or hides the invoice layout through updateInvoice.
            updateInvoice(checked);
        }
    }


    @Override
    public void refreshFreightInput() {
        if (freightInputController != null)
            freightInputController.refresh();
    }

    @Override
    public void disableFreightAdjust() {
        if (freightInputController != null) {
            // Disables both the plus and minus controls, leaving the text field as it is.
            freightInputController.setCutEnabled(false);
            freightInputController.setAddEnabled(false);
        }
    }

    @Override
    public void showPayNow(boolean isVisible) {
        ctvPayNow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnlineChargeTips(String message) {
        if (tvOnlineChargeTips != null) {
            tvOnlineChargeTips.setText(message);
        }
    }

    @Override
    public void setOnlineChargeTipsColor(int color) {
        if (tvOnlineChargeTips != null) {
            tvOnlineChargeTips.setTextColor(color);
        }
    }

    @Override
    public void setOnlineChargeTipsRes(int message) {
        if (tvOnlineChargeTips != null) {
            tvOnlineChargeTips.setText(message);
        }
    }

    @Override
    public void showOnlineChargeSwitch(boolean isVisible) {
        if (switchOnlineCharge != null) {
            switchOnlineCharge.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateInvoice(boolean checked) {
        if (invoiceLayout != null && invoiceLayout.getTag() != null) {
            if (checked) {
                invoiceLayout.showInvoice();
            } else {
                invoiceLayout.hideInvoice();
            }
        }
    }

    @Override
    public void setOnlineChargeNotice(int message) {
        if (onlineChargeTextView != null) {
            onlineChargeTextView.setText(message);
        }
    }

    @Override
    public void showOnlineChargeLayout(boolean isShow) {
        rlOnlineChargeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPayTypeLayout(boolean showChargeLayout) {
        // Skipped when the activity is finishing.
        if (!Util.isActivityFinish(this)) {
            payTypeLayout.setVisibility(showChargeLayout ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showGoodsInfoDialog() {
        // The dialog is seeded with the current goods name and the presenter's photos. The picked
        // name is written back only while the label is bound.
        GoodsInfoDialogFragment goodsInfoDialog = GoodsInfoDialogFragment.newInstance(StringUtil.getText(tvGoodName), presenter.getPhotos());
        goodsInfoDialog.setOnGoodsSelectedListener(goodsName -> {
            if (this.tvGoodName != null) {
                this.tvGoodName.setText(goodsName);
            }
        });
        goodsInfoDialog.show(getSupportFragmentManager(), getString(R.string.choose_goods_type));
    }

    @Override
    public void showProgressMessage(int message) {
        // Any spinner still showing is closed and dropped before a new one is built, so only one
        // is ever held.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, then the local spinner is closed if it is showing.
        super.dismiss();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * All six valuation views switch together, so the row never shows partly.
     */
    private void setGoodsValuationVisible(boolean visible) {
        con_valuation_img.setVisibility(visible ? View.VISIBLE : View.GONE);
        goodsValuation_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        iv_goodsValuation_Help.setVisibility(visible ? View.VISIBLE : View.GONE);
        goodsValuationTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_goodsValuationHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_goodsValuation.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBillCodeLayout(boolean show) {
        conBillCode.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showValueAddedInfo(List<ValueAddedInfo> value) {
        // Works on a copy so the removals below never touch the caller's list. Code 99 is always
        // left off the display.
        List<ValueAddedInfo> valueAddedInfoCheckedList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(value)) {
            valueAddedInfoCheckedList.addAll(value);
        }
        ValueAddedHelper.remove(valueAddedInfoCheckedList, 99);

        linVasName.removeAllViews();
        //显示提示语
        tvSupportValueTip.setVisibility(ValueAddedHelper.contains(valueAddedInfoCheckedList, 18) ? View.VISIBLE : View.GONE);

        ColorTextBuilder builder1 = new ColorTextBuilder();
        // The tip text is built in three coloured parts on every call, whether or not it is
        // visible.
        tvSupportValueTip.setText(builder1.append("请提示客户关注示例物流官网（www.courier.example）公示的", ContextCompat.getColor(this, com.brivitro.voip.R.color.gray_6))
                .append("《快递服务协议条款》", ContextCompat.getColor(this, R.color.C_FF7E00))
                .append("，否则所有的责任由业务员及揽件网点承担", ContextCompat.getColor(this, com.brivitro.voip.R.color.gray_6))
                .build());

        // Code 23 is dropped from the display after the tip check.
        if (ValueAddedHelper.contains(valueAddedInfoCheckedList, 23)) {
            ValueAddedHelper.remove(valueAddedInfoCheckedList, 23);
        }

        if (CollectionUtil.isNotEmpty(valueAddedInfoCheckedList)) {
            boolean noneMatch = true;
            for (ValueAddedInfo info : valueAddedInfoCheckedList) {
                // Entries without a name are skipped. Each named entry gets a right-aligned row
                // with its description at 12sp and its name at 15sp.
                if (!TextUtils.isEmpty(info.getValueAddName())) {
                    TextView tvValueName = new TextView(this);
                    tvValueName.setGravity(Gravity.RIGHT);
                    ColorTextBuilder builder = new ColorTextBuilder();
                    tvValueName.setText(builder.appendWithSize(info.getValueAddDes(), ContextCompat.getColor(this, R.color.C_FF7E00),
                            DensityUtils.sp2px(this, 12.0F))
                            .appendWithSize(info.getValueAddName(), ContextCompat.getColor(this, com.brivitro.voip.R.color.gray_3),
                                    DensityUtils.sp2px(this, 15.0F))
                            .build());
                    linVasName.addView(tvValueName);
                    noneMatch = false;
                }
            }
            // Returns after at least one named row has been added. Otherwise, and also for an
            // empty list, the placeholder hint row below is added.
            if (!noneMatch)
                return;
        }

        TextView tvValueName = new TextView(this);

        tvValueName.setHint("到付,代收,尊享,保价,签单返还");
        tvValueName.setSingleLine(true);
        tvValueName.setGravity(Gravity.RIGHT);
        tvValueName.setEllipsize(TextUtils.TruncateAt.END);
        tvValueName.setHintTextColor(ContextCompat.getColor(this, R.color.C_DCDCDC));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is used without
        // further scaling.
        tvValueName.setTextSize(0, getResources().getDimensionPixelSize(com.brivitro.ui.R.dimen.sp_lib_15));

        linVasName.addView(tvValueName);
    }
}

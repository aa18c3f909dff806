/*
 * Collects one pickup record: sender, receiver, bill code, goods, weight, freight, pay type,
 * value-added services, receive method, real name and privacy or online-charge options. It acts as
 * the passive view of RecordInfoPresenter. The presenter owns the form state and calls the
 * RecordInfoView methods here to show it, while user taps in onViewClicked are forwarded back to
 * the presenter. The presenter's record type 4 switches the screen into a typed bill-code layout
 * (billCodeMode); other types use the online bill-code and print-preview layout. Child screens
 * report back through onActivityResult, using result codes 1100, 100, 110 and RESULT_OK, and
 * through event-bus codes 905 and 1122.
 */
package com.brivitro.ztohand.pickup.collection.record.servicepoint;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.config.ScanOptions;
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
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.collection.receivemethod.ReceiveMethodActivity;
import com.brivitro.ztohand.pickup.collection.record.BatchCalcDialog;
import com.brivitro.ztohand.pickup.collection.record.FreightInputController;
import com.brivitro.ztohand.pickup.collection.record.GoodsInfoDialogFragment;
import com.brivitro.ztohand.pickup.collection.record.InputNumberFactory;
import com.brivitro.ztohand.pickup.collection.record.RecordAnalysisDialog;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceCallback;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceDialogHelper;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.pickup.collection.record.RecordNavigator;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;
import com.brivitro.ztohand.setting.setprinttemple.PrintTemplateManager;
import com.brivitro.ztohand.ui.BillCodeScanFragment;
import com.brivitro.ztohand.ui.ZZTToolBarActivity;
import com.brivitro.ztohand.ui.view.CustomCheckTextView;
import com.brivitro.ztohand.ui.widget.dialog.PremiumDialog;
import com.brivitro.ztohand.utils.ColorTextBuilder;
import com.brivitro.ztohand.utils.DecimalInputFilter;
import com.brivitro.ztohand.utils.NumberTextWatcher;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path lets ARouter open this screen by path. The static start overloads below open it
 * for a result with an explicit Intent, and they are the code here that puts the extras later
 * handed to presenter.initData.
 */
@Route(path = "/pickup/servicepoint/record")
public class RecordInfoForServicePointActivity extends ZZTToolBarActivity implements RecordInfoView, InvoiceCallback {

    /**
     * Contact request codes. onActivityResult matches them only when the child screen answers with
     * result code 1100; a RESULT_OK reply for these codes is ignored.
     */
    public static final int SENDER_REQUEST_CODE = 1001;
    public static final int RECEIVER_REQUEST_CODE = 1002;
    /**
     * PRINT_PREVIEW_REQUEST_CODE is matched under result code 1100, but VAS_CHOOSE_REQUEST_CODE
     * only under RESULT_OK. A child that answers with the other code does nothing here.
     */
    private final int PRINT_PREVIEW_REQUEST_CODE = 1003;
    private final int VAS_CHOOSE_REQUEST_CODE = 1004;
    @BindView(R.id.tvSenderHint)
    TextView tvSenderHint;

    @BindView(R.id.tvSenderName)
    TextView tvSenderName;

    @BindView(R.id.tvSenderPhone)
    TextView tvSenderPhone;

    @BindView(R.id.tvSenderAddress)
    TextView tvSenderAddress;

    @BindView(R.id.tvReceiverHint)
    TextView tvReceiverHint;

    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;

    @BindView(R.id.tvReceiverPhone)
    TextView tvReceiverPhone;

    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;

    @BindView(R.id.etBillCode)
    EditText etBillCode;

    @BindView(R.id.imgScanBillCode)
    ImageView imgScanBillCode;

    @BindView(R.id.imgSenderIcon)
    ImageView imgSenderIcon;

    @BindView(R.id.imgReceiverIcon)
    ImageView imgReceiverIcon;

    @BindView(R.id.etFreight)
    EditText etFreight;

    @BindView(R.id.tv_freight_label)
    TextView tvFreightLabel;

    @BindView(R.id.tvGoodName)
    TextView tvGoodName;

    @BindView(R.id.ctvPayNow)
    CheckedTextView ctvPayNow;

    @BindView(R.id.ctvPayMonth)
    CheckedTextView ctvPayMonth;

    @BindView(R.id.ctvTransportAviation)
    CustomCheckTextView ctvTransportAviation;

    @BindView(R.id.tvTransportAviationTip)
    TextView tvTransportAviationTip;

    @BindView(R.id.tvSpringPromissHit)
    TextView tvSpringPromissHit;

    @BindView(R.id.etWeight)
    EditText etWeight;

    @BindView(R.id.tv_weight_add)
    TextView tvWeightAdd;

    @BindView(R.id.tv_weight_cut)
    TextView tvWeightCut;

    @BindView(R.id.tv_freight_add)
    TextView tvFreightAdd;

    @BindView(R.id.tv_freight_cut)
    TextView tvFreightCut;

    @BindView(R.id.tvFreightTip)
    TextView tvFreightTip;

    @BindView(R.id.linSelfPoint)
    ConstraintLayout linSelfPoint;

    @BindView(R.id.linProtocolAcct)
    LinearLayout linProtocolAcct;

    @BindView(R.id.linPrivacyOrder)
    LinearLayout linPrivacyOrder;

    @BindView(R.id.tvProtocolAcct)
    TextView tvProtocolAcct;

    @BindView(R.id.tvRealNameCheck)
    TextView tvRealNameCheck;

    @BindView(R.id.tvRealNameOperation)
    TextView tvRealNameOperation;

    @BindView(R.id.conRealName)
    ConstraintLayout conRealName;

    @BindView(R.id.tvRealNameInfo)
    TextView tvRealNameInfo;

    @BindView(R.id.linTransportType)
    LinearLayout linTransportType;

    @BindView(R.id.vLineTransportType)
    View vLineTransportType;

    @BindView(R.id.conBillCode)
    ConstraintLayout conBillCode;

    @BindView(R.id.conVisualInspection)
    ConstraintLayout conVisualInspection;

    @BindView(R.id.con_valuation_img)
    ConstraintLayout con_valuation_img;

    @BindView(R.id.textView18)
    View goodsValuationTitle;

    @BindView(R.id.goodsValuation_layout)
    View goodsValuation_layout;

    @BindView(R.id.layout_invoice)
    InvoiceLayout invoiceLayout;

    @BindView(R.id.iv_choose)
    ImageView ivChoose;

    @BindView(R.id.iv_goodsValuation_Help)
    ImageView iv_goodsValuation_Help;

    @BindView(R.id.linPrintSender)
    LinearLayout linPrintSender;

    @BindView(R.id.linReceive_Method)
    LinearLayout linReceiveMethod;

    @BindView(R.id.linVas)
    LinearLayout linVas;

    @BindView(R.id.linVasName)
    LinearLayout linVasName;

    @BindView(R.id.llReceiveMethod)
    LinearLayout llReceiveMethod;

    @BindView(R.id.online_charge_tips_id)
    TextView onlineChargeTextView;

    @BindView(R.id.payType_layout_id)
    LinearLayout payTypeLayout;

    @BindView(R.id.online_charge_layout_id)
    View rlOnlineChargeLayout;

    @BindView(R.id.switchCheck)
    CheckBox switchCheck;

    @BindView(R.id.switch_online_charge_id)
    CheckedTextView switchOnlineCharge;

    @BindView(R.id.switch_PrivacyOrder)
    CheckedTextView switch_PrivacyOrder;

    @BindView(R.id.switch_sender)
    CheckedTextView switch_sender;

    @BindView(R.id.tvBillCodeCount)
    TextView tvBillCodeCount;

    @BindView(R.id.tvBillCodeCountLabel)
    TextView tvBillCodeCountLabel;

    @BindView(R.id.tvBillCodeLabel)
    TextView tvBillCodeLabel;

    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.tvGetBillCodeOnline)
    TextView tvGetBillCodeOnline;

    @BindView(R.id.tv_tips)
    TextView tvOnlineChargeTips;

    @BindView(R.id.tvPrintPreview)
    TextView tvPrintPreview;

    @BindView(R.id.tvReceive_Method)
    TextView tvReceiveMethod;

    @BindView(R.id.tvSaveRecordInfo)
    TextView tvSaveRecordInfo;

    @BindView(R.id.tvSelfPointAddress)
    TextView tvSelfPointAddress;

    @BindView(R.id.tvSelfPointName)
    TextView tvSelfPointName;

    @BindView(R.id.tvSupportValueTip)
    TextView tvSupportValueTip;

    @BindView(R.id.tvVas)
    TextView tvVasArrow;

    @BindView(R.id.tv_goodsValuation)
    TextView tv_goodsValuation;

    @BindView(R.id.tv_goodsValuationHint)
    TextView tv_goodsValuationHint;

    /**
     * Created in initView before initInputs runs, because initInputs and showSenderRealName
     * already query it for the record type, switch defaults and real-name rule.
     */
    RecordInfoPresenter presenter;

    /**
     * Kept so that a RESULT_OK for request code 1009 can dismiss this dialog if it is still
     * visible when that result arrives.
     */
    private EditAssessmentDialogFragment assessmentDialog;

    /**
     * True when the presenter's record type is 4. It is set once in initInputs and then decides
     * the bill-code layout and keeps the print-sender, privacy-order and receive-method rows
     * hidden.
     */
    private boolean billCodeMode;

    /**
     * Each controller pairs an EditText with its add and cut buttons. They are created after
     * initInputs, so the freight helpers below null-check freightInputNumber.
     */
    private FreightInputController freightInputNumber;

    private FreightInputController weightInputNumber;

    /**
     * At most one spinner exists at a time: showProgress replaces any showing one, and dismiss()
     * closes it and resets the field to null.
     */
    private ProgressDialog progressDialog;

    /**
     * EXTRA_ARGS1 carries the caller's origin value. No DaiChuLiItem is sent, so nothing is
     * prefilled from an item.
     */
    public static void start(Activity activity, int from, int requestCode) {
        Intent intent = new Intent(activity, RecordInfoForServicePointActivity.class);
        intent.putExtra("EXTRA_ARGS1", from);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Fixes EXTRA_ARGS1 to 1 and sends a prefetched real-name record under _aydRealName together
     * with the item to prefill.
     */
    public static void start(Activity activity, RealNameBean cur, DaiChuLiItem item, int requestCode) {
        Intent intent = new Intent(activity, RecordInfoForServicePointActivity.class);
        intent.putExtra("EXTRA_ARGS1", 1);
        intent.putExtra("_aydRealName", cur);
        intent.putExtra("data", item);
        activity.startActivityForResult(intent, requestCode);

    }

    public static void start(Activity activity, DaiChuLiItem item, int from, int requestCode) {
        Intent intent = new Intent(activity, RecordInfoForServicePointActivity.class);
        intent.putExtra("EXTRA_ARGS1", from);
        intent.putExtra("data", item);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, RealNameBean cur, DaiChuLiItem item, int from, int requestCode) {
        Intent intent = new Intent(activity, RecordInfoForServicePointActivity.class);
        intent.putExtra("EXTRA_ARGS1", from);
        intent.putExtra("_aydRealName", cur);
        intent.putExtra("data", item);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Here "from" is stored as an int, while the Fragment overload stores a String under the same
     * key. openPrintPreview forwards either one by calling toString on it.
     */
    public static void start(Activity activity, DaiChuLiItem item, int from, int fromFrom, int requestCode) {
        Intent intent = new Intent(activity, RecordInfoForServicePointActivity.class);
        intent.putExtra("EXTRA_ARGS1", from);
        intent.putExtra("data", item);
        intent.putExtra("from", fromFrom);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment.startActivityForResult delivers the result to that fragment's onActivityResult, not
     * to the hosting activity.
     */
    public static void start(Fragment fragment, DaiChuLiItem item, int from, String printSetting, int requestCode) {

        Intent intent = new Intent(fragment.getContext(), RecordInfoForServicePointActivity.class);
        intent.putExtra("EXTRA_ARGS1", from);
        intent.putExtra("data", item);
        intent.putExtra("from", printSetting);

        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Returning true opts into the event-bus registration through which onReceiveEvent gets its
     * codes.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The picked customer comes back through onActivityResult. There the caller's requestCode must
     * be SENDER_REQUEST_CODE or RECEIVER_REQUEST_CODE and the result code must be 1100 for
     * anything to happen.
     */
    @Override
    public void openCustomerList(int type, int requestCode) {
        Intent sender = new Intent(this, CustomerListActivity.class);
        sender.putExtra("type", type);
        sender.putExtra("EXTRA_SHOW_CUSTOMER_DETAIL", 1);
        startActivityForResult(sender, requestCode);
    }

    /**
     * The print-preview reply is handled under PRINT_PREVIEW_REQUEST_CODE with result code 1100,
     * or through result codes 100 and 110.
     */
    @Override
    public void openPrintPreview(LudanRequest ludanRequest) {
        Intent intent = new Intent(this, PrintPreviewActivity.class);
        intent.putExtra("data", ludanRequest);
        // The origin is forwarded as text whatever type the caller stored, so print preview gets
        // the same string for int and String origins.
        if (getIntent() != null && getIntent().getSerializableExtra("from") != null) {
            intent.putExtra("from", getIntent().getSerializableExtra("from").toString());
        }

        // The image and the value are sent together or not at all: if either is empty, neither
        // extra is added. The photo list is attached in every case.
        if (!TextUtils.isEmpty(presenter.getAssessmentImage()) && !TextUtils.isEmpty(presenter.getAssessmentValue())) {
            intent.putExtra("imgStr", presenter.getAssessmentImage());
            intent.putExtra("assessmentValue", presenter.getAssessmentValue());
        }

        intent.putParcelableArrayListExtra("Photos", presenter.getPhotos());


        startActivityForResult(intent, PRINT_PREVIEW_REQUEST_CODE);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_info_for_service_point;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Page code and title are set before the presenter exists. Page actions logged later
        // through logPageAction are logged against this page code.
        pageCode = "ludan_information_page";
        initTitleBar(R.string.recordInfo);
        presenter = new RecordInfoPresenter(this);

        // Read before initInputs, which ends by applying this flag to the goods-valuation views.
        goodsValueShowClient = ConfigUtil.getSwitchState("goodsValue_show_client_switch");

        initInputs();

        // Created only after initInputs has wired the fields. Until then setFreightInputEnabled,
        // resetInputNumbers and refreshFreightInput skip their work through their null checks.
        freightInputNumber = InputNumberFactory.create(
                InputNumberFactory.InputType.FREIGHT, tvFreightAdd, tvFreightCut, etFreight);
        weightInputNumber = InputNumberFactory.create(
                InputNumberFactory.InputType.WEIGHT, tvWeightAdd, tvWeightCut, etWeight);

        // The presenter is fed the launching intent first, then defaults, switches and accounts,
        // and only then started. By that point every view and listener above is in place to
        // receive its callbacks.
        presenter.initData(getIntent());
        presenter.initDefaults();
        presenter.initSwitches();
        presenter.initAccounts();
        presenter.start();

        // Each weight edit reapplies the goods-valuation visibility from the same config flag, so
        // those six views return to the flag's state after every change.
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                setGoodsValuationVisible(goodsValueShowClient);
            }
        });
    }

    /**
     * The clipboard check runs once creation has finished, when both the views and the presenter
     * exist.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.checkClipboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Clearing focus from the freight field fires onFocusChange with focus false, which puts the
     * window back into ADJUST_PAN before the screen leaves.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (etFreight.hasFocus()) {
            etFreight.clearFocus();
        }
    }

    @Override
    public void setBillCodeVisible(boolean visible) {
        conBillCode.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setFreightInputEnabled(boolean enable) {
        if (freightInputNumber != null) {
            freightInputNumber.setInputEnabled(enable);
        }
    }

    @Override
    public void showAnalysisDialog(ResponseZhiNeng bean) {
        // Skipped while the activity is finishing, so no dialog is shown on a closing window.
        if (!Util.isActivityFinish(this)) {
            RecordAnalysisDialog dialog = RecordAnalysisDialog.createContactDialog(this, bean);
            dialog.showSafe(obtainFragmentManager(), getString(R.string.use_the_pasteboard_address));

            dialog.setOnResultListener(new RecordAnalysisDialog.OnResultListener() {
                @Override
                public void onResult(Object[] data) {
                    logPageAction("click_recognition_confirm");
                    // The chosen button's value says where the parsed address goes.
                    Object choice = data != null && data.length > 0 ? data[0] : null;
                    // The sender button sends the captured bean to onNengSelected and the receiver
                    // button to onNengConfirmed. Any other value, or an empty result array, does
                    // nothing beyond the logged action.
                    if (getString(R.string.sender_address).equals(choice)) {
                        presenter.onNengSelected(bean);
                    } else if (getString(R.string.receiver_address).equals(choice)) {
                        presenter.onNengConfirmed(bean);
                    }
                }

                @Override
                public void onClose() {
                    logPageAction("click_recognition_cancel");
                }
            });
        }
    }

    /**
     * Opens with the current goods name and the presenter's photos. Only the chosen goods type
     * comes back, and it is written to tvGoodName, where getGoodsName, saveRecord and
     * interceptBack read it.
     */
    @Override
    public void showGoodsInfoDialog() {
        GoodsInfoDialogFragment fragment
                = GoodsInfoDialogFragment.newInstance(StringUtil.getText(tvGoodName), presenter.getPhotos());
        fragment.setOnResultListener(new GoodsInfoDialogFragment.OnResultListener() {
            @Override
            public void onResult(String goodsType) {
                tvGoodName.setText(goodsType);
                logPageAction("click_goodsname_confirm");
            }
        });
        fragment.show(getSupportFragmentManager(), getString(R.string.choose_goods_type));
    }

    /**
     * Confirming the premium dialog leads straight into value-added selection through the
     * presenter.
     */
    @Override
    public void showPremiumDialog(QueryPremiumRequest queryPremiumRequest, ValueAddedInfo valueAddedInfo) {
        new PremiumDialog(this, queryPremiumRequest, valueAddedInfo, new PremiumDialog.OnResultCallback() {
            @Override
            public void callback() {
                presenter.chooseValueAdded();
            }
        }).show();
    }

    @Override
    public void openValueAddedChoose(String billCode, List<ValueAddedInfo> originList) {
        VasChooseActivity.start(this, billCode, originList, VAS_CHOOSE_REQUEST_CODE);
    }

    /**
     * The toolbar action is added only when enabled is true. Its click hands the clicked toolbar
     * view to the presenter.
     */
    @Override
    public void setBatchRecordEnabled(boolean enabled) {
        if (enabled) {
            setToolbarRight(R.string.title_batch_record, v -> {
                logPageAction("click_batch_record");
                presenter.openBatchRecord(v);
            });
        }
    }

    @Override
    public void showValueAddedInfo(List<ValueAddedInfo> list) {
        // Works on a copy, so the removals below never change the caller's list; a null argument
        // gives an empty copy.
        List<ValueAddedInfo> submitList = new ArrayList<>();

        if (CollectionUtil.isNotEmpty(list)) {
            submitList.addAll(list);
        }

        // Entries with code 99 are removed before anything else, so they neither count as content
        // nor produce a row.
        ValueAddedHelper.remove(submitList, 99);
        linVasName.removeAllViews();

        // The tip row follows whether code 18 is among the remaining entries. Its coloured text is
        // rebuilt on every call, whether the row is visible or not.
        tvSupportValueTip.setVisibility(ValueAddedHelper.contains(submitList, 18) ? View.VISIBLE : View.GONE);
        tvSupportValueTip.setText(new ColorTextBuilder().append("请提示客户关注示例物流官网（www.logistics.example）公示的", ContextCompat.getColor(this, com.brivitro.voip.R.color.gray_6))
                .append("《快递服务协议条款》", ContextCompat.getColor(this, R.color.C_FF7E00))
                .append("，否则所有的责任由业务员及揽件网点承担", ContextCompat.getColor(this, com.brivitro.voip.R.color.gray_6))
                .build());

        // For an empty selection, a single hint-only TextView is shown in place of the service
        // rows.
        if (CollectionUtil.isEmpty(submitList)) {
            TextView tvVasDetail = new TextView(this);
            tvVasDetail.setHint("到付,代收,尊享,保价,签单返还");
            tvVasDetail.setSingleLine(true);
            tvVasDetail.setGravity(Gravity.RIGHT);
            tvVasDetail.setEllipsize(TextUtils.TruncateAt.END);
            tvVasDetail.setHintTextColor(ContextCompat.getColor(this, R.color.C_DCDCDC));
            tvVasDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(com.brivitro.ui.R.dimen.sp_lib_15));
            linVasName.addView(tvVasDetail);
        } else {
            // Code 23 is dropped only after the emptiness check. Example: a list whose only entry
            // is 23 passes the check and then loses that entry, so it shows neither rows nor the
            // placeholder hint.
            if (ValueAddedHelper.contains(submitList, 23)) {
                ValueAddedHelper.remove(submitList, 23);
            }

            // Each remaining entry becomes one right-aligned line: its description at 12sp in the
            // accent colour, followed by its name at 15sp in grey.
            for (ValueAddedInfo valueAddedInfo : submitList) {
                ColorTextBuilder builder = new ColorTextBuilder();
                TextView tv = new TextView(this);
                tv.setGravity(Gravity.RIGHT);
                tv.setText(builder.appendWithSize(
                        valueAddedInfo.getValueAddDes(),
                        ContextCompat.getColor(this, R.color.C_FF7E00),
                        DensityUtils.sp2px(this, 12.0F))
                        .appendWithSize(valueAddedInfo.getValueAddName(),
                        ContextCompat.getColor(this, com.brivitro.voip.R.color.gray_3),
                        DensityUtils.sp2px(this, 15.0F))
                        .build());
                linVasName.addView(tv);
            }
        }
    }

    /**
     * Started without a request code, so nothing returns through onActivityResult. onReceiveEvent
     * code 905 is where this screen accepts a receive-place cache. The request and the earlier
     * item are attached only when non-null.
     */
    @Override
    public void openReceiveMethod(CustomerEditRequest request) {
        Intent intent = new Intent(this, ReceiveMethodActivity.class);
        if (request != null) {
            intent.putExtra("data", request);
        }

        if (presenter.getReceiveMethodItem() != null) {
            intent.putExtra("item", presenter.getReceiveMethodItem());
        }

        startActivity(intent);

    }

    /**
     * The edited contact returns through onActivityResult under the given requestCode, with result
     * code 1100; type and isElec are passed through unchanged.
     */
    @Override
    public void openSenderEdit(CustomerEditRequest editRequest, int type, boolean isElec, int requestCode) {
        Intent sender = new Intent(this, SenderActivity.class);
        if (editRequest != null) {
            sender.putExtra("data", editRequest);
        }
        sender.putExtra("type", type);
        sender.putExtra("isElec", isElec);
        startActivityForResult(sender, requestCode);
    }

    /**
     * Looked up by id rather than bound, so it can be null when the layout lacks that id;
     * initInputs checks for that.
     */
    private View bottomLine;

    /**
     * Sets the form up once: it picks the bill-code or online layout, installs number filters and
     * watchers, and wires the switches. It runs before the input controllers are created and
     * before presenter.initData.
     */
    private void initInputs() {
        bottomLine = findViewById(R.id.vBottomLine);
        billCodeMode = presenter.getRecordType() == 4;
        // In bill-code mode the scanner, text field, bottom line and save button show, while the
        // online bill-code link, counters, print preview and visual inspection hide. Outside that
        // mode it is the reverse.
        imgScanBillCode.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        etBillCode.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        tvGetBillCodeOnline.setVisibility(!billCodeMode ? View.VISIBLE : View.GONE);

        if (bottomLine != null) {
            bottomLine.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        }
        tvSaveRecordInfo.setVisibility(billCodeMode ? View.VISIBLE : View.GONE);
        tvBillCodeCount.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);
        tvBillCodeCountLabel.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);
        tvPrintPreview.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);
        conVisualInspection.setVisibility(billCodeMode ? View.GONE : View.VISIBLE);

        // Both numeric fields accept decimal input only. The weight watcher is given 100.0 and a
        // max-weight message as its limit, and the freight watcher comes from the same factory as
        // the freight controller.
        etWeight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        etWeight.addTextChangedListener(
                new NumberTextWatcher(etWeight,
                        100.0,
                        getString(R.string.max_pickup_weight))
        );
        etFreight.setFilters(new InputFilter[]{new DecimalInputFilter()});
        etFreight.addTextChangedListener(
                InputNumberFactory.createTextWatcher(InputNumberFactory.InputType.FREIGHT, etFreight));

        // The listener is attached before the default is applied, so a default that changes the
        // box also reaches the presenter. A default equal to the current state fires no callback.
        switchCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            presenter.onSwitchCheckChanged(isChecked);
        });
        switchCheck.setChecked(presenter.isSwitchCheckDefault());

        // Starts with no real-name record: the block hides when real name is not required and
        // otherwise shows the operation prompt.
        showSenderRealName(null);

        if (!billCodeMode) {
            // Read once here; the listener keeps this captured value for the life of the screen.
            boolean is_private_order_default_client = ConfigUtil.getSwitchState("private_order_default_client_switch");
            // Wired only outside bill-code mode. Each change runs the type-1 display logic, and
            // when the captured switch is on it also copies the new state into the privacy-order
            // switch.
            ctvTransportAviation.setOnCheckedListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                    logPageAction("click_does_support");
                    onTransportAviationChanged(1, arg1);
                    if (is_private_order_default_client) {
                        switch_PrivacyOrder.setChecked(arg1);
                    }
                }
            });
        }

        if (billCodeMode) {
            // In bill-code mode the keyboard opens on the bill-code field. Done, or an Enter key
            // event, there acts like tapping save and consumes the event.
            com.brivitro.base.utils.KeyboardUtil.showKeyboard(etBillCode, 0);
            etBillCode.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    tvSaveRecordInfo.performClick();
                    return true;
                }
                return false;
            });
            etBillCode.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override public void afterTextChanged(Editable edit) {
                }
            });
        }

        // The self-pickup card stays hidden until event 905 brings a cache whose method is "1".
        linSelfPoint.setVisibility(View.GONE);

        // Called again whenever transport aviation changes, because the print-sender row depends
        // on the mode and on the template type.
        updatePrintSenderVisibility();

        // A null list shows the empty-selection hint.
        showValueAddedInfo(null);

        setGoodsValuationVisible(goodsValueShowClient);
    }

    /**
     * The freight field resizes the window while focused and pans when it loses focus; bill code
     * and weight do the opposite. The most recent focus change sets the soft-input mode for the
     * whole window.
     */
    @OnFocusChange({R.id.etFreight, R.id.etWeight, R.id.etBillCode})
    public void onFocusChange(View view, boolean focus) {
        switch (view.getId()) {
            case R.id.etFreight:
                getWindow().setSoftInputMode(
                        focus ?
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE :
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                break;
            case R.id.etBillCode:
            case R.id.etWeight:
                getWindow().setSoftInputMode(
                        focus ?
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN :
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                break;
            default:
                break;
        }
    }

    @Override
    public void updatePrintSenderVisibility() {
        // The print-sender row needs both non-bill-code mode and print template type 4.
        // isPrintSenderChecked counts the switch only while this row is shown.
        boolean show = !billCodeMode && PrintTemplateManager.getTemplateType() == 4;
        if (show) {
            linPrintSender.setVisibility(View.VISIBLE);
        } else {
            linPrintSender.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTransportAviationChanged(int type, boolean isChecked) {
        // Only type 1 is handled. The tip uses INVISIBLE rather than GONE, so its space stays
        // reserved. The privacy-order row needs the startPrivacySheet switch, non-bill-code mode
        // and a checked box; unchecking hides the row but leaves the privacy switch's own state as
        // it was.
        switch (type) {
            case 1:
                ctvTransportAviation.setChecked(isChecked);
                tvTransportAviationTip.setText(R.string.replace_star_union);
                tvTransportAviationTip.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                boolean isPrivacyOrderAvailable = ConfigUtil.getSwitchState("startPrivacySheet_client_switch") && !billCodeMode && isChecked;
                linPrivacyOrder.setVisibility(isPrivacyOrderAvailable ? View.VISIBLE : View.GONE);
                updatePrintSenderVisibility();
                break;
            default:
                break;
        }
    }

    @Override
    public void setTransportTypeVisible(boolean visible) {
        linTransportType.setVisibility(visible ? View.VISIBLE : View.GONE);
        vLineTransportType.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayTypeVisible(boolean visible) {
        // Ignored once the activity is finishing.
        if (!Util.isActivityFinish(this)) {
            payTypeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPayNowEnabled(boolean payNowEnabled) {
        ctvPayNow.setEnabled(payNowEnabled);
    }

    @Override
    public void setPayNowVisible(boolean visible) {
        ctvPayNow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayMonthEnabled(boolean payMonthEnabled) {
        ctvPayMonth.setEnabled(payMonthEnabled);
    }

    @Override
    public void setPayMonthVisible(boolean visible) {
        ctvPayMonth.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getFreightText() {
        return StringUtil.getText(etFreight);
    }

    @Override
    public String getWeightText() {
        return StringUtil.getText(etWeight);
    }

    @Override
    public String getGoodsName() {
        return StringUtil.getText(tvGoodName);
    }

    @Override
    public boolean isPrintSenderChecked() {
        return linPrintSender.isShown() && switch_sender.isChecked();
    }

    /**
     * Pay type 2 takes priority: it is stored when asked for or when type 1 is disabled, and both
     * boxes are cleared. Example: selectPayType(3) with type 1 disabled stores 2. With type 1
     * allowed, a request for 3 under cash-only or monthly-disabled stores 1 and checks pay-now.
     * Otherwise the requested type is stored and only the box matching 1 or 3 is checked.
     */
    @Override
    public void selectPayType(int payType) {
        if (payType == 2 || presenter.isPayTypeDisabled(1)) {
            presenter.setPayType(2);
            ctvPayNow.setChecked(false);
            ctvPayMonth.setChecked(false);
            return;
        }

        // monthly settlement is not allowed here, fall back to pay now
        if ((presenter.isCashOnly() || presenter.isMonthlyDisabled()) && payType == 3) {
            presenter.setPayType(1);
            ctvPayNow.setChecked(true);
            return;
        }
        presenter.setPayType(payType);
        ctvPayNow.setChecked(payType == 1);
        ctvPayMonth.setChecked(payType == 3);
    }

    @Override
    public void showSenderRealName(RspRealNameSenderInfo_by_phone realName) {

        // When real name is not required the whole block hides and the argument is ignored.
        if (!presenter.isRealNameRequired()) {
            conRealName.setVisibility(View.GONE);
            return;
        }
        conRealName.setVisibility(View.VISIBLE);

        // A null record, or one without a user id, shows the tinted operation prompt. Otherwise
        // the masked name, ID type and masked ID number are shown and the prompt is hidden.
        if (realName == null || TextUtils.isEmpty(realName.getUserid())) {
            tvRealNameOperation.setVisibility(View.VISIBLE);
            tvRealNameInfo.setVisibility(View.GONE);
            tvRealNameCheck.setVisibility(View.GONE);
            String s = getString(R.string.record_not_realName);
            SpannableStringBuilder style = new SpannableStringBuilder(s);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.C_0080FF)),
                    16, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRealNameOperation.setText(style);
        } else {
            tvRealNameOperation.setVisibility(View.GONE);
            tvRealNameInfo.setVisibility(View.VISIBLE);
            tvRealNameCheck.setVisibility(View.VISIBLE);
            tvRealNameInfo.setText(getString(R.string.record_realName,
                    RealNameBean.getSecureName(realName.getName()),
                    realName.getTypeofidName(),
                    RealNameBean.getSecureIdentityCard(realName.getNumberofid()))
            );
        }
    }


    /**
     * Opened by route with navigation, not for a result. onReceiveEvent code 1122 is where this
     * screen takes a ProtocolAcct, and that code also clears the account when its payload is
     * missing.
     */
    @Override
    public void openProtocolAcctList(ProtocolAcct protocolAcct) {
        Postcard postcard = ARouter.getInstance().build("/customer/protocolacct/list");
        if (protocolAcct != null) {
            postcard.withSerializable("EXTRA_DATA", protocolAcct);
        }
        postcard.navigation(this);
    }

    @Override
    public void setProtocolAcct(ProtocolAcct protocolAcct) {
        // Null clears the text; otherwise the account's shop name is shown.
        if (protocolAcct == null) {
            tvProtocolAcct.setText("");
        } else {
            tvProtocolAcct.setText(protocolAcct.getShopName());
        }
    }

    @Override
    public void setProtocolAcctVisible(boolean visible) {
        linProtocolAcct.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike showSenderRealName, it skips the isRealNameRequired check and leaves conRealName's
     * visibility alone. It reads the fields from a RealNameBean and masks name and ID number in
     * the same way.
     */
    @Override
    public void showRealName(RealNameBean bean) {
        tvRealNameOperation.setVisibility(View.GONE);
        tvRealNameInfo.setVisibility(View.VISIBLE);
        tvRealNameCheck.setVisibility(View.VISIBLE);
        tvRealNameInfo.setText(getString(R.string.record_realName,
                RealNameBean.getSecureName(bean.getSenderName()),
                bean.getTypeOfIdName(),
                RealNameBean.getSecureIdentityCard(bean.getNumberOfId())));
    }

    @Override
    public void setSender(CustomerEditRequest sender) {
        // Null empties all three fields and shows the hint in their place.
        if (sender == null) {
            tvSenderName.setText(null);
            tvSenderPhone.setText(null);
            tvSenderAddress.setText(null);
            tvSenderHint.setVisibility(View.VISIBLE);
        } else {
            tvSenderHint.setVisibility(View.GONE);
            tvSenderName.setText(sender.getName());
            // Record type 4 shows the raw phone; other types show the safe phone when it is
            // non-empty and fall back to the raw phone otherwise.
            tvSenderPhone.setText(presenter.getRecordType() == 4 ? sender.getPhone() :
                    (StringUtil.isEmpty(sender.getSafePhone()) ? sender.getPhone() : sender.getSafePhone()));
            // The address is province, city, county and street joined with no separators.
            // setReceiver compares this same concatenation to detect a change.
            tvSenderAddress.setText(sender.getProfullname() +
                    sender.getCityfullname() +
                    sender.getCountyfullname() +
                    sender.getCustomerAddress());
        }
    }

    @Override
    public void setReceiver(CustomerEditRequest receiver) {
        if (receiver == null) {
            tvReceiverHint.setVisibility(View.VISIBLE);
            tvReceiverName.setText(null);
            tvReceiverPhone.setText(null);
            tvReceiverAddress.setText(null);
        } else {
            tvReceiverHint.setVisibility(View.GONE);
            tvReceiverName.setText(receiver.getName());
            tvReceiverPhone.setText(presenter.getRecordType() == 4 ? receiver.getPhone() :
                    (StringUtil.isEmpty(receiver.getSafePhone()) ? receiver.getPhone() : receiver.getSafePhone()));
            String address = receiver.getProfullname() +
                    receiver.getCityfullname() +
                    receiver.getCountyfullname() +
                    receiver.getCustomerAddress();

            // a changed address invalidates the chosen receive method
            if (!tvReceiverAddress.getText().toString().equals(address)) {
                // The cache is cleared through the presenter as well, so the presenter no longer
                // holds a receive place chosen for the old address.
                presenter.setReceivePlaceCache((CacheReceivePlaceDTOList) null);
                tvReceiveMethod.setText("");
                linSelfPoint.setVisibility(View.GONE);
            }

            // Written only after the comparison above, which reads the previous address. Example:
            // picking the same receiver again keeps the cached receive method and the self-point
            // card.
            tvReceiverAddress.setText(address);

            // The receive-method row is recomputed before the presenter is told about the new
            // receiver.
            updateReceiveMethod();

            presenter.onReceiverChanged(receiver);
        }
    }

    @Override
    public void showInvoice(VirtualAccountStatusResponse bean) {
        // The helper gets this activity as its InvoiceCallback together with the layout it fills.
        InvoiceDialogHelper.show(getSupportFragmentManager(), bean, invoiceLayout, this);
    }

    @Override
    public void setInvoiceExpanded(boolean expand) {
        // Until something has set a tag on the invoice layout, expand and collapse requests are
        // ignored; a missing layout is ignored too.
        if (invoiceLayout == null || invoiceLayout.getTag() == null) {
            return;
        }

        if (expand) {
            invoiceLayout.expand();
        } else {
            invoiceLayout.collapse();
        }
    }

    private void updateReceiveMethod() {

        // Bill-code mode and special region type 0 both hide the row; any other region type shows
        // it.
        if (billCodeMode) {
            hideReceiveMethod();
        } else if (presenter.getSpecialRegionType() == 0) {
            hideReceiveMethod();

        } else {
            showReceiveMethod();
        }
    }

    private void hideReceiveMethod() {
        llReceiveMethod.setVisibility(View.GONE);
        tvReceiveMethod.setText("");
        // The pay type is restored only when the presenter already holds a receive method and the
        // form counts as edited.
        if (presenter.hasReceiveMethod() && presenter.isEdited()) {
            presenter.restorePayType();
        }
    }

    private void showReceiveMethod() {
        // A checked aviation box is sent to the presenter again, so its transport state matches
        // the box before the receive places load.
        if (ctvTransportAviation.isChecked()) {
            presenter.onTransportTypeChanged(1, ctvTransportAviation.isChecked());
        }

        // For region type 2 on an edited form, the presenter applies its home-delivery pay rule
        // first and then pay-now is selected through selectPayType(1), which may still fall back
        // to type 2.
        if (presenter.getSpecialRegionType() == 2) {
            if (presenter.isEdited()) {
                presenter.applyHomeDeliveryPayType();
                selectPayType(1);
            }
        }

        llReceiveMethod.setVisibility(View.VISIBLE);
        // Region type 1 picks the first hint; every other non-zero type uses the second.
        tvReceiveMethod.setHint(presenter.getSpecialRegionType() == 1 ? R.string.hk_receive_method_hint :
                R.string.macao_receive_method_hint);
        presenter.loadReceivePlaces();

    }

    @Override
    public void setBillCodeCount(CharSequence label, CharSequence count) {
        tvBillCodeCount.setText(count);
        tvBillCodeCountLabel.setText(label);
    }

    @Override
    public void showConfirmDialog(String title, String message,
                                  String negative, @javax.annotation.Nullable ZTODialog.OnClickListener negListener,
                                  CharSequence positive, @javax.annotation.Nullable ZTODialog.OnClickListener posListener) {
        // Cancelable is false, so back and outside touches cannot close it; only the two buttons
        // do.
        new ZTOAlertDialog(this)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeCharSequence(negative)
                .setOnNegativeListener(negListener)
                .setPositiveCharSequence(positive)
                .setOnPositiveListener(posListener)
                .show();
    }

    @Override
    public void setOnlineBillCodeText(String text) {
        tvGetBillCodeOnline.setText(text);
    }

    @Override
    public void clearBillCode() {
        etBillCode.setText(null);
    }

    @Override
    public void openAutoDebitSetting() {
        WebLauncher.open((Context) this, getString(R.string.auto_debit_setting), WebUrls.AUTO_DEBIT);
    }

    /**
     * Clears the form for a new record. The order is deliberate: presenter.reset runs before the
     * calls that consult presenter flags, such as selectPayType.
     */
    @Override
    public void resetForm() {
        clearBillCode();
        // Freight entry is locked again until the presenter enables it through
        // setFreightInputEnabled.
        setFreightInputEnabled(false);
        presenter.reset();
        etWeight.setText(null);
        etFreight.setText(null);
        etFreight.setTag(null);
        ctvPayMonth.setVisibility(View.VISIBLE);
        setOnlineChargeTipsRes(R.string.online_charge_notice_default_text);
        tvGetBillCodeOnline.setText(R.string.get_billCode_online);
        tvGoodName.setText(null);
        showValueAddedInfo(null);
        rlOnlineChargeLayout.setVisibility(View.GONE);

        // If aviation is still checked, its state is sent again so that the freshly reset
        // presenter matches the box.
        if (ctvTransportAviation.isChecked()) {
            presenter.onTransportTypeChanged(1, ctvTransportAviation.isChecked());
        }


        switch_sender.setChecked(false);
        showSenderRealName(null);
        setSender(null);
        // setReceiver(null) leaves the receive-method row untouched, so hideReceiveMethod below is
        // what hides and clears it.
        setReceiver(null);
        selectPayType(1);
        hideReceiveMethod();
        linPrivacyOrder.setVisibility(View.GONE);
        // Unlocks the privacy-order switch that fillFromDaiChuLi may have locked, and drops the
        // previous state kept in its tag.
        privacyOrderEditable = true;
        switch_PrivacyOrder.setTag(null);
        tvSpringPromissHit.setVisibility(View.GONE);
        tv_goodsValuation.setText(null);
        invoiceLayout.collapse();
    }

    @Override
    public void setSpringPromissHint(String message) {
        if (!Util.isActivityFinish(this)) {
            // A null or empty message hides the hint row.
            tvSpringPromissHit.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            tvSpringPromissHit.setText(message);
        }
    }

    /**
     * Set once in initView from a config switch and never changed afterwards. Each call to
     * setGoodsValuationVisible passes this value.
     */
    private boolean goodsValueShowClient;

    /**
     * Prefills the form from a pending item. Contact texts are written directly instead of through
     * setSender and setReceiver, so the presenter is not told about them from here.
     */
    @Override
    public void fillFromDaiChuLi(DaiChuLiItem item, RealNameBean realNameBean) {
        if (item != null) {
            tvSenderHint.setVisibility(View.GONE);
            tvReceiverHint.setVisibility(View.GONE);
            // Freight from shipment is used only when above zero. A value-added entry with code 1
            // then overrides it with its detail text. Example: shipment 12 and a code-1 detail of
            // "15" leave "15" in the field.
            if (item.getShipment() > 0) {
                etFreight.setText(StringUtil.double2Str(item.getShipment()));
            }

            ValueAddedInfo fris = ValueAddedHelper.find(item.getValueAddedDTOList(), 1);

            if (fris != null) {
                etFreight.setText(fris.getDetail());
            }
            if (item.getWeight() > 0) {
                etWeight.setText(String.valueOf(item.getWeight()));
            }

            if (!TextUtils.isEmpty(item.getGoodName())) {
                tvGoodName.setText(item.getGoodName());
            }
            etFreight.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override public void afterTextChanged(Editable edit) {
                }
            });

            // The bill code is copied only in record type 4, where its field is visible.
            if (presenter.getRecordType() == 4) {
                if (!TextUtils.isEmpty(item.getBillCode())) {
                    etBillCode.setText(item.getBillCode());
                }
            }


            showValueAddedInfo(item.getValueAddedDTOList());

            tvSenderName.setText(item.getSendName());
            // Record type 4 shows the raw mobiles; other types use the item's
            // safe-number-or-mobile values.
            tvSenderPhone.setText(presenter.getRecordType() == 4 ?
                    item.getSendMobile() : item.getSenderSafeNumberOrMobile());
            tvSenderAddress.setText(item.getSendProv() + item.getSendCity() + item.getSendCounty() + item.getSendAddress());

            // With real name required and no record passed in, the presenter looks it up by bill
            // code and sender mobile. A record that was passed in is shown directly.
            if (presenter.isRealNameRequired() && realNameBean == null) {
                presenter.queryRealName(item.getBillCode(), item.getSendMobile());
            }

            if (realNameBean != null) {
                showRealName(realNameBean);
            }

            tvReceiverName.setText(item.getReceivName());
            tvReceiverPhone.setText(presenter.getRecordType() == 4 ?
                    item.getReceivMobile() : item.getReceiverSafeNumberOrMobile());
            tvReceiverAddress.setText(item.getReceivProv() + item.getReceivCity() + item.getReceivCounty() + item.getReceivAddress());

            // Because the receiver text is set directly, the receive-method cache is not cleared
            // here; updateReceiveMethod still recomputes the row.
            updateReceiveMethod();

            boolean is_startPrivacySheet_client = ConfigUtil.getSwitchState("startPrivacySheet_client_switch");

            // The privacy row shows under the same config switch outside bill-code mode when the
            // partner sum-up value is "2" or its title contains the listed marker text. A
            // value-added code 16 then locks the switch on, so a tap only shows a toast.
            if (is_startPrivacySheet_client && !billCodeMode && ("2".equals(item.getPartnerIdSumUpValue()) || (!TextUtils.isEmpty(item.getPartnerIdSumUpTitle()) && item.getPartnerIdSumUpTitle().contains("星联")))) {
                linPrivacyOrder.setVisibility(View.VISIBLE);
                if (item.getValueAddedDTOList() != null && !item.getValueAddedDTOList().isEmpty()) {
                    if (ValueAddedHelper.contains(item.getValueAddedDTOList(), 16)) {
                        privacyOrderEditable = false;
                        switch_PrivacyOrder.setChecked(true);
                    }
                }

            }
            // Informational only: the dialog has a single acknowledge button.
            if (presenter.isCodOnlineSettlement()) {
                new ZTOAlertDialog(getActivity())
                        .setMessage("此单代收货款线上结算，无需网点与客户线下结算")
                        .setNegativeCharSequence(getString(R.string.iKnow))
                        .setNegativeColor(R.color.C_0080FF)
                        .show();
            }
        }
    }

    /**
     * Set to false by fillFromDaiChuLi when code 16 is present, and back to true by resetForm.
     * While it is false, taps on the privacy switch cannot change it.
     */
    boolean privacyOrderEditable = true;

    @Override
    public void setOnlineChargeVisible(boolean visible) {
        rlOnlineChargeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnlineSwitchVisible(boolean visible) {
        if (switchOnlineCharge != null) {
            switchOnlineCharge.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnlineSwitchChecked(boolean checked) {
        // Checking the online-charge switch also expands the invoice layout and unchecking
        // collapses it, subject to the tag check in setInvoiceExpanded.
        if (switchOnlineCharge != null) {
            switchOnlineCharge.setChecked(checked);
            setInvoiceExpanded(checked);
        }
    }

    @Override
    public void setOnlineSwitchEnabled(boolean enable) {
        if (switchOnlineCharge != null) {
            switchOnlineCharge.setEnabled(enable);
        }
    }

    @Override
    public void setOnlineChargeTipsRes(int res) {
        if (tvOnlineChargeTips != null) {
            tvOnlineChargeTips.setText(res);
        }
    }

    @Override
    public void setOnlineChargeTips(String tips) {
        if (tvOnlineChargeTips != null) {
            tvOnlineChargeTips.setText(tips);
        }
    }

    @Override
    public void setOnlineChargeTipsColor(int color) {
        if (tvOnlineChargeTips != null) {
            tvOnlineChargeTips.setTextColor(color);
        }
    }

    @Override
    public void setOnlineChargeTextRes(int res) {
        if (onlineChargeTextView != null) {
            onlineChargeTextView.setText(res);
        }
    }

    @OnClick({R.id.conSender,
              R.id.conReceiver,
              R.id.frameSenderAddressBook,
              R.id.frameReceiverAddressBook,
              R.id.imgScanBillCode,
              R.id.tvSaveRecordInfo,
              R.id.ctvPayNow,
              R.id.ctvPayMonth,
              R.id.ctvTransportAviation,
              R.id.tvRealNameOperation,
              R.id.tvRealNameCheck,
              R.id.linGoodName,
              R.id.tvPrintPreview,
              R.id.tvBillCodeCount,
              R.id.tvProtocolAcct,
              R.id.tvProtocolAcctLabel,
              R.id.switch_PrivacyOrder,
              R.id.tvContrabandInquiry,
              R.id.switch_online_charge_id,
              R.id.linVas,
              R.id.linVasName,
              R.id.goodsValuation_layout,
              R.id.iv_goodsValuation_Help,
              R.id.linReceive_Method,
              R.id.btn_calc_volume,
              R.id.switch_sender
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on a contact card edits that contact, while the address-book icon opens
            // selection; the presenter gets a distinct string key for each of the four.
            case R.id.conSender:
                presenter.onContactClick("edit_sender");
                break;
            case R.id.frameSenderAddressBook:
                presenter.onContactClick("selector_sender");
                break;

            case R.id.conReceiver:
                presenter.onContactClick("edit_receiver");
                break;

            case R.id.frameReceiverAddressBook:
                presenter.onContactClick("selector_receiver");
                break;

            case R.id.imgScanBillCode:
                // The scanner opens with a custom view. A non-empty scanned code replaces the
                // field's text, and an empty result is ignored.
                ScanOptions options = new ScanOptions();
                options.setTitle("扫描运单号");
                options.setCustomScanView(true);
                BillCodeScanFragment scanFragment = BillCodeScanFragment.newInstance();
                scanFragment.setOnResultCallback(new BillCodeScanFragment.OnResultCallback() {
                    @Override
                    public void codes(String code) {
                        if (!TextUtils.isEmpty(code)) {
                            etBillCode.setText(code);
                        }
                    }
                });
                options.setScanFragment(scanFragment);
                ScannerHelper.getInstance().startScan(this, options);
                break;

            case R.id.tvSaveRecordInfo:
                // The trimmed texts of all four fields are passed. The bill code is read even
                // outside bill-code mode, where its field is hidden.
                presenter.saveRecord(etBillCode.getText().toString().trim(),
                        tvGoodName.getText().toString().trim(),
                        etWeight.getText().toString().trim(),
                        etFreight.getText().toString().trim());

                break;

            case R.id.ctvPayNow:
                // Moving from monthly settlement to pay-now on a virtual account needs
                // confirmation first: selectPayType(1) then runs only from the positive button.
                if (presenter.isVirtualAccount() && presenter.isCurrentPayType(3)) {

                    showAlertDialog(R.string.tip_monthly_settlement_switch,
                            com.brivitro.config.R.string.cancel, null,
                            com.brivitro.voip.R.string.confirm, new ZTODialog.OnClickListener() {
                                @Override
                                public void onClick(ZTODialog dialog, int which) {
                                    selectPayType(1);
                                }
                            });

                } else {
                    selectPayType(1);
                }
                break;

            case R.id.ctvPayMonth:
                selectPayType(3);
                break;

            case R.id.ctvTransportAviation:
                presenter.onTransportTypeChanged(1, ctvTransportAviation.isChecked());
                break;
            case R.id.tvRealNameOperation:
            case R.id.tvRealNameCheck:
                presenter.checkRealName();
                break;
            case R.id.linGoodName:
                showGoodsInfoDialog();
                break;

            case R.id.tvPrintPreview:
                // A tap within 1800 ms of the previous one on this button is dropped.
                if (Util.isFastDoubleClick(R.id.tvPrintPreview, 1800L)) {
                    return;
                }

                // The online-charge state is pushed to the presenter only while its row is on
                // screen.
                if (rlOnlineChargeLayout.isShown()) {
                    presenter.updateOnlineCharge(switchOnlineCharge.isChecked(), null);
                }

                // The privacy order is enabled only when aviation is checked and the privacy row
                // is shown and its switch is checked; any other combination disables it before
                // preview.
                if (ctvTransportAviation.isChecked() && linPrivacyOrder.isShown() && switch_PrivacyOrder.isChecked()) {
                    presenter.enablePrivacyOrder();
                } else {
                    presenter.disablePrivacyOrder();
                }


                presenter.printPreview(isSubmit -> {
                });

                break;

            case R.id.tvBillCodeCount:
                presenter.showBillCodeStatistics();
                break;

            case R.id.tvProtocolAcct:
            case R.id.tvProtocolAcctLabel:
                presenter.chooseProtocolAcct();
                break;

            case R.id.tvContrabandInquiry:
                WebLauncher.open(this, WebUrls.CONTRABAND_INQUIRY);
                break;

            case R.id.switch_online_charge_id:
                presenter.onOnlineChargeSwitched(switchOnlineCharge.isChecked());

                break;
            case R.id.linVasName:
            case R.id.linVas:
                presenter.chooseValueAdded();

                break;

            case R.id.goodsValuation_layout:
                logPageAction("choose_goods_value");
                // The dialog starts from the presenter's current value. Its callback only updates
                // the displayed text with the unit suffix; the presenter's value is set on the
                // 1009 result path.
                assessmentDialog = EditAssessmentDialogFragment.newInstance(presenter.getAssessmentValue());
                assessmentDialog.show(getSupportFragmentManager(), "edit_assessment");
                assessmentDialog.setOnCallbackListener(new EditAssessmentDialogFragment.OnCallbackListener() {
                    @Override
                    public void onGoodsValueChanged(String newGoodsValue) {
                        tv_goodsValuation.setText(newGoodsValue + "元");
                    }
                });
                break;

            case R.id.iv_goodsValuation_Help:
                showAlertDialog(true,
                        getString(R.string.goodsValue_help), 3,
                        null, null,
                        getString(R.string.iKnow), new ZTODialog.OnClickListener() {
                            @Override
                            public void onClick(ZTODialog dialog, int which) {

                            }
                        });

                break;
            case R.id.linReceive_Method:
                // The presenter's current receiver is passed as the request, so a null receiver
                // opens the screen without data.
                openReceiveMethod(presenter.getReceiver());
                break;
            case R.id.btn_calc_volume:
                logPageAction("click_batch_manual_record");
                // The previous calculation input is kept in the weight field's keyed tag, so
                // reopening the dialog starts from it. Submit stores the new data back there and
                // writes it into the field as text.
                BatchCalcDialog batchCalcDialog = new BatchCalcDialog(this, etWeight.getTag(R.id.etWeight), new BatchCalcDialog.OnBatchCalcListener() {
                    @Override
                    public void onSubmit(Object data) {
                        etWeight.setTag(R.id.etWeight, data);
                        // The result's text is the calculated weight.
                        etWeight.setText(String.valueOf(data));
                    }
                });
                batchCalcDialog.show();
                break;
            case R.id.switch_PrivacyOrder:


                // CheckedTextView does not toggle itself on click, so the state is flipped here by
                // hand. The tag keeps the state from before this flip; while the switch is locked,
                // a tap changes nothing and shows a toast.
                if (!privacyOrderEditable) {
                    toast("客户要求，不可取消");
                } else {
                    boolean isChecked = switch_PrivacyOrder.isChecked();
                    switch_PrivacyOrder.setChecked(!isChecked);
                    switch_PrivacyOrder.setTag(isChecked);
                }

                break;
            case R.id.switch_sender:
                // Flipped by hand as well; isPrintSenderChecked reads this state.
                if (!switch_sender.isChecked()) {
                    switch_sender.setChecked(true);
                } else {
                    switch_sender.setChecked(false);
                }
                break;
            default:
                break;
        }
    }


    private void setGoodsValuationVisible(boolean goodsValueShowClient) {
        // All six valuation views share one visibility, taken from the parameter.
        con_valuation_img.setVisibility(goodsValueShowClient ? View.VISIBLE : View.GONE);
        goodsValuation_layout.setVisibility(goodsValueShowClient ? View.VISIBLE : View.GONE);
        iv_goodsValuation_Help.setVisibility(goodsValueShowClient ? View.VISIBLE : View.GONE);
        goodsValuationTitle.setVisibility(goodsValueShowClient ? View.VISIBLE : View.GONE);
        tv_goodsValuationHint.setVisibility(goodsValueShowClient ? View.VISIBLE : View.GONE);
        tv_goodsValuation.setVisibility(goodsValueShowClient ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isOnlineChargeChecked() {
        // A checked switch counts only while its row is shown.
        return rlOnlineChargeLayout.isShown() && switchOnlineCharge.isChecked();
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    protected boolean interceptBack() {
        // Every path returns true, so onBackPressed never reaches super. With presenter edits, a
        // contact, or any goods, weight or freight text, a dialog appears and finishes only on the
        // positive button; an untouched form finishes at once.
        if (presenter.isEdited()
            || (presenter.getReceiver() != null)
            || (presenter.getSender() != null)
            || (!TextUtils.isEmpty(tvGoodName.getText().toString().trim()))//商品名称
            || (!TextUtils.isEmpty(etWeight.getText().toString().trim()))//重量
            || (!TextUtils.isEmpty(etFreight.getText().toString().trim()))) {//运费
            showAlertDialog(getString(R.string.isMakeSureBack),
                    getString(com.brivitro.config.R.string.cancel), null,
                    getString(com.brivitro.voip.R.string.confirm_ok), (dialog, which) -> {
                        finish();
                    });
            return true;
        } else {
            finish();
            return true;
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        switch (event.getCode()) {

            case 905:

                // A null payload is ignored. Otherwise the cache is stored in the presenter before
                // the display is updated.
                CacheReceivePlaceDTOList cache = (CacheReceivePlaceDTOList) event.getData();
                if (cache != null) {
                    presenter.setReceivePlaceCache(cache);
                    // Method "2" shows home delivery and hides the self-point card. Method "1"
                    // fills that card from the list entry at the cached position, with the choose
                    // icon and distance hidden. Any other value leaves the display unchanged,
                    // although the cache is still stored.
                    switch (cache.getMethod()) {
                        case "2":
                            tvReceiveMethod.setText(R.string.home_delivery_service);
                            linSelfPoint.setVisibility(View.GONE);
                            break;
                        case "1":
                            tvReceiveMethod.setText(R.string.self_mention);
                            linSelfPoint.setVisibility(View.VISIBLE);
                            ivChoose.setVisibility(View.INVISIBLE);

                            ReceivePlaceDTO dto =
                                    (ReceivePlaceDTO) cache.getReceivePlaceDTOList().
                                            get(cache.getPosition());
                            if (dto != null) {
                                tvSelfPointName.setText(dto.getHallCode() + " " + dto.getName());
                                tvSelfPointAddress.setText(dto.getCity() + " " +
                                        dto.getDistrict() + " " + dto.getAddress());
                                tvDistance.setVisibility(View.INVISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;

            case 1122:
                // A payload that is not a ProtocolAcct, including null, clears the account through
                // the presenter.
                ProtocolAcct data = event.getData() instanceof ProtocolAcct ?
                        (ProtocolAcct) event.getData() : null;
                presenter.setProtocolAcct(data);

                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1100 is the reply for contacts and print preview; 100 and 110 close this
        // screen; RESULT_OK covers value-added selection and request 1009.
        if (1100 == resultCode) {
            switch (requestCode) {
                case SENDER_REQUEST_CODE:
                    if (data != null) {
                        presenter.setSender((CustomerEditRequest) data.getSerializableExtra("data"));
                    }
                    break;
                case RECEIVER_REQUEST_CODE:
                    if (data != null) {
                        CustomerEditRequest editRequest = (CustomerEditRequest) data.getSerializableExtra("data");

                        // For a star-union order, a receiver whose province name contains either
                        // of two listed region names, or whose province code is 810000 or 820000,
                        // is rejected with a toast and not stored.
                        if (presenter.isStarUnion() && (editRequest.getProfullname().contains("香港") || "810000".equals(editRequest.getProCode()) ||
                                                      editRequest.getProfullname().contains("澳门") || "820000".equals(editRequest.getProCode()))) {
                            toast("星联时效不支持港澳件");
                            return;
                        }

                        presenter.setReceiver((CustomerEditRequest) data.getSerializableExtra("data"));
                    }
                    break;

                case PRINT_PREVIEW_REQUEST_CODE:
                    // A missing titleRightShow defaults to true, so the form is prepared for the
                    // next record; only an explicit false closes this screen.
                    if (!getIntent().getBooleanExtra("titleRightShow", true)) {
                        finish();
                    } else {
                        presenter.prepareNextRecord();
                    }

                    break;
                default:
                    break;
            }
        } else if (100 == resultCode) {

            // An origin from the task list reports RESULT_OK, and any other stored origin reports
            // 100. With no origin extra, the screen stays open.
            if (getIntent() != null &&
                    RecordNavigator.isFromTaskList(getIntent().getStringExtra("from"))) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (getIntent() != null && getIntent().getSerializableExtra("from") != null) {
                setResult(100);
                finish();
            }


        } else if (110 == resultCode) {
            // Result 110 closes this screen without setting a result of its own.
            finish();

        } else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VAS_CHOOSE_REQUEST_CODE:
                    try {
                        // The returned list replaces the presenter's value-added selection; the
                        // presenter then decides what is shown.
                        List<ValueAddedInfo> vasList = (List<ValueAddedInfo>) data.getSerializableExtra("EXTRA_DATA");

                        presenter.setValueAddedList(vasList);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;

                case 1009:
                    // A still-visible assessment dialog is closed first. Then the image and value
                    // are stored in the presenter, and the value is shown with the unit suffix.
                    if (assessmentDialog != null && assessmentDialog.isVisible()) {
                        assessmentDialog.dismiss();
                    }
                    if (data != null) {
                        presenter.setAssessmentImage(data.getStringExtra("imgStr"));
                        String value = data.getStringExtra("goodsValue");
                        tv_goodsValuation.setText((value + "元"));
                        presenter.setAssessmentValue(value);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void notifyRefresh() {
        // Broadcasts event code 1500 with no payload to any listeners on the bus.
        EventBusUtil.sendEvent(new Event<>(1500));
    }

    @Override
    public void setFreightEditEnabled(boolean enabled) {
        if (etFreight != null) {
            etFreight.setEnabled(enabled);
        }
    }

    @Override
    public void setFreightText(String freightText) {
        if (etFreight != null) {
            etFreight.setText(freightText);
        }
    }

    @Override
    public void setFreightTag(Object tag) {
        if (etFreight != null) {
            etFreight.setTag(tag);
        }
    }

    @Override
    public void setFreightTip(String tips) {
        if (tvFreightTip != null) {
            tvFreightTip.setText(tips);
        }
    }

    @Override
    public void setFreightLabel(String label) {
        // An empty label keeps the current one.
        if (!TextUtils.isEmpty(label) && tvFreightLabel != null) {
            tvFreightLabel.setText(label);
        }
    }

    @Override
    public void resetInputNumbers() {
        // Only the freight controller's buttons are disabled; the weight controller is left as it
        // is.
        if (freightInputNumber != null) {

            freightInputNumber.setIncreaseEnabled(false);
            freightInputNumber.setDecreaseEnabled(false);
        }

    }

    @Override
    public void refreshFreightInput() {
        if (freightInputNumber != null) {
            freightInputNumber.refresh();
        }
    }

    @Override
    public void showProgress(int resId) {
        // A showing dialog is replaced rather than stacked. The new one cannot be cancelled by
        // back or touch, so it stays until dismiss() runs.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(resId));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismiss() {
        // The base class's dismiss runs first, and then this class's own spinner is closed and
        // cleared.
        super.dismiss();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}

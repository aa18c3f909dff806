/*
 * Collects a goods name, weight, freight, payment method, online-charge notice choice, optional
 * declared goods value and goods photos for one pickup order, and hands them back to the caller as
 * an activity result. initView reads remote config and the launching intent, fills the goods-name
 * grid and sets visibility, while onPostCreate works out whether an invoice applies. Every weight,
 * freight, name or switch change goes through updateConfirmButton, which shares selectedGoodName
 * with the grid click handler and the text watcher. Photos pass from PhotoPicker or the camera
 * into PhotoListActivity, and onActivityResult copies the result into selectedPhotos. The confirm
 * click validates the inputs and packs a fresh GoodInfoBean with extras; the back press asks first
 * if anything was entered.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.brivitro.base.ui.widget.ZTODialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.moduleexport.dto.MaxFreightConfigBean;
import com.brivitro.base.ui.ZZTBusinessUnifiedTitleActivity;
import com.brivitro.base.ui.titlestyle.ITitleStyle;
import com.brivitro.base.ui.titlestyle.TitleStyleProvider;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.DurationUtils;
import com.brivitro.base.utils.MediaScannerConnectionUtils;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.utils.ZMASEvent;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.image.library.ImageLoader;
import com.brivitro.toolbox.util.ActivityTracker;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.RequestCallback;
import com.brivitro.ztohand.api.entity.request.QueryGustTypeRequest;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.pickup.assessment.EditAssessmentDialogFragment;
import com.brivitro.ztohand.pickup.collection.record.BatchCalcDialog;
import com.brivitro.ztohand.pickup.collection.record.charge.ChargeCheck;
import com.brivitro.ztohand.pickup.collection.record.charge.ChargeChecker;
import com.brivitro.ztohand.pickup.collection.record.charge.DefaultChargeChecker;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceCallback;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;
import com.brivitro.ztohand.pickup.task.api.GoodsApi;
import com.brivitro.ztohand.pickup.task.api.entity.GoodInfoBean;
import com.brivitro.ztohand.setting.setprinttemple.PrintTemplateManager;
import com.brivitro.ztohand.ui.photolist.PhotoListActivity;
import com.brivitro.ztohand.ui.widget.NumberPanelLayout;
import com.brivitro.ztohand.ui.widget.ZTOSwitchView;
import com.brivitro.ztohand.utils.FileProviderUtils;
import com.brivitro.ztohand.utils.PhotoPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * desc   : 编辑商品信息
 */

public class EditGoodsInfoActivity extends ZZTBusinessUnifiedTitleActivity implements TextWatcher,
        BaseQuickAdapter.OnItemClickListener, InvoiceCallback {

    /**
     * Intent extra key for the order's bill code, which isStarUnionOrder reads back from billCode.
     */
    public static final String KEY_BILL_CODE = "key_billcode";

    /**
     * Request code for PhotoListActivity (0x70 is 112); handleResultPhotos treats a result with
     * this code as the new photo selection.
     */
    public static final int PHOTO_REQUEST_CODE = 0x70;
    @BindView(R.id.layout_invoice)
    InvoiceLayout invoiceLayout;

    /**
     * Replaced in initFromIntent by the serialized extra, which can be null; later code checks for
     * null before reading it.
     */
    GoodInfoBean goodInfo = new GoodInfoBean();

    @BindView(R.id.switch_online_charge_id)
    CheckedTextView switchOnlineCharge;

    @BindView(R.id.goodsValuation_layout)
    View goodsValuation_layout;
    @BindView(R.id.textView18)
    View goodsValuationTitle;
    @BindView(R.id.iv_goodsValuation_Help)
    ImageView iv_goodsValuation_Help;
    @BindView(R.id.tv_goodsValuationHint)
    TextView tv_goodsValuationHint;

    @BindView(R.id.tv_goodsValuation)
    TextView tv_goodsValuation;
    /**
     * Grid of selectable goods names; its last item is the entry that initView appends, and
     * choosing it opens free-text input.
     */
    private ChooseGoodNameAdapter goodNameAdapter;
    @BindView(R.id.check_batch)
    CheckBox check_batch;
    @BindView(R.id.checklayout)
    View checklayout;
    @BindView(R.id.tv_check_batch_hint)
    TextView tv_check_batch_hint;

    @BindView(com.brivitro.config.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etGoodName)
    EditText etGoodName;

    /**
     * Goods name to submit: a grid entry's name, or the trimmed free text while etGoodName is
     * shown; null when the picker is switched off or free text was chosen but nothing typed.
     */
    private String selectedGoodName;
    private String billCode;

    @BindView(R.id.tvOrderPayType)
    TextView tvOrderPayType;
    @BindView(R.id.tv_payNow)
    CheckedTextView tv_payNow;
    @BindView(R.id.tv_payMonth)
    CheckedTextView tv_payMonth;
    @BindView(R.id.clWechat)
    ConstraintLayout clWechat;
    @BindView(R.id.switch_use_order_good_name)
    ZTOSwitchView switchUseOrderGoodName;
    @BindView(R.id.switch_sender)
    ZTOSwitchView switch_sender;
    @BindView(R.id.tvStartHint)
    TextView tvStartHint;
    @BindView(R.id.linPrintSenderPage)
    LinearLayout linPrintSenderPage;
    @BindView(R.id.linearLayoutStartHint)
    LinearLayout linearLayoutStartHint;


    @BindView(R.id.weixin_etFreight)
    NumberPanelLayout weixinFreightEdit;

    @BindView(R.id.weixin_etFreight_subtips_id)
    TextView weixinFreightTipTV;

    @BindView(R.id.tv_charge_tips)
    TextView tvChargeTips;

    @BindView(R.id.online_charge_tips_id)
    TextView tvChargeTipsLabel;

    @BindView(R.id.weixin_etWeight)
    NumberPanelLayout weixinWeightEdit;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Derived in initFromIntent from the order's parent id; they decide the notice label and
     * whether the online-charge switch state is copied into the result.
     */
    private boolean weixinPayAvailable = false, aliPayAvailable = false;
    @BindView(R.id.goodsImg_layout)
    View goodsImg_layout;
    @BindView(R.id.iv_goodsImg)
    ImageView iv_goodsImg;
    @BindView(R.id.goodsValuation_line)
    View goodsValuation_line;

    @BindView(R.id.goodsValuationMaskView)
    View goodsValuationMaskView;
    @BindView(R.id.goodsValuationImgMaskView)
    View goodsValuationImgMaskView;

    /**
     * Modified in place (clear plus addAll) and never reassigned, so the reference passed to
     * PhotoListActivity and the extras stays the same list.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    private PhotoPicker photoPicker;
    private File photoFile;
    private EditAssessmentDialogFragment assessmentDialog;
    /**
     * Declared value text from the assessment dialog or request 1009; when non-empty,
     * interceptBack asks before leaving.
     */
    String goodsValue;
    /**
     * Image string that goes with goodsValue: base64 from the dialog callback, or the "imgStr"
     * extra of request 1009.
     */
    private String goodsValueImage;
    boolean goodsValueSwitchOn;
    boolean goodsPicSwitchOn;
    /**
     * Filled asynchronously by the customer-type query in initView; until then it stays false and
     * tapping pay-now skips the monthly-settlement warning.
     */
    boolean monthlyChargeEnabled = false;
    MaxFreightConfigBean maxFreightConfig;
    private ChargeChecker chargeChecker;
    /**
     * Set once in loadInvoiceState; when true, the confirm click writes an invoice flag into the
     * result.
     */
    private boolean invoiceRequired;
    /**
     * Written when the asynchronous account-status query succeeds; while it is still null, confirm
     * treats the account as not signed.
     */
    VirtualAccountStatusResponse virtualAccountStatus;

    private String cachedLabel;
    private String cachedText;

    @Override
    protected ITitleStyle setTitleStyle() {
        return TitleStyleProvider.newWhiteCloseStyleTitle();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_goods_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The page code is set first so that logPageAction calls made later during setup are
        // tagged with this page.
        pageCode = "edit_good_page";

        initTitleBar(R.string.titleEditGoodInfo);
        // init runs before the first check in loadInvoiceState, which onPostCreate reaches after
        // this method returns.
        chargeChecker = new DefaultChargeChecker();
        chargeChecker.init();
        //初始化物品选择

        goodNameAdapter = new ChooseGoodNameAdapter();
        goodNameAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(goodNameAdapter);

        // Parsed before initFromIntent runs, because that method and the confirm check read
        // getMaxFreight from it.
        maxFreightConfig = JsonUtil.fromJson(ConfigUtil.getConfigData("max_input_value_client_config"), MaxFreightConfigBean.class);

        goodsValueSwitchOn = ConfigUtil.getSwitchState("goodsValue_show_client_switch");
        goodsPicSwitchOn = ConfigUtil.getSwitchState("goodsPic_show_client_switch");


        List<ConfigInfoBean> config = JsonUtil.fromJsonList(ConfigInfoBean.class, ConfigUtil.getConfigData("goods"));
        // The appended entry is always last, and onItemClick treats the last position as the
        // free-text choice.
        config.add(new ConfigInfoBean("", "其他"));
        goodNameAdapter.setNewData(config);

        // The watcher is attached before initFromIntent, so text set from now on re-runs
        // updateConfirmButton through afterTextChanged.
        etGoodName.addTextChangedListener(this);
        initFromIntent();


        Util.setEditFilterForPrint(etGoodName);

        // Read after initFromIntent so it reflects the intent's order; a null order gives "" and
        // so the pay-now default below.
        String expressType = goodInfo == null ? "" : goodInfo.getPartnerIdSumUpValue();

        if (PrintTemplateManager.getTemplateType() == 4) {
            linPrintSenderPage.setVisibility(View.VISIBLE);
        }

        if (isStarUnionOrder()) {
            linearLayoutStartHint.setVisibility(View.VISIBLE);

            String startHint = "请换成星联航空专用打印纸进行打印";
            SpannableString spStartHint = new SpannableString(startHint);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF7500"));
            // The colour span runs from index 3 to length minus 4; for this 16-character hint it
            // colours characters 3 to 11 and leaves a 3-character prefix and 4-character suffix
            // plain.
            spStartHint.setSpan(span, 3, startHint.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvStartHint.setText(spStartHint);
        }
        // Restoring the saved switch also runs updateConfirmButton, which sets the grid's
        // visibility and the button's starting state.
        restoreUseOrderGoodNameSwitch();
        check_batch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made while the checkbox is not on screen, such as the confirm click
                // checking it, are not logged.
                if (!check_batch.isShown()) return;
                if (isChecked) {
                    logPageAction("click_same_add_open");
                } else {
                    logPageAction("click_same_add_off");
                }
            }
        });
        updateMaskViews();
        // expressType "5" starts on monthly settlement (3); any other value, including "" for a
        // missing order, starts on pay-now (1).
        setPayType(!"5".equals(expressType) ? 1 : 3);

        // Only non-"5" orders ask the server whether the sender may use monthly settlement; for
        // "5" monthlyChargeEnabled stays false.
        if (!"5".equals(expressType)) {
            String name = getIntent().getStringExtra("send_name");
            String mobile = getIntent().getStringExtra("send_mobile");
            QueryGustTypeRequest req = new QueryGustTypeRequest();
            req.setName(name);
            req.setPhone(mobile);
            GoodsApi.queryCustomerType(req, new GoodsApi.OnResultListener() {
                @Override
                public void onResult(String resultData) {
                    if (!TextUtils.isEmpty(resultData)) {
                        // Boolean.valueOf yields true only for "true" in any letter case, so any
                        // other non-empty reply sets false; an empty reply keeps the old value.
                        monthlyChargeEnabled = Boolean.valueOf(resultData);
                    }
                }
            });
        }
    }

    /**
     * Reads the bill code and order from the intent and prepares the weight and freight panels.
     * With no order it only hides the charge widgets through updateChargeTips, leaving clWechat in
     * its layout state and the panels without ranges or listeners.
     */
    private void initFromIntent() {
        if (getIntent() != null) {
            billCode = getIntent().getStringExtra(KEY_BILL_CODE);
            goodInfo = (GoodInfoBean) getIntent().getSerializableExtra("keyOneOrderInfoBean");
            if (goodInfo == null) {
                updateChargeTips();
                return;
            }
            weixinPayAvailable = "wechatMiniZtoHelper".equals(goodInfo.getParentId());
            // The parent id is looked up in PickupConstants.ALIPAY_PARENT_IDS; a parent id
            // matching both tests makes both flags true.
            aliPayAvailable = Arrays.asList(PickupConstants.ALIPAY_PARENT_IDS).contains(goodInfo.getParentId());
            clWechat.setVisibility(View.VISIBLE);

            // Weight is limited to 0..100, the same ceiling the confirm click checks.
            weixinWeightEdit.setRange(0, 100.0);
            weixinFreightEdit.setRange(0, maxFreightConfig.getMaxFreight());

            weixinWeightEdit.setContentChangeListener(weightChangeListener);

            weixinFreightEdit.setContentChangeListener(freightChangeListener);

            boolean fromWechat = ConfigUtil.getSwitchState("sendWeChatMessage_client_switch");
            LogUtil.log("switchWeixin", fromWechat + "");
            // The starting state of the online-charge switch comes from a remote switch, and
            // setOnlineChargeChecked also shows or hides the invoice layout to match.
            setOnlineChargeChecked(fromWechat);

            double weight = goodInfo.getWeight();
            double freight = goodInfo.getShipment();
            // Both values are shown cut to two decimals without rounding up, through
            // StringUtil.double2StrWithoutCarry.
            weixinWeightEdit.setContent(StringUtil.double2StrWithoutCarry(2, String.valueOf(weight)));
            weixinFreightEdit.setContent(StringUtil.double2StrWithoutCarry(2, String.valueOf(freight)));
            // A zero freight is shown as an empty field; empty text parses back to 0 in the
            // confirm and back-press checks.
            if (freight == 0) {
                weixinFreightEdit.setContent("");
            }
            updateChargeTips();

        }
    }

    /**
     * Any weight change or limit breach re-evaluates the confirm button; a limit message is shown
     * only when one is given.
     */
    private NumberPanelLayout.ContentChangeListener weightChangeListener = new NumberPanelLayout.ContentChangeListener() {
        @Override
        public void beforeContentChange(TextView v, int maxLength, int minLength) {
            updateConfirmButton();
        }

        @Override
        public void onLimitContent(TextView v, String errorMessage) {
            if (errorMessage != null) {
                toast(errorMessage);
            }
            updateConfirmButton();
        }
    };

    /**
     * Same handling as the weight listener, applied to the freight panel.
     */
    private NumberPanelLayout.ContentChangeListener freightChangeListener = new NumberPanelLayout.ContentChangeListener() {
        @Override
        public void beforeContentChange(TextView v, int maxLength, int minLength) {
            updateConfirmButton();
        }

        @Override
        public void onLimitContent(TextView v, String errorMessage) {
            if (errorMessage != null) {
                toast(errorMessage);
            }
            updateConfirmButton();
        }
    };


    /**
     * Invoice state loads after the base class has finished creation, when goodInfo and
     * chargeChecker are already set by initView.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadInvoiceState();
    }

    /**
     * 是否开启在线付款通知
     */
    @Override
    public boolean isOnlineChargeEnabled() {
        // isShown also needs every parent to be visible, so the notice counts as enabled only when
        // the panel is actually on screen and the switch is on.
        return clWechat.isShown() && switchOnlineCharge.isChecked();
    }

    /**
     * 加载发票状态
     */
    private void loadInvoiceState() {
        if (goodInfo == null) {
            return;
        }
        ChargeCheck.ChargeCheckParams params = new ChargeCheck.ChargeCheckParams();
        params.setParentId(goodInfo.getParentId());
        params.setProductId(goodInfo.getProductId());
        params.setOrderType(goodInfo.getOrderType());
        // The parent id, product id and order type decide through the charge checker whether an
        // invoice applies.
        invoiceRequired = chargeChecker != null && chargeChecker.check(params);
        if (invoiceRequired) {
            tvChargeTips.setText(R.string.online_charge_notice_make_out_invoice);
            // The account status is only fetched when an invoice applies; a null response leaves
            // virtualAccountStatus unchanged.
            ApiManager.getInstance().queryVirtualAccountStatus(new RequestCallback<VirtualAccountStatusResponse>() {
                @Override
                protected void onSuccess(VirtualAccountStatusResponse respBean) {
                    if (respBean == null) {
                        return;
                    }
                    virtualAccountStatus = respBean;

                }
            });
        }
    }

    /**
     * Keeps the invoice layout's visibility in step with the online-charge switch; setPayType and
     * the switch click both go through here.
     */
    public void setOnlineChargeChecked(boolean checked) {
        switchOnlineCharge.setChecked(checked);
        updateInvoiceLayout(checked);
    }

    /**
     * 更新同意协议
     */
    public void updateInvoiceLayout(boolean chargeCheck) {
        // With no tag set on the invoice layout, calls do nothing, so the layout keeps its current
        // visibility.
        if (invoiceLayout == null || invoiceLayout.getTag() == null) {
            return;
        }
        if (chargeCheck) {
            invoiceLayout.show();
        } else {
            invoiceLayout.hide();
        }
    }

    @OnClick({R.id.btnConfirm, R.id.switch_online_charge_id, R.id.switch_use_order_good_name, R.id.switch_sender,
            R.id.goodsValuation_layout, R.id.iv_goodsImg, R.id.iv_goodsValuation_Help, R.id.tv_payNow, R.id.tv_payMonth, R.id.btn_calc_volume_for_weichat,
            R.id.goodsValuationMaskView, R.id.goodsValuationImgMaskView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_calc_volume_for_weichat:
                logPageAction("volume_weight_button");
                // The current weight panel tag is given to the volume calculator, and the value it
                // computes replaces the weight text and fires the weight listener.
                new BatchCalcDialog(this, weixinWeightEdit.getTag(), new BatchCalcDialog.CalcListener() {
                    @Override
                    public void onCalc(String value) {
                        weixinWeightEdit.setContent(value);
                    }
                }).show();
                break;
            case R.id.btnConfirm:
                // Checks run in a fixed order: a required photo, then freight for pay-now, then
                // the weight ceiling, then the freight ceiling. The first failure shows a toast
                // and returns without setting a result.
                String weightContent = getWeightText();
                String freightContent = getFreightText();
                double weight = 0d, freight = 0d;
                try {
                    // Empty or unparseable text falls back to 0, so an empty freight fails the
                    // pay-now check below.
                    weight = StringUtil.str2Double(weightContent, 0);
                    freight = StringUtil.str2Double(freightContent, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The switches are read again from config at click time instead of from the fields
                // cached in initView.
                if (ConfigUtil.getSwitchState("goodsPic_show_client_switch")) {
                    if (ConfigUtil.getSwitchState("record_goods_picture_required_client_switch") && CollectionUtil.isEmpty(selectedPhotos)) {
                        // When a photo is missing, the batch box is ticked so the photo applies to
                        // the whole batch, and the picker then opens through the same click path
                        // as the image view.
                        if (check_batch.isShown() && !check_batch.isChecked()) {
                            check_batch.setChecked(true);
                        }
                        toast(R.string.please_upload_pic);
                        onViewClicked(iv_goodsImg);
                        return;
                    }
                }

                if (tv_payNow.isChecked()) {
                    if (freight <= 0) {
                        toast(R.string.freight_not_empty_or_zero);
                        return;
                    }
                }

                if (weight > 100) {
                    toast(R.string.max_pickup_weight);
                    return;
                }

                // Example: with a configured maximum of 500, a freight of 500 passes and 500.01
                // shows the configured overrun message.
                if (freight > maxFreightConfig.getMaxFreight()) {
                    toast(maxFreightConfig.getToastFreightOverrun());
                    return;
                }

                // A new bean is built rather than editing goodInfo, so only the fields set below
                // reach the caller.
                GoodInfoBean goodInfoBean = new GoodInfoBean();
                goodInfoBean.setWeight(weight);
                goodInfoBean.setShipment(freight);

                if (invoiceRequired) {
                    if (virtualAccountStatus != null && virtualAccountStatus.getAccountStatus() == VirtualAccountStatusResponse.SIGNING_SUCCESSFUL) {
                        // Flag values as used here: with a signed account, 0 when the invoice
                        // layout is on screen and its agreement is accepted, otherwise 1; with an
                        // unsigned or unknown account, always 0.
                        goodInfoBean.setInvoiceFlag(invoiceLayout.isShown() && invoiceLayout.getAgreementState() ? 0 : 1);
                    } else {
                        goodInfoBean.setInvoiceFlag(0);
                    }

                }

                String goodName;
                if (!TextUtils.isEmpty(selectedGoodName)) {
                    goodName = selectedGoodName;
                } else {
                    goodName = etGoodName.getText().toString().trim();
                }
                goodInfoBean.setGoodName(goodName);
                if (!TextUtils.isEmpty(selectedGoodName)) {
                    UMLogEvent.onEvent("click_pickup_choose_goodsName_and_sure", selectedGoodName);
                } else {
                    UMLogEvent.onEvent("click_pickup_other_goodsName_and_sure", "" + etGoodName.getText().toString().trim());
                }
                goodInfoBean.setPrintSenderPage(switch_sender.isChecked());
                // The switch on means a name is picked in this page, so the flag sent is its
                // negation: true only when the order's own goods name is kept.
                goodInfoBean.setUseOrderGoodName(!switchUseOrderGoodName.isChecked());

                goodInfoBean.setShowWeixinPay(weixinPayAvailable);
                if (weixinPayAvailable) {
                    // The online-charge choice is stored only for the payment types this order
                    // supports; otherwise the bean keeps its default.
                    goodInfoBean.setOpenWeixinOnlinePay(switchOnlineCharge.isChecked());
                }
                goodInfoBean.setShowAliPay(aliPayAvailable);
                if (aliPayAvailable) {
                    goodInfoBean.setOpenAliPayOnline(switchOnlineCharge.isChecked());
                }

                goodInfoBean.setPaymentMethod(tv_payNow.isChecked() ? 1 : 3);

                Intent data = new Intent();
                data.putExtra("EXTRA_DATA", goodInfoBean);
                // The value and image go out when the batch box is GONE, or VISIBLE and ticked.
                // For a stacked order with the box unticked, both extras are empty strings; an
                // INVISIBLE box also sends empty strings.
                boolean checkBoxVisible = check_batch.getVisibility() == View.GONE;
                checkBoxVisible = checkBoxVisible || (check_batch.getVisibility() == View.VISIBLE && check_batch.isChecked());
                data.putExtra("EXTRA_ARGS", checkBoxVisible ? goodsValueImage : "");
                data.putExtra("EXTRA_ARGS1", checkBoxVisible ? goodsValue : "");
                data.putParcelableArrayListExtra("Photos", selectedPhotos);
                // Ends the timing action started elsewhere; onDestroy resets the same action name.
                ZMASEvent.getInstance().endAction("pickup_task_save_first_android");

                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.tv_payNow:
                // Moving from monthly settlement to pay-now for a sender allowed monthly
                // settlement asks for confirmation first, but only while the cost switch is on;
                // otherwise it switches straight away.
                if (ConfigUtil.getSwitchState("recordorder_cost_client_switch") && tv_payMonth.isChecked() && monthlyChargeEnabled) {
                    showAlertDialog(R.string.tip_monthly_settlement_switch, com.brivitro.config.R.string.cancel, null, com.brivitro.voip.R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setPayType(1);
                        }
                    });
                } else {
                    setPayType(1);
                }
                break;
            case R.id.tv_payMonth:
                setPayType(3);
                break;
            case R.id.switch_sender:
                if (switch_sender.isChecked()) {
                    switch_sender.setChecked(false);
                } else {
                    switch_sender.setChecked(true);
                }
                break;
            case R.id.switch_use_order_good_name:
                // Turning the picker off also clears the free text. updateConfirmButton has
                // already cleared the selection, so the watcher sees an empty name.
                if (!switchUseOrderGoodName.isChecked()) {
                    switchUseOrderGoodName.setChecked(true);
                    updateConfirmButton();
                } else {
                    switchUseOrderGoodName.setChecked(false);
                    updateConfirmButton();
                    etGoodName.setText(null);
                }
                // The new switch state is saved so restoreUseOrderGoodNameSwitch brings it back
                // next time.
                saveUseOrderGoodNamePref(switchUseOrderGoodName.isChecked());

                break;
            case R.id.switch_online_charge_id:
                if (!switchOnlineCharge.isChecked()) {
                    setOnlineChargeChecked(true);
                    logPageAction("click_pay_push_open");
                } else {
                    setOnlineChargeChecked(false);
                    logPageAction("click_pay_push_close");
                }
                break;
            case R.id.goodsValuation_layout:
                logPageAction("choose_goods_value");
                // The dialog opens with the current value; on finish it stores the value and image
                // and shows the value with a currency suffix.
                assessmentDialog = EditAssessmentDialogFragment.newInstance(goodsValue);
                assessmentDialog.show(getSupportFragmentManager(), "edit_assessment");
                assessmentDialog.setListener(new EditAssessmentDialogFragment.EditAssessFragmentInteractionListener() {
                    @Override
                    public void onEditFinish(String value, String imgBase64) {
                        goodsValue = value;
                        assessmentDialog.dismiss();
                        tv_goodsValuation.setText(value + "元");
                        goodsValueImage = imgBase64;
                    }
                });
                break;
            case R.id.iv_goodsImg:
                logPageAction("choose_goods_pictures");
                if (photoPicker == null) {
                    // Created once and reused; the callback is set again on each click and reads
                    // selectedPhotos when it runs.
                    photoPicker = new PhotoPicker(this, true, 3);
                }
                photoPicker.setCallback(new PhotoPicker.OnCallBack() {
                    @Override
                    public void onCameraClick() {
                        photoPicker.takePhoto();
                    }

                    @Override
                    public void onImageClick(ImageView v, int index) {
                        openPhotoList(selectedPhotos, true);
                    }
                });
                // With no photos yet the picker opens; otherwise the list opens with deletion on,
                // on top of the current selection.
                if (CollectionUtil.isEmpty(selectedPhotos)) {
                    photoPicker.show();
                } else {
                    openPhotoList(selectedPhotos, true);
                }
                break;
            case R.id.iv_goodsValuation_Help:
                showAlertDialog(true, getString(R.string.goodsValue_help), 3, null, null, getString(R.string.iKnow), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 1 is pay-now and 3 is monthly settlement; any other value unchecks both. Choosing monthly
     * turns the online-charge notice off, and that hides the invoice layout as well.
     */
    private void setPayType(int payType) {
        tv_payNow.setChecked(payType == 1);
        tv_payMonth.setChecked(payType == 3);
        if (payType == 3 && switchOnlineCharge.isChecked()) {
            setOnlineChargeChecked(false);
        }
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when it has shown the leave confirmation, so the caller skips the default back
     * handling. Example: an order with weight 2 whose field now reads "2.00" parses back to 2, so
     * it counts as unchanged.
     */
    protected boolean interceptBack() {
        double weight = StringUtil.str2Double(getWeightText(), 0);
        double freight = StringUtil.str2Double(getFreightText(), 0);
        // A null order never counts as changed, so only a declared value or photos can trigger the
        // prompt in that case.
        boolean valueChanged = goodInfo != null && (weight != goodInfo.getWeight() || freight != goodInfo.getShipment());
        if (!TextUtils.isEmpty(goodsValue) || CollectionUtil.isNotEmpty(selectedPhotos) || valueChanged) {
            showAlertDialog(R.string.isMakeSureBack,
                    com.brivitro.config.R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    },
                    com.brivitro.config.R.string.makeSure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZMASEvent.getInstance().resetAction("pickup_task_save_first_android");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is looked at, so every
        // branch below gets a RESULT_OK intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1009:
                // The assessment dialog is closed even when the result carries no data.
                if (assessmentDialog != null && assessmentDialog.isVisible()) {
                    assessmentDialog.dismiss();
                }
                if (data == null) {
                    break;
                }
                goodsValueImage = data.getStringExtra("imgStr");
                goodsValue = data.getStringExtra("goodsValue");
                tv_goodsValuation.setText(goodsValue + "元");
                break;
            case 11: // 拍照回调
                // On versions after P the photo is found through the picker's content Uri in the
                // media store; on older ones it is read from the picker's file.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    handleCameraPhoto();
                } else {
                    if (photoPicker.getPhotoFile() != null && photoPicker.getPhotoFile().exists()) {
                        saveCapturedPhoto();
                    } else {
                        OpRecordUntil.eventRecord("LOG_TYPE_INFO", "EditGoodsInfoActivity",
                                "---拍照失败---Photos拍照保存的图片不存在--");
                    }
                }
                break;
            default:
                // Request codes other than 1009 and 11 are passed on with their data to
                // handleResultPhotos.
                handleResultPhotos(data, requestCode);
                break;
        }
    }

    /**
     * The result's "Photos" list becomes the selection for PHOTO_REQUEST_CODE, and the first photo
     * becomes the thumbnail; an empty list puts back the camera icon. For 1002 the list opens
     * again without deletion.
     */
    private void handleResultPhotos(@Nullable Intent data, int requestCode) {
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("Photos");
        switch (requestCode) {
            case PHOTO_REQUEST_CODE:
                setSelectedPhotos(photos);
                if (!CollectionUtil.isEmpty(selectedPhotos)) {
                    ImageLoader.getInstance().load(selectedPhotos.get(0).uri, iv_goodsImg);
                } else {
                    iv_goodsImg.setImageResource(com.brivitro.voip.R.mipmap.camera_icon);
                }
                break;
            case 1002:
                openPhotoList(photos, false);
                break;
            default:
                break;
        }
    }

    /**
     * Copies into the existing list instead of keeping the caller's list, so later changes to
     * either list do not affect the other.
     */
    public void setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
    }

    /**
     * The flag goes in under "reminder", and the maximum count comes from the assessment_pic_count
     * resource; the list returns with PHOTO_REQUEST_CODE.
     */
    private void openPhotoList(ArrayList<Photo> photos, boolean delete) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Photos", photos);
        bundle.putInt("maxPicCount", getResources().getInteger(R.integer.assessment_pic_count));
        bundle.putBoolean("reminder", delete);
        PhotoListActivity.start(this, bundle, PHOTO_REQUEST_CODE);
    }

    /**
     * 通过Uri查询拍摄的照片
     */
    private void handleCameraPhoto() {
        // A photo the media store cannot find is dropped without notice.
        Photo photo = queryPhotoFromUri(photoPicker.getPhotoUri());
        if (photo != null) {
            MediaScannerConnectionUtils.refresh(this, new File(photo.path));
            addPhoto(photo);
        }
    }

    /**
     * Reads only the first row; a null cursor or an empty result returns null. The duration
     * argument is 0, and the cursor is closed once the row has been read.
     */
    private Photo queryPhotoFromUri(Uri uri) {
        Photo photo = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                photo = new Photo(name, uri, path, dateModified, width, height, size, 0, mimeType);
            }
            cursor.close();
        }
        return photo;
    }

    /**
     * Renames the capture to an IMG_ name built from the current local time with pattern
     * yyyyMMdd_HH_mm_ss, but only when no file with that name exists and the rename succeeds;
     * otherwise the original file is kept.
     */
    private void saveCapturedPhoto() {
        photoFile = photoPicker.getPhotoFile();
        String newPhotoName = String.format("IMG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date()));
        File newPhotoFile = new File(photoFile.getParentFile(), newPhotoName);
        if (!newPhotoFile.exists() && photoFile.renameTo(newPhotoFile)) {
            photoFile = newPhotoFile;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth, outHeight and outMimeType without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        MediaScannerConnectionUtils.refresh(this, photoFile);
        Uri uri = FileProviderUtils.getUriForFile(this, photoFile);
        // lastModified is in milliseconds and is divided by 1000 to give seconds.
        Photo photo = new Photo(photoFile.getName(), uri, photoFile.getAbsolutePath(),
                (photoFile.lastModified() / 1000),
                options.outWidth,
                options.outHeight,
                photoFile.length(),
                DurationUtils.getDuration(photoFile.getAbsolutePath()),
                options.outMimeType);
        addPhoto(photo);
    }

    /**
     * The new photo goes in front of a copy of the selection; selectedPhotos changes only when the
     * list screen returns its result.
     */
    private void addPhoto(Photo photo) {
        final List<Photo> photos = new ArrayList<>(selectedPhotos);
        photos.add(0, photo);
        openPhotoList((ArrayList<Photo>) photos, false);
    }

    private void updateChargeTips() {
        // If both flags were true, the second label set wins and shows the second service's
        // notice.
        if (weixinPayAvailable || aliPayAvailable) {
            if (weixinPayAvailable) {
                tvChargeTipsLabel.setText("微信付款通知");
            }

            if (aliPayAvailable) {
                tvChargeTipsLabel.setText("支付宝付款通知");
            }


            weixinFreightTipTV.setText(R.string.monthly_settlement_freight_is_not_required);
        } else {
            switchOnlineCharge.setVisibility(View.GONE);
            tvOrderPayType.setText("");
            tvOrderPayType.setVisibility(View.GONE);

            tvChargeTips.setVisibility(View.GONE);
            tvChargeTipsLabel.setVisibility(View.GONE);

            weixinFreightTipTV.setVisibility(View.GONE);
        }
    }

    private void setCheckBatchVisible(boolean visible) {
        checklayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        check_batch.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_check_batch_hint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setGoodsValuationVisible(boolean visible) {
        goodsValuation_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        iv_goodsValuation_Help.setVisibility(visible ? View.VISIBLE : View.GONE);
        goodsValuationTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_goodsValuationHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv_goodsValuation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setGoodsImgVisible(boolean visible) {
        goodsImg_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        goodsValuation_line.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * keyOrderInfoCount above 1 marks a stacked order. Example: count 3 with value shown and
     * photos hidden gives a visible batch box, a visible value mask and a hidden image mask; a
     * count of 1 hides the batch box and both masks.
     */
    private void updateMaskViews() {
        boolean stackOrder = getIntent().getIntExtra("keyOrderInfoCount", 0) > 1;
        setCheckBatchVisible(goodsValueSwitchOn || goodsPicSwitchOn ? stackOrder : false);
        setGoodsValuationVisible(goodsValueSwitchOn);
        setGoodsImgVisible(goodsPicSwitchOn);
        goodsValuationMaskView.setVisibility(goodsValueSwitchOn && stackOrder ? View.VISIBLE : View.GONE);
        goodsValuationImgMaskView.setVisibility(goodsPicSwitchOn && stackOrder ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the stored text "1" turns the switch on; a missing or other value leaves it off.
     */
    private void restoreUseOrderGoodNameSwitch() {
        String key = "switchUseOrderGoodName";
        String text = ShareManager.getInstance().getString(key);
        switchUseOrderGoodName.setChecked("1".equals(text));
        updateConfirmButton();
    }

    private void saveUseOrderGoodNamePref(boolean use) {
        if (use) {
            logPageAction("click_change_item_open");
            ShareManager.getInstance().putString("switchUseOrderGoodName", "1");
        } else {
            logPageAction("click_change_item_close");
            ShareManager.getInstance().putString("switchUseOrderGoodName", "0");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        goodNameAdapter.setSelectedPosition(position);
        // The last position is the free-text entry: it shows the input and disables confirm until
        // text is typed.
        etGoodName.setVisibility(position == goodNameAdapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);

        if (goodNameAdapter.getItemCount() - 1 == position) {
            etGoodName.setFocusable(true);
            etGoodName.requestFocus();
            ActivityTracker.showSoftInput(etGoodName, 1);
            btnConfirm.setEnabled(false);//当编辑框有输入时恢复确定按钮
        } else {
            // The input is hidden before the text is cleared, so afterTextChanged does not
            // overwrite selectedGoodName; the assignment below sets it.
            etGoodName.setText(null);
        }

        selectedGoodName = position == goodNameAdapter.getItemCount() - 1 ? null : ((ConfigInfoBean)adapter.getItem(position)).getName();

        updateConfirmButton();
    }

    /**
     * With the picker on, confirm needs a name and at least one of weight or freight. With it off,
     * the selection is cleared and weight or freight alone is enough.
     */
    final void updateConfirmButton() {
        if (switchUseOrderGoodName.isChecked()) {
            recyclerView.setVisibility(View.VISIBLE);
            btnConfirm.setEnabled(!TextUtils.isEmpty(selectedGoodName)
                    && !(TextUtils.isEmpty(getWeightText()) && TextUtils.isEmpty(getFreightText())));
        } else {
            recyclerView.setVisibility(View.GONE);
            etGoodName.setVisibility(View.GONE);
            goodNameAdapter.setSelectedPosition(-1);
            selectedGoodName = null;
            btnConfirm.setEnabled(!TextUtils.isEmpty(getWeightText())
                    || !TextUtils.isEmpty(getFreightText()));
        }
    }

    private String getWeightText() {
        return weixinWeightEdit.getContent().trim();
    }

    private String getFreightText() {
        return weixinFreightEdit.getContent().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only text in a visible input becomes the selected name, so clearing a hidden input never
        // replaces a grid choice.
        if (etGoodName.isShown()) {
            selectedGoodName = etGoodName.getText().toString().trim();
        }
        updateConfirmButton();
    }


    /**
     * 判断星联航空订单
     */
    private boolean isStarUnionOrder() {
        // Any one of three tests is enough: a matching parent id, a bill code accepted by
        // RuleUtil, or a partner value of "2" or "8". A null goodInfo throws inside the try and
        // gives false.
        boolean isStarUnion = false;
        try {
            boolean byParentId = !TextUtils.isEmpty(goodInfo.getParentId()) && ("wechatMiniZtoHelper_starunion".equals(goodInfo.getParentId())
                    || "wechatMiniZtoHelper_starunion_f".equals(goodInfo.getParentId())
                    || "baiduMiniZtoHelper_starunion_f".equals(goodInfo.getParentId())
                    || "alipayMiniZtoHelper_starunion_f".equals(goodInfo.getParentId()));
            boolean byBillCode = !TextUtils.isEmpty(billCode) && RuleUtil.isStarUnionCode(billCode);
            boolean byParentType = !TextUtils.isEmpty(goodInfo.getPartnerIdSumUpValue()) && ("2".equals(goodInfo.getPartnerIdSumUpValue()) || "8".equals(goodInfo.getPartnerIdSumUpValue()));
            isStarUnion = byParentId || byBillCode || byParentType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStarUnion;
    }

    /** 对话框按钮的 View.OnClickListener 形式：点按钮先关对话框，再交给监听 */
    private void showAlertDialog(int titleId, int negativeId, View.OnClickListener negative, int positiveId, View.OnClickListener positive) {
        showAlertDialog(titleId, negativeId, dialogClick(negative), positiveId, dialogClick(positive));
    }

    /**
     * Same conversion for the message-based dialog with cancelable flag, dialog type and text
     * labels.
     */
    private void showAlertDialog(boolean cancelable, CharSequence message, int dialogType, String negativeText,
                                 View.OnClickListener negative, String positiveText, View.OnClickListener positive) {
        showAlertDialog(cancelable, message, dialogType, negativeText, dialogClick(negative), positiveText, dialogClick(positive));
    }

    /**
     * A null listener stays null. Otherwise the dialog is dismissed first and the listener then
     * gets a null view, so these listeners must not use their view argument.
     */
    private static ZTODialog.OnClickListener dialogClick(View.OnClickListener listener) {
        return listener == null ? null : (dialog, which) -> {
            dialog.dismiss();
            listener.onClick(null);
        };
    }
}

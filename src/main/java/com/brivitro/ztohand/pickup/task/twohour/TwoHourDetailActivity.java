/*
 * Shows one pickup order on a detail screen. There the courier verifies a code and edits sender,
 * receiver, weight, freight, value-added services, payment and goods value, then confirms and
 * moves on to a print preview. The activity acts as a passive view: most clicks, freight edits and
 * activity results go to a TwoHourDetailPresenter, and the presenter calls back through the
 * TwoHourDetailView methods to fill the widgets. Until the order's code is verified, the goods,
 * payment and confirm sections stay hidden, and refreshOrderView switches the layout between these
 * two states. Sub-screens for sender, receiver, services, refusal and printing report back through
 * onActivityResult, keyed by the request-code fields.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.DateUtil;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ztohand.api.entity.request.LudanRequest;
import com.brivitro.ztohand.api.entity.response.VirtualAccountStatusResponse;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.common.vas.VasChooseActivity;
import com.brivitro.ztohand.pickup.api.bean.QueryPremiumRequest;
import com.brivitro.ztohand.pickup.assessment.EditAssessmentDialogFragment;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.collection.record.BatchCalcDialog;
import com.brivitro.ztohand.pickup.collection.record.FreightInputController;
import com.brivitro.ztohand.pickup.collection.record.InputNumberFactory;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceCallback;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceDialogHelper;
import com.brivitro.ztohand.pickup.collection.record.tax.InvoiceLayout;
import com.brivitro.ztohand.pickup.order.OrderRefuseActivity;
import com.brivitro.ztohand.pickup.order.abnormalreport.AbnormalReportActivity;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.pickup.task.twohour.receiver.PersonBean;
import com.brivitro.ztohand.pickup.task.twohour.receiver.TwoHourReceiverActivity;
import com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog.VIPCheckBean;
import com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog.VIPCheckSheetDialogFragment;
import com.brivitro.ztohand.ui.ZZTToolBarActivity;
import com.brivitro.ztohand.ui.widget.dialog.CodeVerifyDialog;
import com.brivitro.ztohand.ui.widget.dialog.PremiumDialog;
import com.brivitro.ztohand.ui.widget.dialog.UploadDialog;
import com.brivitro.ztohand.utils.ColorTextBuilder;
import com.brivitro.ztohand.utils.DecimalInputFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

@NBSInstrumented
public class TwoHourDetailActivity extends ZZTToolBarActivity implements InvoiceCallback, TwoHourDetailView {

    /**
     * Also sent as the "EXTRA_ARGS" extra when this screen opens the print preview.
     */
    public static final String TAG = "TwoHourDetailActivity";
    public NBSTraceUnit traceUnit;
    @BindView(R.id.tv_pick_up_time)
    TextView tvPickUpTime;
    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R.id.tv_sender_phone_number)
    TextView tvSenderPhoneNumber;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone_number)
    TextView tvReceiverPhoneNumber;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight_cut)
    TextView tvWeightCut;
    @BindView(R.id.tv_weight_add)
    TextView tvWeightAdd;
    @BindView(R.id.tv_freight_cut)
    TextView tvFreightCut1;
    @BindView(R.id.tv_freight_add)
    TextView tvFreightAdd1;
    /**
     * Freight input field. Its tag holds the shipment value loaded from the order as a String:
     * showOrderInfo and refreshFreight set it, and resetFreight clears it to null.
     */
    @BindView(R.id.et_freight)
    EditText etFreight1;
    @BindView(R.id.iv_goodsValuation_Help)
    ImageView iv_goodsValuation_Help;
    @BindView(R.id.tvFreightTip)
    TextView tvFreightTip;
    @BindView(R.id.ctv_standard_speed_express)
    CheckedTextView ctvStandardSpeedExpress;
    @BindView(R.id.ctvPayNow)
    CheckedTextView ctvPayNow;
    @BindView(R.id.ctvPayMonth)
    CheckedTextView ctvPayMonth;
    @BindView(R.id.tv_input_code)
    TextView tvInputCode;
    @BindView(R.id.billCode_id)
    TextView billCodeTV;
    @BindView(R.id.billCode_layout_id)
    LinearLayout billCodeLayout;
    @BindView(R.id.transport_type_id)
    ViewGroup transportParentView;
    @BindView(R.id.tvInspectedHit)
    TextView tvInspectedHit;
    @BindView(R.id.ckInspected)
    CheckBox ckInspected;
    @BindView(R.id.rlInspected)
    View rlInspected;
    @BindView(R.id.star_sub_title_id)
    TextView tvStarSubTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.img_receiver_icon)
    ImageView imgReceiverIcon;
    @BindView(R.id.img_sender_icon)
    ImageView imgSenderIcon;
    @BindView(R.id.imgSenderArrow)
    ImageView imgSenderArrow;
    @BindView(R.id.imgReceiverArrow)
    ImageView imgReceiverArrow;
    @BindView(R.id.tv_product_tip)
    AppCompatTextView tvProductTip;
    @BindView(R.id.con_product_type)
    ConstraintLayout conProductType;
    /**
     * Kept so that a result with request code 1009 can dismiss the assessment dialog while it is
     * still visible.
     */
    private EditAssessmentDialogFragment assessmentDialog;
    @BindView(R.id.switch_online_charge_id)
    CheckedTextView switchOnlineChargeId;
    @BindView(R.id.tv_tips)
    TextView tvOnlineChargeTips;
    @BindView(R.id.online_charge_layout_id)
    ConstraintLayout onlineChargeLayoutId;
    @BindView(R.id.online_charge_tips_id)
    TextView onlineChargeTipsId;
    @BindView(R.id.vip_customer_tag)
    TextView tvVipCustomerTag;
    @BindView(R.id.tvSpringPromiseHit)
    TextView tvSpringPromiseHit;

    @BindView(R.id.ctv_fast_speed_express)
    CheckedTextView ctvFastSpeedExpress;
    @BindView(R.id.layout_invoice)
    InvoiceLayout invoiceLayout;

    @BindView(R.id.lin_vas)
    LinearLayout linVas;
    @BindView(R.id.lin_vas_name)    LinearLayout linVasName;
    @BindView(R.id.tv_support_value_tip)  TextView tvSupportValueTip;

    @BindView(R.id.switch_check)    CheckBox switchCheck;
    @BindView(R.id.tv_label_print_sender)   TextView tvLabelPrintSender;
    @BindView(R.id.textView18)      View goodsValuationTitle;
    @BindView(R.id.tv_label_goods_weight)       TextView tvLabelGoodsWeight;
    @BindView(R.id.tv_label_goods_freight)      TextView tvLabelGoodsFreight;
    @BindView(R.id.tv_label_goods_name)     TextView tvLabelGoodsName;
    @BindView(R.id.con_goods_info)      ConstraintLayout conGoodsInfo;
    @BindView(R.id.con_confirm)     ConstraintLayout conConfirm;
    @BindView(R.id.payType_layout_id)    ConstraintLayout conPayType;
    @BindView(R.id.tvVasArrow)     TextView tvVasArrow;
    @BindView(R.id.conWeight)    ConstraintLayout conWeight;
    @BindView(R.id.goodsValuation_layout)     ConstraintLayout goodsValuation_layout;
    @BindView(R.id.tv_goodsValuation)     TextView tv_goodsValuation;
    @BindView(R.id.tv_goodsValuationHint)     TextView tv_goodsValuationHint;


    /**
     * Created in initView. Nearly every view callback and click branch dereferences it, so it must
     * be set before onPostCreate, onResume or any click runs.
     */
    TwoHourDetailPresenter presenter;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on these values, so each
     * must stay distinct from the others and from the literal 1009 handled there.
     */
    private final int printRequestCode = 1002;
    private final int receiverRequestCode = 100;
    private final int senderRequestCode = 102;
    private final int refuseRequestCode = 1001;
    private final int vasRequestCode = 101;

    /**
     * Built only in showOrderInfo for a non-null order, which is why the methods that use it check
     * for null first.
     */
    private FreightInputController freightController;
    /**
     * Holds the most recent code dialog so that refreshOrderView can report the verification
     * outcome to it. Each showCodeDialog call replaces it.
     */
    private CodeVerifyDialog codeDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_two_hour_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "two_hours_detail";
        initTitleBar(R.string.dingdan_detail_title);
        // The presenter is built before initData so the serializable order passed under
        // "EXTRA_DATA" can go straight to it. Loading itself waits for onPostCreate.
        presenter = new TwoHourDetailPresenterImpl(this);
        presenter.initData(getIntent().getSerializableExtra("EXTRA_DATA"));
    }

    @Override
    public void showRefuseButton(boolean show) {
        // Only a true value sets the toolbar text; false leaves the current right-hand label as it
        // is. Clicks on that label go to presenter.onToolbarRightClick.
        if (show) {
            setToolbarRight(getString(R.string.refuse_order));
        }
    }

    @Override
    public void setSpringPromiseTip(String tip) {
        // A null or empty tip hides the hint. Otherwise the hint is shown with the text.
        if (TextUtils.isEmpty(tip)) {
            tvSpringPromiseHit.setVisibility(View.GONE);
        } else {
            tvSpringPromiseHit.setVisibility(View.VISIBLE);
            tvSpringPromiseHit.setText(tip);
        }
    }

    @Override
    public void showOrderInfo(OrderInfoBean orderInfoBean) {
        // A null bean leaves the screen untouched, and no watchers or freight controller are
        // created.
        if (orderInfoBean != null) {
            showPickupTime(orderInfoBean.getStartTime(), orderInfoBean.getEndTime());
            updateBillCode(orderInfoBean);
            showSenderInfo(orderInfoBean);
            showReceiverInfo(orderInfoBean);

            tvGoodsName.setText(orderInfoBean.getGoodName());
            tvWeight.setText(StringUtil.double2Str(orderInfoBean.getWeight()));
            // The loaded shipment is written before the decimal filter and both watchers are
            // attached. So this first value is not run through them and is not reported to
            // paramCount.
            etFreight1.setText(StringUtil.double2Str(orderInfoBean.getShipment()));
            etFreight1.setTag(String.valueOf(orderInfoBean.getShipment()));
            etFreight1.setFilters(new InputFilter[]{new DecimalInputFilter()});
            // The first watcher comes from the factory's freight rules. The second one below sends
            // each edited value to the presenter under the key "HM47", parsed with str2Double from
            // the trimmed text.
            etFreight1.addTextChangedListener(InputNumberFactory.createWatcher(InputNumberFactory.InputType.FREIGHT, etFreight1));
            etFreight1.addTextChangedListener( new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    presenter.paramCount("HM47", StringUtil.str2Double(s.toString().trim()));
                }
            });
            // The controller links the plus and minus views to the freight field. Its change
            // listener logs add or cut by the clicked view id, then reports the current field
            // value under the same "HM47" key.
            freightController = InputNumberFactory.createController(InputNumberFactory.InputType.FREIGHT, tvFreightAdd1, tvFreightCut1, etFreight1);
            freightController.setOnChangeListener(v -> {
                if (v == R.id.tv_freight_add) {
                    logPageAction("freight_add");
                } else {
                    logPageAction("freight_cut");
                }
                presenter.paramCount("HM47", StringUtil.str2Double(etFreight1.getText().toString().trim()));
            });
            // Time editing is offered only when the order says its time can be updated.
            // hideEditTime and showEditTime can change this later.
            tvEditTime.setVisibility(orderInfoBean.isUpdatableTime() ? View.VISIBLE : View.GONE);
            refreshOrderView(orderInfoBean);
            // An unverified order opens the code dialog at once. An order that is already verified
            // skips the dialog and calls onCodeVerified directly.
            if (!orderInfoBean.isHasCheckedVericode()) {
                UMLogEvent.onEvent("two_hour_auto_open_code_dialog");
                showCodeDialog();
            } else {
                presenter.onCodeVerified();
            }
        }
    }

    @Override
    public void setFreightAdjustEnabled(boolean enabled) {
        // Does nothing until showOrderInfo has created the controller.
        if (freightController != null) {
            freightController.setAdjustEnabled(enabled);
        }
    }

    private void updateBillCode(OrderInfoBean orderInfoBean) {
        // The bill code row appears only after verification, and only when the code is non-empty.
        // An unverified order always hides the row.
        if (orderInfoBean.isHasCheckedVericode()) {
            billCodeTV.setText(orderInfoBean.getBillCode());
            billCodeLayout.setVisibility(StringUtil.isEmpty(orderInfoBean.getBillCode()) ? View.GONE : View.VISIBLE);
        } else {
            billCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSenderInfo(OrderInfoBean orderInfoBean) {
        tvSenderName.setText(orderInfoBean.getSendName());
        tvSenderPhoneNumber.setText(orderInfoBean.getSenderSafeNumberOrMobile());
        // The address is a plain concatenation of province, city, county and street, with no
        // separators.
        tvSenderAddress.setText(orderInfoBean.getSendProv() + orderInfoBean.getSendCity() + orderInfoBean.getSendCounty() + orderInfoBean.getSendAddress());
        // The tag row shows the order's tag text only when the bean asks for it. Otherwise it is
        // hidden, so an earlier value does not linger.
        if (orderInfoBean.needShowHighFrequencyTag()) {
            tvVipCustomerTag.setVisibility(View.VISIBLE);
            tvVipCustomerTag.setText(orderInfoBean.getHighFrequencyConsumerTag());
        } else {
            tvVipCustomerTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProductType(ValueAddedInfo productType) {
        // Like the other guarded callbacks, returns without touching views once the activity is
        // finishing.
        if (Util.isActivityFinish(this)) {
            return;
        }
        // A null product hides the whole row. Otherwise type 29 shows only the standard option and
        // type 30 only the fast one; for example, type 30 leaves standard GONE and fast VISIBLE.
        // Any other type hides both options while the row stays visible.
        conProductType.setVisibility(productType != null ? View.VISIBLE : View.GONE);
        if (productType != null) {
            ctvStandardSpeedExpress.setVisibility(productType.getType() == 29 ?
                    View.VISIBLE : View.GONE);
            ctvFastSpeedExpress.setVisibility(productType.getType() == 30 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showTaxDialog(VirtualAccountStatusResponse response) {
        if (Util.isActivityFinish(TwoHourDetailActivity.this)) {
            return;
        }
        // The helper gets invoiceLayout and this activity as the InvoiceCallback, so the dialog's
        // outcome comes back through that interface.
        InvoiceDialogHelper.show(getSupportFragmentManager(), response, invoiceLayout, this);
    }

    @Override
    public void setInvoiceEnabled(boolean enabled) {
        // Does nothing until some tag has been set on invoiceLayout. Until then, enable and
        // disable requests are ignored, including those from setOnlineChargeChecked.
        if (null == invoiceLayout || null == invoiceLayout.getTag()) {
            return;
        }
        if (enabled) {
            invoiceLayout.enable();
        } else {
            invoiceLayout.disable();
        }
    }

    @Override
    public void showAlertDialog2(String title, String message,
                                 String negative, @Nullable ZTODialog.OnClickListener onNegativeListener,
                                 CharSequence positive, @Nullable ZTODialog.OnClickListener onPositiveListener) {
        // The alert cannot be cancelled, so it closes only through one of its two buttons. Either
        // listener may be null.
        new ZTOAlertDialog(TwoHourDetailActivity.this)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setNegativeCharSequence(negative)
                .setOnNegativeListener(onNegativeListener)
                .setPositiveCharSequence(positive)
                .setOnPositiveListener(onPositiveListener)
                .show();
    }

    @Override
    public void showProductTip(String tip) {
        if (Util.isActivityFinish(this)) {
            return;
        }
        // Visibility and text are set separately, so an empty tip hides the view but keeps its old
        // text.
        tvProductTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(tip)) {
            tvProductTip.setText(tip);
        }
    }

    @Override
    public void showReceiverInfo(OrderInfoBean orderInfoBean) {
        tvReceiverName.setText(orderInfoBean.getReceivName());
        tvReceiverPhoneNumber.setText(orderInfoBean.getReceiverSafeNumberOrMobile());
        tvReceiverAddress.setText(orderInfoBean.getReceivProv() + orderInfoBean.getReceivCity() + orderInfoBean.getReceivCounty() + orderInfoBean.getReceivAddress());

        // The presenter is told after the receiver fields are filled, so this runs on every
        // display of the receiver, including the first one from showOrderInfo.
        presenter.onReceiverUpdated(orderInfoBean);
    }

    @Override
    public void setPayType(int payType) {
        // 1 checks the pay-now option and 3 the monthly one. Any other value unchecks both.
        ctvPayNow.setChecked(payType == 1);
        ctvPayMonth.setChecked(payType == 3);
    }

    @Override
    public void setOnlineChargeChecked(boolean checked) {
        // The invoice section follows the online charge switch: checked enables it, unchecked
        // disables it, subject to the tag check in setInvoiceEnabled.
        switchOnlineChargeId.setChecked(checked);
        setInvoiceEnabled(checked);
    }

    @Override
    public void setOnlineChargeVisible(boolean visible) {
        switchOnlineChargeId.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnlineChargeTips(String tips) {
        tvOnlineChargeTips.setText(tips);
    }

    @Override
    public void setOnlineChargeTipsColor(int color) {
        // Takes a color resource id, not a resolved color value.
        tvOnlineChargeTips.setTextColor(ContextCompat.getColor(this, color));
    }

    @Override
    public void showPickupTime(long startTime, long endTime) {
        if (Util.isActivityFinish(this)) {
            return;
        }
        // All three parts are formatted in the fixed GMT+08:00 zone, whatever the device zone. The
        // pickup_time string gets the start's day of month, then start and end as HH:mm.
        tvPickUpTime.setText(getString(R.string.pickup_time, DateUtil.format(startTime, "dd", "GMT+08:00"), DateUtil.format(startTime, "HH:mm", "GMT+08:00"), DateUtil.format(endTime, "HH:mm", "GMT+08:00")));
    }

    public void showCodeDialog() {
        // Builds a new dialog on each call and stores it, so only the latest dialog receives
        // verification outcomes from refreshOrderView.
        codeDialog = new CodeVerifyDialog(this, verifyCodeCallback);
        codeDialog.show();
    }

    /**
     * Callback for the code dialog: a submitted code goes to presenter.verifyCode, messages become
     * toasts, and dismissal does nothing.
     */
    CodeVerifyDialog.VerifyCodeCallback verifyCodeCallback = new CodeVerifyDialog.VerifyCodeCallback() {
        @Override
        public void onDismiss() {
        }

        @Override
        public void onCodeSubmit(String code) {
            presenter.verifyCode(code);
        }

        @Override
        public void onMessage(String msg) {
            toast(msg);
        }
    };

    @Override
    public void showUploadDialog(ArrayList<Photo> photos) {
        // The dialog is labelled with the trimmed goods name, or a fixed default label when that
        // text is blank.
        new UploadDialog(this, false, statusListener).setGoodsName(TextUtils.isEmpty(tvGoodsName.getText().toString().trim()) ?
                "文件" : tvGoodsName.getText().toString().trim()).show();
    }

    /**
     * Viewing details sends the uploaded photos to presenter.query. Dismissing the dialog cancels
     * the upload in the presenter.
     */
    private UploadDialog.OnStatusListener statusListener = new UploadDialog.OnStatusListener() {
        @Override
        public void onViewDetail(ArrayList<Photo> uploadedPhotoList) {
            presenter.query(uploadedPhotoList);
        }

        @Override
        public void onDismiss(UploadDialog dialog) {
            presenter.cancelUpload();
        }
    };

    public void showEditTimeDialog() {
        UMLogEvent.onEvent("two_hour_open_edit_time_dialog");
        EditTimePopup popEditTime = new EditTimePopup(this, R.layout.pop_selector_time);
        // The popup is attached and shown only when prepare succeeds; otherwise nothing appears.
        if (popEditTime.prepare()) {
            popEditTime.attach(this);
            popEditTime.setOnTimeSelectedListener(time -> {
                popEditTime.dismiss();
                // -1 is passed through unchanged. Any other value is a number of minutes from now,
                // turned into an absolute time; for example, 30 gives the current time plus
                // 1,800,000 ms.
                if (time == -1) {
                    presenter.updatePickupTime(-1);
                } else {
                    presenter.updatePickupTime(System.currentTimeMillis() + (time * 60 * 1000L));
                }
            });
            popEditTime.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void refreshWeightButtons() {
        // Bounds the weight step buttons. Minus is enabled from 2.0, so one step never goes below
        // 1; plus is enabled below 100.0. For example, 1 disables minus, and 99.5 still allows
        // plus, giving 100.5, which then disables plus. The freight controller is refreshed too.
        double value = StringUtil.str2Double(tvWeight.getText().toString().trim());
        tvWeightCut.setEnabled(value >= 2.0);
        tvWeightAdd.setEnabled(value < 100.0);
        if (freightController != null) {
            freightController.refresh();
        }
    }

    private void updateGroupOrderFreight(OrderInfoBean orderInfoBean) {
        // Group orders lock both the freight field and its buttons. Other orders are left as they
        // are.
        if (orderInfoBean.isTwoHourGroupOrder() && freightController != null) {
            freightController.setInputEnabled(false);
            freightController.setButtonsEnabled(false);
        }
    }

    @Override
    public void openPrintPreview(LudanRequest ludan, ArrayList<Photo> photoList, String uText, String uImg) {
        if (Util.isActivityFinish(this)) {
            return;
        }
        // Assessment extras are added only when both text and image are present, and photos only
        // when the list is non-empty. The result returns under printRequestCode.
        Intent intent2 = new Intent(this, PrintPreviewActivity.class);
        intent2.putExtra("data", ludan);
        if (!TextUtils.isEmpty(uText) && !TextUtils.isEmpty(uImg)) {
            intent2.putExtra("imgStr", uImg);
            intent2.putExtra("assessmentValue", uText);
        }
        if (CollectionUtil.isNotEmpty(photoList)) {
            intent2.putParcelableArrayListExtra("Photos", photoList);
        }
        intent2.putExtra("EXTRA_ARGS", TAG);
        startActivityForResult(intent2, printRequestCode);
    }

    @Override
    public void refreshOrderView(OrderInfoBean orderInfoBean) {
        if (Util.isActivityFinish(this)) {
            return;
        }
        // Every visibility below depends on isHasCheckedVericode. Calling this again after
        // verification therefore switches the screen from code entry to editing.
        imgReceiverArrow.setVisibility(orderInfoBean.isHasCheckedVericode() ? View.VISIBLE : View.GONE);
        imgSenderArrow.setVisibility(orderInfoBean.isHasCheckedVericode() ? View.VISIBLE : View.GONE);
        // An existing code dialog is told success or failure from the same flag.
        if (codeDialog != null) {
            if (!orderInfoBean.isHasCheckedVericode()) {
                codeDialog.onVerifyFailed();
            } else {
                codeDialog.onVerifySucceeded();
            }
        }
        updateBillCode(orderInfoBean);
        showFreightTip(orderInfoBean, "");
        conConfirm.setVisibility(orderInfoBean.isHasCheckedVericode() ? View.VISIBLE : View.GONE);
        tvInputCode.setVisibility(orderInfoBean.isHasCheckedVericode() ? View.GONE : View.VISIBLE);
        // The services row is disabled first and enabled again only in the verified branch, so it
        // cannot be opened before verification.
        linVas.setEnabled(false);
        // Unverified: the goods block is hidden. If the order has no value-added services, the
        // block is shown instead, with the info section hidden but the services row made visible
        // again, without its arrow and still disabled.
        if (!orderInfoBean.isHasCheckedVericode()) {
            conGoodsInfo.setVisibility(View.GONE);
            if (CollectionUtil.isEmpty(orderInfoBean.getValueAddedDTOList())) {
                conGoodsInfo.setVisibility(View.VISIBLE);
                setInfoSectionVisible(false);
                tvVasArrow.setVisibility(View.INVISIBLE);
                linVas.setEnabled(false);
                linVas.setVisibility(View.VISIBLE);
                showValueAddedServices(orderInfoBean.getValueAddedDTOList());
            }
        }
        if (orderInfoBean.isHasCheckedVericode()) {
            conGoodsInfo.setVisibility(View.VISIBLE);
            conPayType.setVisibility(View.VISIBLE);
            linVas.setEnabled(true);
            setInfoSectionVisible(true);
            // A zero or negative weight is pushed through the plus-button branch of onViewClicked,
            // so a text of 0 becomes 1 and the presenter is updated there. A positive weight goes
            // to the presenter unchanged.
            if (orderInfoBean.getWeight() <= 0.0D) {
                onViewClicked(tvWeightAdd);
            } else {
                presenter.updateWeight(orderInfoBean.getWeight());
            }
            // Online charge options appear only for the matching partner id, or a sum-up value of
            // "2" or "8". They are hidden for the public-welfare product, and the tip text then
            // depends on the payment type.
            if (("wechatMiniZtoHelper").equals(orderInfoBean.getPartnerId()) ||
                    "2".equals(orderInfoBean.getPartnerIdSumUpValue()) ||
                    "8".equals(orderInfoBean.getPartnerIdSumUpValue())) {
                onlineChargeLayoutId.setVisibility(TextUtils.equals(orderInfoBean.getProductId(), OrderInfoBean.PRODUCT_PUBLIC_WELFARE) ? View.GONE : View.VISIBLE);
                if (TextUtils.equals(OrderInfoBean.PRE_PAY, orderInfoBean.getOrderPaymentType())) {
                    //线上付款通知: 微信预支付
                    onlineChargeTipsId.setText("微信预支付");
                } else if (TextUtils.equals(OrderInfoBean.SECRET_FREE_PAYMENT, orderInfoBean.getOrderPaymentType())) {
                    //线上付款通知: 微信支付分 免密支付
                    onlineChargeTipsId.setText("微信支付分，免密支付");
                } else {
                    //线上付款通知: 微信付款
                    onlineChargeTipsId.setText("微信付款通知");
                }
            }
            // Prepaid and secret-free orders hide the monthly option.
            if (TextUtils.equals(OrderInfoBean.PRE_PAY, orderInfoBean.getOrderPaymentType()) ||
                    TextUtils.equals(OrderInfoBean.SECRET_FREE_PAYMENT, orderInfoBean.getOrderPaymentType())) {
                ctvPayMonth.setVisibility(View.GONE);
            }
            // Resets the pay type to 1 each time the verified view refreshes, which overrides an
            // earlier choice of 3.
            presenter.selectPayType(1);
            refreshWeightButtons();
            //星联时效专用
            updateStarOrderTitle(orderInfoBean);
            //集团单
            updateGroupOrderFreight(orderInfoBean);
            tvVasArrow.setVisibility( View.VISIBLE);
            showValueAddedServices( orderInfoBean.getValueAddedDTOList());
        }
    }

    private void updateStarOrderTitle(OrderInfoBean orderInfoBean) {
        // Runs after setInfoSectionVisible(true) in refreshOrderView. For orders that are not star
        // orders, it hides the transport row that call had just shown.
        if (orderInfoBean.isTwoHourStarOrder()) {
            ColorTextBuilder builder = new ColorTextBuilder();
            builder.appendWithSize("换成", ContextCompat.getColor(this,R.color.C_999999), DensityUtils.sp2px(this, 12))
                    .appendWithSize("星联时效专用打印纸", ContextCompat.getColor(this, com.brivitro.scanner.R.color.orange_yellow), DensityUtils.sp2px(this, 12));
            tvStarSubTitle.setText(builder.build());
            transportParentView.setVisibility(View.VISIBLE);
        } else {
            transportParentView.setVisibility(View.GONE);
        }
    }

    private void setInfoSectionVisible(boolean visible) {
        // One switch covers the goods name, weight, services, support-value tip and transport
        // rows. updateStarOrderTitle and showValueAddedServices can later override the transport
        // row and the tip.
        tvLabelGoodsName.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvGoodsName.setVisibility(visible ? View.VISIBLE : View.GONE);
        conWeight.setVisibility(visible ? View.VISIBLE : View.GONE);
        linVas.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvSupportValueTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        transportParentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showValueAddedServices(List<ValueAddedInfo> valuedServices) {
        // Rebuilds the service list from scratch on each call, so repeated calls do not stack
        // rows.
        linVasName.removeAllViews();
        TextView textView;
        boolean isAddServer = false;
        // The agreement notice shows only when the list contains type 18. Its styled text is
        // rebuilt on each call.
        tvSupportValueTip.setVisibility(ValueAddedHelper.containsType(valuedServices,18) ? View.VISIBLE : View.GONE);
        ColorTextBuilder builder = new ColorTextBuilder();
        tvSupportValueTip.setText(builder
                        .append("请提示客户关注示例快递官网（www.courier.example）公示的" , ContextCompat.getColor(this,com.brivitro.voip.R.color.gray_6))
                        .append("《快递服务协议条款》" , ContextCompat.getColor(this,R.color.C_FF7E00))
                        .append("，否则所有的责任由业务员及揽件网点承担" , ContextCompat.getColor(this,com.brivitro.voip.R.color.gray_6)).build());
        // Only the default services (99, 29, 30) or nothing selected: show a placeholder instead of the list
        if(CollectionUtil.isEmpty(valuedServices) ||
                (valuedServices.size()==1 && (ValueAddedHelper.containsType(valuedServices,99) || ValueAddedHelper.containsType(valuedServices,29) || ValueAddedHelper.containsType(valuedServices,30)))
                ||(valuedServices.size()==2 &&  (ValueAddedHelper.containsType(valuedServices,99) && ValueAddedHelper.containsType(valuedServices,29)))
                ||(valuedServices.size()==2 && (ValueAddedHelper.containsType(valuedServices,99) && ValueAddedHelper.containsType(valuedServices,30)))){
            // Examples: an empty list, [99], [29] or [99, 30] take the placeholder path. [99, 18]
            // takes the list path and shows only 18, because 99, 29 and 30 are always skipped
            // there. [29, 30] also takes the list path, which then adds no rows.
            isAddServer = true;
        }
        if( isAddServer) {
            textView = new TextView(TwoHourDetailActivity.this);
            // The placeholder shows the choose hint only while the presenter reports no selected
            // service. Otherwise it is an empty right-aligned view.
            if(!presenter.isValueAddedSelected()){
                textView.setHint("请选择");
            }
            textView.setGravity(Gravity.RIGHT);
            textView.setHintTextColor(ContextCompat.getColor(TwoHourDetailActivity.this, com.brivitro.voip.R.color.gray_6));
            textView.setTextSize(15);
            linVasName.addView(textView);
        } else {
            ColorTextBuilder textBuilder = new ColorTextBuilder();
            for (ValueAddedInfo info : valuedServices) {
                if (info.getType() == 99
                        || info.getType() == 29
                        || info.getType() == 30) {
                    continue;
                }
                textView = new TextView(TwoHourDetailActivity.this);
                textView.setGravity(Gravity.RIGHT);
                textBuilder = new ColorTextBuilder();
                // Each row shows the service name at 15sp, followed by its description at 12sp in
                // the accent color.
                textView.setText(textBuilder
                        .appendWithSize(info.getValueAddName(), ContextCompat.getColor(this,com.brivitro.voip.R.color.gray_3),DensityUtils.sp2px(this, 15))
                        .appendWithSize(info.getValueAddDes(), ContextCompat.getColor(this, R.color.C_FF7E00),DensityUtils.sp2px(this, 12))
                        .build());

                linVasName.addView(textView);
            }

        }

    }

    @Override
    public void startVoip(Map<String, Object> args) {
        // Hands the argument map to the voip route on the bus as an asynchronous call.
        ZBus.asyncCallData(this, "zvoip/action/startVoip", null, args);
    }

    @Override
    public void hideEditTime() {
        if (Util.isActivityFinish(TwoHourDetailActivity.this)) {
            return;
        }
        tvEditTime.setVisibility(View.GONE);
    }

    @Override
    public void showEditTime() {
        if (Util.isActivityFinish(TwoHourDetailActivity.this)) {
            return;
        }
        tvEditTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void openRefuseOrder(OrderInfoBean orderInfoBean) {
        // Sends the order code and bill code under refuse_order_code and BILL_CODE, and waits for
        // a result under refuseRequestCode.
        Intent intent = new Intent(this, OrderRefuseActivity.class);
        Bundle bt = new Bundle();
        bt.putString("refuse_order_code", orderInfoBean.getOrderCode());
        bt.putString("BILL_CODE", orderInfoBean.getBillCode());
        intent.putExtras(bt);
        startActivityForResult(intent, refuseRequestCode);
    }

    @Override
    public void openAbnormalReport(OrderInfoBean orderInfoBean) {
        // The abnormal report starts without requesting a result. When it returns, only onResume's
        // presenter calls run.
        Intent intent1 = new Intent(this, AbnormalReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("OrderCode", orderInfoBean.getOrderCode());
        bundle.putString("Key_BillCode", orderInfoBean.getBillCode());
        intent1.putExtras(bundle);
        startActivity(intent1);
    }

    @Override
    protected void onPostCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading starts here, after initView has given the presenter its order data.
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Each return to the foreground resumes the presenter and refreshes status, including
        // after the refuse, print or edit screens close.
        presenter.resume();
        presenter.refreshStatus();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void showPrintSender() {
        // The sender-print label and its switch are toggled together. The switch state is read
        // when confirming.
        tvLabelPrintSender.setVisibility(View.VISIBLE);
        switchCheck.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePrintSender() {
        tvLabelPrintSender.setVisibility(View.GONE);
        switchCheck.setVisibility(View.GONE);
    }

    @Override
    public void showInspected() {
        if (Util.isActivityFinish(TwoHourDetailActivity.this)) {
            return;
        }
        rlInspected.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInspected() {
        if (Util.isActivityFinish(TwoHourDetailActivity.this)) {
            return;
        }
        rlInspected.setVisibility(View.GONE);
    }

    /** The back press asks interceptBack first; when it takes the press, nothing more happens. */
    @Override
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true on every call, so the framework's back handling never runs here. Leaving the
     * screen is left to presenter.handleBack.
     */
    protected boolean interceptBack() {
        presenter.handleBack();
        return true;
    }

    @Override
    public void finishWithResult(Intent data) {
        // The given data is returned with RESULT_CANCELED, whatever it contains.
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void refreshFreight(OrderInfoBean orderInfoBean) {
        // Repeats showOrderInfo's freight setup: text and tag from the shipment, then the
        // step-button bounds and the group-order lock.
        if (!Util.isActivityFinish(this)) {
            etFreight1.setText(StringUtil.double2Str(orderInfoBean.getShipment()));
            etFreight1.setTag(String.valueOf(orderInfoBean.getShipment()));
            refreshWeightButtons();
            updateGroupOrderFreight(orderInfoBean);
        }
    }

    @Override
    public void setFreightLabel(String label) {
        // Empty labels are ignored, so the previous label stays.
        if (StringUtil.notEmpty(label)) {
            tvLabelGoodsFreight.setText(label);
        }
    }

    @Override
    public void showFreightTip(OrderInfoBean orderInfo, @androidx.annotation.Nullable String tip){
        // Priority order: a non-empty tip always wins. Next, group orders get a fixed
        // platform-pays message. Next, an order containing type 99 hides the tip, ahead of the
        // messages below. Then come prepaid, secret-free, any services, and otherwise hidden. For
        // example, refreshOrderView passes "", so a prepaid order without 99 shows
        // prepay_feight_tip.
        if (!StringUtil.isEmpty(tip)) {
            tvFreightTip.setVisibility(View.VISIBLE);
            tvFreightTip.setText(tip);
        }else if (orderInfo.isTwoHourGroupOrder()) { //集团单
            tvFreightTip.setVisibility(View.VISIBLE);
            tvFreightTip.setText(TextUtils.isEmpty(tip) ? "集团客户运费由平台支付，无需向客户收费":tip);
        }else if(ValueAddedHelper.containsType(orderInfo.getValueAddedDTOList(), 99)){
            if (!TextUtils.isEmpty(tip)) {
                tvFreightTip.setVisibility(View.VISIBLE);
                tvFreightTip.setText(tip);
            }else {
                tvFreightTip.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(OrderInfoBean.PRE_PAY, orderInfo.getOrderPaymentType())) {
            tvFreightTip.setVisibility(View.VISIBLE);
            tvFreightTip.setText(R.string.prepay_feight_tip);
        } else if (TextUtils.equals(OrderInfoBean.SECRET_FREE_PAYMENT, orderInfo.getOrderPaymentType())) {
            //支付分免密支付的运费支付方式
            tvFreightTip.setVisibility(View.VISIBLE);
            tvFreightTip.setText(R.string.secret_free_payment_feight_tip);
        }else if(CollectionUtil.isNotEmpty(orderInfo.getValueAddedDTOList())){
            tvFreightTip.setVisibility(View.VISIBLE);
            tvFreightTip.setText(R.string.system_quotation_includes_value_added);
        } else {
            tvFreightTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetFreight() {
        // Clearing the tag drops the stored shipment value. The step buttons are recomputed
        // afterwards.
        if (!Util.isActivityFinish(this) && etFreight1 != null) {
                etFreight1.setTag(null);
                refreshWeightButtons();
        }
    }

    @Override
    public void setGoodsValuationVisible(boolean visible){
        // The five valuation views are shown or hidden together.
        goodsValuation_layout.setVisibility(visible?View.VISIBLE:View.GONE);
        iv_goodsValuation_Help.setVisibility(visible?View.VISIBLE:View.GONE);
        goodsValuationTitle.setVisibility(visible?View.VISIBLE:View.GONE);
        tv_goodsValuationHint.setVisibility(visible?View.VISIBLE:View.GONE);
        tv_goodsValuation.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void showPremiumDialog(QueryPremiumRequest request, ValueAddedInfo valuedService){
        // Cancel does nothing. Choosing an optional service sends it to
        // presenter.selectOptionalService.
        new PremiumDialog(this, request, valuedService, new PremiumDialog.DialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOptional(ValueAddedInfo optionalService) {
                presenter.selectOptionalService(optionalService);
            }
        }).show();
    }

    @Override
    public void setFreightEnabled(boolean enabled){
        if (etFreight1 != null) {
            // Toggles only the text field; setFreightAdjustEnabled handles the add and cut buttons
            // through the controller.
            etFreight1.setEnabled(enabled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == printRequestCode && requestCode == refuseRequestCode) {
            presenter.onPrintFinished();
            setResult(RESULT_OK);
            finish();
        }
        // Only RESULT_OK results go further, so a cancelled sub-screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A finished print hands off to the presenter and closes this screen with RESULT_OK.
            case printRequestCode:  //打印（代打）
                presenter.onPrintFinished();
                setResult(RESULT_OK);
                finish();
                break;
            case receiverRequestCode: //修改收件人
                // Edited data arrives as the serializable "EXTRA_DATA" extra. Null is passed on
                // when the intent is missing.
                presenter.onReceiverEdited(data != null ? data.getSerializableExtra("EXTRA_DATA") : null);
                break;
            case senderRequestCode: //修改寄件人
                presenter.onSenderEdited(data != null ? data.getSerializableExtra("EXTRA_DATA") : null);
                break;
            case vasRequestCode:
                presenter.onValueAddedChosen(data != null ? data.getSerializableExtra("EXTRA_DATA") : null);
                break;
            // A 1009 result dismisses the assessment dialog if it is still visible. When data is
            // present, the image string goes to the presenter, and the goods value is shown with a
            // currency suffix and stored on the presenter.
            case 1009:
                if (assessmentDialog != null && assessmentDialog.isVisible()) {
                    assessmentDialog.dismiss();
                }
                if (data != null) {
                    presenter.setAssessmentImage(data.getStringExtra("imgStr"));
                    String goodsValue = data.getStringExtra("goodsValue");
                    tv_goodsValuation.setText(goodsValue + "元");
                    presenter.setGoodsValue(goodsValue);
                }
                break;
        }
    }

    @Override
    public void editReceiver(PersonBean person) {
        // Both edits use the same person screen with a different title and request code;
        // onActivityResult tells them apart by the code.
        TwoHourReceiverActivity.start(this, person, getString(R.string.receiverInfo), receiverRequestCode);

    }

    @Override
    public void editSender(PersonBean person) {
        TwoHourReceiverActivity.start(this, person, getString(R.string.senderInfo), senderRequestCode);
    }

    @Override
    public void chooseValueAddedTemplates(List<ValueAddedInfo> selected) {
        // Opens the chooser with a fixed template key and the current selection. The choice comes
        // back under vasRequestCode.
        VasChooseActivity.start(this, "valueAdd_vip_two_hours_templates", selected, vasRequestCode);
    }

    @OnClick({R.id.btn_calc_volume, R.id.lin_vas, R.id.tv_edit_time, R.id.tv_sender_phone_number, R.id.tv_weight_add, R.id.tv_weight_cut, R.id.btn_confirm, R.id.tv_input_code, com.brivitro.ui.R.id.toolbar_right, R.id.tv_label_goods_name, R.id.tv_goods_name, R.id.layout_sender, R.id.layout_receiver, R.id.star_label_id, R.id.ctvPayNow, R.id.ctvPayMonth, R.id.switch_online_charge_id, R.id.ckInspected, R.id.tvInspectedHit, R.id.iv_goodsValuation_Help, R.id.goodsValuation_layout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_calc_volume) {
            logPageAction("volume_weight_button");
            // The dialog's computed weight goes straight to the presenter. The weight text is not
            // written in this branch.
            new BatchCalcDialog(TwoHourDetailActivity.this, tvWeight.getTag(), new BatchCalcDialog.OnDoneListener() {
                @Override
                public void onWeightDone(double weight) {
                    presenter.updateWeight(weight);
                }
            }).show();
        } else if (view.getId() == com.brivitro.ui.R.id.toolbar_right) {
            presenter.onToolbarRightClick();
        } else if (view.getId() == R.id.switch_online_charge_id) {
            presenter.setOnlineCharge(switchOnlineChargeId.isChecked());
        } else if (view.getId() == R.id.lin_vas) { //增值服务
            presenter.chooseValueAdded();
        } else if (view.getId() == R.id.goodsValuation_layout) {
            logPageAction("choose_goods_value");
            OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "录单页", "点击物品估值");
            presenter.chooseGoodsValue();
        } else if (view.getId() == R.id.iv_goodsValuation_Help) {
            // The listener is empty, so the button only closes the help dialog.
            showAlertDialog(true, getString(R.string.goodsValue_help), 3, null, null, getString(R.string.iKnow), (dialog, which) -> {
            });
        } else if (view.getId() == R.id.tv_label_goods_name || view.getId() == R.id.tv_goods_name) {
            presenter.chooseGoodsName();
        } else if (view.getId() == R.id.layout_receiver) {
            UMLogEvent.onEvent("two_hour_receiverInfo_modify");
            presenter.modifyReceiver();
        } else if (view.getId() == R.id.layout_sender) {
            UMLogEvent.onEvent("two_hour_senderInfo_modify");
            presenter.modifySender();
        } else if (view.getId() == R.id.tv_sender_phone_number) {
            presenter.callSender();
        } else if (view.getId() == R.id.tv_edit_time) {
            showEditTimeDialog();
        } else if (view.getId() == R.id.star_label_id) {
            // Clicking the star label only shows a toast; nothing is toggled.
            toast("2小时星联时效不可取消");
        } else if (view.getId() == R.id.ctvPayNow){
            presenter.selectPayType(1);
        } else if (view.getId() == R.id.ctvPayMonth){
            presenter.selectPayType(3);
        } else if (view.getId() == R.id.tvInspectedHit){
            presenter.toggleInspected();
        } else if (view.getId() == R.id.ckInspected){
            if (!ckInspected.isChecked()){
                ckInspected.setChecked(true);
                presenter.toggleInspected();
            }else {
                ckInspected.setChecked(false);
                presenter.toggleInspected();
            }
        }else if (view.getId() == R.id.tv_weight_add || view.getId() == R.id.tv_weight_cut) {
            UMLogEvent.onEvent(view.getId() == R.id.tv_weight_add ? "two_hour_weight_add" : "two_hour_weight_cut");
            // Adds or subtracts exactly 1 with BigDecimal, so 1.5 becomes 2.5 with no binary
            // rounding. The text must hold a plain decimal, because the BigDecimal constructor
            // throws on anything else, including an empty string.
            BigDecimal weight =new BigDecimal(tvWeight.getText().toString().trim());
            String afterCountValue =weight.add(view.getId() == R.id.tv_weight_add ? new BigDecimal(1): new BigDecimal(-1)).toPlainString();
            tvWeight.setText(StringUtil.double2Str(afterCountValue));
            refreshWeightButtons();
            presenter.updateWeight(StringUtil.str2Double(afterCountValue));
        } else if (view.getId() == R.id.btn_confirm) {
            // Confirm passes four values: the inspected box, the print-sender switch, the online
            // charge state and the invoice agreement. The agreement counts only when the invoice
            // layout is actually shown.
            presenter.confirm(ckInspected.isChecked(), switchCheck.isChecked(),isOnlineChargeOn(),invoiceLayout.isShown() && invoiceLayout.getAgreementState());
        } else if (view.getId() == R.id.tv_input_code) {
            UMLogEvent.onEvent("two_hour_manual_open_code_dialog");
            showCodeDialog();
        }
    }

    @Override
    public void showEditAssessment(String id) {
        // Stored in the field so a 1009 result can dismiss it. Its completion callback shows the
        // value and passes the value, assessment text and image to the presenter.
        assessmentDialog = EditAssessmentDialogFragment.newInstance(id);
        assessmentDialog.show(getSupportFragmentManager(), "edit_assessment");
        assessmentDialog.setOnAddAssessmentListener(new EditAssessmentDialogFragment.OnAddAssessmentListener() {
            @Override
            public void setOnAssessmentCompleteListener(String goodsValue, String uImg, String uValueText, String uValueImg) {
                tv_goodsValuation.setText(goodsValue + "元");
                presenter.setGoodsValue(goodsValue);
                presenter.setAssessment(uValueText,uValueImg);
            }
        });
    }

    @Override
    public void showVipCheck(List<VIPCheckBean> vipCheckBeans, VIPCheckSheetDialogFragment.VipCheckCallback vipCheckCallback) {
        VIPCheckSheetDialogFragment fragment = VIPCheckSheetDialogFragment.newInstance(vipCheckBeans);
        // The outcome goes to the callback the presenter supplied.
        fragment.setCallback(vipCheckCallback);
        fragment.showSafe(obtainFragmentManager(), "vipcheck");
    }

    @Override
    public void markInspected() {
        // Shows the hint and checks the box directly, without calling toggleInspected.
        tvInspectedHit.setVisibility(View.VISIBLE);
        ckInspected.setChecked(true);
    }

    @Override
    public boolean isOnlineChargeOn() {
        // isShown is true only when the layout and all its ancestors are visible. A hidden online
        // charge section therefore reports off, even if the switch was left checked.
        return onlineChargeLayoutId.isShown()
                && switchOnlineChargeId.isChecked();
    }

    @Override
    public void showAbnormalButton() {
        // Uses the same toolbar right slot as the refuse label; its click also goes to
        // presenter.onToolbarRightClick.
        setToolbarRight("异常上报");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing hooks surround the framework call: tracing starts before super and the end
        // marker comes after.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
}

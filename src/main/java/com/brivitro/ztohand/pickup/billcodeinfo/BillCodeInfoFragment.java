/*
 * Displays one waybill's details inside a fragment. A host pushes a BaseBillCodeInfoEntity through
 * showPrintInfo, which writes every bound view, draws the bill code as a barcode via showBillCode,
 * and picks the amount and freight labels from the entity's value-added items. showBigPen can
 * later overlay transfer or return data on the same views. The flags copyEnabled and compact are
 * only read during showPrintInfo and showBillCode, so they must be set before those run. The host
 * activity is reached through onAttach and initView, and the last non-empty bill code is kept for
 * startVoipCall.
 */
package com.brivitro.ztohand.pickup.billcodeinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.scanner.constants.BarcodeCreator;
import com.brivitro.ztohand.call.CallManager;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.call.core.CallNumberFormatter;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.collection.historydetail.DetailPresenter;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderRecordDetailActivity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

public class BillCodeInfoFragment extends BaseFragment implements BillCodeInfoView {

    @BindView(R.id.textView_order_number) TextView textViewOrderNumber;
    @BindView(R.id.textView_recipient_name) TextView textViewRecipientName;
    @BindView(R.id.textView_recipient_mobile) TextView textViewRecipientMobile;
    @BindView(R.id.textView_send_name) TextView textViewSendName;
    @BindView(R.id.textView_recipient_address) TextView textViewRecipientAddress;
    @BindView(R.id.textView_send_mobile) TextView textViewSendMobile;
    @BindView(R.id.textView_send_address) protected TextView textViewSendAddress;
    @BindView(R.id.textView_package_name) TextView textViewPackageName;
    @BindView(R.id.textView_package_weight) TextView textViewPackageWeight;
    @BindView(R.id.textView_package_value) TextView textViewPackageValue;
    @BindView(R.id.textView_to_pay_amount) TextView textViewToPayAmount;
    @BindView(R.id.textView_bill_code_lager) TextView textViewBillCodeLager;
    @BindView(R.id.textView_package_freight) TextView textViewPackageFreight;
    @BindView(R.id.textView_record_time) TextView textViewRecordTime;
    @BindView(R.id.textView_receipt_code) TextView textViewReceiptCode;
    @BindView(R.id.textView_state) TextView textViewState;
    @BindView(R.id.imageView_barcode) ImageView imageViewBarcode;
    @BindView(R.id.textView_3_code) TextView textView3Code;
    @BindView(R.id.textView_bagAddr) TextView textViewBagAddr;
    @BindView(R.id.ll_transfer) ConstraintLayout linearLayoutTransfer;

    @BindView(R.id.clService) ConstraintLayout clService;
    @BindView(R.id.clOther) ConstraintLayout clOther;
    @BindView(R.id.textView_empcode_date) TextView textViewEmpcodeDate;
    @BindView(R.id.textView_transfer_address) TextView textViewTransferAddress;
    @BindView(R.id.imageView_chat) ImageView imageViewChat;
    @BindView(R.id.imgEnjoy) ImageView imgEnjoy;
    @BindView(R.id.imgSameDay) ImageView imgSameDay;
    @BindView(R.id.ivSupportValue) ImageView ivSupportValue;
    @BindView(R.id.tvBillCodeCopy) TextView tvBillCodeCopy;

    @BindView(R.id.lnearLayout_waybill) LinearLayout lnearLayoutWaybill;

    /**
     * When true, showPrintInfo ends by making the declared value, freight and receipt-code views
     * INVISIBLE, so they still take their space in the layout.
     */
    boolean compact;

    DetailPresenter callback;
    /**
     * Read by showPrintInfo and showBillCode. When false, the mobile views get no listener and the
     * copy label is GONE. A change only takes effect on the next fill.
     */
    boolean copyEnabled = false;
    BaseBillCodeInfoEntity billEntity;
    /**
     * Holds the last non-empty code passed to showBillCode. It stays empty until one is shown, and
     * startVoipCall copies it into the call info.
     */
    String billCode = "";

    public void setCopyEnabled(boolean copyEnabled) {
        this.copyEnabled = copyEnabled;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing DetailPresenter is stored as callback; for any other host it
        // stays null.
        if (getActivity() instanceof DetailPresenter){
            callback=(DetailPresenter)context;
        }
    }

    @Override
    protected void initView(Bundle view) {
        // Signals a host implementing BillCodeCallback once the view is set up; other hosts get no
        // signal.
        if (getActivity() instanceof BillCodeCallback){
            ((BillCodeCallback)getActivity()).onFinish();
        }
    }

    public static BillCodeInfoFragment newInstance() {
        return new BillCodeInfoFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_billcode_screenshots;
    }

    /**
     * This class provides no image; the print subclass returns the waybill bitmap instead.
     */
    @Override
    public Bitmap getQrCode() {
        return null;
    }

    /** The waybill area as a bitmap; null before the view is bound. */
    public Bitmap getWaybillBitmap() {
        return lnearLayoutWaybill == null ? null : BitmapUtil.convertViewToBitmap(lnearLayoutWaybill);
    }

    /** Keeps the entity to show; the views are filled by {@link #fillEntity}. */
    public void setEntity(BaseBillCodeInfoEntity entity) {
        billEntity = entity;
    }

    /** Fills the views from the entity (as {@link #showPrintInfo} does). */
    public void fillEntity(BaseBillCodeInfoEntity entity) {
        showPrintInfo(entity);
    }

    @Override
    public void showBaseInfo(BaseBillCodeInfoEntity baseBillCodeInfo) {

    }

    @Override
    public void showPrintInfo(BaseBillCodeInfoEntity entity) {
        // These guards stop the fill before views are bound or when there is nothing to show;
        // billEntity is then left unchanged.
        if (getView() == null || entity == null) return;
        billEntity = entity;
        // The chat icon is the only view null-checked here, and its listener is attached again on
        // every fill.
        if (imageViewChat != null) {
            imageViewChat.setVisibility(entity.isShowChat() ? View.VISIBLE : View.GONE);
            imageViewChat.setOnClickListener(new ChatClickListener(this));
        }
        // Each badge is hidden first and only shown when its value-added type is present, so a
        // refill does not keep a badge from the previous entity.
        ivSupportValue.setVisibility(View.GONE);
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 18)) {
            ivSupportValue.setVisibility(View.VISIBLE);
            ivSupportValue.setImageResource(R.mipmap.icon_support_value);
        }
        imgEnjoy.setVisibility(View.GONE);

        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 6)) {
            imgEnjoy.setVisibility(View.VISIBLE);
            imgEnjoy.setImageResource(R.mipmap.icon_enjoy);
        }
        imgSameDay.setVisibility(View.GONE);
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 22)) {
            imgSameDay.setVisibility(View.VISIBLE);
            imgSameDay.setImageResource(R.mipmap.icon_same_day_small);
        }

        // An empty label hides the amount view; formatAmountLabel decides which source wins.
        String toPayText = formatAmountLabel(entity);
        if (TextUtils.isEmpty(toPayText)) {
            textViewToPayAmount.setVisibility(View.GONE);
        } else {
            textViewToPayAmount.setVisibility(View.VISIBLE);
            textViewToPayAmount.setText(toPayText);
        }

        textViewOrderNumber.setVisibility(TextUtils.isEmpty(entity.getOrderNumber()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(entity.getOrderNumber())) {
            textViewOrderNumber.setText("");
        } else {
            textViewOrderNumber.setText("订单号:" + entity.getOrderNumber());
        }

        showBillCode(entity.getBillcode());
        textViewRecipientName.setText(entity.getRecipientName());
        textViewRecipientMobile.setText(entity.getRecipientSafeMobile());
        textViewRecipientAddress.setText(entity.getRecipientAddress());
        textViewSendName.setText(entity.getSendName());
        textViewSendMobile.setText(entity.getSendSafeMobile());

        // Mobile numbers become tappable only in copy mode, and they share the listener used by
        // the bill code views.
        if (copyEnabled) {
            textViewRecipientMobile.setTextColor(getResources().getColor(R.color.C_0080FF));
            textViewRecipientMobile.setOnClickListener(copyClickListener);

            textViewSendMobile.setTextColor(getResources().getColor(R.color.C_0080FF));
            textViewSendMobile.setOnClickListener(copyClickListener);
        }

        textViewSendAddress.setText(entity.getSendAddress());

        String packageName;
        if (TextUtils.isEmpty(entity.getPackageName())) {
            packageName = "";
        } else {
            packageName = entity.getPackageName();
        }
        textViewPackageName.setText("内容品名：" + packageName);

        // The weight string is parsed as a double and rounded to two decimals in the default
        // locale, for example "1.5" becomes 1.50KG. A non-numeric weight throws
        // NumberFormatException from Double.valueOf.
        String calculateWeight = String.format("%.2f", Double.valueOf(entity.getPackageWeight()));
        textViewPackageWeight.setText("计费重量：" + calculateWeight + "KG");

        // The label is reset before any append, so repeated fills do not stack amounts.
        textViewPackageValue.setText(R.string.label_claiming_value);

        // 显示声明价值，只有在收件详情中，才读取详情赋值
        if (getActivity() != null && getActivity() instanceof OrderRecordDetailActivity && ValueAddedUtil.containsType(entity.getValueAddedInfos(), 18)) {
            ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 18);
            if (valueAddedInfo != null && !TextUtils.isEmpty(valueAddedInfo.getDetail())) {
                textViewPackageValue.append(getString(R.string.amount_of_money_style_1, valueAddedInfo.getDetail()));
            }
        }

        textViewPackageFreight.setText(formatFreight(entity));
        textViewRecordTime.setText("录单时间：" + entity.getCreateDate());

        // The receipt number is the detail of value-added type 10. It is left blank after the
        // label when that type is missing or its detail is empty.
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 10)) {
            ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 10);
            String receiptCode = TextUtils.isEmpty(valueAddedInfo.getDetail()) ? "" : valueAddedInfo.getDetail();
            textViewReceiptCode.setText("回单号：" + receiptCode);
        } else
            textViewReceiptCode.setText("回单号：");

        textViewState.setVisibility(entity.isHasCheck() ? View.VISIBLE : View.GONE);

        textViewBagAddr.setText(entity.getBagAddr());
        String res = BillCodeInfoConverter.formatEmpCodeAndDate(entity.getEmpCode(), entity.getCreateDate());
        textViewEmpcodeDate.setText(res);

        // Compact mode only hides views. It runs last, so it overrides the visibility of the text
        // set above.
        if (compact) {
            textViewPackageValue.setVisibility(View.INVISIBLE);
            textViewPackageFreight.setVisibility(View.INVISIBLE);
            textViewReceiptCode.setVisibility(View.INVISIBLE);
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void showBillCode(String billCode) {
        if (!TextUtils.isEmpty(billCode)) {
            // The barcode is sized from the screen width: 80% wide and 13% tall. For example, 1080
            // px gives 864 x 140 after truncation to int.
            int widthPix = DeviceUtil.getWidthInPx(getContext());
            Bitmap bitmap = BarcodeCreator.createBarcode(getContext(),billCode, (int) (widthPix * 0.8), (int) (widthPix * 0.13));
            // If barcode creation returns null, the previously shown image stays.
            if (bitmap != null) {
                imageViewBarcode.setImageBitmap(bitmap);
            }
            imageViewBarcode.setOnClickListener(copyClickListener);

            String strBillCode = BillCodeInfoConverter.formatBillCode(billCode);
            // The copy label follows copyEnabled as it is at the moment the code is shown.
            tvBillCodeCopy.setVisibility(copyEnabled?View.VISIBLE:View.GONE);
            tvBillCodeCopy.setText(">  复制");
            tvBillCodeCopy.setOnClickListener(copyClickListener);

            textViewBillCodeLager.setTextColor(copyEnabled ? getResources().getColor(R.color.C_0080FF)
                    : getResources().getColor(com.brivitro.scanner.R.color.C_333));
            textViewBillCodeLager.setText(strBillCode);
            textViewBillCodeLager.setOnClickListener(copyClickListener);
            // The code is stored only on this branch, so an empty code keeps the previous value
            // for calls.
            this.billCode = billCode;
        } else {
            // An empty or null code shows a placeholder image and text. Listeners and colors set
            // for an earlier code are left in place.
            imageViewBarcode.setImageDrawable(getResources().getDrawable(R.mipmap.bill_code_default));
            textViewBillCodeLager.setText("单号以实际获取为准");
        }
    }

    /**
     * Builds the call from the stored billCode, the given callee number and the caller number from
     * CallNumberFormatter, then hands it to the CallManager singleton. billCode is empty if no
     * code has been shown yet.
     */
    void startVoipCall(String number) {
        VoipCallInfo voipCallInfo = new VoipCallInfo();
        voipCallInfo.setBillCode(billCode);
        voipCallInfo.setCalledNum(number);
        voipCallInfo.setCallerNum(CallNumberFormatter.getCallerNumber());
        CallManager.getInstance().startCall(getContext(), voipCallInfo);
    }

    /**
     * One listener instance is shared by the barcode, the bill code text, the copy label and, in
     * copy mode, both mobile views. It is created with the fragment, before any view is bound.
     */
    private View.OnClickListener copyClickListener = new BillCodeClickListener(this);

    /** 运费转换：根据增值项目展示 **/
    private String formatFreight(BaseBillCodeInfoEntity entity) {
        String format = "";
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 1)) {
            ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 1);
            format = "到付运费：" + getString(R.string.amount_of_money_style_1, valueAddedInfo.getDetail());
        } else if ("1".equals(entity.getPayType())) {
            format = "现付运费：" + getString(R.string.amount_of_money_style_1, entity.getToPayAmount());
        } else if ("3".equals(entity.getPayType())) {
            format = "月结运费："+ getString(R.string.amount_of_money_style_1, entity.getToPayAmount());
        }

        return format;
    }

    /** 显示代收货款&到付运费&签单返还 的价格 **/
    private String formatAmountLabel(BaseBillCodeInfoEntity entity) {
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 5)) {
            return "优鲜送";
        }

        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 2)) {
            ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 2);
            if (valueAddedInfo != null && StringUtil.str2Double(valueAddedInfo.getDetail()) > 0) {
                return "代收¥ " + valueAddedInfo.getDetail();
            }
        }

        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 1)) {
            ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 1);
            return "到付¥ " + valueAddedInfo.getDetail();
        }

        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 10)) {
            return "签单返还";
        }
        return "";
    }

    @Override
    public void showBigPen(BigPenEntity bigPenEntity) {
        // Only the view is checked, so bigPenEntity must not be null.
        if (getView() == null) return;
        final String info = bigPenEntity.getInfo();
        boolean hasInfo = !TextUtils.isEmpty(info);
        // The transfer block is visible only when info is non-empty. Mark and bag address
        // overwrite the current text only when present; otherwise the values from showPrintInfo
        // remain.
        linearLayoutTransfer.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(bigPenEntity.getMark()))
            textView3Code.setText(bigPenEntity.getMark());
        if (!TextUtils.isEmpty(bigPenEntity.getBagAddr()))
            textViewBagAddr.setText(bigPenEntity.getBagAddr());

        // Info containing 退货 turns the amount view into a plain return tag: the transfer block is
        // hidden, and the view's padding, text size, background and color are reset.
        if (!TextUtils.isEmpty(info) && info.contains("退货")) {
            linearLayoutTransfer.setVisibility(View.GONE);
            textViewToPayAmount.setVisibility(View.VISIBLE);
            textViewToPayAmount.setText("退货");

            textViewToPayAmount.setPadding(0,0,0,0);
            textViewToPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textViewToPayAmount.setBackgroundColor(0xFFFFFFFF);
            textViewToPayAmount.setTextColor(Color.parseColor("#333333"));
            // Drops the first two characters of info for the order-number line, for example
            // "退货123" gives "123". Info of length 2 or less leaves the order number as it was.
            if(info.length()>2) {
                textViewOrderNumber.setText(info.substring(2));
            }
        } else {
            textViewTransferAddress.setText(bigPenEntity.getInfo());
        }
    }
}

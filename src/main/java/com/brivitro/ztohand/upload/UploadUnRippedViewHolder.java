/*
 * Fills a waybill layout for an unripped-sign upload and renders it to a bitmap. The constructor
 * binds the views with ButterKnife. bindSafeOrder parses order JSON into SafeOrderInfo, converts
 * it twice to fill the bill-code section and then the transfer section, and shows the base64
 * signature. captureBitmap then sizes the root view to the screen and draws it, so binding must
 * happen before capture. bindBigPen runs after bindBillCodeInfo and can overwrite the summary
 * label, order number and bag address that it set. unbind releases the bindings when the holder is
 * done.
 */
package com.brivitro.ztohand.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.DensityUtil;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.scanner.constants.BarcodeCreator;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.pickup.billcodeinfo.BillCodeInfoConverter;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class UploadUnRippedViewHolder {

    @BindView(R.id.imageView_chat)
    ImageView imageViewChat;
    @BindView(R.id.imageView_barcode)
    ImageView imageViewBarcode;
    @BindView(R.id.textView_bill_code_lager)
    TextView textViewBillCodeLager;
    @BindView(R.id.imgSameDay)
    ImageView imgSameDay;
    @BindView(R.id.imgEnjoy)
    ImageView imgEnjoy;
    @BindView(R.id.ivSupportValue)
    ImageView ivSupportValue;
    @BindView(R.id.textView_to_pay_amount)
    TextView textViewToPayAmount;
    @BindView(R.id.clService)
    ConstraintLayout clService;
    @BindView(R.id.textView_order_number)
    TextView textViewOrderNumber;
    @BindView(R.id.clOther)
    ConstraintLayout clOther;
    @BindView(R.id.textView_state)
    TextView textViewState;
    @BindView(R.id.textView_3_code)
    TextView textView3Code;
    @BindView(R.id.textView_transfer_address)
    TextView textViewTransferAddress;
    @BindView(R.id.textView_bagAddr)
    TextView textViewBagAddr;
    @BindView(R.id.ll_transfer)
    ConstraintLayout linearLayoutTransfer;
    @BindView(R.id.textView_recipient_name)
    TextView textViewRecipientName;
    @BindView(R.id.textView_recipient_mobile)
    TextView textViewRecipientMobile;
    @BindView(R.id.textView_recipient_address)
    TextView textViewRecipientAddress;
    @BindView(R.id.textView_send_name)
    TextView textViewSendName;
    @BindView(R.id.textView_send_mobile)
    TextView textViewSendMobile;
    @BindView(R.id.textView_send_address)
    protected TextView textViewSendAddress;
    @BindView(R.id.textView_receipt_code)
    TextView textViewReceiptCode;
    @BindView(R.id.textView_empcode_date)
    TextView textViewEmpcodeDate;
    @BindView(R.id.textView_package_name)
    TextView textViewPackageName;
    @BindView(R.id.textView_package_weight)
    TextView textViewPackageWeight;
    @BindView(R.id.textView_package_value)
    TextView textViewPackageValue;
    @BindView(R.id.textView_package_freight)
    TextView textViewPackageFreight;
    @BindView(R.id.textView_record_time)
    TextView textViewRecordTime;
    @BindView(R.id.lnearLayout_waybill)
    LinearLayout lnearLayoutWaybill;

    @BindView(R.id.ivSignName)
    public ImageView ivSignName;


    /**
     * Used for screen and device sizes and for formatting string resources; must stay valid while
     * binding and capturing.
     */
    private Context context;
    /**
     * The layout that gets measured and drawn in captureBitmap; it must contain every view id
     * bound above.
     */
    private View rootView;
    Unbinder unbinder;

    public UploadUnRippedViewHolder(Context context, View rootView) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.context = context;
        this.rootView = rootView;
        // Binding here means every bound field is set before any bind or capture method runs.
        unbinder = ButterKnife.bind(this, rootView);
    }


    public void bindSafeOrder(String orderJson, String sign) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // bindBigPen is called second on purpose, so that its return-order handling can override
        // the summary label and order number set by bindBillCodeInfo.
        SafeOrderInfo safeOrderInfo = JsonUtil.fromJson(orderJson, SafeOrderInfo.class);

        bindBillCodeInfo(BillCodeInfoConverter.toSafeBillCodeInfo(safeOrderInfo));
        bindBigPen(BillCodeInfoConverter.toBigPenEntity(safeOrderInfo));

        ivSignName.setVisibility(View.VISIBLE);
        // The sign argument is a base64-encoded image shown as the signature.
        ivSignName.setImageBitmap(BitmapUtil.base64ToBitmap(sign));

    }




    public void measureToScreen(View view) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Sizes come from the screen rather than from a parent, because the view is rendered for
        // capture and not only displayed.
        int screenWidth = DensityUtil.getScreenWidth(context);
        int screenHeight = DensityUtil.getScreenHeight(context);
        measureAndLayout(view, screenWidth, screenHeight);
    }

    public void measureAndLayout(View view, int width, int height) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // EXACTLY specs force the given size regardless of layout params, so the view gets a real
        // size even if it was never attached to a window.
        int widthMeasuredSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        // 将View及其子控件 指定一个测量值
        view.measure(widthMeasuredSpec, heightMeasureSpec);
        // 指定大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public Bitmap captureBitmap() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The root is measured again on every call, so the captured image is laid out at exactly
        // screen width by screen height.
        measureToScreen(rootView);
        return BitmapUtil.viewToBitmap(rootView);
    }

    public void bindBillCodeInfo(BaseBillCodeInfoEntity entity) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null entity leaves every view as it was.
        if (entity != null) {
            // 信息摘要
            String overview = buildServiceLabel(entity);
            if (TextUtils.isEmpty(overview)) {
                textViewToPayAmount.setVisibility(View.GONE);
            } else {
                textViewToPayAmount.setVisibility(View.VISIBLE);
                textViewToPayAmount.setText(overview);
            }
            // Each icon is hidden first and shown only when its type code is present (18, 6 or
            // 22), so rebinding clears icons left by an earlier entity.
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

            // An empty order number hides the view and clears its text; otherwise the text gets
            // the "订单号:" prefix.
            textViewOrderNumber.setVisibility(TextUtils.isEmpty(entity.getOrderNumber()) ? View.GONE : View.VISIBLE);
            if(TextUtils.isEmpty(entity.getOrderNumber())){
                textViewOrderNumber.setText("");
            } else {
                textViewOrderNumber.setText("订单号:" + entity.getOrderNumber());
            }

            // 条形码
            final String billCode = entity.getBillcode();

            // With an empty bill code, the barcode image and bill code label keep their earlier
            // content.
            if (!TextUtils.isEmpty(billCode)) {
                int fullW = DeviceUtil.getWidthInPx(context);
                // The barcode is 80% by 13% of device width, e.g. 1080 px gives 864 by 140 (140.4
                // truncated).
                int barCodeWidth = (int) (fullW * 0.8);
                int barCodeHeight = (int) (fullW * 0.13);
                Bitmap barCodeBitmap = BarcodeCreator.createBarcode(context, entity.getBillcode(), barCodeWidth, barCodeHeight);
                // A null barcode keeps whatever image was shown before.
                if (barCodeBitmap != null) {
                    imageViewBarcode.setImageBitmap(barCodeBitmap);
                }

                String billCodeLabel = BillCodeInfoConverter.formatBillCode(entity.getBillcode());
                textViewBillCodeLager.setText(billCodeLabel);
            }

            // 收件人、寄件人、内容物、重量、时间、回单号
            textViewRecipientName.setText(entity.getRecipientName());
            textViewRecipientMobile.setText(entity.getRecipientMobile());
            textViewRecipientAddress.setText(entity.getRecipientAddress());
            textViewSendName.setText(entity.getSendName());
            textViewSendMobile.setText(entity.getSendMobile());
            textViewSendAddress.setText(entity.getSendAddress());

            String packageName = TextUtils.isEmpty(entity.getPackageName()) ? "" : entity.getPackageName();
            textViewPackageName.setText("内容品名：" + packageName);

            // Two decimals in the default locale, e.g. a weight of 1.5 shows as "1.50KG".
            String weightFormat = String.format("%.2f", entity.getPackageWeight());
            textViewPackageWeight.setText("计费重量：" + weightFormat + "KG");

            // 保价保值
            textViewPackageValue.setText(R.string.label_claiming_value);
            if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 18)) {
                ValueAddedInfo valueAddedInfo = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 18);
                if (valueAddedInfo != null && !TextUtils.isEmpty(valueAddedInfo.getDetail())) {
                    textViewPackageValue.append(context.getString(R.string.amount_of_money_style_1, valueAddedInfo.getDetail()));
                }
            }

            textViewPackageFreight.setText(buildFreightText(entity));
            textViewRecordTime.setText("录单时间：" + entity.getCreateDate());

            // 回单
            if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 10)) {
                ValueAddedInfo info = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 10);
                String code = TextUtils.isEmpty(info.getDetail()) ? "" : info.getDetail();
                textViewReceiptCode.setText("回单号：" + code);
            } else {
                textViewReceiptCode.setText("回单号：");
            }
            //复核
            textViewState.setVisibility(entity.isHasCheck()? View.VISIBLE: View.INVISIBLE);

            // bindBigPen may overwrite this, but only with a non-empty bag address.
            textViewBagAddr.setText(entity.getBagAddr());
            // 取件员码
            String empDate = BillCodeInfoConverter.formatEmpCodeAndDate(entity.getEmpCode(), entity.getCreateDate());
            textViewEmpcodeDate.setText(empDate);

            // These three rows are filled but then hidden with INVISIBLE, so they still take up
            // space in the captured image.
            textViewPackageValue.setVisibility(View.INVISIBLE);
            textViewPackageFreight.setVisibility(View.INVISIBLE);
            textViewReceiptCode.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Picks one label by priority: type 1 gives the to-pay text, else pay type "1" gives the cash
     * text, else "3" gives the monthly text, else empty. All three use getToPayAmount, e.g. pay
     * type "3" with amount "12" gives "月结运费：" plus the formatted 12.
     */
    private String buildFreightText(BaseBillCodeInfoEntity entity) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String label = "";
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 1)) {
            label = "到付运费：" + context.getString(R.string.amount_of_money_style_1, entity.getToPayAmount());
        } else if ("1".equals(entity.getPayType())) {
            label = "现付运费：" + context.getString(R.string.amount_of_money_style_1, entity.getToPayAmount());
        } else if ("3".equals(entity.getPayType())) {
            label = "月结运费：" + context.getString(R.string.amount_of_money_style_1, entity.getToPayAmount());
        }
        return label;
    }

    /**
     * 创建摘要信息
     *
     * @param entity
     * @return 摘要信息
     */
    private String buildServiceLabel(BaseBillCodeInfoEntity entity) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 5)) {
            return "优鲜送";
        }

        // 代收货款
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 2)) {
            ValueAddedInfo info = ValueAddedUtil.findByType(entity.getValueAddedInfos(), 2);
            if (info != null) {
                double value = StringUtil.str2Double(info.getDetail());
                // A zero or negative collection amount skips this label and lets the later rules
                // decide.
                if (value > 0) {
                    return "代收¥ " + info.getDetail();
                }
            }
        }

        // 到付
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 1)) {
            double money = StringUtil.str2Double(entity.getToPayAmount());
            if (money > 0) {
                return "到付¥ " + entity.getToPayAmount();
            }
        }

        // 签收返回
        if (ValueAddedUtil.containsType(entity.getValueAddedInfos(), 10)) {
            return "签单返还";
        }

        return "";
    }

    /**
     * The entity must not be null, since getInfo is called on it unguarded; this method is meant
     * to run after bindBillCodeInfo and overrides some of its views.
     */
    public void bindBigPen(BigPenEntity entity) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String info = entity.getInfo();
        boolean hasInfo = !TextUtils.isEmpty(info);
        // The transfer row is shown only when there is info text; an empty info hides it and its
        // address.
        linearLayoutTransfer.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
        // Empty mark or bag address values keep what is already displayed instead of clearing it.
        if (!TextUtils.isEmpty(entity.getMark())) {
            textView3Code.setText(entity.getMark());
        }

        if (!TextUtils.isEmpty(entity.getBagAddr())) {
            textViewBagAddr.setText(entity.getBagAddr());
        }

        // Return orders reuse the summary label: the transfer row is hidden and the label is
        // restyled as plain dark "退货" text on white with no padding.
        if (!TextUtils.isEmpty(info) && info.contains("退货")) {
            // 退货签收
            linearLayoutTransfer.setVisibility(View.GONE);
            textViewToPayAmount.setVisibility(View.VISIBLE);
            textViewToPayAmount.setText("退货");
            textViewToPayAmount.setPadding(0, 0, 0, 0);
            textViewToPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textViewToPayAmount.setBackgroundColor(Color.WHITE);
            textViewToPayAmount.setTextColor(Color.parseColor("#333333"));
            // The text after the first two characters becomes the order number, e.g. "退货123" gives
            // "123". With two characters or fewer, the order number set earlier stays.
            if (info.length() > 2) {
                textViewOrderNumber.setText(info.substring(2));
            }
        } else {
            // For any other info, the text goes to the transfer address, whose row was already
            // shown or hidden above.
            textViewTransferAddress.setText(entity.getInfo());
        }
    }

    public void unbind() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // ButterKnife clears the bound fields here, so no bind or capture method should be called
        // on this holder afterwards.
        unbinder.unbind();
    }
}

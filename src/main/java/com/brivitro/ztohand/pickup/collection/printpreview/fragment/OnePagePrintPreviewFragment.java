/*
 * Shows a full-page preview of a small waybill and fills it through the BillCodeInfoView
 * callbacks. initView signals a host activity that implements BillCodeCallback. showPrintInfo then
 * fills the barcode, order number, parties and bag address, reading the barcodeEnabled and
 * backOrder flags, so their setters must run first. A later showBigPen call can overwrite the
 * three-segment code, the bag address and the shared to-pay label.
 */
package com.brivitro.ztohand.pickup.collection.printpreview.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.DeviceUtil;
import com.brivitro.scanner.constants.BarcodeCreator;
import com.brivitro.ztohand.pickup.billcodeinfo.BillCodeCallback;
import com.brivitro.ztohand.pickup.billcodeinfo.BillCodeInfoConverter;
import com.brivitro.ztohand.pickup.billcodeinfo.BillCodeInfoView;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BaseBillCodeInfoEntity;
import com.brivitro.ztohand.pickup.billcodeinfo.entity.BigPenEntity;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

/**
 * 用于展示一整页小面单的打印预览
 */

public class OnePagePrintPreviewFragment extends BaseFragment implements BillCodeInfoView {

    @BindView(R.id.textView_empcode_date)
    TextView textViewEmpcodeDate;
    @BindView(R.id.textView_bill_code_lager)
    TextView textViewBillCodeLager;
    @BindView(R.id.textView_to_pay_amount)
    TextView textViewToPayAmount;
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
    @BindView(R.id.textView_send_tip)
    TextView textViewSendTip;
    @BindView(R.id.textView_receipt_tip)
    TextView textViewReceiptTip;
    @BindView(R.id.imageView_barcode)
    ImageView imageViewBarcode;
    @BindView(R.id.textView_bagAddr)
    TextView textViewBagAddr;
    @BindView(R.id.textView_3_code)
    TextView textView3Code;
    @BindView(R.id.tvBackOrder)
    TextView tvBackOrder;

    @BindView(R.id.imgAddValueLeft)
    ImageView imgAddValueLeft;

    @BindView(R.id.imgAddValueRight)
    ImageView imgAddValueRight;

    /**
     * Read only in showPrintInfo; when false, or when the bill code is empty, the
     * bill_code_default image and the text "单号以实际获取为准" are shown instead of a generated barcode.
     */
    private boolean barcodeEnabled;

    /**
     * When true, addValueAddedTags gives tvBackOrder the ic_retreat_preview background; nothing in
     * this class resets it afterwards.
     */
    private boolean backOrder;

    public static OnePagePrintPreviewFragment newInstance() {
        return new OnePagePrintPreviewFragment();
    }

    /**
     * Calls onFinish on the hosting activity only when it implements BillCodeCallback; any other
     * host gets no signal from this fragment.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getActivity() instanceof BillCodeCallback) {
            BillCodeCallback callback = (BillCodeCallback) getActivity();
            callback.onFinish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_onepage_print_preview;
    }

    @Override
    public void showPrintInfo(BaseBillCodeInfoEntity billCodeEntity) {
        // Returns early when the view has not been created or no entity was given, so none of the
        // bound views are touched.
        if (null == getView() || null == billCodeEntity) {
            return;
        }
        addValueAddedTags(billCodeEntity);
        // The order-number row collapses when the number is empty; otherwise it reads "订单号:"
        // followed by the number.
        textViewOrderNumber.setVisibility(TextUtils.isEmpty(billCodeEntity.getOrderNumber()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(billCodeEntity.getOrderNumber())) {
            textViewOrderNumber.setText("");
        } else {
            textViewOrderNumber.setText("订单号:" + billCodeEntity.getOrderNumber());
        }
        if (barcodeEnabled && !TextUtils.isEmpty(billCodeEntity.getBillcode())) {
            // The barcode is sized from the screen width: on a 1080 px screen it is 864 px wide
            // (0.8 × 1080) and 140 px high (0.13 × 1080 = 140.4, truncated).
            int width = DeviceUtil.getWidthInPx(getContext());
            Bitmap bitmap = BarcodeCreator.createBarcode(getContext(), billCodeEntity.getBillcode(), (int) (width * 0.8), (int) (width * 0.13));
            // A null bitmap leaves whatever image was already showing, while the formatted bill
            // code text below is still updated.
            if (null != bitmap) {
                imageViewBarcode.setImageBitmap(bitmap);
            }
            String billcode = BillCodeInfoConverter.formatBillCode(billCodeEntity.getBillcode());
            textViewBillCodeLager.setText(billcode);
        } else {
            imageViewBarcode.setImageDrawable(getResources().getDrawable(R.mipmap.bill_code_default));
            textViewBillCodeLager.setText("单号以实际获取为准");
        }

        textViewRecipientName.setText(billCodeEntity.getRecipientName());
        textViewRecipientMobile.setText(billCodeEntity.getRecipientMobile());
        textViewRecipientAddress.setText(billCodeEntity.getRecipientAddress());

        textViewSendName.setText(billCodeEntity.getSendName());
        textViewSendMobile.setText(billCodeEntity.getSendMobile());

        //大头笔
        textViewBagAddr.setText(billCodeEntity.getBagAddr());

        String endCodeDate = BillCodeInfoConverter.buildInfoText(billCodeEntity);
        textViewEmpcodeDate.setText(endCodeDate);
    }

    @Override
    public void showBaseInfo(BaseBillCodeInfoEntity baseBillCodeInfoEntity) {

    }

    @Override
    public void showBillCode(String billCode) {

    }


    /**
     * Each value-added item sets one label or icon according to its type, and types not listed are
     * ignored. Types 1, 2, 5 and 10 all write the same textViewToPayAmount, and types 6 and 22
     * share the left icon, so when several appear, the last one in the list wins. Views are only
     * made visible here and never hidden again.
     */
    private void addValueAddedTags(BaseBillCodeInfoEntity billCodeInfoEntity) {
        if (backOrder){
            tvBackOrder.setBackgroundResource(R.mipmap.ic_retreat_preview);
        }
        for (ValueAddedInfo item : billCodeInfoEntity.getValueAddedInfos()) {
            switch (item.getType()) {
                case 1:
                    textViewToPayAmount.setVisibility(View.VISIBLE);
                    // For example, type 1 with detail "12" shows "到付:￥12"; type 2 uses the "代收:￥"
                    // prefix in the same way.
                    textViewToPayAmount.setText("到付:￥" + item.getDetail());
                    break;
                case 2:
                    textViewToPayAmount.setVisibility(View.VISIBLE);
                    textViewToPayAmount.setText("代收:￥" + item.getDetail());
                    break;
                case 5:
                    textViewToPayAmount.setVisibility(View.VISIBLE);
                    textViewToPayAmount.setText("优鲜送");
                    break;
                case 10:
                    textViewToPayAmount.setVisibility(View.VISIBLE);
                    textViewToPayAmount.setText("签单返还");
                    break;
                case 6: {
                    imgAddValueLeft.setVisibility(View.VISIBLE);
                    imgAddValueLeft.setImageResource(R.mipmap.icon_enjoy);
                }
                break;
                case 22: {
                    imgAddValueLeft.setVisibility(View.VISIBLE);
                    imgAddValueLeft.setImageResource(R.mipmap.icon_same_day_small);
                }
                break;
                case 18: {
                    imgAddValueRight.setVisibility(View.VISIBLE);
                    imgAddValueRight.setImageResource(R.mipmap.icon_support_value);
                }
                break;
            }
        }
    }

    /**
     * A mark or bag address overwrites the current text only when it is non-empty, so empty values
     * keep what showPrintInfo set. When info contains "退货", the to-pay label is restyled as a
     * plain white "退货" tag, replacing any value-added label.
     */
    @Override
    public void showBigPen(BigPenEntity bigPenEntity) {
        if (getView() != null) {
            String tmpInfo = bigPenEntity.getInfo();

            if (!TextUtils.isEmpty(bigPenEntity.getMark())) {
                textView3Code.setText(bigPenEntity.getMark());
            }

            if (!TextUtils.isEmpty(bigPenEntity.getBagAddr())) {
                textViewBagAddr.setText(bigPenEntity.getBagAddr());
            }

            if (!TextUtils.isEmpty(tmpInfo) && tmpInfo.contains("退货")) {
                textViewToPayAmount.setVisibility(View.VISIBLE);
                textViewToPayAmount.setText("退货");
                textViewToPayAmount.setPadding(0, 0, 0, 0);
                textViewToPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textViewToPayAmount.setBackgroundColor(Color.WHITE);
                textViewToPayAmount.setTextColor(Color.parseColor("#333333"));
                // Drops the first two characters and puts the rest in the order-number view; for
                // example, "退货123" leaves "123".
                if (tmpInfo.length() > 2) {
                    textViewOrderNumber.setText(tmpInfo.substring(2));
                }
            }
        }
    }

    @Override
    public Bitmap getQrCode() {
        return null;
    }

    /**
     * Must be called before showPrintInfo, which is the only place the flag is read.
     */
    public void setBarcodeEnabled(boolean barcodeEnabled) {
        this.barcodeEnabled = barcodeEnabled;
    }

    public void setBackOrder(boolean backOrder) {
        this.backOrder = backOrder;
    }


    @BindView(R.id.textView_order_number)
    TextView textViewOrderNumber;

}

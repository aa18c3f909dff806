package com.brivitro.ztohand.pickup.collection.printpreview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evrovel.zto.sys.R;

/**
 * Binds the views and click handlers that OnePagePrintPreviewFragment declares with ButterKnife annotations.
 */
public class OnePagePrintPreviewFragment_ViewBinding implements Unbinder {

    private OnePagePrintPreviewFragment target;

    @UiThread
    public OnePagePrintPreviewFragment_ViewBinding(final OnePagePrintPreviewFragment target, View source) {
        this.target = target;

        target.textViewEmpcodeDate = Utils.findRequiredViewAsType(source, R.id.textView_empcode_date, "field 'textViewEmpcodeDate'", TextView.class);
        target.textViewBillCodeLager = Utils.findRequiredViewAsType(source, R.id.textView_bill_code_lager, "field 'textViewBillCodeLager'", TextView.class);
        target.textViewToPayAmount = Utils.findRequiredViewAsType(source, R.id.textView_to_pay_amount, "field 'textViewToPayAmount'", TextView.class);
        target.textViewRecipientName = Utils.findRequiredViewAsType(source, R.id.textView_recipient_name, "field 'textViewRecipientName'", TextView.class);
        target.textViewRecipientMobile = Utils.findRequiredViewAsType(source, R.id.textView_recipient_mobile, "field 'textViewRecipientMobile'", TextView.class);
        target.textViewRecipientAddress = Utils.findRequiredViewAsType(source, R.id.textView_recipient_address, "field 'textViewRecipientAddress'", TextView.class);
        target.textViewSendName = Utils.findRequiredViewAsType(source, R.id.textView_send_name, "field 'textViewSendName'", TextView.class);
        target.textViewSendMobile = Utils.findRequiredViewAsType(source, R.id.textView_send_mobile, "field 'textViewSendMobile'", TextView.class);
        target.textViewSendTip = Utils.findRequiredViewAsType(source, R.id.textView_send_tip, "field 'textViewSendTip'", TextView.class);
        target.textViewReceiptTip = Utils.findRequiredViewAsType(source, R.id.textView_receipt_tip, "field 'textViewReceiptTip'", TextView.class);
        target.imageViewBarcode = Utils.findRequiredViewAsType(source, R.id.imageView_barcode, "field 'imageViewBarcode'", ImageView.class);
        target.textViewBagAddr = Utils.findRequiredViewAsType(source, R.id.textView_bagAddr, "field 'textViewBagAddr'", TextView.class);
        target.textView3Code = Utils.findRequiredViewAsType(source, R.id.textView_3_code, "field 'textView3Code'", TextView.class);
        target.tvBackOrder = Utils.findRequiredViewAsType(source, R.id.tvBackOrder, "field 'tvBackOrder'", TextView.class);
        target.imgAddValueLeft = Utils.findRequiredViewAsType(source, R.id.imgAddValueLeft, "field 'imgAddValueLeft'", ImageView.class);
        target.imgAddValueRight = Utils.findRequiredViewAsType(source, R.id.imgAddValueRight, "field 'imgAddValueRight'", ImageView.class);
        target.textViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.textView_order_number, "field 'textViewOrderNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnePagePrintPreviewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewEmpcodeDate = null;
        target.textViewBillCodeLager = null;
        target.textViewToPayAmount = null;
        target.textViewRecipientName = null;
        target.textViewRecipientMobile = null;
        target.textViewRecipientAddress = null;
        target.textViewSendName = null;
        target.textViewSendMobile = null;
        target.textViewSendTip = null;
        target.textViewReceiptTip = null;
        target.imageViewBarcode = null;
        target.textViewBagAddr = null;
        target.textView3Code = null;
        target.tvBackOrder = null;
        target.imgAddValueLeft = null;
        target.imgAddValueRight = null;
        target.textViewOrderNumber = null;
    }
}

package com.brivitro.ztohand.upload;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife binding of UploadUnRippedViewHolder: the waybill's bill code, barcode, badges,
 * addresses, package lines, transfer row and the signature image.
 */
public class UploadUnRippedViewHolder_ViewBinding implements Unbinder {
    private UploadUnRippedViewHolder target;

    @UiThread
    public UploadUnRippedViewHolder_ViewBinding(UploadUnRippedViewHolder target, View source) {
        this.target = target;
        target.imageViewChat = Utils.findRequiredViewAsType(source, R.id.imageView_chat, "field 'imageViewChat'", ImageView.class);
        target.imageViewBarcode = Utils.findRequiredViewAsType(source, R.id.imageView_barcode, "field 'imageViewBarcode'", ImageView.class);
        target.textViewBillCodeLager = Utils.findRequiredViewAsType(source, R.id.textView_bill_code_lager, "field 'textViewBillCodeLager'", TextView.class);
        target.imgSameDay = Utils.findRequiredViewAsType(source, R.id.imgSameDay, "field 'imgSameDay'", ImageView.class);
        target.imgEnjoy = Utils.findRequiredViewAsType(source, R.id.imgEnjoy, "field 'imgEnjoy'", ImageView.class);
        target.ivSupportValue = Utils.findRequiredViewAsType(source, R.id.ivSupportValue, "field 'ivSupportValue'", ImageView.class);
        target.textViewToPayAmount = Utils.findRequiredViewAsType(source, R.id.textView_to_pay_amount, "field 'textViewToPayAmount'", TextView.class);
        target.clService = Utils.findRequiredViewAsType(source, R.id.clService, "field 'clService'", ConstraintLayout.class);
        target.textViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.textView_order_number, "field 'textViewOrderNumber'", TextView.class);
        target.clOther = Utils.findRequiredViewAsType(source, R.id.clOther, "field 'clOther'", ConstraintLayout.class);
        target.textViewState = Utils.findRequiredViewAsType(source, R.id.textView_state, "field 'textViewState'", TextView.class);
        target.textView3Code = Utils.findRequiredViewAsType(source, R.id.textView_3_code, "field 'textView3Code'", TextView.class);
        target.textViewTransferAddress = Utils.findRequiredViewAsType(source, R.id.textView_transfer_address, "field 'textViewTransferAddress'", TextView.class);
        target.textViewBagAddr = Utils.findRequiredViewAsType(source, R.id.textView_bagAddr, "field 'textViewBagAddr'", TextView.class);
        target.linearLayoutTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'linearLayoutTransfer'", ConstraintLayout.class);
        target.textViewRecipientName = Utils.findRequiredViewAsType(source, R.id.textView_recipient_name, "field 'textViewRecipientName'", TextView.class);
        target.textViewRecipientMobile = Utils.findRequiredViewAsType(source, R.id.textView_recipient_mobile, "field 'textViewRecipientMobile'", TextView.class);
        target.textViewRecipientAddress = Utils.findRequiredViewAsType(source, R.id.textView_recipient_address, "field 'textViewRecipientAddress'", TextView.class);
        target.textViewSendName = Utils.findRequiredViewAsType(source, R.id.textView_send_name, "field 'textViewSendName'", TextView.class);
        target.textViewSendMobile = Utils.findRequiredViewAsType(source, R.id.textView_send_mobile, "field 'textViewSendMobile'", TextView.class);
        target.textViewSendAddress = Utils.findRequiredViewAsType(source, R.id.textView_send_address, "field 'textViewSendAddress'", TextView.class);
        target.textViewReceiptCode = Utils.findRequiredViewAsType(source, R.id.textView_receipt_code, "field 'textViewReceiptCode'", TextView.class);
        target.textViewEmpcodeDate = Utils.findRequiredViewAsType(source, R.id.textView_empcode_date, "field 'textViewEmpcodeDate'", TextView.class);
        target.textViewPackageName = Utils.findRequiredViewAsType(source, R.id.textView_package_name, "field 'textViewPackageName'", TextView.class);
        target.textViewPackageWeight = Utils.findRequiredViewAsType(source, R.id.textView_package_weight, "field 'textViewPackageWeight'", TextView.class);
        target.textViewPackageValue = Utils.findRequiredViewAsType(source, R.id.textView_package_value, "field 'textViewPackageValue'", TextView.class);
        target.textViewPackageFreight = Utils.findRequiredViewAsType(source, R.id.textView_package_freight, "field 'textViewPackageFreight'", TextView.class);
        target.textViewRecordTime = Utils.findRequiredViewAsType(source, R.id.textView_record_time, "field 'textViewRecordTime'", TextView.class);
        target.lnearLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.lnearLayout_waybill, "field 'lnearLayoutWaybill'", LinearLayout.class);
        target.ivSignName = Utils.findRequiredViewAsType(source, R.id.ivSignName, "field 'ivSignName'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadUnRippedViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageViewChat = null;
        target.imageViewBarcode = null;
        target.textViewBillCodeLager = null;
        target.imgSameDay = null;
        target.imgEnjoy = null;
        target.ivSupportValue = null;
        target.textViewToPayAmount = null;
        target.clService = null;
        target.textViewOrderNumber = null;
        target.clOther = null;
        target.textViewState = null;
        target.textView3Code = null;
        target.textViewTransferAddress = null;
        target.textViewBagAddr = null;
        target.linearLayoutTransfer = null;
        target.textViewRecipientName = null;
        target.textViewRecipientMobile = null;
        target.textViewRecipientAddress = null;
        target.textViewSendName = null;
        target.textViewSendMobile = null;
        target.textViewSendAddress = null;
        target.textViewReceiptCode = null;
        target.textViewEmpcodeDate = null;
        target.textViewPackageName = null;
        target.textViewPackageWeight = null;
        target.textViewPackageValue = null;
        target.textViewPackageFreight = null;
        target.textViewRecordTime = null;
        target.lnearLayoutWaybill = null;
        target.ivSignName = null;
    }
}

/*
 * Variant of CustomerAdapter with a plainer row. Its bindItem replaces the parent's entirely and
 * fills the same name, phone and address text. It passes false for the call, SMS and right-arrow
 * views, colors the phone text with the C_333 resource, and registers only the row's click and
 * long click.
 */
package com.brivitro.ztohand.customer;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

public class SimpleCustomerAdapter extends CustomerAdapter {

    public SimpleCustomerAdapter() {
        // super() supplies the item_customer layout used by the parent.
        super();
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        bindItem(helper, item);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, CustomerInfo info) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With fewer ids registered, child clicks come only from the row itself; the pay label
        // still follows the check that usertype equals "2".
        helper
                .setGone(R.id.tv_customer_pay, "2".equals(info.getUsertype()))
                .setText(R.id.tv_customer_name, info.getName())
                .setText(R.id.tv_customer_phone, info.getPhone())
                .setText(R.id.tv_customer_address, info.getProfullname()
                        + "-" + info.getCityfullname() + "-" + info.getCountyfullname())
                .setText(R.id.tv_customer_street, info.getCustomerAddress())
                .setGone(R.id.img_call_phone, false)
                .setGone(R.id.iv_sms, false)
                .setGone(R.id.ivRight, false)
                .setTextColor(R.id.tv_customer_phone, ContextCompat.getColor(mContext, com.brivitro.scanner.R.color.C_333))
                .addOnClickListener(R.id.con_customer_item)
                .addOnLongClickListener(R.id.con_customer_item);
    }

}

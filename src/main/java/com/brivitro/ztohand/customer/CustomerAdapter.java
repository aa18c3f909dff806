/*
 * Binds CustomerInfo items to rows of the item_customer layout through BaseQuickAdapter. The
 * library calls convert for each row, and convert passes the work to bindItem. bindItem fills in
 * the name, phone and address, sets view visibility and registers click ids, so a subclass changes
 * a row by overriding bindItem.
 */
package com.brivitro.ztohand.customer;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

public class CustomerAdapter extends BaseQuickAdapter<CustomerInfo, BaseViewHolder> {

    public CustomerAdapter() {
        // The no-arg constructor fixes the layout to item_customer, and subclasses inherit it
        // through super().
        this(R.layout.item_customer);
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public CustomerAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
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
        // Delegating keeps one binding method that a subclass can override.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CustomerInfo info) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The pay label's visibility follows a null-tolerant check that usertype equals "2". The
        // call, SMS and arrow views are passed true here, where the subclasses pass false. The
        // address joins three parts with hyphens, so A, B and C give "A-B-C". The whole row takes
        // both click and long click, and the other ids register child clicks that a listener tells
        // apart by view id.
        helper
                .setGone(R.id.tv_customer_pay, "2".equals(info.getUsertype()))
                .setText(R.id.tv_customer_name, info.getName())
                .setText(R.id.tv_customer_phone, info.getPhone())
                .setText(R.id.tv_customer_address, info.getProfullname() + "-" + info.getCityfullname() + "-" + info.getCountyfullname())
                .setText(R.id.tv_customer_street, info.getCustomerAddress())
                .setGone(R.id.img_call_phone, true)
                .setGone(R.id.iv_sms, true)
                .setGone(R.id.ivRight, true)
                .setTextColor(R.id.tv_customer_phone, ContextCompat.getColor(mContext, R.color.C_0080FF))
                .addOnClickListener(R.id.con_customer_item)
                .addOnLongClickListener(R.id.con_customer_item)
                .addOnClickListener(R.id.img_call_phone)
                .addOnClickListener(R.id.tv_customer_phone)
                .addOnClickListener(R.id.frame_arrow)
                .addOnClickListener(R.id.iv_sms);
    }

}

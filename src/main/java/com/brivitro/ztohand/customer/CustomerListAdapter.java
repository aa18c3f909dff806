/*
 * Renders each CustomerInfo as a list row: name, phone, a region line and street are filled in,
 * and clicks on the row and its action views are registered for the adapter's child-click
 * handlers. Binding lives in the overridable bindCustomer, and the second constructor lets a
 * caller pick another layout, which is bound through the same view ids.
 */
package com.brivitro.ztohand.customer;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

public class CustomerListAdapter extends BaseQuickAdapter<CustomerInfo, BaseViewHolder> {

    public CustomerListAdapter() {
        this(R.layout.item_customer);
    }

    public CustomerListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        bindCustomer(helper, item);
    }

    protected void bindCustomer(BaseViewHolder holder, CustomerInfo customer) {
        // The pay view's flag depends only on usertype being "2". The region joins province, city
        // and county full names with "-", so a null part shows as the text null. The row container
        // gets both a click and a long-click listener.
        holder.setGone(R.id.tv_customer_pay, "2".equals(customer.getUsertype()))
                .setText(R.id.tv_customer_name, customer.getName())
                .setText(R.id.tv_customer_phone, customer.getPhone())
                .setText(R.id.tv_customer_address, customer.getProfullname() + "-" + customer.getCityfullname() + "-" + customer.getCountyfullname())
                .setText(R.id.tv_customer_street, customer.getCustomerAddress())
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

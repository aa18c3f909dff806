/*
 * Renders each customer row without a selection control. convert passes every item to
 * bindCustomer, which fills the name, phone, dash-joined province-city-county line and street
 * address, and registers a tap and a long press on the row.
 */
package com.brivitro.ztohand.customer;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

public class SingleSelectCustomerAdapter extends CustomerListAdapter {

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfo item) {
        CustomerInfo customerInfo = item;

        this.bindCustomer(helper, customerInfo);
    }

    /**
     * 绑定客户地址项
     * @param helper BaseViewHolder
     * @param customerInfo CustomerInfo
     */
    @Override
    protected void bindCustomer(BaseViewHolder helper, CustomerInfo customerInfo){
        // The pay label shows only for usertype "2", and the call, SMS and ivRight icons are
        // always hidden. Only the phone color is set here, so the other text colors stay as the
        // layout defines them.
        helper.setGone(R.id.tv_customer_pay, "2".equals(customerInfo.getUsertype()))
                .setText(R.id.tv_customer_name, customerInfo.getName())
                .setText(R.id.tv_customer_phone, customerInfo.getPhone())
                .setText(R.id.tv_customer_address, customerInfo.getProfullname() +"-"+ customerInfo.getCityfullname() + "-" + customerInfo.getCountyfullname())
                .setText(R.id.tv_customer_street, customerInfo.getCustomerAddress())
                .setGone(R.id.img_call_phone,false)
                .setGone(R.id.iv_sms, false)
                .setGone(R.id.ivRight,false)
                .setTextColor(R.id.tv_customer_phone, ContextCompat.getColor(mContext,com.brivitro.scanner.R.color.C_333))
                .addOnClickListener(R.id.con_customer_item)
                .addOnLongClickListener(R.id.con_customer_item);
    }
}

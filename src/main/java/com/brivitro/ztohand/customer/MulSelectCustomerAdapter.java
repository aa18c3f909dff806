/*
 * Renders each customer row in a list with a selection control. convert passes every item to
 * bindCustomer, which shows the selection frame and a round icon that is checked when the item's
 * select flag is set. It also hides the call and SMS icons, sets fixed text colors, and fills the
 * name, phone, region and street fields. Taps on the frame and the row, and long presses on the
 * row, go to the adapter's item child listeners.
 */
package com.brivitro.ztohand.customer;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

public class MulSelectCustomerAdapter extends CustomerListAdapter {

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
        // setGone shows a view when its flag is true and removes it when false, so the pay label
        // appears only for usertype "2". The region line joins province, city and county with
        // dashes, so A, B and C give "A-B-C".
        helper.setGone(R.id.tv_customer_pay, "2".equals(customerInfo.getUsertype()))
                .setVisible(R.id.frame_select,true)
                .setVisible(R.id.img_select,true)
                .setGone(R.id.img_call_phone, false)
                .setGone(R.id.iv_sms, false)
                .setTextColor(R.id.tv_customer_phone, ContextCompat.getColor(mContext,com.brivitro.ui.R.color.UI_C_333333))
                .setTextColor(R.id.tv_customer_address,ContextCompat.getColor(mContext,com.brivitro.ui.R.color.UI_C_999999))
                .setTextColor(R.id.tv_customer_street,ContextCompat.getColor(mContext,com.brivitro.ui.R.color.UI_C_999999))
                .setText(R.id.tv_customer_name, customerInfo.getName())
                .setText(R.id.tv_customer_phone, customerInfo.getPhone())
                .setText(R.id.tv_customer_address, customerInfo.getProfullname() +"-"+ customerInfo.getCityfullname() + "-" + customerInfo.getCountyfullname())
                .setText(R.id.tv_customer_street, customerInfo.getCustomerAddress())
                .setImageResource(R.id.img_select,
                        customerInfo.isSelect()?R.mipmap.icon_round_checked:R.mipmap.icon_round_uncheck)
                .addOnClickListener(R.id.frame_select)
                .addOnClickListener(R.id.con_customer_item)
                .addOnLongClickListener(R.id.con_customer_item);

    }
}

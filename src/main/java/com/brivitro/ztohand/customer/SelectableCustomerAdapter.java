/*
 * Variant of CustomerAdapter whose rows add a selection icon. Its bindItem does not call the
 * parent's version, so it sets every view it needs itself. It shows the select frame and icon,
 * picks the checked or unchecked image from the item's select flag, passes false for the call and
 * SMS views and sets colors on the phone, address and street text. Only the select frame and the
 * whole row register clicks, and ivRight keeps the state set in the layout.
 */
package com.brivitro.ztohand.customer;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

public class SelectableCustomerAdapter extends CustomerAdapter {

    public SelectableCustomerAdapter() {
        // super() supplies the item_customer layout.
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
        // The icon tracks info.isSelect() only when the row binds, so a flipped flag shows only
        // after the adapter binds that row again.
        helper
                .setGone(R.id.tv_customer_pay, "2".equals(info.getUsertype()))
                .setVisible(R.id.frame_select, true)
                .setVisible(R.id.img_select, true)
                .setGone(R.id.img_call_phone, false)
                .setGone(R.id.iv_sms, false)
                .setTextColor(R.id.tv_customer_phone, ContextCompat.getColor(mContext, com.brivitro.ui.R.color.UI_C_333333))
                .setTextColor(R.id.tv_customer_address, ContextCompat.getColor(mContext, com.brivitro.ui.R.color.UI_C_999999))
                .setTextColor(R.id.tv_customer_street, ContextCompat.getColor(mContext, com.brivitro.ui.R.color.UI_C_999999))
                .setText(R.id.tv_customer_name, info.getName())
                .setText(R.id.tv_customer_phone, info.getPhone())
                .setText(R.id.tv_customer_address, info.getProfullname() + "-"
                        + info.getCityfullname() + "-" + info.getCountyfullname())
                .setText(R.id.tv_customer_street, info.getCustomerAddress())
                .setImageResource(R.id.img_select, info.isSelect() ?
                        R.mipmap.icon_round_checked : R.mipmap.icon_round_uncheck)
                .addOnClickListener(R.id.frame_select)
                .addOnClickListener(R.id.con_customer_item)
                .addOnLongClickListener(R.id.con_customer_item);
    }
}

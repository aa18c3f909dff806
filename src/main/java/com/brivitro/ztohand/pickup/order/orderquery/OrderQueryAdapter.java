/*
 * Binds each OrderQryEntity into one row of a BaseQuickAdapter list, filling the date, order code,
 * sender name and sender mobile text views. The date is formatted as month-day hour:minute and is
 * left blank if formatting throws. A private helper maps numeric status codes to display labels
 * and falls back to a default for unknown codes.
 */
package com.brivitro.ztohand.pickup.order.orderquery;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.pickup.order.bean.OrderQryEntity;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class OrderQueryAdapter extends BaseQuickAdapter<OrderQryEntity, BaseViewHolder> {

    /**
     * layoutResId is the row layout handed to BaseQuickAdapter, and it must contain the four text
     * view ids set in convert.
     */
    public OrderQueryAdapter(int layoutResId) {
        super(layoutResId);
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderQryEntity item) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The empty default means a formatting failure leaves the date view blank rather than
        // aborting the whole row binding.
        String  chadate="";
        try
        {
            chadate=DateUtil.formatDateLong(item.getCreateDate(),"MM-dd HH:mm");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The bill code wins when present, otherwise the order code is shown: an empty bill code
        // with order code A shows A. A null or empty sender name or mobile becomes an empty
        // string.
        baseViewHolder.setText(R.id.tv_query_date, chadate)
                .setText(R.id.tv_query_order, TextUtils.isEmpty(item.getBillCode())?item.getOrderCode():item.getBillCode())
                .setText(R.id.tv_query_name, TextUtils.isEmpty(item.getSendName())?"":item.getSendName())
                .setText(R.id.tv_query_mobile, TextUtils.isEmpty(item.getSendMobile())?"":item.getSendMobile());

    }

    private String getStatusText(OrderQryEntity item) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // This is the label returned for any status value not matched by the branches below.
        String statusText = "未知状态...";
        if (1 == item.getStatus()) {
            statusText = "转单";
        } else if (-3 == item.getStatus()) {
            statusText = "拒单";
        } else if (3 == item.getStatus()) {
            // Status 3 appends the bill code, so a null bill code shows as the text null after the
            // label.
            statusText = "揽件单号："+item.getBillCode();
        } else if (item.getStatus() == 0) {
            statusText = "系统未处理";
        } else if (2 == item.getStatus()) {
            // Status 2 splits on print status: 0 gives 待处理, and any other value gives 待揽件.
            statusText = item.getPrintStatus() == 0 ? "待处理" : "待揽件";
        } else if (-1 == item.getStatus()) {
            statusText = "分单失败";
        } else if (-2 == item.getStatus()) {
            statusText = "已取消";
        } else if (-4 == item.getStatus()) {
            statusText = "签收失败";
        } else if (-5 == item.getStatus()) {
            statusText = "取消订单";
        } else if (-99 == item.getStatus()) {
            statusText = "删除订单";
        } else if (99 == item.getStatus()) {
            statusText = "已完结";
        }
        return statusText;
    }



}

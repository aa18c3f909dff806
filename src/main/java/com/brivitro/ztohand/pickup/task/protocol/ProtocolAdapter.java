/*
 * Binds each ProtocolBean to a group row with a customer header, a status label, a time and, for
 * opened groups of more than one order, a nested non-scrolling list of those orders. Taps on the
 * header controls are registered as child clicks, so the listener set on this adapter through
 * BaseQuickAdapter handles them. Taps inside the nested list are handled here: they either toggle
 * an order's checked flag in place or pass the order and its group and child positions to the
 * OnOrderActionListener given to setListener. The nested adapter is built again on every bind from
 * the bean's current order list.
 */
package com.brivitro.ztohand.pickup.task.protocol;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.ui.BaseTemplateAdapter;
import com.brivitro.ztohand.ui.widget.customview.NoScrollListView;

public class ProtocolAdapter extends BaseQuickAdapter<ProtocolBean, BaseViewHolder> {
    /**
     * Receives taps on inner order rows; while it is null those taps do nothing.
     */
    OnOrderActionListener setListener;

    public ProtocolAdapter() {
        super(R.layout.item_agreement_printed);
    }

    public void setListener(OnOrderActionListener listener) {
        this.setListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProtocolBean item) {
        bindProtocolItem(helper, item);
    }

    protected void bindProtocolItem(final BaseViewHolder helper, ProtocolBean item) {
        int orderCount = item.getOrderCount();
        helper.setGone(R.id.noScrollListView, orderCount > 1 && item.isOpened());
        // The expand control appears only for groups of two or more orders; a group with
        // orderCount 1 never shows it.
        helper.setGone(R.id.conSwitch, orderCount > 1);
        helper.setText(R.id.tvBatchPrint,"快速打印");
        // An opened group shows the collapse text; a closed one shows its count, so orderCount 3
        // gives "等3个订单".
        helper.setText(R.id.tvSwitch, item.isOpened() ? "收起" : "等" + orderCount + "个订单");
        // Comparing on the literal keeps a null status safe: only status "0" is orange-yellow, and
        // any other value, null included, is gray.
        if ("0".equals(item.getStatus())) {
            helper.setTextColor(R.id.tvHaveBillCode, ContextCompat.getColor(mContext, com.brivitro.scanner.R.color.orange_yellow));
        } else {
            helper.setTextColor(R.id.tvHaveBillCode, ContextCompat.getColor(mContext, R.color.C_999999));
        }
        helper.setText(R.id.tvHaveBillCode, item.getStatusName());
        helper.setImageResource(R.id.imgSwitch, item.isOpened() ? R.mipmap.tip_up : R.mipmap.tip_down);
        helper.setText(R.id.tvCustomerName, mContext.getString(R.string.customerName, item.getCustomerName()));
        helper.setText(R.id.tvTime, item.getLatestCreateTimeNew());
        // These five ids are not handled in this adapter; clicks on them go to the
        // OnItemChildClickListener set by the host.
        helper.addOnClickListener(R.id.conSwitch);
        helper.addOnClickListener(R.id.tvBatchPrint);
        helper.addOnClickListener(R.id.tvBatchCollect);
        helper.addOnClickListener(R.id.conSender);
        helper.addOnClickListener(R.id.linOperation);
        NoScrollListView orderInfos = helper.getView(R.id.noScrollListView);
        orderInfos.setVisibility(item.isOpened() ? View.VISIBLE : View.GONE);
        // A new inner adapter is set only when the group is opened, holds more than one order and
        // its loaded list is not empty; otherwise the list keeps whatever adapter it had.
        if (item.isOpened() && orderCount > 1) {
            if (item.getOrderInfoBeanList().size() > 0) {
                BaseTemplateAdapter adapter = new BaseTemplateAdapter<OrderInfoBean>(helper.itemView.getContext(), R.layout.item_agreement_printed_inner, item.getOrderInfoBeanList()) {
                    @Override
                    public void convert(ItemViewHolder holder, OrderInfoBean item) {
                        bindOrderItem(holder, item);
                    }

                    public void bindOrderItem(ItemViewHolder innerHelper, final OrderInfoBean orderInfoBean) {
                        if (orderInfoBean != null) {
                            // Only the last inner row shows the bottom divider; for 3 orders, only
                            // position 2 equals getCount() - 1.
                            innerHelper.setVisibility(R.id.vBottomLine, innerHelper.getPosition() == getCount() - 1 ? View.VISIBLE : View.GONE);
                            innerHelper.setVisibility(R.id.ivRightArr, View.GONE);
                            innerHelper.setImageResource(R.id.imgInnerChecked, orderInfoBean.isChecked() ? com.brivitro.sso.R.mipmap.icon_list_check : com.brivitro.sso.R.mipmap.icon_send_msg_unselected);
                            innerHelper.setText(R.id.receiverName, orderInfoBean.getSendName() + "-" + orderInfoBean.getReceivName());
                            innerHelper.setText(R.id.receiverPhone, orderInfoBean.getReceivMobile());
                            // One listener serves both the check icon and the whole inner row, and
                            // the view id chooses the action.
                            innerHelper.setOnClickListener(new int[]{R.id.imgInnerChecked, R.id.innerItemView}, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.imgInnerChecked:
                                            // The flag is stored on the OrderInfoBean itself, so
                                            // it survives later binds; only the icon is refreshed,
                                            // without rebinding the group row.
                                            orderInfoBean.setChecked(!orderInfoBean.isChecked());
                                            innerHelper.setImageResource(R.id.imgInnerChecked, orderInfoBean.isChecked() ? com.brivitro.sso.R.mipmap.icon_list_check : com.brivitro.sso.R.mipmap.icon_send_msg_unselected);
                                            break;
                                        case R.id.innerItemView:
                                            if (setListener != null) {
                                                // The group index comes from the outer holder's
                                                // current layout position, and the child index comes
                                                // from the inner holder.
                                                setListener.onOrderClick(orderInfoBean, helper.getLayoutPosition(), innerHelper.getPosition());
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                    }
                };
                orderInfos.setAdapter(adapter);
            }
        }
    }


    /**
     * Implemented by the hosting fragment to open an order's detail screen.
     */
    interface OnOrderActionListener {
        void onOrderClick(OrderInfoBean orderInfoBean, int groupPosition, int childPosition);
    }
}

/*
 * Binds ProtocolBean rows for printed agreements: status text and color, customer name, time, an
 * optional member-level icon and, for protocols with more than one order, a toggle that expands an
 * inner list of OrderInfoBean rows. Clicks on the outer row's child views are registered with the
 * base adapter. Clicks inside the inner list go to the ItemActionListener with both the outer
 * adapter position and the inner row index. The inner list adapter is built anew on each bind, and
 * only when the row is opened and has orders to show.
 */
package com.brivitro.ztohand.pickup.task.agreement;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.common.member.MemberLevelHelper;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ProtocolBean;
import com.brivitro.ztohand.ui.SimpleListAdapter;
import com.brivitro.ztohand.ui.widget.customview.NoScrollListView;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class AgreementPrintedAdapter extends BaseQuickAdapter {

    /**
     * Receives the clicked order, the outer row's adapter position at click time and the index of
     * the inner row.
     */
    interface ItemActionListener {
        void onItemAction(OrderInfoBean bean, int position, int subPosition);
    }

    /**
     * May be null, in which case inner row clicks do nothing.
     */
    ItemActionListener listener;

    public AgreementPrintedAdapter() {
        super(R.layout.item_agreement_printed);
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * The field is read when a click happens, so a listener set after rows are bound still
     * receives their clicks.
     */
    public void setListener(ItemActionListener listener) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        this.listener = listener;
    }

    /**
     * Each item must be a ProtocolBean, or the cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        bindProtocol(helper, (ProtocolBean) item);
    }

    protected void bindProtocol(BaseViewHolder helper, ProtocolBean item) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // setGone shows a view when its flag is true: the list only for an opened multi-order
        // protocol, and the toggle for any protocol with more than one order.
        helper.setGone(R.id.noScrollListView, item.getOrderCount() > 1 && item.isOpened());
        helper.setGone(R.id.conSwitch, item.getOrderCount() > 1);
        helper.setText(R.id.tvBatchPrint, "快速打印");
        // Example: a closed protocol with 3 orders shows "等3个订单", while an opened one shows "收起".
        helper.setText(R.id.tvSwitch, item.isOpened() ? "收起" : "等" + item.getOrderCount() + "个订单");
        // Only the status string "0" gets the orange-yellow color; any other value, null included,
        // is shown in gray.
        if ("0".equals(item.getStatus())) {
            helper.setTextColor(R.id.tvHaveBillCode, ContextCompat.getColor(mContext, com.brivitro.scanner.R.color.orange_yellow));
        } else {
            helper.setTextColor(R.id.tvHaveBillCode, ContextCompat.getColor(mContext, R.color.C_999999));
        }
        helper.setText(R.id.tvHaveBillCode, item.getStatusName());
        helper.setImageResource(R.id.imgSwitch, item.isOpened() ? R.mipmap.tip_up : R.mipmap.tip_down);
        // The customer name is formatted into a string resource, not set as raw text.
        helper.setText(R.id.tvCustomerName, mContext.getString(R.string.customerName, item.getCustomerName()));
        helper.setText(R.id.tvTime, item.getLatestCreateTimeNew());
        ImageView imageMemberLevel = helper.getView(R.id.ivMemberLevel);
        // Hidden when there is no member level. When there is one, the icon resource from
        // MemberLevelHelper decides, and a value of 0 or less hides the icon again.
        imageMemberLevel.setVisibility(item.getMemberLevel() != null ? View.VISIBLE : View.GONE);
        if (item.getMemberLevel() != null) {
            helper.addOnClickListener(R.id.ivMemberLevel);
            int memberLevelIcon = MemberLevelHelper.getIconRes(item.getMemberLevel().getValue());
            imageMemberLevel.setVisibility(memberLevelIcon > 0 ? View.VISIBLE : View.GONE);
            imageMemberLevel.setImageResource(memberLevelIcon);
        }
        // These ids fire the base adapter's child-click callback; the handler for them is set from
        // outside this class.
        helper.addOnClickListener(R.id.conSwitch);
        helper.addOnClickListener(R.id.tvBatchPrint);
        helper.addOnClickListener(R.id.tvBatchCollect);
        helper.addOnClickListener(R.id.conSender);
        helper.addOnClickListener(R.id.linOperation);
        NoScrollListView listView = helper.getView(R.id.noScrollListView);
        // This call runs after the earlier setGone on the same view, so the final visibility
        // depends on isOpened alone.
        listView.setVisibility(item.isOpened() ? View.VISIBLE : View.GONE);
        // The inner adapter is only created for an opened protocol with more than one order and a
        // non-empty order list.
        if (item.isOpened() && item.getOrderCount() > 1 && item.getOrderInfoBeanList().size() > 0) {
            // The anonymous subclass casts each list element to OrderInfoBean before binding.
            SimpleListAdapter adapter = new SimpleListAdapter(helper.itemView.getContext(), R.layout.item_agreement_printed_inner, item.getOrderInfoBeanList()) {
                {
                    if (this == null) {
                        NullGuard.onNullInstance();
                    }
                    Exist.started();
                }

                @Override
                public void convert(ListItemViewHolder viewHolder, Object item) {
                    if (this == null) {
                        NullGuard.onNullInstance();
                    }
                    Exist.started();
                    bindInnerItem(viewHolder, (OrderInfoBean) item);
                }

                public void bindInnerItem(ListItemViewHolder viewHolder, OrderInfoBean bean) {
                    if (this == null) {
                        NullGuard.onNullInstance();
                    }
                    Exist.started();
                    Exist.started = Exist.enabled ? 1 : 0;
                    if (bean != null) {
                        // Only the last inner row draws the bottom line; with 3 orders, only
                        // position 2 shows it.
                        viewHolder.setVisibility(R.id.vBottomLine, viewHolder.getPosition() == getCount() - 1 ? View.VISIBLE : View.GONE);
                        viewHolder.setVisibility(R.id.ivRightArr, View.GONE);
                        viewHolder.setImageResource(R.id.imgInnerChecked, bean.isChecked() ? com.brivitro.voip.R.mipmap.icon_list_check : com.brivitro.voip.R.mipmap.icon_send_msg_unselected);
                        viewHolder.setText(R.id.receiverName, bean.getSendName() + "-" + bean.getReceivName());
                        viewHolder.setText(R.id.receiverPhone, bean.getReceivMobile());
                        // The checkbox and the whole row share one handler. The handler captures
                        // helper and bean, and reads getAdapterPosition on click, so the outer
                        // position reflects any moves made after binding.
                        viewHolder.setOnClickListener(new int[]{R.id.imgInnerChecked, R.id.innerItemView}, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onItemAction(bean, helper.getAdapterPosition(), viewHolder.getPosition());
                                }
                            }
                        });
                    }
                }
            };
            listView.setAdapter(adapter);
        }
    }
}

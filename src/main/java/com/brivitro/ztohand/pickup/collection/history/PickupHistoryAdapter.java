/*
 * Binds each pickup-history record to one list row, choosing which payment, refund, invoice and
 * print details appear according to the filter tab set through setFilter. The quick adapter calls
 * convert, which hands off to bindItem. bindItem fills the common fields, hides every optional
 * view, then switches on the filter to call bindPrePay, bindCollectInfo or bindPrintInfo, which
 * show again only what applies. bindPrePay falls back to bindCollectInfo for orders not created by
 * prepayment, and bindCollectInfo starts its text from buildChannelLabel. The filter field is the
 * only state these methods share, and it must be set before any row binds.
 */
package com.brivitro.ztohand.pickup.collection.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;

import java.util.Date;

public class PickupHistoryAdapter extends BaseQuickAdapter<PickupHistoryItem, BaseViewHolder> {

    /**
     * Read by every bind helper. It stays null until setFilter runs, and switching on a null enum
     * in bindItem throws a NullPointerException, so it must be set before the first row binds.
     */
    private PickupHistoryFragment.FilterType filter;

    public PickupHistoryAdapter() {
        super(R.layout.item_pickup_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickupHistoryItem item) {
        // bindItem is protected, so it can be overridden without touching convert.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, PickupHistoryItem item){
        // In this adapter library, setGone shows the view when its flag is true and removes it
        // when false. The direction arrow appears only when both cities are non-empty. The create
        // date is read as epoch milliseconds.
        holder.setText(R.id.tvSender, item.getSendName())
                .setText(R.id.tvReceiver, item.getReceiveName())
                .setText(R.id.tvBillCode, item.getBillCode())
                .setText(R.id.tvFrom, item.getSendCity())
                .setText(R.id.tvTo, item.getReceiveCity())
                .setGone(R.id.ivToward, StringUtil.notEmpty(item.getSendCity()) && StringUtil.notEmpty(item.getReceiveCity()))
                .setText(R.id.tvCreateDate, DateUtil.formatMDHMS(new Date(item.getCreateDate())))
                .setText(R.id.tvBillState, item.getPrintStatusStr());
        // In the two payment-pending tabs, a non-checkable row keeps the checkbox's space as
        // INVISIBLE, which keeps rows aligned. In other tabs it is removed with GONE.
        if (filter == PickupHistoryFragment.FilterType.FILTER_PAY_TO_BE_PAID || filter == PickupHistoryFragment.FilterType.FILTER_PAY_UNCOLLECTED) {
            holder.setVisible(R.id.imgCheck, item.isCheckable());
        } else {
            holder.setGone(R.id.imgCheck, item.isCheckable());

        }
        // Rows are recycled, so every optional view is hidden here first and the filter switch
        // shows again only what this item needs. Integer.valueOf(0).equals keeps the invoice check
        // tolerant of a null flag.
        holder.setImageResource(R.id.imgCheck, item.isChecked()
                ? com.brivitro.voip.R.mipmap.icon_list_check
                : com.brivitro.voip.R.mipmap.icon_list_uncheck)               //选中状态
                .setGone(R.id.llShowDetail, false)          //收件费状态描述
                .setGone(R.id.imgRealName, false)           //实名
                .setGone(R.id.tvPrintByWho, false)          //谁打的单
                .setGone(R.id.tvAdvance, false)             //是否代收和代收状态信息
                .setGone(R.id.tvRefund, false)             //是否退款按钮
                .setGone(R.id.tvRefundTip, false) //是否退款提示，如退款成功
                .setGone(R.id.tvPayFlag, false)
                .setGone(R.id.tv_invoice_flag,
                        (filter == PickupHistoryFragment.FilterType.FILTER_PAY_TO_BE_PAID || filter == PickupHistoryFragment.FilterType.FILTER_PAY_PAID)
                                && Integer.valueOf(0).equals(item.getInvoiceFlag()))             //是否开票
                .addOnClickListener(R.id.imgCheck)
                .addOnClickListener(R.id.llShowDetail);
        // Case ALL has no break: it runs bindPrePay and then continues into bindPrintInfo, so the
        // all tab shows both payment and print details. Filter values not listed add nothing
        // beyond the reset above.
        switch (filter) {
            case FILTER_ALL:
                bindPrePay(holder, item);
            case FILTER_TO_BE_PRINTED:
            case FILTER_PICKUP:
                bindPrintInfo(holder, item);
                break;
            case FILTER_PAY_TO_BE_PAID:
                bindPrePay(holder, item);
                break;
            case FILTER_PAY_PAID:
            case FILTER_PAY_UNCOLLECTED:
                bindCollectInfo(holder, item);
                // This case is shared by PAID and UNCOLLECTED, so the refund control is checked
                // separately here. It shows when either refund or refund-review applies, and its
                // label prefers refund.
                if (filter == PickupHistoryFragment.FilterType.FILTER_PAY_PAID) {
                    holder.addOnClickListener(R.id.tvRefund);
                    holder.setGone(R.id.tvRefund, item.showRefundButton() || item.showRefundVerifyButton());
                    holder.setText(R.id.tvRefund, item.showRefundButton() ? "  退款  " : item.showRefundVerifyButton() ? "退款审核" : "");
                }
                break;

        }
    }

    /**
     * Reached only from the ALL and PAY_TO_BE_PAID cases. Orders not created by prepayment are
     * routed to bindCollectInfo instead.
     */
    private void bindPrePay(BaseViewHolder holder, PickupHistoryItem item) {
        //仅提前下单，开启支付后需要按代收处理
        if (item.isPrePayCreatedOrder()) {
            // A positive diff means more is still owed than was prepaid, and a negative one means
            // an overpayment to refund. For example, shipment "12.5" with 10 prepaid gives 2.5
            // unpaid; shipment "8" gives -2, shown as a refund of 2 via Math.abs.
            double diff = StringUtil.str2Double(item.getShipment()) - item.getPrePayAmount();
            String message;
            if (filter == PickupHistoryFragment.FilterType.FILTER_PAY_UNCOLLECTED) {
                message = String.format(mContext.getString(R.string.pickup_history_prepay_unpay_msg), item.getPrePayAmount(), diff);
            } else {
                // Pay status "4" is the paid state throughout this adapter. When paid, the shown
                // amount comes from carriage and shows as "--" when it is not positive.
                if ("4".equals(item.getPayStatus())) {
                    String freight = StringUtil.str2Double(item.getCarriage()) <= 0 ? "--" : item.getCarriage() + "元";
                    message = mContext.getString(R.string.wechat_pre_pay) + "  " + "已支付：" + freight;
                } else {
                    message = diff == 0.0 ? String.format(mContext.getString(R.string.pickup_history_prepay_msg), item.getPrePayAmount()) : diff > 0.0 ? String.format(mContext.getString(R.string.pickup_history_prepay_unpay_msg), item.getPrePayAmount(), diff) : String.format(mContext.getString(R.string.pickup_history_prepay_refund_msg), item.getPrePayAmount(), Math.abs(diff));
                }
            }
            // Paid rows get the gray arrow and the 999999 colour, while unpaid rows get the blue
            // arrow and colour. The detail area is always shown on this path.
            boolean prePayPaid = "4".equals(item.getPayStatus());
            TextView tv = holder.getView(R.id.tvAdvance);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, prePayPaid ? R.mipmap.arrow_right_small_gray : R.mipmap.ic_right_blue_small), null);
            holder.setText(R.id.tvAdvance, message)
                    .setTextColor(R.id.tvAdvance,
                            ContextCompat.getColor(mContext,
                                    prePayPaid ? com.brivitro.ui.R.color.UI_C_999999 : com.brivitro.ui.R.color.UI_C_0080FF))
                    .setGone(R.id.tvAdvance, true)
                    .setGone(R.id.llShowDetail, true);
        } else {
            bindCollectInfo(holder, item);
        }
    }

    private void bindCollectInfo(BaseViewHolder holder, PickupHistoryItem item) {
        boolean showDetail = false;
        // True only for a non-positive carriage with merchant type "1". Together with an ALL or
        // PAY_TO_BE_PAID filter, it skips the collection text and shows the fixed next-day
        // settlement notice instead.
        boolean no_need_trans = StringUtil.str2Double(item.getCarriage()) <= 0 && TextUtils.equals("1", item.getMerchantType());
        TextView tvAdvance = holder.getView(R.id.tvAdvance);
        // && binds tighter than ||, so the else branch runs only when the filter is ALL or
        // PAY_TO_BE_PAID and no_need_trans is true.
        if (filter != PickupHistoryFragment.FilterType.FILTER_ALL && filter != PickupHistoryFragment.FilterType.FILTER_PAY_TO_BE_PAID || !no_need_trans) {
            //显示代收信息
            StringBuilder msg = buildChannelLabel(holder.itemView.getContext(), item);
            // An empty pay status shows text only in the UNCOLLECTED tab, using shipment as the
            // freight. In other tabs showDetail stays false, so the text and detail area stay
            // hidden. A null status is not equal to "" and falls to the pending branch below.
            if ("".equals(item.getPayStatus())) {
                if (filter == PickupHistoryFragment.FilterType.FILTER_PAY_UNCOLLECTED) {
                    String freight = StringUtil.str2Double(item.getShipment()) <= 0 ? "--" : item.getShipment() + " 元";
                    msg.append("运费：").append(freight);
                    holder.setText(R.id.tvAdvance, msg);
                    tvAdvance.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.setTextColor(R.id.tvAdvance, ContextCompat.getColor(mContext, R.color.C_FF7E00));

                    showDetail = true;
                }
            } else {
                if ("4".equals(item.getPayStatus())) {
                    // Offline collection (channel "6") in the ALL or PAID tab shows only the paid
                    // word without an amount.
                    if ((filter == PickupHistoryFragment.FilterType.FILTER_ALL || filter == PickupHistoryFragment.FilterType.FILTER_PAY_PAID) && "6".equals(item.getCollectChannel())) {
                        msg.append("已支付");

                    } else {
                        String freight = StringUtil.str2Double(item.getCarriage()) <= 0 ? "--" : item.getCarriage();
                        msg.append("已支付：").append(freight).append(" 元");

                    }
                    // The arrow is dropped in the UNCOLLECTED tab. It appears elsewhere as the
                    // gray paid arrow.
                    tvAdvance.setCompoundDrawablesWithIntrinsicBounds(null, null, filter == PickupHistoryFragment.FilterType.FILTER_PAY_UNCOLLECTED ? null : ContextCompat.getDrawable(mContext, R.mipmap.arrow_right_small_gray), null);
                    holder.setText(R.id.tvAdvance, msg)
                            .setTextColor(R.id.tvAdvance, ContextCompat.getColor(mContext, R.color.C_999999));
                    showDetail = true;
                } else {
                    // Any status other than "" or "4", including null, is treated as pending. The
                    // carriage is appended as it stands, without the "--" substitution.
                    msg.append("待支付：").append(item.getCarriage()).append(" 元");
                    holder
                            .setText(R.id.tvAdvance, msg)
                            .setTextColor(R.id.tvAdvance, ContextCompat.getColor(mContext, R.color.C_0080FF));
                    tvAdvance.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.ic_right_blue_small), null);
                    showDetail = true;
                }
            }
            // Payment type "3" with a description replaces whatever text was built above,
            // including the channel label, because msg is cleared first.
            if ("3".equals(item.getOrderPaymentType()) && StringUtil.notEmpty(item.getFreightPaymentsWayDesc())) {
                msg.setLength(0);
                boolean transectionPrepaid = "4".equals(item.getPayStatus());
                tvAdvance.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, transectionPrepaid ? R.mipmap.arrow_right_small_gray : R.mipmap.ic_right_blue_small), null);
                msg.append(item.getFreightPaymentsWayDesc());
                holder.setText(R.id.tvAdvance, msg)
                        .setTextColor(R.id.tvAdvance,
                                ContextCompat.getColor(mContext,
                                        transectionPrepaid ? com.brivitro.ui.R.color.UI_C_999999 : com.brivitro.ui.R.color.UI_C_0080FF));
                showDetail = true;
            }
            if (filter == PickupHistoryFragment.FilterType.FILTER_PAY_PAID && item.showRefundDec()) {
                holder.setGone(R.id.tvRefundTip, true);
                holder.setText(R.id.tvRefundTip, item.getRefundStatusDesc());
            }
            // The suffix is appended to msg as built so far, so it follows either the paid/pending
            // text or the type "3" description.
            if (!TextUtils.isEmpty(item.getActivityId()) && item.getActivityId().contains(OrderInfoBean.PDD_DISCOUNT_ORDER_ACTIVITY) && (filter == PickupHistoryFragment.FilterType.FILTER_ALL || filter == PickupHistoryFragment.FilterType.FILTER_PAY_TO_BE_PAID || filter == PickupHistoryFragment.FilterType.FILTER_PAY_PAID)) {
                holder.setText(R.id.tvAdvance, msg.append(",优惠券核销金额具体见钱包明细"));
            }
            // The platform-payment flag shows only for channel "7". The summary text and the
            // detail area share showDetail, so they appear or disappear together.
            holder.setGone(R.id.tvPayFlag, "7".equals(item.getCollectChannel())).setText(R.id.tvPayFlag, "总对总代付").setGone(R.id.tvAdvance, showDetail).setGone(R.id.llShowDetail, showDetail);
        } else {
            tvAdvance.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.setTextColor(R.id.tvAdvance, ContextCompat.getColor(mContext, R.color.C_FF7E00))
                    .setGone(R.id.tvAdvance, true)
                    .setGone(R.id.llShowDetail, true)
                    .setText(R.id.tvAdvance, "总对总日结运费次日自动结算");
        }

    }

    /**
     * Returns a mutable builder so callers can append amounts after the label. Each known channel
     * label ends in four spaces as a separator. Unknown or null channels and null arguments yield
     * an empty builder.
     */
    private StringBuilder buildChannelLabel(Context context, PickupHistoryItem history) {
        StringBuilder sb = new StringBuilder();
        if (history == null || context == null) {
            return sb;
        }
        if ("2".equals(history.getCollectChannel())) {
            sb.append(context.getString(R.string.shou_qian_ba)).append("    ");
        } else if ("3".equals(history.getCollectChannel())) {
            // Channel "3" picks one of three labels from the order flags, checking prepay before
            // the code-free order flag.
            if (history.isPrePayOrder()) {
                sb.append(context.getString(R.string.wechat_pre_pay));
            } else if (history.isWithoutCodeOrder()) {
                sb.append(context.getString(R.string.wechat_secret_free));
            } else {
                sb.append(context.getString(R.string.wechat_pay));
            }
            sb.append("    ");
        } else if ("1".equals(history.getCollectChannel())) {
            sb.append(context.getString(R.string.alipay_notice)).append("    ");
        } else if ("5".equals(history.getCollectChannel())) {
            sb.append(context.getString(R.string.zzt_collection_qr)).append("    ");
        } else if ("6".equals(history.getCollectChannel())) {
            sb.append(context.getString(R.string.offline_collection)).append("    ");
        } else if ("7".equals(history.getCollectChannel())) {
            sb.append(context.getString(R.string.platform_payment)).append("    ");
        }
        return sb;
    }


    private void bindPrintInfo(BaseViewHolder holder, PickupHistoryItem item) {
        // The real-name icon shows only for check flag "1". The printer icon shows only when both
        // status and channel differ from "0", and its image is chosen by channel.
        holder.setGone(R.id.imgRealName, "1".equals(item.getCheckFlag()))
                .setGone(R.id.tvPrintByWho, !"0".equals(item.getStatus()) && !"0".equals(item.getChannel()))
                .setImageResource(R.id.tvPrintByWho, "0".equals(item.getChannel()) ? R.mipmap.own_print : R.mipmap.cus_print);
    }

    /**
     * Only stores the value and does not refresh rows. Rows bound before this call keep the old
     * filter's layout.
     */
    public void setFilter(PickupHistoryFragment.FilterType filter) {
        this.filter = filter;
    }

}

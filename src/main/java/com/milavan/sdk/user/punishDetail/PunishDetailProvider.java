/*
 * Binds one penalty record to a list row by filling the row's time, description, order-number and
 * score views and colouring them by the record's status. The list adapter obtains the row layout
 * from getLayoutId and then calls bindView once per item.
 */
package com.milavan.sdk.user.punishDetail;

import android.content.Context;

import com.milavan.sdk.common.base.MTSimpleAdapter.bean.IItemBean;
import com.milavan.sdk.common.base.MTSimpleAdapter.provider.ViewProvider;
import com.milavan.sdk.common.base.MTSimpleAdapter.viewholder.ViewHolder;
import com.milavan.sdk.common.util.DateTimeUtil;
import com.milavan.sdk.user.R;

public class PunishDetailProvider implements ViewProvider<PunishDetailInfo> {

    @Override
    public int getLayoutId() {
        return R.layout.cn_punish_detail_list_item;
    }

    @Override
    public void bindView(Context context, ViewHolder holder, int position, PunishDetailInfo bean) {
        // The handle date is formatted as year-month-day, and the score is always prefixed with a
        // minus sign and suffixed with a unit, so a handleScore of 2 displays as "-2分".
        holder.setText(R.id.tv_time, DateTimeUtil.longToString(bean.getHandleDate(), "yyyy-MM-dd"))
                .setText(R.id.tv_desc, bean.getPunishDesc())
                .setText(R.id.tv_order_num, "运单号：" + bean.getOrderId())
                .setText(R.id.tv_score, "-" + bean.getHandleScore() + "分");
        // Status 0 gets the highlight score colour and title-coloured description, and every other
        // status greys out both views; setting both branches explicitly matters because recycled
        // rows keep the previous item's colours.
        if (bean.getStatus() == 0) {
            holder.setTextColor(R.id.tv_score, context.getResources().getColor(R.color.cn_blue_14b249));
            holder.setTextColor(R.id.tv_desc, context.getResources().getColor(R.color.text_title));
        } else {
            holder.setTextColor(R.id.tv_score, context.getResources().getColor(R.color.cn_gray_a5a5a5));
            holder.setTextColor(R.id.tv_desc, context.getResources().getColor(R.color.cn_gray_a5a5a5));
        }
    }


}

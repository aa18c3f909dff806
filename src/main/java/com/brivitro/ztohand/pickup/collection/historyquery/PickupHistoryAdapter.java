/*
 * Binds each PickupHistoryItem into a list row. The adapter's convert hook delegates to bindItem,
 * which fills the names, bill code, flag icon, creation time and print tag. It then hands the
 * status code to applyStatus, which sets the status text, color and checkbox visibility.
 */
package com.brivitro.ztohand.pickup.collection.historyquery;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;

import java.util.Date;

public class PickupHistoryAdapter extends BaseQuickAdapter<PickupHistoryItem, BaseViewHolder> {
    public PickupHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder holder, PickupHistoryItem item) {

        // Shows the receiver only when it is non-empty, so sender "A" with receiver "B" shows
        // "A->B", and "A" with "" shows "A".
        holder.setText(R.id.emp_name, item.getSendName() + (TextUtils.isEmpty(item.getReceiveName()) ? "" : "->" + item.getReceiveName()));
        holder.setText(R.id.bill_code, item.getBillCode());
        // This icon's visibility depends only on checkFlag being "1".
        holder.setGone(R.id.shiming_imv, "1".equals(item.getCheckFlag()));
        holder.setText(R.id.lanjian_date, DateUtil.formatMDHMS(new Date(item.getCreateDate())));

        // The print tag's visibility depends on both status and channel differing from "0".
        holder.setGone(R.id.print_by_tv, !"0".equals(item.getStatus()) && !"0".equals(item.getChannel()));
        holder.setText(R.id.print_by_tv, "客户打印");

        applyStatus(item.getStatus(), holder);

        // The image tracks isChecked. The last visibility call runs after applyStatus, so it
        // decides the checkbox visibility for every row.
        holder.setImageResource(R.id.lanjian_checkbox, item.isChecked() ? R.mipmap.chose : R.mipmap.no_chose);
        holder.setVisible(R.id.lanjian_checkbox, false);
    }

    /**
     * The status must not be null, because a switch on a null String throws NullPointerException.
     * Any code other than "0", "1" or "2" only hides the checkbox and leaves the status text and
     * color as they were.
     */
    private void applyStatus(String status, BaseViewHolder holder) {

        switch (status) {
            case "0":
                holder.setTextColor(R.id.lanjian_status, ContextCompat.getColor(mContext, R.color.orange_all));
                holder.setText(R.id.lanjian_status, "待打印");
                holder.setVisible(R.id.lanjian_checkbox, true);
                break;
            case "1":
                holder.setTextColor(R.id.lanjian_status, ContextCompat.getColor(mContext, com.brivitro.sso.R.color.gray_9));
                holder.setText(R.id.lanjian_status, "已揽件");
                holder.setVisible(R.id.lanjian_checkbox, true);
                break;
            case "2":
                holder.setTextColor(R.id.lanjian_status, ContextCompat.getColor(mContext, com.brivitro.sso.R.color.gray_9));
                holder.setText(R.id.lanjian_status, "已收件");
                holder.setVisible(R.id.lanjian_checkbox, false);
                break;
            default:
                holder.setVisible(R.id.lanjian_checkbox, false);
                break;
        }

    }

    /**
     * BaseQuickAdapter calls this for each row it binds.
     */
    @Override
    protected void convert(BaseViewHolder holder, PickupHistoryItem item) {
        bindItem(holder, item);
    }
}

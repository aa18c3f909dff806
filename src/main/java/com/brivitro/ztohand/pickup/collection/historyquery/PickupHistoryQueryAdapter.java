/*
 * Binds each pickup history record to one list row: sender and optional receiver names, bill code,
 * creation time, an icon and a label whose visibility follows the record's flags, and a status
 * text coloured and worded by the status code. convert hands every row to bindItem, which calls
 * updateStatus partway through, so the status branch sets the checkbox visibility before the
 * checkbox image is chosen.
 */
package com.brivitro.ztohand.pickup.collection.historyquery;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.api.entity.response.PickupHistoryItem;

import java.util.Date;

public class PickupHistoryQueryAdapter extends BaseQuickAdapter<PickupHistoryItem, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public PickupHistoryQueryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PickupHistoryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, PickupHistoryItem item) {
        // The receiver is appended only when non-empty: sender A with receiver B gives A->B, while
        // an empty receiver gives just A.
        helper.setText(R.id.emp_name, item.getSendName() +
                (TextUtils.isEmpty(item.getReceiveName()) ? "" : "->" + item.getReceiveName()));
        helper.setText(R.id.bill_code, item.getBillCode());
        // The boolean is the visibility, so the icon stays shown only when the check flag is
        // exactly "1" and is gone otherwise.
        helper.setGone(R.id.shiming_imv, "1".equals(item.getCheckFlag()));
        // The creation date is treated as epoch milliseconds for java.util.Date before it is
        // formatted.
        helper.setText(R.id.lanjian_date, DateUtil.formatMDHMS(new Date(item.getCreateDate())));
        // The label is shown only when both status and channel differ from "0", so a record with
        // status "0" never shows it.
        helper.setGone(R.id.print_by_tv,!"0".equals(item.getStatus())&&!"0".equals(item.getChannel()));
        helper.setText(R.id.print_by_tv,"客户打印");
        updateStatus(item.getStatus(), helper);
        helper.setImageResource(R.id.lanjian_checkbox, item.isChecked() ? R.mipmap.chose : R.mipmap.no_chose);
        helper.setVisible(R.id.lanjian_checkbox,false);
    }

    /**
     * Status must not be null, because a switch on a null String throws NullPointerException;
     * unknown codes change only the checkbox and keep whatever colour and text a recycled row
     * already had.
     */
    private void updateStatus(String status, BaseViewHolder helper) {
        switch (status) {
            case "0":
                helper.setTextColor(R.id.lanjian_status, ContextCompat.getColor(mContext, R.color.orange_all));
                helper.setText(R.id.lanjian_status, "待打印");
                helper.setVisible(R.id.lanjian_checkbox,true);
                break;
            case "1":
                helper.setTextColor(R.id.lanjian_status, ContextCompat.getColor(mContext, com.brivitro.voip.R.color.gray_9));
                helper.setText(R.id.lanjian_status, "已揽件");
                helper.setVisible(R.id.lanjian_checkbox,true);
                break;
            case "2":
                helper.setTextColor(R.id.lanjian_status, ContextCompat.getColor(mContext, com.brivitro.voip.R.color.gray_9));
                helper.setText(R.id.lanjian_status, "已收件");
                helper.setVisible(R.id.lanjian_checkbox,false);
                break;
            default:
                helper.setVisible(R.id.lanjian_checkbox,false);
                break;
        }
    }
}

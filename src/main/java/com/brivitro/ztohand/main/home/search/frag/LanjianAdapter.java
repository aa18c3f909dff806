/*
 * Binds each pickup record row: sender and receiver names, bill code, real-name mark, creation
 * time, print source, order status and an optional selection box. Two flags set on the adapter
 * shape every later bind: dateOnly picks the date format, and a false checkable hides the box.
 * Selection lives in each item's checked value, which the box's click listener toggles.
 */
package com.brivitro.ztohand.main.home.search.frag;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.ztohand.api.entity.response.LuDanListItem;
import com.brivitro.ztohand.app.MyApp;

import java.util.Date;

public class LanjianAdapter extends BaseQuickAdapter<LuDanListItem, BaseViewHolder> {
    private boolean checkable = false;
    private boolean dateOnly = false;

    @Override
    protected void convert(BaseViewHolder helper, LuDanListItem item) {
        bindItem(helper, item);
    }

    public LanjianAdapter() {
        super(R.layout.item_lanjian_item);
    }

    public boolean isDateOnly() {
        return dateOnly;
    }

    public void setDateOnly(boolean dateOnly) {
        this.dateOnly = dateOnly;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    protected void bindItem(BaseViewHolder helper, final LuDanListItem jsonBean) {

        // Builds "sender->receiver"; for example, names A and B give "A->B". With no receiver
        // name, only the sender is shown.
        StringBuilder sb = new StringBuilder(jsonBean.getSendName());
        if (!TextUtils.isEmpty(jsonBean.getReceiveName())) {
            sb.append("->").append(jsonBean.getReceiveName());
        }
        helper.setText(R.id.emp_name,sb.toString());  // 员工姓名 收件人姓名
        helper.setText(R.id.bill_code, jsonBean.getBillCode()); // 单号
        helper.setVisible(R.id.shiming_imv, "1".equals(jsonBean.getCheckFlag()));  // 是否实名

        // With dateOnly, the raw value is formatted as year-month-day; otherwise it is wrapped in
        // a Date and formatted as hours, minutes and seconds.
        String createDate = dateOnly ? DateUtil.formatYMD(jsonBean.getCreateDate()) : DateUtil.formatHMS(new Date(jsonBean.getCreateDate()));
        helper.setText(R.id.lanjian_date, createDate); // 时间
        String isElec = jsonBean.getIsElec(); // 是否是电子面单 0:非电子面单

        // 是否是电子面单
        boolean nonElectronic = "0".equals(isElec);
        TextView printByTv = (TextView) helper.getView(R.id.print_by_tv); // 打印人
        // The print-source label is hidden for non-electronic bills ("0") but, being INVISIBLE,
        // still keeps its space in the layout.
        printByTv.setVisibility(nonElectronic ? View.INVISIBLE : View.VISIBLE);

        if (!nonElectronic) {
            String channel = jsonBean.getChannel(); // 打印渠道，0:自己打印，其他:客户打印
            if ("0".equals(channel)) {
                printByTv.setVisibility(View.INVISIBLE);
                printByTv.setText("自己打印");
                printByTv.setBackgroundResource(R.drawable.shape_print_ziji_1);
            } else {
                printByTv.setText("客户打印");
                printByTv.setBackgroundResource(R.drawable.shape_print_kehu_1);
            }
        }

        TextView statusTv = (TextView) helper.getView(R.id.lanjian_status);
        ImageView checkboxImv = (ImageView) helper.getView(R.id.lanjian_checkbox);  // 多选框

        // 订单状态 0:待打印, 1:已揽件, 2:已收件
        String orderStatus = jsonBean.getStatus();
        // Statuses 0 and 1 show the selection box; status 2 and unknown values hide it.
        if ("0".equals(orderStatus)) {
            statusTv.setTextColor(MyApp.getInstance().getResources().getColor(R.color.orange_all));
            statusTv.setText("待打印");

            checkboxImv.setVisibility(View.VISIBLE);

        } else if ("1".equals(orderStatus)) {
            statusTv.setTextColor(MyApp.getInstance().getResources().getColor(com.brivitro.sso.R.color.gray_9));
            statusTv.setText("已揽件");
            checkboxImv.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderStatus)) {
            statusTv.setTextColor(MyApp.getInstance().getResources().getColor(com.brivitro.sso.R.color.gray_9));
            statusTv.setText("已收件");
            checkboxImv.setVisibility(View.INVISIBLE);
        } else {
            checkboxImv.setVisibility(View.INVISIBLE);
        }

        // The image follows the item's checked value on every bind, so recycled rows show the
        // right state.
        if (jsonBean.getChecked()) {
            checkboxImv.setImageResource(R.mipmap.chose);
        } else {
            checkboxImv.setImageResource(R.mipmap.no_chose);
        }

        // The listener is replaced on every bind, so it toggles the item now in this row. The
        // image is swapped before the flag flips.
        checkboxImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkboxImv.setImageResource(jsonBean.getChecked() ? R.mipmap.no_chose : R.mipmap.chose);
                jsonBean.setChecked(!jsonBean.getChecked());
            }
        });

        // Row taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.lanjian_rl);
        // Applied last, so a false checkable hides the box whatever the status chose.
        if (!checkable) {
            checkboxImv.setVisibility(View.INVISIBLE);
        }
    }
}

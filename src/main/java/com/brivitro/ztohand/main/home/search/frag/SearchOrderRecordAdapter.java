/*
 * Binds each order record row of a list: sender and optional receiver names, bill code, a badge, a
 * creation time, a print tag, a status colour and a selection checkbox. convert hands every row to
 * bindItem, a protected hook that subclasses can override or reuse. The two flags are set by the
 * owning screen and read on each bind: one picks the date format, the other decides whether
 * checkboxes may show at all. Selection state lives on each item, so a recycled row redraws the
 * right icon when it is bound again.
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

public class SearchOrderRecordAdapter extends BaseQuickAdapter<LuDanListItem, BaseViewHolder> {

    /**
     * When false, bindItem hides the checkbox at the very end, whatever the status branches
     * decided.
     */
    private boolean checkable = false;
    /**
     * True formats createDate as year-month-day; false builds a Date from the same epoch value and
     * formats it as hours, minutes and seconds.
     */
    private boolean ymdDate = false;

    public SearchOrderRecordAdapter() {
        // Every row inflates the same item layout.
        super(R.layout.item_lanjian_item);
    }

    public boolean getYmdDate() {
        return ymdDate;
    }

    public void setYmdDate(boolean ymdDate) {
        this.ymdDate = ymdDate;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuDanListItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LuDanListItem item) {
        // Gives the sender alone, or "A->B" for sender A and receiver B when a receiver name is
        // present.
        StringBuilder sb = new StringBuilder(item.getSendName());
        if (!TextUtils.isEmpty(item.getReceiveName())) {
            sb.append("->").append(item.getReceiveName());
        }
        helper.setText(R.id.emp_name, sb.toString());
        helper.setText(R.id.bill_code, item.getBillCode());
        // The badge shows only when checkFlag is exactly "1"; null or any other value hides it.
        helper.setVisible(R.id.shiming_imv, "1".equals(item.getCheckFlag()));
        helper.setText(R.id.lanjian_date, ymdDate ? DateUtil.formatYMD(item.getCreateDate()) : DateUtil.formatHMS(new Date(item.getCreateDate())));

        TextView printTv = (TextView) helper.getView(R.id.print_by_tv);
        // isElec "0" hides the print tag; any other value, null included, shows it unless channel
        // is "0".
        boolean communicated = "0".equals(item.getIsElec());
        printTv.setVisibility(communicated ? View.INVISIBLE : View.VISIBLE);
        if (!communicated) {
            // Channel "0" hides the tag again, so only non-"0" channels end visible with the
            // customer background.
            if ("0".equals(item.getChannel())) {
                printTv.setVisibility(View.INVISIBLE);
                printTv.setText("");
                printTv.setBackgroundResource(R.drawable.shape_print_ziji_1);
            } else {
                printTv.setText("");
                printTv.setBackgroundResource(R.drawable.shape_print_kehu_1);
            }
        }

        TextView orderStatusTv = (TextView) helper.getView(R.id.lanjian_status);
        ImageView checkImv = (ImageView) helper.getView(R.id.lanjian_checkbox);
        // Statuses "0" and "1" keep the checkbox visible; "2" and unknown statuses hide it, and
        // unknown ones leave the label's recycled text and colour untouched.
        if ("0".equals(item.getStatus())) {
            orderStatusTv.setTextColor(MyApp.getInstance().getResources().getColor(R.color.orange_all));
            orderStatusTv.setText("");
            checkImv.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getStatus())) {
            orderStatusTv.setTextColor(MyApp.getInstance().getResources().getColor(com.brivitro.voip.R.color.gray_9));
            orderStatusTv.setText("");
            checkImv.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getStatus())) {
            orderStatusTv.setTextColor(MyApp.getInstance().getResources().getColor(com.brivitro.voip.R.color.gray_9));
            orderStatusTv.setText("");
            checkImv.setVisibility(View.INVISIBLE);
        } else {
            checkImv.setVisibility(View.INVISIBLE);
        }

        // Set on every bind because a recycled view keeps the icon of the last item shown in it.
        if (item.getChecked()) {
            checkImv.setImageResource(R.mipmap.chose);
        } else {
            checkImv.setImageResource(R.mipmap.no_chose);
        }
        // Replaced on every bind and reads the status at click time, so only "0" or "1" rows
        // toggle; it flips the item's flag and icon directly without notifying the adapter.
        checkImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(item.getStatus()) || "1".equals(item.getStatus())) {
                    item.setChecked(!item.getChecked());
                    checkImv.setImageResource(item.getChecked() == true ? R.mipmap.chose : R.mipmap.no_chose);
                }
            }
        });

        // Row taps go to the adapter's child-click listener rather than being handled here.
        helper.addOnClickListener(R.id.lanjian_rl);

        // Runs last so that non-checkable mode overrides the visibility chosen by the status
        // branches.
        if (!checkable) {
            checkImv.setVisibility(View.INVISIBLE);
        }
    }

}

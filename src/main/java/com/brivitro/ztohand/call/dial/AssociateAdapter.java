/*
 * Shows each matching call record's called number as one colored row, with a known leading and
 * trailing part in grey and the middle in dark text. The fragment sets prefix and suffix through
 * the setters before the adapter is attached. convert hands each row to bindAssociateItem, which
 * builds the text with a SpanBuilder.
 */
package com.brivitro.ztohand.call.dial;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;
import com.brivitro.ztohand.utils.SpanBuilder;

import java.util.List;

public class AssociateAdapter extends BaseQuickAdapter<VoipCallRecordBean, BaseViewHolder> {

    /**
     * Set by the setters and read in every bind; both must be non-null before rows are bound, or
     * the length calls throw.
     */
    private String prefix, suffix;

    public AssociateAdapter(@Nullable List<VoipCallRecordBean> datas) {
        super(R.layout.item_associate_list, datas);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoipCallRecordBean item) {
        bindAssociateItem(helper, item);
    }

    protected void bindAssociateItem(BaseViewHolder helper, VoipCallRecordBean item) {
        // Rows with an empty called number are left with whatever text the view already holds.
        if (!StringUtil.isEmpty(item.getCalledNumber())) {
            SpanBuilder spanBuilder = new SpanBuilder();
            spanBuilder.append(prefix, ContextCompat.getColor(helper.itemView.getContext(), R.color.C_999999));
            // The middle is cut by length only, so the number must be at least prefix.length() +
            // suffix.length() long. For example, prefix "138", suffix "5678" and number
            // "13812345678" give middle "1234".
            spanBuilder.append(item.getCalledNumber().substring(prefix.length(), item.getCalledNumber().length() - suffix.length()),
                    ContextCompat.getColor(helper.itemView.getContext(), com.brivitro.sso.R.color.C_333333));
            spanBuilder.append(" " + suffix, ContextCompat.getColor(helper.itemView.getContext(), R.color.C_999999));
            // The built text is prefix + middle + " " + suffix, and a space is inserted after the
            // third character. "138" + "1234" + " 5678" becomes "138 1234 5678".
            helper.setText(R.id.tvItemAssociate, spanBuilder.build().insert(3, " "));
        }
    }

}

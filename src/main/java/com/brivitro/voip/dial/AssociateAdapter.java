/*
 * Shows call records as list rows in which the called number is split into a grey prefix, a dark
 * middle and a grey suffix. Both prefix and suffix must be set before rows are bound, because the
 * number is sliced by their lengths.
 */
package com.brivitro.voip.dial;

import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.ColorTextBuilder;
import com.brivitro.voip.R;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;

import java.util.List;

public class AssociateAdapter extends BaseQuickAdapter<VoipCallRecordBean, BaseViewHolder> {

    private String prefix;

    private String suffix;

    public AssociateAdapter(@Nullable List<VoipCallRecordBean> data) {
        super(R.layout.zvoip_item_associate_list, data);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoipCallRecordBean item) {
        highlightNumber(helper, item);
    }

    /**
     * 突出显示匹配的手机号
     */
    protected void highlightNumber(BaseViewHolder helper, VoipCallRecordBean item) {
        if (!StringUtil.isEmpty(item.getCalledNumber())) {
            ColorTextBuilder b = new ColorTextBuilder();
            // The grey prefix comes from the prefix field, not from the record's number, so it
            // should equal the number's leading characters.
            b.append(prefix, ContextCompat.getColor(helper.itemView.getContext(), R.color.UI_C_999999));
            // The middle part drops prefix.length() leading and suffix.length() trailing
            // characters, so the number must be at least as long as both together. Example: number
            // "13812345678" with prefix "138" and suffix "78" gives substring(3, 9) = "123456".
            b.append(item.getCalledNumber().substring(prefix.length(), item.getCalledNumber().length() - suffix.length()), ContextCompat.getColor(helper.itemView.getContext(), R.color.C_333333));
            b.append(" " + suffix, ContextCompat.getColor(helper.itemView.getContext(), R.color.UI_C_999999));
            SpannableStringBuilder number = b.build();
            // Inserts a space after the third character of the combined text, so the example row
            // reads "138 123456 78".
            number = number.insert(3, " ");
            helper.setText(R.id.tvItemAssociate, number);
        }
    }
}

package com.brivitro.ztohand.ui.scanner.unrippedsign.transport;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitro.ztohand.delivery.sign.api.entity.SignUserTag;
import com.evrovel.zto.sys.R;

/**
 * Signer tags as chips (the checked one marked); the last item is the add entry.
 */
public class SignTagAdapter extends BaseQuickAdapter<SignUserTag, BaseViewHolder> {

    private int maxWidth;

    public SignTagAdapter() {
        super(R.layout.item_sign_tag);
    }

    /**
     * The widest a chip may be (px), so a long tag does not take more than a row.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUserTag item) {
        TextView tag = helper.getView(R.id.tvTag);
        if (maxWidth > 0) {
            tag.setMaxWidth(maxWidth);
        }
        tag.setText(item.getUserTag());
        tag.setSelected(item.isChecked());
    }
}

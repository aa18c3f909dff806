package com.brivitro.ztohand.pickup.task.pendingpickup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivitro.ztohand.R;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;

/**
 * The goods names offered when editing a pickup's goods (the configured list, "其他" last); the
 * one chosen is marked.
 */
public class ChooseGoodNameAdapter extends BaseQuickAdapter<ConfigInfoBean, BaseViewHolder> {

    private int selectedPosition = -1;

    public ChooseGoodNameAdapter() {
        super(R.layout.item_choose_good_name);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigInfoBean item) {
        helper.setText(R.id.tvGoodNameChoice, item.getName());
        helper.getView(R.id.tvGoodNameChoice).setSelected(helper.getAdapterPosition() == selectedPosition);
    }
}

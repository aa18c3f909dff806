/*
 * Shows each ReceivePlaceDTO pickup point as one row of item_self_point. The choose icon's
 * selected state follows the item's checked flag, and the name, address and distance text are
 * built by joining DTO fields with spaces.
 */
package com.brivitro.ztohand.pickup.collection.receivemethod;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;

public class SelfPointAdapter extends BaseQuickAdapter<ReceivePlaceDTO, BaseViewHolder> {


    public SelfPointAdapter() {
        super(R.layout.item_self_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivePlaceDTO item) {
        bindPoint(helper, item);
    }

    protected void bindPoint(BaseViewHolder helper, ReceivePlaceDTO item) {
        helper.getView(R.id.iv_choose).setSelected(item.isChecked());
        helper.setText(R.id.tvSelfPointName, item.getHallCode() + " " + item.getName());
        // Plain string concatenation turns any null city, district or address into the literal
        // text "null".
        helper.setText(R.id.tvSelfPointAddress, item.getCity() + " " + item.getDistrict() + " " + item.getAddress());
        helper.setText(R.id.tvDistance, item.getDistance());
    }
}

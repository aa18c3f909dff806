/*
 * Binds each pickup-place row in item_self_point. The check icon's selected state follows the
 * item's checked flag, and the name, address and distance texts are built by joining item fields
 * with single spaces.
 */
package com.brivitro.ztohand.pickup.collection.receivemethod;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.api.entity.response.ReceivePlaceDTO;

public class ReceivePlaceAdapter extends BaseQuickAdapter<ReceivePlaceDTO, BaseViewHolder> {

    public ReceivePlaceAdapter() {
        super(R.layout.item_self_point);
    }

    /**
     * convert delegates here, so a subclass can change the row binding by overriding this method.
     */
    protected void bindItem(BaseViewHolder helper, ReceivePlaceDTO item) {
        helper.getView(R.id.iv_choose).setSelected(item.isChecked());
        helper.setText(R.id.tvSelfPointName, item.getHallCode() + " " + item.getName());
        helper.setText(R.id.tvSelfPointAddress, item.getCity() + " " + item.getDistrict() + " " + item.getAddress());
        helper.setText(R.id.tvDistance, item.getDistance());
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceivePlaceDTO item) {
        bindItem(helper, item);
    }
}

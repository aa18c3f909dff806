package com.brivitro.ztohand.pickup.order.detail;

import com.brivitro.ztohand.api.entity.response.DaiChuLiItem;
import com.brivitro.ztohand.realname.local.fujian.FuJianBatchActivity;
import com.brivitro.ztohand.ui.adapter.bean.DaiChuliInnerItem;

import java.util.List;

/** The Fujian goods names were filled in: the interrupted pickup (or pickup and print) goes on. */
class FuJianGoodsCallback implements FuJianBatchActivity.Callback2 {
    final PickupDetailPresenter presenter;
    final DaiChuLiItem item;
    final boolean printAfter;

    FuJianGoodsCallback(PickupDetailPresenter presenter, DaiChuLiItem item, boolean printAfter) {
        this.presenter = presenter;
        this.item = item;
        this.printAfter = printAfter;
    }

    @Override
    public void onResult(List<DaiChuliInnerItem> items) {
        if (items != null && !items.isEmpty() && items.get(0).getDaiChuLiItem() != null) {
            item.setGoodName(items.get(0).getDaiChuLiItem().getGoodName());
        }
        presenter.submitRecordSheet(item, printAfter);
    }
}

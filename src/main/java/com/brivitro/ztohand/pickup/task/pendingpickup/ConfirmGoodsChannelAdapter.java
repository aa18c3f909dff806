/*
 * Binds ConfirmGoodsChannelBean rows into item_confirm_goods_channel views for a BaseQuickAdapter
 * list. Each row gets a selection icon, a divider, a product name and a price. A row-wide flag can
 * blank every price. The divider is decided by comparing the row with the list's last item.
 */
package com.brivitro.ztohand.pickup.task.pendingpickup;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.pickup.task.api.entity.ConfirmGoodsChannelBean;

public class ConfirmGoodsChannelAdapter extends BaseQuickAdapter<ConfirmGoodsChannelBean, BaseViewHolder> {
    /**
     * setHideAmount only stores this flag; rows already bound keep their text until they are
     * rebound.
     */
    private boolean hideAmount = false;


    public ConfirmGoodsChannelAdapter() {
        super(R.layout.item_confirm_goods_channel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmGoodsChannelBean item) {
        bindChannel(helper, item);
    }

    public void setHideAmount(boolean hideAmount) {
        this.hideAmount = hideAmount;
    }

    protected void bindChannel(BaseViewHolder helper, ConfirmGoodsChannelBean item) {
        // The icon follows isChecked on each bind, so changing the selection needs a rebind to
        // show.
        helper.setImageResource(R.id.imgSelect,item.isChecked()? R.mipmap.icon_round_single_selection_true: R.mipmap.icon_round_single_selection_false);
        // 单选模式下 不显示多余的单选框
        helper.setGone(R.id.imgSelect,!(getData().size()==1&&item.isInit()));
        // The divider is visible only for rows whose product id, name and price all match the last
        // item's, so the last row, compared with itself, normally shows it.
        helper.setGone(com.brivitro.ui.R.id.line1, !isSameAsLast(item))
                .setText(R.id.tvChannelName, TextUtils.isEmpty(item.getProductName()) ? "" : item.getProductName())
                .setText(R.id.tvAmount, (item.getTotalPrice() == 0 || hideAmount) ? "" : StringUtil.double2Str(item.getTotalPrice(),"")+"元");
    }

    /**
     * 判断是否与列表最后一个item相同
     */
    private boolean isSameAsLast(ConfirmGoodsChannelBean item) {
        try {
            ConfirmGoodsChannelBean lastItem = getItem(getItemCount() - 1);
            // Any exception thrown while fetching the last item or comparing with it is caught,
            // and the row is then treated as not matching.
            return TextUtils.equals(item.getProductId(), lastItem.getProductId())
                    && TextUtils.equals(item.getProductName(), lastItem.getProductName())
                    && item.getTotalPrice() == lastItem.getTotalPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}

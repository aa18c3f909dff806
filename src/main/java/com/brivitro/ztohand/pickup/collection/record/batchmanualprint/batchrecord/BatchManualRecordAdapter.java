/*
 * Binds each BatchRecordItem into the item_batch_manual_record row. BaseQuickAdapter calls convert
 * for each row it shows, and convert passes the holder and item to bindRecordItem. The item's
 * check-fail reason sets the look of the whole row. An empty reason keeps the dark text color and
 * the normal icons. A non-empty reason shows the reason, switches the text to the light color and
 * swaps each icon for its shade variant. Taps on the receiver area, the delete frame and the goods
 * fields are registered as child clicks for the adapter's owner to handle.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchRecordItem;

import java.util.List;

public class BatchManualRecordAdapter extends BaseQuickAdapter<BatchRecordItem, BaseViewHolder> {

    /**
     * The list may be null, as the annotation allows; every item uses the same row layout.
     */
    public BatchManualRecordAdapter(@Nullable List<BatchRecordItem> data) {
        super(R.layout.item_batch_manual_record, data);
    }

    /**
     * 绑定记录条目
     */
    protected void bindRecordItem(BaseViewHolder baseViewHolder, BatchRecordItem item) {

        // Each view is rebound on every call, because recycled rows would otherwise keep the last
        // item's text, color or icon. The address joins province, city, county and street with no
        // separator, and a null receiver blanks the name, phone and address. With no goods type,
        // the goods fields show the placeholders 类型, 、重量 and 、运费. With a type, a weight of 2.5
        // shows 、2.5kg and a freight of 12 shows 、12元, while an empty weight or freight shows
        // nothing.
        baseViewHolder
                .setText(R.id.tv_check_fail_reason, item.getCheckFailReason())
                .setGone(R.id.tv_check_fail_reason, !TextUtils.isEmpty(item.getCheckFailReason()))

                .setTextColor(R.id.tv_receiver_name, ContextCompat.getColor(baseViewHolder.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_receiver_phone, ContextCompat.getColor(baseViewHolder.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_receiver_address, ContextCompat.getColor(baseViewHolder.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_type_placeholder, ContextCompat.getColor(baseViewHolder.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_type, ContextCompat.getColor(baseViewHolder.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_weight, ContextCompat.getColor(baseViewHolder.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_freight, ContextCompat.getColor(baseViewHolder.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))

                .setImageResource(R.id.img_receiver_icon, TextUtils.isEmpty(item.getCheckFailReason()) ? R.mipmap.icon_receiver : R.mipmap.icon_receiver_shade)
                .setImageResource(R.id.img_delete, TextUtils.isEmpty(item.getCheckFailReason()) ? R.mipmap.recovery : R.mipmap.recovery_shade)
                .setImageResource(R.id.img_not_null, TextUtils.isEmpty(item.getCheckFailReason()) ? R.mipmap.not_null_light : R.mipmap.not_null_shallow)

                .setText(R.id.tv_receiver_name, item.getReceiver() != null ? item.getReceiver().getName() : "")
                .setText(R.id.tv_receiver_phone, item.getReceiver() != null ? item.getReceiver().getPhoneOrSafePhone() : "")
                .setText(R.id.tv_receiver_address, item.getReceiver() != null ? (item.getReceiver().getProfullname() + item.getReceiver().getCityfullname()
                        + item.getReceiver().getCountyfullname() + item.getReceiver().getCustomerAddress()) : "")

                .setText(R.id.tv_goods_type, TextUtils.isEmpty(item.getGoodsType()) ? "类型" : item.getGoodsType())
                .setText(R.id.tv_goods_weight, TextUtils.isEmpty(item.getGoodsType()) ? "、重量" : TextUtils.isEmpty(item.getGoodsWeight()) ? "" : "、" + item.getGoodsWeight() + "kg")
                .setText(R.id.tv_goods_freight, TextUtils.isEmpty(item.getGoodsType()) ? "、运费" : TextUtils.isEmpty(item.getGoodsFreight()) ? "" : "、" + item.getGoodsFreight() + "元")

                .addOnClickListener(R.id.con_receiver)
                .addOnClickListener(R.id.frame_delete)
                .addOnClickListener(R.id.tv_goods_type_placeholder)
                .addOnClickListener(R.id.tv_goods_weight)
                .addOnClickListener(R.id.tv_goods_freight)
                .addOnClickListener(R.id.tv_goods_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchRecordItem item) {
        // The adapter calls this for each row it shows, and all the binding happens in
        // bindRecordItem.
        bindRecordItem(helper, item);
    }
}

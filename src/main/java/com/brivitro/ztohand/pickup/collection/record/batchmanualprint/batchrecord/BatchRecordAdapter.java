/*
 * Binds each batch record item into one list row, and greys out rows that carry a check failure. A
 * row counts as failed when its check-fail reason is non-empty. The reason is then shown, the
 * texts take the lighter colour and the icons switch to their shade variants. Receiver and goods
 * fields are filled from the item, with fixed prompts when no goods type is set. Six child views
 * register for item-child clicks so the list's owner can react per row.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchRecordItem;

import java.util.List;

public class BatchRecordAdapter extends BaseQuickAdapter<BatchRecordItem, BaseViewHolder> {

    public BatchRecordAdapter(@Nullable List<BatchRecordItem> data) {
        super(R.layout.item_batch_manual_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchRecordItem item) {
        // Delegates to the protected bindRecordItem, so a subclass can replace or extend the row
        // binding alone.
        bindRecordItem(helper, item);
    }

    /**
     * Runs every time a row is bound, including recycled rows, so each view gets a value in both
     * the failed and the normal case; a branch that set nothing would keep the previous item's
     * look.
     */
    protected void bindRecordItem(BaseViewHolder helper, BatchRecordItem item) {
        // setGone shows the reason view only when the reason is non-empty. An empty goods type
        // gives the prompts 类型, 、重量 and 、运费. Otherwise weight and freight get a leading 、 plus kg
        // or 元, or turn blank when missing: type 文件, weight 2 and an empty freight show 文件、2kg
        // with no freight. A null receiver leaves name, phone and address blank. The address joins
        // province, city, county and street with no separator.
        helper.setText(R.id.tv_check_fail_reason, item.getCheckFailReason())
                .setGone(R.id.tv_check_fail_reason, !TextUtils.isEmpty(item.getCheckFailReason()))
                .setTextColor(R.id.tv_receiver_name, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_receiver_phone, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_receiver_address, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_type_placeholder, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_type, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_weight, ContextCompat.getColor(helper.itemView.getContext(), TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_333333 : com.brivitro.ui.R.color.UI_C_CCCCCC))
                .setTextColor(R.id.tv_goods_freight, ContextCompat.getColor(helper.itemView.getContext(), (!TextUtils.isEmpty(item.getCheckFailReason()) ? com.brivitro.ui.R.color.UI_C_CCCCCC : com.brivitro.ui.R.color.UI_C_333333)))

                .setImageResource(R.id.img_receiver_icon, TextUtils.isEmpty(item.getCheckFailReason()) ? R.mipmap.icon_receiver : R.mipmap.icon_receiver_shade)
                .setImageResource(R.id.img_delete, TextUtils.isEmpty(item.getCheckFailReason()) ? R.mipmap.recovery : R.mipmap.recovery_shade)
                .setImageResource(R.id.img_not_null, TextUtils.isEmpty(item.getCheckFailReason()) ? R.mipmap.not_null_light : R.mipmap.not_null_shallow)

//                收件人信息 电话 地址
                .setText(R.id.tv_receiver_name, item.getReceiver() != null ? item.getReceiver().getName() : "")
                .setText(R.id.tv_receiver_phone, item.getReceiver() != null ? item.getReceiver().getPhoneOrSafePhone() : "")
                .setText(R.id.tv_receiver_address, item.getReceiver() != null ? item.getReceiver().getProfullname() + item.getReceiver().getCityfullname() + item.getReceiver().getCountyfullname() + item.getReceiver().getCustomerAddress() : "")
//                设置布局与点击事件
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
}

package com.brivitro.ztohand.delivery.task.adapter;

import android.content.Context;

import com.brivitro.ztohand.delivery.task.api.data.CustomTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 派件任务行内的客户标签
 */
class CustomTagAdapter extends BaseQuickAdapter<CustomTag, BaseViewHolder> {

    final DeliveryTaskAdapter this$0;

    CustomTagAdapter(DeliveryTaskAdapter outer, List<CustomTag> tags, Context context, int layoutResId) {
        super(layoutResId, tags);
        this.this$0 = outer;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomTag tag) {
        helper.setText(R.id.tv_custom_tag, tag.getName());
    }
}

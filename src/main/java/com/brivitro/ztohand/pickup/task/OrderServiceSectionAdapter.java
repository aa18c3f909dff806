/*
 * Renders a grouped list of label entries. Header items show a group title, with a divider above
 * every group except the first. Content items show a name and a description as two-colored text.
 * The section base class picks the header or content layout for each item and calls convertHead or
 * convert, and these cast the item to LabelInfo and pass it to bindHeader or bindContent.
 */
package com.brivitro.ztohand.pickup.task;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.pickup.task.api.entity.LabelInfo;
import com.brivitro.ztohand.utils.ColorTextBuilder;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class OrderServiceSectionAdapter extends BaseSectionQuickAdapter {


    /**
     * Called for header items; the item must be a LabelInfo, or the cast throws
     * ClassCastException.
     */
    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, SectionEntity sectionEntity) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        bindHeader(baseViewHolder, (LabelInfo) sectionEntity);
    }

    /**
     * The first layout id is used for content rows and the second for headers; every element of
     * data must be a LabelInfo for the casts below to succeed.
     */
    public OrderServiceSectionAdapter(List data) {
        super(R.layout.item_order_service_list, R.layout.item_order_service_head, data);
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }


    /**
     * Called for content items, which go through the same LabelInfo cast as headers.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        bindContent(helper, (LabelInfo) item);
    }

    protected void bindHeader(BaseViewHolder helper, LabelInfo item) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // setGone shows the view when passed true, so the header at position 0 hides its divider
        // and every later header shows one.
        if (helper.getAdapterPosition() == 0) {//第一个分组隐藏分割线
            helper.setGone(com.brivitro.ui.R.id.group_divider, false);
        } else {
            helper.setGone(com.brivitro.ui.R.id.group_divider, true);
        }
        // The group title comes from the header field of the section entity.
        helper.setText(R.id.tv_head, item.header);
    }

    /**
     * Reads the wrapped content through item.t, so a content item whose t is null throws
     * NullPointerException here.
     */
    protected void bindContent(BaseViewHolder helper, LabelInfo item) {
        if (this == null) {
            NullGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        ColorTextBuilder colorTextBuilder = new ColorTextBuilder();
        // Example: name "A" and description "B" give "A：B；", with the name part tinted with one
        // color resource and the description part with another.
        colorTextBuilder.append(item.t.getName() + "：", ContextCompat.getColor(mContext, R.color.C_FF7E00))
                .append(item.t.getDesc() + "；", ContextCompat.getColor(mContext, R.color.C_666666));
        helper.setText(R.id.tv_content, colorTextBuilder.build());
    }
}

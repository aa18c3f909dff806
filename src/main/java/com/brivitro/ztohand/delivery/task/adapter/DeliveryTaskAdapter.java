/*
 * Binds delivery task rows for the BaseQuickAdapter list library and offers a factory that picks a
 * row adapter subclass by an integer mode. convert casts each item to DeliveryTaskBean and calls
 * bindBaseInfo, which registers click targets, resets optional parts, and fills the custom tag
 * strip and call-result line; subclasses can call bindSignInfo, addServiceIcons and
 * bindStarUnionFlag for more detail. Selection state lives in each bean's checked flag, which the
 * select-all, count and checked-items methods read and write across getData.
 */
package com.brivitro.ztohand.delivery.task.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.utils.SpanBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 派件任务列表adapter
 */

public class DeliveryTaskAdapter extends BaseQuickAdapter {

    /**
     * Read by bindCustomTags, which shows custom tags only while this is 0.
     */
    private int mode = 0;

    public DeliveryTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        // Every item is assumed to be a DeliveryTaskBean; any other type throws ClassCastException
        // here.
        DeliveryTaskBean bean = (DeliveryTaskBean) item;
        this.bindBaseInfo(helper, bean);
    }

    /**
     * Maps modes 0, 5, 7, 24 and 26 to a row adapter; support is passed only to the mode 0
     * adapter, and any other mode returns null, so callers must check the result.
     */
    public static DeliveryTaskAdapter createAdapter(int mode, boolean support){
        DeliveryTaskAdapter adapter = null;

        switch (mode) {
            case 0:
                adapter = new BaseDeliveryTaskAdapter(support);
                break;
            case 5:
                adapter = new TaskItemViewB();
                break;
            case 7:
                adapter = new TaskItemViewC();
                break;
            case 24:
                adapter = new TaskItemViewD();
                break;
            case 26:
                adapter = new TaskItemViewE();
                break;
        }

        return adapter;
    }

    /**
     * Registers the child views whose clicks reach the adapter's child click listener, then sets
     * every optional part explicitly, because rows are recycled and a previous row's state would
     * otherwise show: send-request, parent group, sign block, return-problem label and left head
     * flag are hidden, the top head is shown, and the high-frequency tag follows the bean, so
     * later bindings such as bindStarUnionFlag can flip them.
     */
    protected void bindBaseInfo(BaseViewHolder helper, DeliveryTaskBean bean) {
        helper.addOnClickListener(R.id.callMobile);
        helper.addOnClickListener(R.id.sendMessage);
        helper.addOnClickListener(R.id.checkParent);
        helper.addOnClickListener(R.id.tv_send_request);
        helper.addOnClickListener(R.id.customer_mobile);
        helper.setGone(R.id.tv_send_request, false);
        helper.setGone(R.id.groupParentDeliveryTask, false);
        helper.setGone(R.id.sign_rl, false);
        helper.setGone(R.id.vip_customer_tag, bean.needShowHighFrequencyTag());
        helper.setGone(R.id.tvReturnProblem, false);
        bindCustomTags(helper, bean);
        helper.setGone(R.id.tvICallResult, !TextUtils.isEmpty(bean.getCallResultAndMessage()));
        SpanBuilder sb = new SpanBuilder();
        // The call line is filled only when text exists, as a grey label span followed by the
        // result in orange.
        if (!TextUtils.isEmpty(bean.getCallResultAndMessage())) {
            helper.setText(R.id.tvICallResult, sb.append("智能呼叫：", Color.parseColor("#666666")).append(bean.getCallResultAndMessage(), Color.parseColor("#FF7E00")).build());
        }
        helper.setGone(R.id.tvHeadLeftFlag, false);
        helper.setGone(R.id.order_tophead_id, true);
    }

    /**
     * Fills bill code and scan time; when isCSign is true it shows the signer block, titled by the
     * label alone if the nickname is empty, otherwise by the label plus a colon, with the mobile
     * row shown only when a mobile exists.
     */
    protected void bindSignInfo(BaseViewHolder helper, DeliveryTaskBean bean) {
        helper.setText(R.id.billCode_tv, bean.getBillCode());
        helper.setText(R.id.time_tv, bean.getScanTimes());
        helper.addOnClickListener(R.id.sign_rl);
        if (bean.isCSign()) {
            helper.setGone(R.id.c_sign_id, true);
            String signName = bean.getSignerLabel();
            helper.setText(R.id.customer_sign_title,StringUtil.isEmpty(bean.getSignerNick()) ? signName : bean.getSignerLabel() + ":  ");
            helper.setText(R.id.customer_sign_content, bean.getSignerNick());
            if (!StringUtil.isEmpty(bean.getSignerMobile())) {
                helper.setGone(R.id.customer_mobile, true);
                helper.setText(R.id.customer_mobile, bean.getSignerMobile());
            } else {
                helper.setGone(R.id.customer_mobile, false);
            }
        } else{
            helper.setGone(R.id.c_sign_id, false);
        }
    }

    protected void bindCustomTags(BaseViewHolder helper, DeliveryTaskBean bean) {
        // Tags show only in mode 0 with a non-empty tag list; each bind builds a fresh wrapping
        // row Flexbox manager and a new CustomTagAdapter for that row.
        boolean visible = mode == 0 && !CollectionUtil.isEmpty(bean.getCustomTagList());
        helper.setGone(R.id.recycler_customer_label, visible);
        if (visible) {
            RecyclerView tagRecyclerView = helper.getView(R.id.recycler_customer_label);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            tagRecyclerView.setLayoutManager(manager);
            CustomTagAdapter tagAdapter = new CustomTagAdapter(this, bean.getCustomTagList(), mContext, R.layout.item_tag);
            tagRecyclerView.setAdapter(tagAdapter);
        }
    }

    /**
     * 添加增值服务图标
     */
    protected void addServiceIcons(LinearLayout layout, List<AddServiceBean> items) {
        // Old icons are cleared first so a recycled layout does not keep the previous row's icons.
        layout.removeAllViews();
        List<Integer> imageList = ValueAddedUtil.getVasIcons(items);

        //去掉返显的一些服务, 并不需要
        if (imageList != null && imageList.contains(R.mipmap.icon_air)) {
            // Casting to Integer selects List.remove(Object); passing the int would call
            // remove(index) and delete by position or throw.
            imageList.remove((Integer) R.mipmap.icon_air);
        }
        if (imageList != null && imageList.contains(R.mipmap.icon_star_union_cold_chain)) {
            imageList.remove((Integer) R.mipmap.icon_star_union_cold_chain);
        }
        if (imageList != null && imageList.contains(R.mipmap.icon_star_union_file)) {
            imageList.remove((Integer) R.mipmap.icon_star_union_file);
        }
        if (!CollectionUtil.isEmpty(imageList)) {
            for (Integer id : imageList) {
                layout.addView(createIconView(id, layout.getContext()));
            }
        }
    }

    /**
     * 星联视频单处理
     *
     * @param list   标签列表: 标记作用
     */
    protected void bindStarUnionFlag(BaseViewHolder helper, DeliveryTaskBean task, List<AddServiceBean> list) {
        // Star union type 2 or 3 appends a marker service of type -66 and shows its name in the
        // left head flag instead of the top head; checking the last entry keeps a repeated bind on
        // the same list from appending the marker twice.
        boolean flag = task.getStarUnionType() != null && (task.getStarUnionType() == 2 || task.getStarUnionType() == 3);
        if (flag) {
            if(!(list.size()> 0 && -66 == list.get(list.size()-1).getVaType())) {
                AddServiceBean bean = new AddServiceBean();
                bean.setVaType(-66);
                list.add(bean);
            }
            helper.setText(R.id.tvHeadLeftFlag, ValueAddedUtil.getVasName(-66));
            helper.setGone(R.id.tvHeadLeftFlag, true);
            helper.setGone(R.id.order_tophead_id, false);
        }
        // A null type falls back to the bill code rule; otherwise only types 1 and 4 count.
        // Example: type 4 yields code 67, while type 1, or a null type whose bill code matches,
        // yields 66.
        boolean starUnionCode = task.getStarUnionType() == null ? RuleUtil.isStarUnionCode(task.getBillCode()) : (task.getStarUnionType() == 1 || task.getStarUnionType() == 4);
        if (starUnionCode) {
            Integer vasCode = task.getStarUnionType() != null && task.getStarUnionType() == 4 ? 67 : 66;
            if(!(list.size()> 0 && vasCode.intValue() == list.get(list.size()-1).getVaType())) {
                AddServiceBean bean = new AddServiceBean();
                bean.setVaType(vasCode);
                list.add(bean);
            }
            helper.setText(R.id.tvHeadLeftFlag, ValueAddedUtil.getVasName(vasCode));
            helper.setGone(R.id.tvHeadLeftFlag, true);
            helper.setGone(R.id.order_tophead_id, false);
        }
    }

    /**
     * 创建ICON图标
     *
     * @param icon    图片id
     * @param context 上下文
     * @return 返回ImageView
     */
    protected ImageView createIconView(int icon, Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(icon);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 5-unit gap after each icon does not scale with screen
        // density.
        layoutParams.setMargins(0, 0, 5, 0);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public void setEditable(boolean editable){
        return;
    }

    /**
     * Walks the data in order and, for each checked bean, records its list index with setPosition
     * and copies the consignee address into the holiday call address before collecting it; these
     * are the adapter's own bean objects, so the writes change the list data itself.
     */
    public List<DeliveryTaskBean> getCheckedItems() {
        List<DeliveryTaskBean> checkedList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            DeliveryTaskBean bean = (DeliveryTaskBean) getData().get(i);
            if (bean.isChecked()) {
                bean.setPosition(i);
                bean.setHolidayCallAddress(bean.getConsigneeAddress());
                checkedList.add(bean);
            }
        }
        return checkedList;
    }

    /**
     * If every row is checked all become unchecked, otherwise all become checked; for example 2 of
     * 3 checked leaves all 3 checked. On an empty list nothing changes, and notifyDataSetChanged
     * redraws every row.
     */
    public void toggleSelectAll() {
        boolean isAllChecked = true;
        for (DeliveryTaskBean item : (List<DeliveryTaskBean>) getData()) {
            if (!item.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        for (DeliveryTaskBean item : (List<DeliveryTaskBean>) getData()) {
            item.setChecked(!isAllChecked);
        }
        notifyDataSetChanged();
    }


    /**
     * Unlike the check in toggleSelectAll, an empty list returns false here because the final line
     * requires data.
     */
    public boolean isAllChecked() {
        for (DeliveryTaskBean bean : (List<DeliveryTaskBean>) getData()) {
            if (!bean.isChecked()) {
                return false;
            }
        }
        return !CollectionUtil.isEmpty(getData());
    }

    /**
     * Counts beans whose checked flag is set, giving 0 for an empty list.
     */
    public int getCheckedCount() {
        int count = 0;
        if (!CollectionUtil.isEmpty(getData())) {
            for (DeliveryTaskBean bean : (List<DeliveryTaskBean>) getData()) {
                if (bean.isChecked()) {
                    count += 1;
                }
            }
        }
        return count;
    }
}

/*
 * Base list adapter for delivery tasks. createAdapter picks a subclass by task type, and convert
 * sends every row to bindTaskViews, which registers child click listeners, resets per-row
 * visibility, and fills the custom tags and the call-result line. Subclasses can also call
 * bindSignInfo, addVasIcons and bindStarUnionFlags; bindStarUnionFlags appends flag entries to the
 * value-added list, and addVasIcons leaves those entries out of the icon row. Selection is the
 * checked flag stored on each DeliveryTaskBean in the adapter's data, so it outlives row recycling
 * and is shared by getCheckedTasks, toggleAllChecked, isAllChecked and getCheckedCount.
 */
package com.brivitro.ztohand.delivery.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.common.vas.VasService;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.utils.ColorTextBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class NewDeliveryTaskBaseAdapter extends BaseQuickAdapter {
    /**
     * The tag row is shown only while this is 0. It starts at 0, and being private, nothing in
     * this class changes it.
     */
    private int layoutMode = 0;

    @Override
    protected void convert(BaseViewHolder holder, Object deliveryTask) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        // The data must hold only DeliveryTaskBean items, since any other element fails this cast
        // when its row is bound.
        this.bindTaskViews(holder, (DeliveryTaskBean)deliveryTask);
    }

    public NewDeliveryTaskBaseAdapter(int layoutResId) {
        // BaseQuickAdapter inflates this layout resource for each row.
        super(layoutResId);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * Each listed task type maps to one subclass, and only the pending adapter receives checkable;
     * for example, 24 yields NewDeliveryTaskReturnAdapter. Any other type leaves tasksAdapter
     * null, so callers get null back.
     */
    public static NewDeliveryTaskBaseAdapter createAdapter(int taskType, boolean checkable) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NewDeliveryTaskBaseAdapter tasksAdapter = null;
        switch(taskType) {
            case 0:
                tasksAdapter = new NewDeliveryTaskPendingAdapter(checkable);
                break;
            case 5:
                tasksAdapter = new NewDeliveryTaskSignAdapter();
                break;
            case 7:
                tasksAdapter = new NewDeliveryTaskProblemAdapter();
                break;
            case 24:
                tasksAdapter = new NewDeliveryTaskReturnAdapter();
                break;
            case 26:
                tasksAdapter = new NewDeliveryTaskAgentAdapter();
        }

        return (NewDeliveryTaskBaseAdapter)tasksAdapter;
    }

    protected void bindTaskViews(BaseViewHolder holder, DeliveryTaskBean task) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Registering these ids lets BaseQuickAdapter's child-click callback report taps on them
        // rather than only on the whole row.
        holder.addOnClickListener(R.id.callMobile);
        holder.addOnClickListener(R.id.sendMessage);
        holder.addOnClickListener(R.id.checkParent);
        holder.addOnClickListener(R.id.tv_send_request);
        holder.addOnClickListener(R.id.customer_mobile);
        holder.addOnClickListener(R.id.tv_input_sign);
        // In BaseViewHolder, setGone shows the view when its flag is true and sets it GONE when
        // false. Rows are recycled, so these defaults must be reset on every bind, or a previous
        // task's visibility would carry over.
        holder.setGone(R.id.tv_send_request, false);
        holder.setGone(R.id.groupParentDeliveryTask, false);
        holder.setGone(R.id.sign_rl, false);
        holder.setGone(R.id.vip_customer_tag, task.needShowHighFrequencyTag());
        holder.setGone(R.id.tvReturnProblem, false);
        this.setupCustomTags(holder, task);
        // The call-result line is visible only when there is text, and the text is built as a grey
        // prefix followed by the result in orange.
        holder.setGone(R.id.tvICallResult, !TextUtils.isEmpty(task.getCallResultAndMessage()));
        ColorTextBuilder callResultBuilder = new ColorTextBuilder();
        if (!TextUtils.isEmpty(task.getCallResultAndMessage())) {
            holder.setText(R.id.tvICallResult, callResultBuilder.append("智能呼叫：", Color.parseColor("#666666")).append(task.getCallResultAndMessage(), Color.parseColor("#FF7E00")).build());
        }

        // These are the header defaults that bindStarUnionFlags reverses when a task carries a
        // union flag: the flag label shows and the top head hides.
        holder.setGone(R.id.tvHeadLeftFlag, false);
        holder.setGone(R.id.order_tophead_id, true);
    }

    /**
     * Fills bill code, scan time and the signer block. The signer part is shown only for tasks
     * where isCSign is true.
     */
    protected void bindSignInfo(BaseViewHolder holder, DeliveryTaskBean task) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        holder.setText(R.id.billCode_tv, task.getBillCode());
        holder.setText(R.id.time_tv, task.getScanTimes());
        holder.addOnClickListener(R.id.sign_rl);
        if (task.isCSign()) {
            holder.setGone(R.id.c_sign_id, true);
            String label = task.getSignerLabel();
            // With a nickname the title becomes the label plus a colon and two spaces, and the
            // nickname fills the content. Without one, the bare label is the title.
            holder.setText(R.id.customer_sign_title, !StringUtil.isEmpty(task.getSignerNick()) ? task.getSignerLabel() + ":  " : label);
            holder.setText(R.id.customer_sign_content, task.getSignerNick());
            // The mobile view appears only when a signer mobile exists, and it is also registered
            // as clickable in bindTaskViews.
            if (!StringUtil.isEmpty(task.getSignerMobile())) {
                holder.setGone(R.id.customer_mobile, true);
                holder.setText(R.id.customer_mobile, task.getSignerMobile());
            } else {
                holder.setGone(R.id.customer_mobile, false);
            }
        } else {
            holder.setGone(R.id.c_sign_id, false);
        }

    }

    protected void setupCustomTags(BaseViewHolder helper, DeliveryTaskBean task) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tags are shown only in layout mode 0 and only when the task has at least one custom tag;
        // an empty or null list keeps the recycler hidden.
        boolean visible = this.layoutMode == 0 && !CollectionUtil.isEmpty(task.getCustomTagList());
        helper.setGone(R.id.recycler_customer_label, visible);
        if (visible) {
            RecyclerView tagRecycler = (RecyclerView)helper.getView(R.id.recycler_customer_label);
            // A new layout manager and tag adapter are made on each bind, so a recycled row always
            // shows the current task's tags.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this.mContext);
            // In the flexbox library these values mean row direction, wrapping, and start
            // justification, so tags flow left to right onto new lines.
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setJustifyContent(0);
            tagRecycler.setLayoutManager(flexboxLayoutManager);
            NewDeliveryTaskBaseAdapter.TagFlowItemAdapter tagAdapter = new NewDeliveryTaskBaseAdapter.TagFlowItemAdapter(task.getCustomTagList(), this.mContext, R.layout.item_tag);
            tagRecycler.setAdapter(tagAdapter);
        }

    }

    /**
     * Rebuilds the icon row from vasList, creating one icon per bean whose type the VasService can
     * render.
     */
    protected void addVasIcons(LinearLayout layout, List<AddServiceBean> vasList) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Clearing first keeps icons from piling up when a recycled layout is bound again.
        layout.removeAllViews();
        if (!CollectionUtil.isEmpty(vasList)) {
            // These are the same codes that bindStarUnionFlags appends and shows in the header
            // flag, so they are not drawn again as icons.
            List<Integer> starUnionList = new ArrayList();
            starUnionList.add(66);
            starUnionList.add(-66);
            starUnionList.add(67);
            Iterator iterator = vasList.iterator();

            while(iterator.hasNext()) {
                AddServiceBean bean = (AddServiceBean)iterator.next();
                if (bean != null && !starUnionList.contains(bean.getVaType())) {
                    TextView vasView = VasService.getInstance().createVasIcon(layout.getContext(), bean.getVaType());
                    // A null view, meaning no icon for that type, is skipped instead of added.
                    if (vasView != null) {
                        layout.addView(vasView);
                    }
                }
            }
        }

    }

    /**
     * Sets the header flag from the task's union type and appends the matching marker bean to
     * vasList, which must be non-null and modifiable. The two cases below exclude each other, so
     * at most one flag is written: type 2 or 3 gives -66, while type 1 or 4, or a null type whose
     * bill code passes RuleUtil's star-union check, gives 66 or 67.
     */
    protected void bindStarUnionFlags(BaseViewHolder helper, DeliveryTaskBean task, List<AddServiceBean> vasList) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Integer unionType = task.getStarUnionType();
        boolean showUnionFlag;
        if (unionType != null && (unionType == 2 || unionType == 3)) {
            showUnionFlag = true;
        } else {
            showUnionFlag = false;
        }

        if (showUnionFlag) {
            Integer flagType;
            // The marker is skipped when it is already the last entry, so binding the same list
            // again does not append it twice.
            if (vasList.size() > 0 && -66 == ((AddServiceBean)vasList.get(vasList.size() - 1)).getVaType()) {
                //do nothing
            }else{
                AddServiceBean flagBean = new AddServiceBean();
                flagBean.setVaType(-66);
                if (!vasList.contains(flagBean)) {
                    vasList.add(flagBean);
                }
            }

            flagType = -66;
            helper.setText(R.id.tvHeadLeftFlag, ValueAddedHelper.getVasLabel(flagType));
            helper.setGone(R.id.tvHeadLeftFlag, true);
            helper.setGone(R.id.order_tophead_id, false);
        }

        boolean showStarUnion;
        // A null union type falls back to the bill-code rule, while types other than 1 and 4 mean
        // no star-union flag.
        starUnionCheck: {
            unionType = task.getStarUnionType();
            if (unionType == null) {
                showStarUnion = RuleUtil.isStarUnionCode(task.getBillCode());
                break starUnionCheck;
            } else if (unionType != 1 && unionType != 4) {
                showStarUnion = false;
                break starUnionCheck;
            }

            showStarUnion = true;
        }

        if (showStarUnion) {
            // For example, type 4 switches the code to 67, and type 1 or a null type that passes
            // the bill-code rule keeps 66. That code supplies both the appended bean and the label
            // text.
            unionType = 66;// icon数值
            if(task.getStarUnionType() != null && task.getStarUnionType().intValue() == 4){
                unionType = 67;
            }
            if (vasList.size() > 0 && 66 == ((AddServiceBean)vasList.get(vasList.size() - 1)).getVaType() && 4 == ((AddServiceBean)vasList.get(vasList.size() - 1)).getVaType()) {
                //do nothing
            }else{
                AddServiceBean vasBean = new AddServiceBean();
                vasBean.setVaType(unionType);
                if (!vasList.contains(vasBean)) {
                    vasList.add(vasBean);
                }
            }

            helper.setText(R.id.tvHeadLeftFlag, ValueAddedHelper.getVasLabel(unionType));
            helper.setGone(R.id.tvHeadLeftFlag, true);
            helper.setGone(R.id.order_tophead_id, false);
        }
    }

    /**
     * Collects the checked tasks in data order. As a side effect it writes each one's index into
     * position and copies its consignee address into the holiday-call address; for example, with
     * data [unchecked A, checked B], B comes back with position 1.
     */
    public List<DeliveryTaskBean> getCheckedTasks() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<DeliveryTaskBean> checkedTasks = new ArrayList();

        for(int i = 0; i < this.getData().size(); ++i) {
            DeliveryTaskBean task = (DeliveryTaskBean)this.getData().get(i);
            if (task.isChecked()) {
                task.setPosition(i);
                task.setHolidayCallAddress(task.getConsigneeAddress());
                checkedTasks.add(task);
            }
        }

        return checkedTasks;
    }

    /**
     * Checks every task unless all are already checked, in which case it unchecks them all. An
     * empty list counts as all checked here but changes nothing.
     */
    public void toggleAllChecked() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean checked = true;

        Iterator taskIterator = this.getData().iterator();
        boolean result;
        while(true) {
            if (taskIterator.hasNext()) {
                Object element = taskIterator.next();
                DeliveryTaskBean task = (DeliveryTaskBean)element;
                //1.判断全部选中，若任一未选中false，有结果直接跳出循环
                if (task.isChecked()) {
                    continue;
                }
                result = false;
                break;
            }
            //2.全部选中true
            result = true;
            break;
        }

        boolean allChecked = result;
        // When everything is already checked, the tap means deselect all.
        if (allChecked) {
            //3.点击有两种场景，全选反选
            checked = false;
        }

        Iterator iterator = this.getData().iterator();
        //4.设置全选和反选，原来已选就全部为false所有未选，都为true全部选中
        while(iterator.hasNext()) {
            DeliveryTaskBean task = (DeliveryTaskBean)iterator.next();
            task.setChecked(checked);
        }
        // A full refresh is needed because every row's checked state may have changed.
        this.notifyDataSetChanged();
    }

    /**
     * Returns false at the first unchecked task, and true only when every task is checked and the
     * data is non-empty, so an empty list gives false.
     */
    public boolean isAllChecked() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean allChecked = false;
        Iterator iterator = this.getData().iterator();

        while(true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                DeliveryTaskBean task = (DeliveryTaskBean)element;
                if (task.isChecked()) {
                    continue;
                }
                //返回false
            } else {
                //返回！为空判断
                allChecked = !CollectionUtil.isEmpty(this.getData());
            }

            // Reaching this point after an unchecked task returns the initial false.
            return allChecked;
        }
    }

    public int getCheckedCount() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int count = 0;
        // Counts tasks whose checked flag is set, and returns 0 for empty or null data.
        if (!CollectionUtil.isEmpty(this.getData())) {
            for(Iterator iterator = this.getData().iterator(); iterator.hasNext(); ) {
                DeliveryTaskBean task = (DeliveryTaskBean)iterator.next();
                if (task.isChecked()) {
                    ++count;
                }
            }
        }

        return count;
    }

    public void setCheckable(boolean checkable) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Binds each custom tag string to a single label in the item_tag layout.
     */
    class TagFlowItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TagFlowItemAdapter(List<String> data, Context mContext, int layoutResId) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String tag) {
            helper.setText(R.id.txt_label_name, tag);
        }
    }
}

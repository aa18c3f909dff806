/*
 * Shows delivery tasks either flat or grouped under address headers. It reuses the pending-task
 * adapter for row binding and adds group behaviour only when the inherited groupMode flag is set.
 * Level-0 rows are DeliveryTaskParentBean headers whose expand state, check box and title are
 * bound in convertTask, and level-1 rows are the tasks inside them. In group mode, syncSelectAll,
 * isAllChecked and getCheckedTasks work from the parents' checked state, and otherwise they defer
 * to the superclass. getCheckedTasks also stamps each returned task with the address that will be
 * called.
 */
package com.brivitro.ztohand.delivery.task.group;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.delivery.task.adapter.NewDeliveryTaskPendingAdapter;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskParentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送任务 分组显示适配器
 */
public class NewDeliveryGroupTaskAdapter extends NewDeliveryTaskPendingAdapter {

    public NewDeliveryGroupTaskAdapter() {
        super(true);
    }

    @Override
    protected void convertTask(BaseViewHolder helper, DeliveryTaskBean item) {
        // The superclass binds the common task fields first, and the calls below only adjust
        // visibility and header content on top of that.
        super.convertTask(helper, item);
        // setGone shows a view when passed true and hides it when passed false. Both spacers are
        // reset here because a recycled holder keeps the visibility set for its previous row.
        helper.setGone(R.id.group_item_interval_id, false);
        helper.setGone(R.id.group_parent_interval_id, false);
        // The parent spacer is shown above every row except the first, so the list does not start
        // with a gap.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.group_parent_interval_id, false);
        } else {
            helper.setGone(R.id.group_parent_interval_id, true);
        }
        if (groupMode) {
            // A header row hides the task body, sign area and hit label and shows only the group
            // header. group_checkParent is registered as a child click so that a tap on the check
            // box reaches the adapter's child-click listener.
            if (item.getLevel() == 0) {
                helper.addOnClickListener(R.id.group_checkParent);
                helper.setGone(R.id.tvUnAnalysisHit, false);
                helper.setGone(R.id.linDeliveryTaskItem, false);
                helper.setGone(R.id.sign_rl, false);
                helper.setGone(R.id.groupParentDeliveryTask, true);
                if (item instanceof DeliveryTaskParentBean) {
                    DeliveryTaskParentBean parentBean = (DeliveryTaskParentBean) item;
                    helper.setChecked(R.id.group_check, parentBean.isAllSubTaskChecked());
                    helper.setText(R.id.taskGroupParentName, parentBean.getAddressGroupWithCount());
                    bindExpandArrow(helper, item);
                    // The listener captures this holder and bean. A tap flips isExpanded, redraws
                    // the arrow, then expands or collapses without animation at the holder's
                    // current adapter position.
                    helper.setOnClickListener(R.id.groupParentDeliveryTask, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            parentBean.setExpanded(!parentBean.isExpanded());
                            bindExpandArrow(helper, parentBean);
                            if (parentBean.isExpanded()) {
                                expand(helper.getAdapterPosition(), false);
                                // After expand inserts the children, each one is looked up in
                                // getData by indexOf and rebound, and a child not found (index -1)
                                // is skipped.
                                if (parentBean.getSubItems() != null && parentBean.getSubItems().size() > 0) {
                                    for (DeliveryTaskBean bean : parentBean.getSubItems()) {
                                        int bp = getData().indexOf(bean);
                                        if (bp > -1) {
                                            notifyItemChanged(bp);
                                        }
                                    }
                                }
                            } else {
                                collapse(helper.getAdapterPosition(), false);
                            }
                        }
                    });
                }
            } else if (item.getLevel() == 1) {
                // Task rows inside a group swap the parent spacer for the item spacer.
                helper.setGone(R.id.group_parent_interval_id, false);
                helper.setGone(R.id.group_item_interval_id, true);
            }
        }
    }

    /**
     * The arrow points up when the group is expanded and down when it is collapsed. It is used
     * both at bind time and after a toggle.
     */
    private void bindExpandArrow(@NonNull BaseViewHolder baseViewHolder, DeliveryTaskBean parentBean) {
        if (parentBean.isExpanded()) {
            baseViewHolder.setImageResource(R.id.task_group_arrow_id, R.drawable.task_group_arrow_up);
        } else {
            baseViewHolder.setImageResource(R.id.task_group_arrow_id, R.drawable.task_group_arrow_down);
        }
    }

    @Override
    public void syncSelectAll() {
        // Acts as a toggle: if every parent reports all sub-tasks checked, all parents are
        // unchecked, and otherwise all parents are checked. For example, with three groups where
        // one is partly checked, allChecked ends false and all three become checked. Rows that are
        // not level-0 parent beans are ignored.
        if (groupMode) {
            boolean allChecked = true;
            for (int i = 0; i < getData().size(); i++) {
                DeliveryTaskBean item = getData().get(i);
                if (item.getLevel() == 0) {
                    if (item instanceof DeliveryTaskParentBean) {
                        if (!((DeliveryTaskParentBean) item).isAllSubTaskChecked())
                            allChecked = false;
                    }
                }
            }

            setAllParentsChecked(!allChecked);
            // A full refresh is used because every header and child may have changed.
            notifyDataSetChanged();
        } else
            super.syncSelectAll();

    }

    /**
     * Sets the checked flag on level-0 parent beans only, and leaves other rows as they are.
     */
    private void setAllParentsChecked(boolean isChecked) {
        for (int i = 0; i < getData().size(); i++) {
            DeliveryTaskBean item = getData().get(i);
            if (item.getLevel() == 0) {
                if (item instanceof DeliveryTaskParentBean) {
                    ((DeliveryTaskParentBean) item).setChecked(isChecked);
                }
            }
        }
    }

    @Override
    public boolean isAllChecked() {
        if (groupMode) {
            // An empty list counts as not all checked. A non-empty list that holds no parent beans
            // returns true.
            if (getData().size() != 0) {
                for (int i = 0; i < getData().size(); i++) {
                    DeliveryTaskBean item = getData().get(i);
                    if (item.getLevel() == 0) {
                        if (item instanceof DeliveryTaskParentBean) {
                            if (!((DeliveryTaskParentBean) item).isAllSubTaskChecked())
                                return false;
                        }
                    }
                }
                return true;
            } else
                return false;
        } else
            return super.isAllChecked();
    }

    @Override
    public List<DeliveryTaskBean> getCheckedTasks() {
        if (groupMode) {
            List<DeliveryTaskBean> checkList = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                DeliveryTaskBean item = getData().get(i);
                if (item.getLevel() == 0) {
                    if (item instanceof DeliveryTaskParentBean) {
                        DeliveryTaskParentBean parent = (DeliveryTaskParentBean) item;
                        // Before collecting, each parent's flag is brought in line with its tasks:
                        // fully checked groups get setChecked(true), the rest get
                        // setGroupItemChecked(false), and the header row is rebound.
                        if (parent.isAllResponseTaskChecked())
                            parent.setChecked(true);
                        else
                            parent.setGroupItemChecked(false);
                        notifyItemChanged(i);
                        // Children are read from the parent's sub-item list rather than from
                        // getData, so tasks in collapsed groups are still returned.
                        if (parent.getSubItems() != null && parent.getSubItems().size() > 0) {
                            for (DeliveryTaskBean b : parent.getSubItems()) {
                                if (b.isChecked()) {
                                    // For the group named 其他 the call address is each task's own
                                    // consignee address, and in any other group it is the group's
                                    // address text.
                                    if ("其他".equals(parent.getAddressGroup())) {
                                        b.setHolidayCallAddress(b.getConsigneeAddress());
                                    } else {
                                        b.setHolidayCallAddress(parent.getAddressGroup());
                                    }
                                    checkList.add(b);
                                }
                            }
                        }
                    }
                }
            }
            Log.v("getCheckedTask", "result size " + checkList.size());
            return checkList;
        } else
            return super.getCheckedTasks();
    }
}

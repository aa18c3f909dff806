/*
 * Extends the base delivery task adapter with a grouped view. Level-0 rows are
 * DeliveryTaskParentBean group headers, and level-1 rows are the tasks under them. bindItem
 * switches each row's layout by level and wires header clicks that expand one group and collapse
 * the others. In group mode, select-all, the all-checked test and checked-task collection walk
 * getData() over the headers and their sub items; otherwise each defers to the base class. Check
 * state lives on the beans, so the adapter redraws rows after changing it.
 */
package com.brivitro.ztohand.delivery.task.group;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.delivery.task.adapter.BaseDeliveryTaskAdapter;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskParentBean;

import java.util.ArrayList;
import java.util.List;

public class GroupDeliveryTaskAdapter extends BaseDeliveryTaskAdapter {


    public GroupDeliveryTaskAdapter() {
        super(true);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, DeliveryTaskBean bean) {
        super.bindItem(helper, bean);
        // BaseViewHolder.setGone hides a view when passed false. Both spacers start hidden, and
        // the parent spacer is then shown on every row except position 0, so the list does not
        // open with a gap.
        helper.setGone(R.id.group_item_interval_id, false);
        helper.setGone(R.id.group_parent_interval_id, false);

        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.group_parent_interval_id, false);
        } else {
            helper.setGone(R.id.group_parent_interval_id, true);
        }
        //分组收派件处理
        if (groupMode)
            if (bean.getLevel() == 0) {
                // Routes taps on the header checkbox to the adapter's item-child click listener,
                // so the checking logic runs outside this binding.
                helper.addOnClickListener(R.id.group_checkParent);
                //隐藏子item
                helper.setGone(R.id.tvUnAnalysisHit, false);
                // A header row hides the task body, hint and sign area and shows only the group
                // header layout.
                helper.setGone(R.id.linDeliveryTaskItem, false);

                helper.setGone(R.id.sign_rl, false);
                helper.setGone(R.id.groupParentDeliveryTask, true);

                //设置分组父item的空间
                if (bean instanceof DeliveryTaskParentBean) {
                    DeliveryTaskParentBean parentBean = (DeliveryTaskParentBean) bean;
                    // The header checkbox is derived from the children rather than stored on the
                    // header, so it stays true only while every sub task is checked.
                    helper.setChecked(R.id.group_check, parentBean.isAllSubTaskChecked());
                    //设置分组名称
                    helper.setText(R.id.taskGroupParentName, parentBean.getAddressGroupWithCount());
                    updateArrow(helper, bean);

                    //当父类被点击时，展开或收起子item列表，并设置
                    helper.setOnClickListener(R.id.groupParentDeliveryTask,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On each header tap, the header's own checked flag and the
                                    // adapter-wide isAllParentChecked are synced to the children's
                                    // state before the expand or collapse runs.
                                    parentBean.setChecked(parentBean.isAllSubTaskChecked());
                                    notifyItemChanged(helper.getPosition());
                                    isAllParentChecked = isAllParentsChecked();
                                    notifyItemChanged(helper.getPosition());

                                    if (parentBean.isExpanded()) {
                                        parentBean.setExpanded(false);
                                        updateArrow(helper, parentBean);
                                        // The second argument to collapse and expand turns off
                                        // animation.
                                        collapse(helper.getAdapterPosition(), false);

                                    } else {
                                        parentBean.setExpanded(true);
                                        updateArrow(helper, parentBean);
                                        expand(helper.getAdapterPosition(), false);

                                        // Gives accordion behaviour: after this group expands,
                                        // every other level-0 row found by scanning getData() is
                                        // collapsed and marked not expanded, so at most one group
                                        // stays open.
                                        for (int i = 0; i < getData().size(); i++) {
                                            if (getData().get(i).getLevel() != 0) {
                                                continue;
                                            }
                                            if (getData().get(i) == parentBean) {
                                                continue;
                                            }
                                            collapse(i, false);
                                            getData().get(i).setExpanded(false);

                                        }
                                    }
                                }
                            });
                }
            } else if (bean.getLevel() == 1) {
                // Task rows under a group hide the header spacer and show the item spacer instead.
                helper.setGone(R.id.group_parent_interval_id, false);
                helper.setGone(R.id.group_item_interval_id, true);
            }
    }

    /**
     * The arrow points up while the group is expanded and down while it is collapsed.
     */
    private void updateArrow(BaseViewHolder helper, DeliveryTaskBean deliveryTaskBean) {

        if (deliveryTaskBean.isExpanded()) {
            helper.setImageResource(R.id.task_group_arrow_id, R.drawable.task_group_arrow_up);
        } else {
            helper.setImageResource(R.id.task_group_arrow_id, R.drawable.task_group_arrow_down);
        }
    }

    /**
     * 设置全选父item和update
     */
    @Override
    public void updateSelectAll() {
        // Acts as a toggle: if every header reports all sub tasks checked, all headers are
        // unchecked; if any header is incomplete, all are checked. For example, with two groups of
        // which one is fully checked, the result checks both.
        if (groupMode) {
            boolean isAllChecked = true;
            for (int i = 0; i < getData().size(); i++) {
                DeliveryTaskBean bean = getData().get(i);
                if (bean.getLevel() == 0) {
                    if (bean instanceof DeliveryTaskParentBean) {
                        DeliveryTaskParentBean parentBean = (DeliveryTaskParentBean) bean;
                        if (!parentBean.isAllSubTaskChecked()) {
                            isAllChecked = false;
                        }
                    }
                }
            }

            setAllParentsChecked(isAllChecked ? false : true);
            notifyDataSetChanged();
        } else {
            super.updateSelectAll();
        }
    }

    /**
     * Only sets the flag on level-0 DeliveryTaskParentBean rows; task rows are left to the bean's
     * own setChecked handling.
     */
    private void setAllParentsChecked(boolean checked) {
        for (int i = 0; i < getData().size(); i++) {
            DeliveryTaskBean bean = getData().get(i);
            if (bean.getLevel() == 0) {
                if (bean instanceof DeliveryTaskParentBean) {
                    DeliveryTaskParentBean parentBean = (DeliveryTaskParentBean) bean;
                    parentBean.setChecked(checked);
                }
            }
        }
    }

    @Override
    public boolean isAllParentsChecked() {

        if (groupMode) {
            // An empty list counts as not all checked, so select-all shows unchecked when there is
            // nothing loaded. Level-0 rows that are not DeliveryTaskParentBean are skipped and do
            // not affect the result.
            if (getData().size() == 0) {
                return false;
            }
            for (int i = 0; i < getData().size(); i++) {
                DeliveryTaskBean bean = getData().get(i);
                if (bean.getLevel() == 0) {
                    if (bean instanceof DeliveryTaskParentBean) {
                        DeliveryTaskParentBean parentBean = (DeliveryTaskParentBean) bean;
                        if (!parentBean.isAllSubTaskChecked()) {
                            return false;
                        }
                    }
                }
            }
            return true;

        } else {
            return super.isAllParentsChecked();
        }
    }

    @Override
    public List<DeliveryTaskBean> getCheckedTasks() {
        List<DeliveryTaskBean> result;
        if (groupMode) {
            result = new ArrayList<>();
            for (int i = 0; i < getData().size(); i++) {
                DeliveryTaskBean bean = getData().get(i);
                if (bean.getLevel() == 0) {
                    if (bean instanceof DeliveryTaskParentBean) {
                        DeliveryTaskParentBean parentBean = (DeliveryTaskParentBean) bean;
                        // Before collecting, each header's state is resynced from its responses:
                        // fully checked marks the header checked, otherwise the group item flag is
                        // cleared, and the row is redrawn.
                        if (parentBean.isAllResponseTaskChecked()) {
                            parentBean.setChecked(true);
                        }else{
                            parentBean.setGroupItemChecked(false);
                        }
                        notifyItemChanged(i);
                        if (parentBean.getSubItems() != null && parentBean.getSubItems().size() > 0) {
                            List<DeliveryTaskBean> subItems = parentBean.getSubItems();
                            for (DeliveryTaskBean subItem : subItems) {
                                if (subItem.isChecked()) {
                                    // Each checked task gets a holiday call address. In the group
                                    // named 其他, each task keeps its own consignee address; in any
                                    // other group, every task takes the group's address.
                                    if ("其他".equals(parentBean.getAddressGroup())) {
                                        subItem.setHolidayCallAddress(subItem.getConsigneeAddress());
                                    } else {
                                        subItem.setHolidayCallAddress(parentBean.getAddressGroup());
                                    }
                                    result.add(subItem);
                                }
                            }
                        }
                    }
                }
            }
            Log.v("getCheckedTask","result size "+result.size());
        } else {
            result = super.getCheckedTasks();
        }
        return result;
    }
}

/*
 * Models one group header row of a two-level expandable list, holding an address-group label, its
 * own checked and clickable flags and a stored count, with the row's EditItemDataBean children
 * kept in the inherited mSubItems list. The query methods each walk that child list to sum up the
 * group: its label with a child count, whether every child is checked, whether any child is
 * clickable, and whether all children share one poi type.
 */
package com.brivitro.ztohand.delivery.task.api.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivitro.toolbox.util.CollectionUtil;

public class EditGroupDataBean extends AbstractExpandableItem<EditItemDataBean> implements MultiItemEntity {
    private String addressGroup;
    /**
     * Starts true, so a new group is clickable until setClickable(false) is called.
     */
    private boolean clickable = true;
    private boolean isChecked;
    /**
     * Set only through the constructor or setCount; getAddressGroupWithCount does not read it and
     * counts mSubItems instead.
     */
    private int count;

    public EditGroupDataBean(String addressGroup, int count) {
        this.addressGroup = addressGroup;
        this.count = count;
    }
    public String getAddressGroup() {
        return addressGroup;
    }
    public void setAddressGroup(String addressGroup) {
        this.addressGroup = addressGroup;
    }
    public boolean isClickable() {
        return clickable;
    }
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public String getAddressGroupWithCount () {
        // A null or empty child list counts as 0, so group "A" with 3 children gives "A (3) ",
        // with a trailing space.
        int subTaskCount = CollectionUtil.isEmpty(mSubItems) ? 0 : mSubItems.size();
        return getAddressGroup() + " (" + subTaskCount + ") ";
    }
    /**
     * 检查下级是否都是选中的
     */
    public boolean isAllSubTaskChecked() {
        // Starts true, so a group with no children reports that all of them are checked; the loop
        // stops at the first unchecked child.
        boolean isAllSubTaskChecked = true;
        if (!CollectionUtil.isEmpty(mSubItems)) {
            for (EditItemDataBean item : mSubItems) {
                if (!item.isChecked()) {
                    isAllSubTaskChecked = false;
                    break;
                }
            }
        }
        return isAllSubTaskChecked;
    }
    /**
     * 包涵Clickable
     */
    public boolean isContainsClickable() {
        // Starts false, so a group with no children reports none clickable; the loop stops at the
        // first clickable child.
        boolean isClickable = false;
        if (!CollectionUtil.isEmpty(mSubItems)) {
            for (EditItemDataBean item : mSubItems) {
                if (item.isClickable()) {
                    isClickable = true;
                    break;
                }
            }
        }
        return isClickable;
    }
    public boolean isSameType() {

        // Unlike isAllSubTaskChecked, an empty or null child list gives false here.
        if (!CollectionUtil.isEmpty(mSubItems)) {
            // 子stask包裹poi
            int getPoi = -1;
            for (EditItemDataBean item : mSubItems) {
                if (getPoi == -1) {
                    // The first child sets the reference type, then each later child must match
                    // it; for types 1, 1, 2 the third child returns false.
                    getPoi = item.getPoiType();
                } else if (getPoi != item.getPoiType()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    /**
     * @return 必须实现 默认0
     */
    @Override
    public int getLevel() {
        // Level 0 places this row at the top of the expandable tree, above its children.
        return 0;
    }
    /**
     * @return 必须实现 检索adapter.type
     */
    @Override
    public int getItemType() {
        // The adapter reads this to pick the row layout, so every group row reports type 0.
        return 0;
    }
}

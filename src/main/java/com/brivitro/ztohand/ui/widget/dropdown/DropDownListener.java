package com.brivitro.ztohand.ui.widget.dropdown;

/**
 * 下拉菜单的选择：type 为菜单序号，prevIndex 为所选项的位置，title 为所选项文字，
 * entity 为所选的数据（筛选为条件表），append 为追加到已有条件。返回 false 时菜单标题不变。
 */
public interface DropDownListener {
    boolean onMenuSelected(int type, int prevIndex, String title, Object entity, boolean append);
}

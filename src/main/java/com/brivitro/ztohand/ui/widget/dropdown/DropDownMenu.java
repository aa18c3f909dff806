package com.brivitro.ztohand.ui.widget.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrovel.zto.sys.R;

/**
 * 下拉菜单：一排菜单标题，点标题在下方展开该菜单的内容（DropDownAdapter.getView），再点或选中后收起
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout menuContainer;
    private final SparseArray<View> menuViews = new SparseArray<>();
    private DropDownAdapter adapter;
    private int openedIndex = -1;
    private boolean tagged;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density)));
        menuContainer = new FrameLayout(context);
        menuContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.scan_shade));
        menuContainer.setVisibility(GONE);
        menuContainer.setOnClickListener(v -> closeMenu());
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuAdapter(DropDownAdapter adapter) {
        this.adapter = adapter;
        tabBar.removeAllViews();
        menuViews.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getItem(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.C_333));
            tab.setOnClickListener(v -> {
                if (openedIndex == index) {
                    closeMenu();
                } else {
                    openMenu(index);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void openMenu(int index) {
        menuContainer.removeAllViews();
        View view = getMenuView(index);
        if (view != null) {
            if (view.getParent() != null) {
                ((FrameLayout) view.getParent()).removeView(view);
            }
            menuContainer.addView(view);
        }
        menuContainer.setVisibility(VISIBLE);
        openedIndex = index;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * 菜单 index 的内容（第一次取时由 adapter 创建）
     */
    public View getMenuView(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return null;
        }
        View view = menuViews.get(index);
        if (view == null) {
            view = adapter.getView(index, menuContainer);
            menuViews.put(index, view);
        }
        return view;
    }

    public boolean isShowing() {
        return openedIndex >= 0;
    }

    public void closeMenu() {
        menuContainer.setVisibility(GONE);
        menuContainer.removeAllViews();
        openedIndex = -1;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(false);
        }
    }

    public void setTabTitle(int index, String title) {
        if (index >= 0 && index < tabBar.getChildCount()) {
            ((TextView) tabBar.getChildAt(index)).setText(title);
        }
    }

    public String getTabTitle(int index) {
        return index >= 0 && index < tabBar.getChildCount() ? ((TextView) tabBar.getChildAt(index)).getText().toString() : null;
    }

    /**
     * 菜单有生效的条件时标题显示为选中色
     */
    public void setTabChecked(int index, boolean checked) {
        if (index >= 0 && index < tabBar.getChildCount()) {
            ((TextView) tabBar.getChildAt(index)).setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.blue_bar : R.color.C_333));
        }
    }

    /**
     * 是否有筛选条件生效
     */
    public void setTag(boolean tagged) {
        this.tagged = tagged;
    }

    public boolean isTagged() {
        return tagged;
    }
}

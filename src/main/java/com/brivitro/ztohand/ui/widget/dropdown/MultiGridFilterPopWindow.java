package com.brivitro.ztohand.ui.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivitro.base.api.FilterDataBean;
import com.brivitro.ztohand.ui.widget.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组的多选筛选（如渠道）：每组一个标题，下面为可点选的格子；“重置”清空，“确定”按组回调。
 * 回调的两个 FilterDataBean 为前两组的选中结果：标题为组名，值为选中值以逗号连接（该组没选为 null）。
 */
public class MultiGridFilterPopWindow extends PopupWindow {

    public interface OnFilterSelectListener {
        void onFilterSeleted(FilterDataBean first, FilterDataBean second);

        void OnResetDataSeleted(FilterDataBean first, FilterDataBean second);
    }

    /**
     * 一格筛选值
     */
    public static class FilterValue implements Serializable {
        private String title;
        private String value;
        private boolean selected;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 一项：组标题（header 为 true）或该组的一个值
     */
    public static class FilterItem implements Serializable {
        private final String key;
        private final boolean header;
        private final String name;
        private final FilterValue value;

        public FilterItem(String key, boolean header, String name) {
            this(key, header, name, null);
        }

        public FilterItem(String key, boolean header, String name, FilterValue value) {
            this.key = key;
            this.header = header;
            this.name = name;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public boolean isHeader() {
            return header;
        }

        public String getName() {
            return name;
        }

        public FilterValue getValue() {
            return value;
        }
    }

    private static final int SELECTED_COLOR = 0xFF3D72E1;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final Context context;
    private final LinearLayout groups;
    private final List<FilterItem> items = new ArrayList<>();
    private OnFilterSelectListener onFilterSelectListener;
    private boolean multiSelect = true;

    public MultiGridFilterPopWindow(Context context) {
        super(context);
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        groups = new LinearLayout(context);
        groups.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(12);
        groups.setPadding(padding, padding, padding, padding);
        scroll.addView(groups);
        content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button reset = new Button(context);
        reset.setText("重置");
        reset.setOnClickListener(v -> reset());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        buttons.addView(reset, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);
        View shade = new View(context);
        shade.setBackgroundColor(0x66000000);
        shade.setOnClickListener(v -> dismiss());
        content.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setAnimStyle(int animStyle) {
        setAnimationStyle(animStyle);
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.onFilterSelectListener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public List<FilterItem> getFilterItems() {
        return items;
    }

    public void setFilterItems(List<FilterItem> filterItems) {
        items.clear();
        if (filterItems != null) {
            items.addAll(filterItems);
        }
        render();
    }

    private void render() {
        groups.removeAllViews();
        FlowLayout flow = null;
        for (final FilterItem item : items) {
            if (item.isHeader()) {
                TextView title = new TextView(context);
                title.setText(item.getName());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setPadding(0, dp(8), 0, dp(4));
                groups.addView(title);
                flow = new FlowLayout(context);
                groups.addView(flow);
            } else if (item.getValue() != null) {
                if (flow == null) {
                    flow = new FlowLayout(context);
                    groups.addView(flow);
                }
                final TextView cell = new TextView(context);
                cell.setText(item.getValue().getTitle());
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(dp(12), dp(6), dp(12), dp(6));
                paint(cell, item.getValue().isSelected());
                cell.setOnClickListener(v -> toggle(item));
                FlowLayout.MarginLayoutParams params = new FlowLayout.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, dp(8), dp(8));
                flow.addView(cell, params);
            }
        }
    }

    private static void paint(TextView cell, boolean selected) {
        cell.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        cell.setBackgroundColor(selected ? 0x1A3D72E1 : 0xFFF5F5F5);
    }

    /**
     * 点一格：多选时切换，单选时同组只留这一格
     */
    public void toggle(FilterItem target) {
        boolean select = !target.getValue().isSelected();
        if (!multiSelect) {
            for (FilterItem item : items) {
                if (!item.isHeader() && item.getValue() != null && item.getKey().equals(target.getKey())) {
                    item.getValue().setSelected(false);
                }
            }
        }
        target.getValue().setSelected(select);
        render();
    }

    public void reset() {
        for (FilterItem item : items) {
            if (item.getValue() != null) {
                item.getValue().setSelected(false);
            }
        }
        render();
        if (onFilterSelectListener != null) {
            FilterDataBean[] result = selection();
            onFilterSelectListener.OnResetDataSeleted(result[0], result[1]);
        }
    }

    public void confirm() {
        dismiss();
        if (onFilterSelectListener != null) {
            FilterDataBean[] result = selection();
            onFilterSelectListener.onFilterSeleted(result[0], result[1]);
        }
    }

    /**
     * 前两组各自的选中结果
     */
    FilterDataBean[] selection() {
        Map<String, FilterDataBean> byGroup = new LinkedHashMap<>();
        for (FilterItem item : items) {
            if (item.isHeader()) {
                byGroup.put(item.getKey(), null);
            } else if (item.getValue() != null && item.getValue().isSelected()) {
                FilterDataBean bean = byGroup.get(item.getKey());
                if (bean == null) {
                    bean = new FilterDataBean();
                    bean.setTitle(item.getName());
                    bean.setValue(item.getValue().getValue());
                    bean.setSelected(true);
                    byGroup.put(item.getKey(), bean);
                } else {
                    bean.setValue(bean.getValue() + "," + item.getValue().getValue());
                }
            } else if (!byGroup.containsKey(item.getKey())) {
                byGroup.put(item.getKey(), null);
            }
        }
        FilterDataBean[] result = new FilterDataBean[2];
        int i = 0;
        for (FilterDataBean bean : byGroup.values()) {
            if (i >= 2) {
                break;
            }
            result[i++] = bean;
        }
        return result;
    }
}

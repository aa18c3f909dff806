package com.brivitro.ztohand.ui.widget.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivitro.base.api.FilterDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条下拉的单选列表（近几天、排序方式）：点一项即选中、关闭并回调；选中项标色
 */
public class DropDownListPopupWindow extends PopupWindow {

    /**
     * 选中一项（两种回调名，调用方覆盖其一）
     */
    public interface OnFilterSelectListener {
        default void onFilterSelected(FilterDataBean filterDataBean) {
        }

        default void onDateFilterSelected(FilterDataBean filterDataBean) {
        }
    }

    /**
     * 关闭时回调（参数为弹窗内容）
     */
    public interface OnDismissListener {
        void onDismiss(View view);
    }

    private static final int SELECTED_COLOR = 0xFF3D72E1;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final List<FilterDataBean> items = new ArrayList<>();
    private final ListView listView;
    private final LinearLayout content;
    private final ItemAdapter adapter = new ItemAdapter();
    private OnFilterSelectListener onFilterSelectListener;

    public DropDownListPopupWindow(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> select(position));
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // the dimmed area below the list closes the popup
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

    public void setAnimStyle(int animStyle) {
        setAnimationStyle(animStyle);
    }

    public void setDismissListener(final OnDismissListener listener) {
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss(content);
            }
        });
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.onFilterSelectListener = listener;
    }

    public void setFilterData(List<? extends FilterDataBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void setFilterItems(List<? extends FilterDataBean> data) {
        setFilterData(data);
    }

    public void setData(List<? extends FilterDataBean> data) {
        setFilterData(data);
    }

    public List<FilterDataBean> getItems() {
        return items;
    }

    /**
     * 选中第 position 项（其余取消）并回调、关闭
     */
    public void select(int position) {
        FilterDataBean selected = position >= 0 && position < items.size() ? items.get(position) : null;
        for (FilterDataBean item : items) {
            item.setSelected(item == selected);
        }
        adapter.notifyDataSetChanged();
        dismiss();
        if (onFilterSelectListener != null) {
            onFilterSelectListener.onFilterSelected(selected);
            onFilterSelectListener.onDateFilterSelected(selected);
        }
    }

    private final class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            FilterDataBean item = items.get(position);
            view.setText(item.getTitle());
            view.setTextColor(item.isSelected() ? SELECTED_COLOR : NORMAL_COLOR);
            return view;
        }
    }
}

package com.brivitro.base.ui.calendar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztobase.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 日历的日期格子（7 列），可带一行表头（星期）；位置按列表的位置算，表头不占数据位置
 */
public class CalendarDayAdapter extends BaseQuickAdapter<CalendarDate, BaseViewHolder> {
    private static final int TYPE_HEADER = 1;

    private View headerView;

    public CalendarDayAdapter() {
        super(R.layout.item_calendar_day);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public CalendarDate getItem(int position) {
        return super.getItem(position - headerCount());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new BaseViewHolder(headerView) : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarDate item) {
        TextView day = helper.getView(R.id.tvDay);
        day.setText(item.getText());
        int color;
        if (item.isSelected()) {
            color = R.color.UI_C_FFFFFF;
        } else if (item.isEnable()) {
            color = R.color.UI_C_333333;
        } else {
            color = R.color.UI_C_CCCCCC;
        }
        day.setTextColor(ContextCompat.getColor(day.getContext(), color));
        day.setBackgroundColor(item.isSelected() ? ContextCompat.getColor(day.getContext(), R.color.blue_bar) : 0);
    }
}

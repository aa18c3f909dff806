package com.brivitro.ztohand.ui.layout_manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式排列：条目从左到右依次排开，一行放不下时换到下一行；整体可上下滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int totalHeight;
    private int scrolled;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = 0;
        int top = 0;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (left > 0 && left + w > width) {
                left = 0;
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, getPaddingLeft() + left, getPaddingTop() + top - scrolled,
                    getPaddingLeft() + left + w, getPaddingTop() + top + h - scrolled);
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = top + lineHeight;
        int oldScrolled = scrolled;
        scrolled = Math.max(0, Math.min(scrolled, totalHeight - visibleHeight()));
        offsetChildrenVertical(oldScrolled - scrolled);
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - visibleHeight());
        int travel = Math.max(-scrolled, Math.min(dy, max - scrolled));
        scrolled += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}

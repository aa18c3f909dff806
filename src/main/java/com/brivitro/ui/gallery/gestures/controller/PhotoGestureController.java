package com.brivitro.ui.gallery.gestures.controller;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivitro.ui.gallery.gestures.tracker.SimpleTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 从列表进入大图浏览、再退回列表：enter 打开大图（定位到那一张），exit 关闭；
 * 过程通过 PositionUpdateListener 报出（1 为完全打开，0 为完全关闭）
 */
public class PhotoGestureController<ID> {

    public interface PositionUpdateListener {
        void onPositionUpdate(float position, boolean isLeaving);
    }

    private final SimpleTracker fromTracker;
    private final ViewPager pager;
    private final SimpleTracker toTracker;
    private final List<PositionUpdateListener> listeners = new ArrayList<>();
    private boolean leaving;

    PhotoGestureController(SimpleTracker fromTracker, ViewPager pager, SimpleTracker toTracker) {
        this.fromTracker = fromTracker;
        this.pager = pager;
        this.toTracker = toTracker;
    }

    public void addPositionUpdateListener(PositionUpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * 打开第 id 张（id 为列表位置）
     */
    public void enter(ID id, boolean withAnimation) {
        leaving = false;
        int position = (Integer) id;
        pager.setCurrentItem(position, false);
        pager.setVisibility(View.VISIBLE);
        notifyPosition(1f);
    }

    public void exit(boolean withAnimation) {
        leaving = true;
        View from = fromTracker.getViewAt(pager.getCurrentItem());
        if (from != null) {
            from.setVisibility(View.VISIBLE);
        }
        pager.setVisibility(View.GONE);
        notifyPosition(0f);
    }

    public boolean isLeaving() {
        return leaving;
    }

    /** 大图里当前那一张的视图 */
    public View getCurrentView() {
        return toTracker.getViewAt(pager.getCurrentItem());
    }

    private void notifyPosition(float position) {
        for (PositionUpdateListener listener : listeners) {
            listener.onPositionUpdate(position, leaving);
        }
    }
}

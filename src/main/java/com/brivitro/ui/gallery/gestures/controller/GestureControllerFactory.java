package com.brivitro.ui.gallery.gestures.controller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivitro.ui.gallery.gestures.tracker.SimpleTracker;

/**
 * 建列表到大图的切换：from(列表, 列表的 tracker).into(大图 ViewPager, 大图的 tracker)
 */
public final class GestureControllerFactory {
    private final RecyclerView list;
    private final SimpleTracker listTracker;

    private GestureControllerFactory(RecyclerView list, SimpleTracker listTracker) {
        this.list = list;
        this.listTracker = listTracker;
    }

    public static GestureControllerFactory from(RecyclerView list, SimpleTracker listTracker) {
        return new GestureControllerFactory(list, listTracker);
    }

    public PhotoGestureController<Integer> into(ViewPager pager, SimpleTracker pagerTracker) {
        return new PhotoGestureController<>(listTracker, pager, pagerTracker);
    }
}

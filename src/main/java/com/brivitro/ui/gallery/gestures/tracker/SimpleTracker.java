package com.brivitro.ui.gallery.gestures.tracker;

import android.view.View;

/**
 * 按位置找列表里（或大图里）的视图；找不到（不在屏幕上）时为 null
 */
public abstract class SimpleTracker {
    public abstract View getViewAt(int position);
}

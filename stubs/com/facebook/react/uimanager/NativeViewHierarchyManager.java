package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for React Native: the native views by their React tag (root views and the views JS
 * created).
 */
public class NativeViewHierarchyManager {

    private final SparseArray<View> mTagsToViews = new SparseArray<>();

    void addView(int tag, View view) {
        mTagsToViews.put(tag, view);
    }

    void removeView(int tag) {
        mTagsToViews.remove(tag);
    }

    /** The view with this tag, or null */
    public View resolveView(int tag) {
        return mTagsToViews.get(tag);
    }
}

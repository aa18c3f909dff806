package com.facebook.react.uimanager;

import android.view.View;

/**
 * Stand-in for React Native: a view manager for a view without children managed by JS.
 */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}

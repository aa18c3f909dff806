package com.facebook.react.uimanager;

/**
 * Stand-in for React Native: work run on the UI thread with access to the native views.
 */
public interface UIBlock {
    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}

package com.facebook.react.uimanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.List;

/**
 * Stand-in for React Native: the UI manager module. JS creates native views through it by the
 * view manager's name (each goes into its root view), and native modules queue UI blocks that
 * run on the UI thread with the views by tag.
 */
public class UIManagerModule extends ReactContextBaseJavaModule {

    private final List<ViewManager> mViewManagers;
    private final NativeViewHierarchyManager mNativeViewHierarchyManager = new NativeViewHierarchyManager();

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
        super(reactContext);
        mViewManagers = viewManagers;
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public void addRootView(int rootTag, ViewGroup rootView) {
        mNativeViewHierarchyManager.addView(rootTag, rootView);
    }

    public void removeRootView(int rootTag) {
        mNativeViewHierarchyManager.removeView(rootTag);
    }

    public void addUIBlock(final UIBlock block) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                block.execute(mNativeViewHierarchyManager);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @ReactMethod
    public void createView(final int tag, final String className, final int rootViewTag, final ReadableMap props) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ViewManager manager : mViewManagers) {
                    if (manager.getName().equals(className)) {
                        View root = mNativeViewHierarchyManager.resolveView(rootViewTag);
                        Context base = root != null ? root.getContext() : getReactApplicationContext();
                        View view = manager.createView(new ThemedReactContext(getReactApplicationContext(), base));
                        view.setId(tag);
                        if (props != null) {
                            manager.updateProperties(view, props);
                        }
                        mNativeViewHierarchyManager.addView(tag, view);
                        if (root instanceof ViewGroup) {
                            ((ViewGroup) root).addView(view);
                        }
                        return;
                    }
                }
                throw new IllegalArgumentException("No ViewManager found for class " + className);
            }
        });
    }
}

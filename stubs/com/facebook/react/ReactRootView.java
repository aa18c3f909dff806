package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.react.bridge.UiThreadUtil;

/**
 * Stand-in for React Native's root view: the view a JS app component is started in. Starting
 * attaches it to an instance manager, which runs the app once its context is ready; unmounting
 * stops the app and detaches the view.
 */
public class ReactRootView extends FrameLayout {

    private static int sNextRootViewTag = 1;

    private final boolean mDetachViewOnRemoved;
    private ReactInstanceManager mReactInstanceManager;
    private String mJSModuleName;
    private Bundle mAppProperties;
    private int mRootViewTag;

    public ReactRootView(Context context) {
        this(context, false);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetachViewOnRemoved = false;
    }

    public ReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDetachViewOnRemoved = false;
    }

    /**
     * @param detachViewOnRemoved unmount the app when the view is removed from its window
     */
    public ReactRootView(Context context, boolean detachViewOnRemoved) {
        super(context);
        mDetachViewOnRemoved = detachViewOnRemoved;
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        UiThreadUtil.assertOnUiThread();
        if (mReactInstanceManager != null) {
            throw new IllegalStateException("This root view has already been attached to a catalyst instance manager");
        }
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        synchronized (ReactRootView.class) {
            mRootViewTag = sNextRootViewTag;
            sNextRootViewTag += 10;
        }
        reactInstanceManager.createReactContextInBackground();
        reactInstanceManager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.detachRootView(this);
            mReactInstanceManager = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDetachViewOnRemoved) {
            unmountReactApplication();
        }
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public String getJSModuleName() {
        return mJSModuleName;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }

    public int getRootViewTag() {
        return mRootViewTag;
    }
}

package com.facebook.react.bridge;

import android.content.Context;

/**
 * Stand-in for React Native's bridge: the React context of one instance, on the application.
 */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}

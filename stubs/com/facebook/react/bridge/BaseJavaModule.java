package com.facebook.react.bridge;

/**
 * Stand-in for React Native's bridge: base of Java modules; nothing to set up or tear down.
 */
public abstract class BaseJavaModule implements NativeModule {
    @Override
    public void initialize() {
        // modules that need set-up override this
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // modules that hold resources override this
    }
}

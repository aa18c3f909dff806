package com.brivitro.base.test;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ButterKnife's click debouncer turns itself off on a click and back on from a runnable posted to
 * the main looper. Robolectric drops that runnable when a test ends, and the static flag would stay
 * off for every later test in the JVM: each test starts with it on, as a fresh process would.
 */
public class ClickDebounceReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Class<?> debouncer = Class.forName("butterknife.internal.DebouncingOnClickListener", true,
                    Thread.currentThread().getContextClassLoader());
            Field enabled = debouncer.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.brivitro.base.test;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * ButterKnife's click debouncer turns itself off on a click and back on from a runnable posted to
 * the main looper. Robolectric drops that runnable when a test ends, and the static flag would stay
 * off for every later test in the JVM: each test starts with it on, as a fresh process would.
 */
public class ClickDebounceReset implements TestEnvironmentLifecyclePlugin {

    /** The JVM's own handler of uncaught exceptions, as it was before any test's Application ran. */
    private static Thread.UncaughtExceptionHandler jvmHandler;
    private static boolean jvmHandlerKept;

    @Override
    public void onSetupApplicationState() {
        // each Application puts its crash handler (and the SDK its crash reporter) in front of the one it
        // finds: one process does so once, but a JVM running many tests chained the last test's handlers
        // into a loop (crash handler -> SDK reporter -> crash handler ...) that overflowed the stack on the
        // first uncaught exception of a background thread. Each test starts from the JVM's own handler.
        synchronized (ClickDebounceReset.class) {
            if (!jvmHandlerKept) {
                jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
                jvmHandlerKept = true;
            }
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        }
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?> debouncer = Class.forName("butterknife.internal.DebouncingOnClickListener", true, loader);
            Field enabled = debouncer.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the user database, the preference files and the location manager each test's Application
            // opens afresh: static holders of the last test's ones would serve its data to the next test
            Class.forName("com.brivitro.zto_hand_data_center.db.manager.DBManager", true, loader)
                    .getMethod("close").invoke(null);
            forget(Class.forName("com.brivitro.base.utils.ShareManager", true, loader), "prefs");
            forget(Class.forName("com.brivitro.zto_hand_data_center.sp.ShareManager", true, loader), "db");
            Class<?> gps = Class.forName("com.brivitro.base.location.GPSManager", true, loader);
            forget(gps, "instance");
            forget(gps, "last");
            // the VoIP call records: its database and main-thread handler belong to the test that made it
            forget(Class.forName("com.brivitro.voip.core.VoipCallRecordManager", true, loader), "instance");
            // an upload a test left running (its end callback dropped with the test's looper) is no upload of the next
            Class.forName("com.brivitro.ztohand.service.UploadService", true, loader).getField("uploading").setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> holder, String field) throws ReflectiveOperationException {
        Field f = holder.getDeclaredField(field);
        f.setAccessible(true);
        synchronized (holder) {
            f.set(null, null);
        }
    }
}

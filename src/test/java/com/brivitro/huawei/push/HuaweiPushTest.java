package com.brivitro.huawei.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Huawei push channel asks for its token off the main thread and tries again a second later. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPushTest {

    @Test
    public void aFailedTokenRequestIsTriedAgainLater() throws Exception {
        HuaweiPush push = new HuaweiPush(RuntimeEnvironment.getApplication(), false);
        Throwable[] crash = new Throwable[1];
        // as init does: the request runs on a thread of its own (there is no HMS Core here)
        Thread thread = new Thread(push::init2);
        thread.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        thread.start();
        thread.join();
        assertNull(crash[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, push.mCount);
    }
}

package com.melnorix.core.filter.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melnorix.core.service.IoConnector;
import com.melnorix.core.sesion.IoSession;
import com.valsato.io.EMgpio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The serial 2D engine's command output: the wake-up block and the queued commands under the RTS line. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProtocolEncoderOutputImplTest.ShadowEMgpio.class, instrumentedPackages = "com.valsato.io")
public class ProtocolEncoderOutputImplTest {

    /** The terminal's GPIO lines: keeps the level last set. */
    @Implements(value = EMgpio.class, isInAndroidSdk = false)
    public static class ShadowEMgpio {
        static boolean high;

        @Implementation
        protected static boolean SetGpioOutput(int gpio) {
            return true;
        }

        @Implementation
        protected static boolean SetGpioDataHigh(int gpio) {
            high = true;
            return true;
        }

        @Implementation
        protected static boolean SetGpioDataLow(int gpio) {
            high = false;
            return true;
        }
    }

    @Test
    public void everyQueuedCommandGoesOutWithTheLineRaisedAndEachFlushDropsIt() {
        final List<Boolean> raisedAtWrite = new ArrayList<>();
        IoSession session = new IoSession(new IoConnector() {
            public boolean isOpen() {
                return true;
            }

            public void open() {
            }

            public void close() {
            }

            public void write(byte[] bytes, int offset, int count) {
                raisedAtWrite.add(ShadowEMgpio.high);
            }

            public int available() {
                return 0;
            }

            public int read(byte[] bytes, int offset, int count) {
                return 0;
            }
        }, null, null, null, null);
        ProtocolEncoderOutputImpl out = new ProtocolEncoderOutputImpl();
        out.write(ByteBuffer.wrap(new byte[]{0x01}));
        out.write(ByteBuffer.wrap(new byte[]{0x02}));
        out.Flush(session);
        // wake-up block, then both commands
        assertEquals(Arrays.asList(true, true, true), raisedAtWrite);
        assertFalse(ShadowEMgpio.high);

        out.Flush(session);
        assertEquals(4, raisedAtWrite.size());
        assertFalse(ShadowEMgpio.high);
    }
}

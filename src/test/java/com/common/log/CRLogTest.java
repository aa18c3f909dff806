package com.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortanex.core.SVSDK_LOG_LEVEL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The VoIP SDK's log: lines go to the log file, errors also to the error log, which is handed out once. */
@RunWith(RobolectricTestRunner.class)
public class CRLogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String errLog() throws InterruptedException {
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        assertTrue(CRLog.startGetErrLog(errLog -> {
            result[0] = errLog;
            done.countDown();
        }));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void errorsReachTheErrorLogOnceAndEveryLineTheCallback() throws Exception {
        // the log is set up once per process; start this test from a fresh one
        CRLog.mBInit = false;
        final List<String> heard = new ArrayList<>();
        CRLog.init(folder.getRoot().getPath(), false, "t", (level, tag, message) -> heard.add(level + " " + message));
        CRLog.i("Call", "ringing");
        CRLog.e("Call", "hang up failed\ncode 3");
        CRLog.e("Call", (String) null);
        CRLog.d(null, "dropped");

        String errors = errLog();
        assertTrue(errors, errors.contains("[ERR][Call:"));
        assertTrue(errors, errors.contains("hang up failed\rcode 3"));
        assertEquals(2, errors.trim().split("\n").length);
        assertEquals("", errLog());
        assertEquals(SVSDK_LOG_LEVEL.INF + " ringing", heard.get(0));
        assertEquals(3, heard.size());
    }
}

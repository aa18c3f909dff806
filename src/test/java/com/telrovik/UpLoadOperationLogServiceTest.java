package com.telrovik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivitro.zto_hand_data_center.db.AppOperationLog;
import com.brivitro.zto_hand_data_center.db.AppOperationLogDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.common.GatewayConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The operation-log upload: stored records go to the server in batches of 30, each deleted once accepted. */
@RunWith(RobolectricTestRunner.class)
public class UpLoadOperationLogServiceTest {

    private AppOperationLogDao dao;
    private UpLoadOperationLogService service;

    @Before
    public void setUp() {
        GatewayConnection.connect();
        // the data base of this test's Application, not one an earlier test left open
        DBManager.close();
        RecordLogger.init(RuntimeEnvironment.getApplication());
        dao = DBManager.getInstance().getDaoSession().getAppOperationLogDao();
        dao.deleteAll();
        for (int i = 0; i < 65; i++) {
            RecordLogger.record("SignActivity", "签收", "click", new Date(), new Date(), "row " + i);
        }
        service = Robolectric.buildService(UpLoadOperationLogService.class).create().get();
    }

    @After
    public void tearDown() {
        dao.deleteAll();
        DBManager.close();
        GatewayConnection.disconnect();
    }

    private List<List<AppOperationLog>> batches() {
        List<AppOperationLog> logs = dao.loadAll();
        List<List<AppOperationLog>> batches = new ArrayList<>();
        for (int start = 0; start < logs.size(); start += service.batchSize) {
            batches.add(logs.subList(start, Math.min(start + service.batchSize, logs.size())));
        }
        return batches;
    }

    @Test
    public void everyBatchIsUploadedAndThenDeleted() {
        List<List<AppOperationLog>> batches = batches();
        assertEquals(65, dao.count());
        assertEquals(3, batches.size());
        assertEquals(5, batches.get(2).size());
        service.sendBatch(batches, 0);
        GatewayConnection.await(() -> dao.count() == 0);
    }

    @Test
    public void aFailedUploadKeepsTheRowsForTheNextRun() throws InterruptedException {
        // nothing answers on this port
        String gateway = HandRequestApi.getURL();
        HandRequestApi.setURL("http://127.0.0.1:9/appInterface");
        try {
            service.sendBatch(batches(), 0);
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            HandRequestApi.setURL(gateway);
        }
        assertEquals(65, dao.count());
    }
}

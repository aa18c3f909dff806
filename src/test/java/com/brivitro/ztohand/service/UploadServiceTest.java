package com.brivitro.ztohand.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.data.DBRepositoryTest;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The periodic upload round the app starts after login (UploadService, what 100): with nothing
 * stored the round is skipped; with a stored scan it runs through its stages to the end.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
        UploadService.uploading = false;
        DBRepositoryTest.renewRepository();
    }

    @After
    public void logout() {
        UploadService.uploading = false;
        DBManager.close();
        DeliveryTestSupport.logout();
    }

    @Test
    public void aRoundRunsOnlyWithStoredScans() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UploadService.class)
                .putExtra(UploadService.EXTRA_WHAT, 100);
        UploadService service = Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1).get();
        PeriodicUploadTask round = new PeriodicUploadTask(service);

        // nothing stored (the scans of earlier rounds are gone): the round is skipped
        while (DBRepository.getInstance().hasReceive()) {
            DBRepository.getInstance().deleteReceive(DBRepository.getInstance().queryReceive().get(0).getBillCode());
        }
        if (com.brivitro.ztohand.utils.NativeCodeUtils.getInitCode() == 0) {
            round.run();
            assertFalse(UploadService.uploading);
        }

        // a stored scan: the round runs through its stages and the accepted scan leaves the store
        assertTrue(DBRepository.getInstance().insertReceive("E001", "李四", "751000000011", 1.5f, false));
        round.run();
        assertTrue(UploadService.uploading);
        DeliveryTestSupport.waitFor(() -> !UploadService.uploading);
        assertFalse(DBRepository.getInstance().hasReceive("751000000011"));
    }
}
